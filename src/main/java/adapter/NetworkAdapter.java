package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnono.oktunneludp.R;

import java.util.List;

import org.json.JSONObject;

import util.StringDecoder;

public class NetworkAdapter extends ArrayAdapter {
    public List<JSONObject> networks;
    public Context context;

    public NetworkAdapter(Context context, List<JSONObject> networks) {
        super(context, R.layout.network_item, networks);
        this.networks = networks;
        this.context = context;
    }

    @Override
    public int getCount() {
        return networks.size();
    }

    @Override
    public Object getItem(int i) {
        return networks.get(i);
    }

    @Override
    public int getPosition(Object network) {
        return super.getPosition((JSONObject) network);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, parent);
    }

    public View createView(int position, ViewGroup parent) {
        View item =  LayoutInflater.from(context).inflate(R.layout.network_item, parent, false);

        TextView ip_address = item.findViewById(R.id.network_textview);
        TextView networks = item.findViewById(R.id.networks);
        ImageView iv = item.findViewById(R.id.network_icon);

        try {
            JSONObject o = this.networks.get(position);
            ip_address.setText(o.getString(StringDecoder.decode("", "")).contains(StringDecoder.decode("", "")) ? o.getString(StringDecoder.decode("", "")).split(StringDecoder.decode("", ""))[0] : o.getString(StringDecoder.decode("", "")));
            networks.setText(o.getString(StringDecoder.decode("", "")));
            String name = o.getString(StringDecoder.decode("", "")).toLowerCase();

            if (name.contains(StringDecoder.decode("", "")) || name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_data);
            }else if (name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_etisalat);
            }else if (name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_du);
            }else if (name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_zain);
            }else if (name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_stc);
            }else if (name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_mobily);
            }else if (name.contains(StringDecoder.decode("", "")) || name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_vivobee);
            }else if (name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_vodafone);
            }else if (name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_ooredoo);
            }else if (name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_dhiraagu);
            }else if (name.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.ic_lebera);
            }else if(name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_jio);
            }else if(name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_airtel);
            }else if(name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_digi);
            }else if(name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_starhub);
            }else if(name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_imagin);
            }else if (name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_whatsapp);
            }else if (name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_facebook);
            }else if (name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_twitter);
            }else if(name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_youtube);
            }else if (name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_wechat);
            }else if (name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_netflix);
            }else if (name.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.ic_tiktok);
            }else{
                iv.setImageResource(R.drawable.ic_launcher);
            }

        } catch (Exception e) {
        }
        return item;
    }
}
