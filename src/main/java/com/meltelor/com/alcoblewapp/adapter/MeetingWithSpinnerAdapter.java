/*
 * Supplies the views of a Spinner whose items each pair a name with a drawable resource id. The
 * closed spinner uses spinner_selected_item and the drop-down rows use spinner_list_item. Both
 * fill the text view texto and the image view icono from the item at the given position. The same
 * list is handed to ArrayAdapter, which takes the item count from it.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.R;
import com.meltelor.com.alcoblewapp.model.SocialNetwork;

import java.util.List;

public class MeetingWithSpinnerAdapter extends ArrayAdapter<SocialNetwork> {

    private Context context;
    List<SocialNetwork> datos = null;

    public MeetingWithSpinnerAdapter(Context context, List<SocialNetwork> datos) {
        super(context, R.layout.spinner_selected_item, datos);
        this.context = context;
        this.datos = datos;
    }

    /**
     * Stored as a drop-down row's tag so its two views are looked up once per inflated row.
     */
    private static class SocialNetworkHolder {
        private ImageView icono;
        private TextView textView;

        public ImageView getIcono() {
            return icono;
        }

        public void setIcono(ImageView icono) {
            this.icono = icono;
        }

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) this.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with a null parent, so layout_ attributes on the layout's root element are
            // ignored.
            view = inflater.inflate(R.layout.spinner_selected_item, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.texto);
        textView.setText(this.datos.get(position).getName());

        ImageView imagen = (ImageView) view.findViewById(R.id.icono);
        // The icon is set as the background here, while the drop-down rows set it as the image
        // content.
        imagen.setBackgroundResource(this.datos.get(position).getIcon());

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        View view = convertView;

        if (view == null) {
            LayoutInflater inflater =
                    (LayoutInflater) this.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.spinner_list_item, parent, false);
        }

        // A recycled convertView already carries its holder, so the lookup runs only for newly
        // inflated rows.
        if (view.getTag() == null) {
            SocialNetworkHolder holder = new SocialNetworkHolder();
            holder.setIcono((ImageView) view.findViewById(R.id.icono));
            holder.setTextView((TextView) view.findViewById(R.id.texto));
            view.setTag(holder);
        }

        SocialNetwork item = datos.get(position);
        ((SocialNetworkHolder) view.getTag()).getIcono().setImageResource(item.getIcon());
        ((SocialNetworkHolder) view.getTag()).getTextView().setText(item.getName());

        return view;
    }

}
