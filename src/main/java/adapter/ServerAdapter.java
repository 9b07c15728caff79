package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnono.oktunneludp.R;

import java.util.ArrayList;

import util.StringDecoder;

public class ServerAdapter extends ArrayAdapter<String[]> {

    public Context context;

    @Override
    public String[] getItem(int position) {
        return super.getItem(position);
    }

    public ServerAdapter(Context context, ArrayList<String[]> servers) {
        super(context, R.layout.server_item, servers);
        this.context = context;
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
        View item = LayoutInflater.from(getContext()).inflate(R.layout.server_item, parent, false);

        TextView scm_sni = item.findViewById(R.id.servers);
        TextView type = item.findViewById(R.id.type);
        TextView title = item.findViewById(R.id.server_textview);
        ImageView iv = item.findViewById(R.id.server_icon);

        String country = getItem(position)[0].toUpperCase();

        if(country.contains(StringDecoder.decode("", ""))){
            iv.setImageResource(R.drawable.ic_launcher);
            scm_sni.setText(context.getString(R.string.app_name));
            type.setTextColor(Color.parseColor(StringDecoder.decode("", "")));
            type.setText(StringDecoder.decode("", ""));
            title.setText(StringDecoder.decode("", ""));
        }else {
            if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_kr);
                scm_sni.setText(StringDecoder.decode("", ""));
            } else if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_de);
                scm_sni.setText(StringDecoder.decode("", ""));
            } else if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_ph);
                scm_sni.setText(StringDecoder.decode("", ""));
            } else if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_nl);
                scm_sni.setText(StringDecoder.decode("", ""));
            } else if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_fr);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_ge);
                scm_sni.setText(StringDecoder.decode("", ""));
            }
            else if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_cr);
                scm_sni.setText(StringDecoder.decode("", ""));
            } else if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_cl);
                scm_sni.setText(StringDecoder.decode("", ""));
            } else if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_pl);
                scm_sni.setText(StringDecoder.decode("", ""));
            } else if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_ru);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_tr);
                scm_sni.setText(StringDecoder.decode("", ""));
            }
            else if (!country.contains(StringDecoder.decode("", "")) && country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_se);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if(country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_it);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_id);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_my);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_th);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_vn);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_hk);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_tw);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if(country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_il);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_ke);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_br);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_ca);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_lv);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_au);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_la);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_cz);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_ro);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))||country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_gb);
                scm_sni.setText(StringDecoder.decode("", ""));
            }
            else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_bg);
                scm_sni.setText(StringDecoder.decode("", ""));
            }
            else if (country.contains(StringDecoder.decode("", ""))||country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_sg);
                scm_sni.setText(StringDecoder.decode("", ""));
            } else if (country.contains(StringDecoder.decode("", ""))) {
                iv.setImageResource(R.drawable.flag_nf);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_us);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_jp);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_in);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_bd);
                scm_sni.setText(StringDecoder.decode("", ""));
            }else if (country.contains(StringDecoder.decode("", ""))){
                iv.setImageResource(R.drawable.flag_sa);
                scm_sni.setText(StringDecoder.decode("", ""));
            }
            else {
                iv.setImageResource(R.drawable.ic_launcher);
                scm_sni.setText(getContext().getString(R.string.app_name));
            }
            type.setTextColor(getContext().getResources().getColor(R.color.green));
            type.setText(StringDecoder.decode("", ""));
            title.setText(getItem(position)[0]);
        }
        return item;
    }
}
