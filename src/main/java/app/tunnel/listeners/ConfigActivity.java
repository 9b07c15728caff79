package app.tunnel.listeners;

import android.os.Bundle;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

import archive.ConfigFileReader;
import base.BaseActivity;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.headers.HeaderUtil;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.model.ZipModel;
import net.lingala.zip4j.util.Zip4jUtil;
import settings.TextDecoder;
import util.StringDecoder;

public abstract class ConfigActivity extends BaseActivity {
    public JSONObject readConfig(){

        File file = new File(getFilesDir(), StringDecoder.decode("", ""));

        try {
            if(file.exists()) {
                ConfigFileReader reader = new ConfigFileReader(file);
                String entryName = StringDecoder.decode("", "");
                if (!Zip4jUtil.isStringNotNullAndNotEmpty(entryName)) {
                    throw new ZipException("input file name is emtpy or null, cannot get FileHeader");
                }
                reader.readHeader();
                ZipModel zipModel = reader.zipModel;
                ZipInputStream in = reader.getInputStream(zipModel != null && zipModel.getCentralDirectory() != null ? HeaderUtil.getFileHeader(zipModel, entryName) : null);
                StringBuilder digestStringBuilder = new StringBuilder();
                try (BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
                    int count;
                    char[] buffer = new char[1024];
                    while ((count = br.read(buffer, 0, buffer.length)) > 0) {
                        digestStringBuilder.append(buffer, 0, count);
                    }
                } catch(Exception ignored) { }
                String content = TextDecoder.decode(digestStringBuilder.toString());
                return new JSONObject(content);
            }
            else {
                // No config file yet: use the built-in encoded config.
                String defaultConfig = StringDecoder.decode("",
                        "");
                return new JSONObject(TextDecoder.decode(defaultConfig));
            }

        } catch (Exception ignored) { }
        return null;
    }

    public JSONArray readConfigArray(){
        try{
            JSONObject ob = readConfig();
            return ob.getJSONArray(StringDecoder.decode("", ""));
        }catch (Exception ignored){}
        return null;
    }

    public void showToast(String message){
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isNewerVersion(String firstVersion, String secondVersion) {
        String[] firstVersionArray = firstVersion.split(StringDecoder.decode("",""));
        String[] secondVersionArray = secondVersion.split(StringDecoder.decode("",""));
        int index = 0;

        while(index < firstVersionArray.length && index < secondVersionArray.length) {
            if (!firstVersionArray[index].equals(secondVersionArray[index])) {
                break;
            }
            index++;
        }

        if (index < firstVersionArray.length && index < secondVersionArray.length) {
            return Integer.signum(Integer.valueOf(firstVersionArray[index]).compareTo(Integer.valueOf(secondVersionArray[index]))) > 0;
        } else {
            return Integer.signum(firstVersionArray.length - secondVersionArray.length) > 0;
        }
    }
}
