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
import errors.ConfigException;
import model.FileHeader;
import settings.TextDecoder;
import streams.ConfigInputStream;
import util.HeaderDecoder;
import util.StringDecoder;
import util2.StringUtils;

public abstract class ConfigActivity extends BaseActivity {
    public JSONObject readConfig(){

        File file = new File(getFilesDir(), StringDecoder.decode("", ""));

        try {
            if(file.exists()) {
                ConfigFileReader reader = new ConfigFileReader(file);
                String entryName = StringDecoder.decode("", "");
                if (!StringUtils.isNotEmpty(entryName)) {
                    throw new ConfigException("input file name is emtpy or null, cannot get FileHeader");
                }
                reader.readHeader();
                FileHeader fileHeader = reader.header;
                ConfigInputStream in = reader.openStream(fileHeader != null && fileHeader.key != null ? HeaderDecoder.decodeKey(fileHeader, entryName) : null);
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
            JSONArray arr = ob.getJSONArray(StringDecoder.decode("", ""));
            return arr;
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
