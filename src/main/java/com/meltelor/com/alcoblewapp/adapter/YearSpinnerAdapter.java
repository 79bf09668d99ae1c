/*
 * Supplies a Spinner with YearNetwork items, each shown as an icon and a name. getView builds the
 * closed spinner's view from spinner_selected_item, looks up its views on every call, and sets the
 * icon as the view background. getDropDownView builds each list row from spinner_list_item, caches
 * its views in a SocialNetworkHolder stored as the row's tag, and sets the icon as the image. Both
 * read the item at the given position from the same list that is passed to ArrayAdapter.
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
import com.meltelor.com.alcoblewapp.model.YearNetwork;

import java.util.List;

public class YearSpinnerAdapter extends ArrayAdapter<YearNetwork> {

    List<YearNetwork> datos = null;
    private Context context;


    public YearSpinnerAdapter(Context context, List<YearNetwork> datos) {
        super(context, R.layout.spinner_selected_item, datos);
        this.context = context;
        this.datos = datos;
    }

    /**
     * Reuses convertView when the spinner hands one back, and inflates only when it is null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.spinner_selected_item, null);
        }
        TextView texto = (TextView) view.findViewById(R.id.texto);
        texto.setText(datos.get(position).getName());   // This will be displayed on the spinner
        ImageView icono = (ImageView) view.findViewById(R.id.icono);
        icono.setBackgroundResource(datos.get(position).getIcon()); // This will be displayed on the spinner

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflate.inflate(R.layout.spinner_list_item, parent, false);
        }
        // Only a freshly inflated row has no tag; recycled rows already carry the holder, so the
        // lookups run once per row.
        if (view.getTag() == null) {

            SocialNetworkHolder sh = new SocialNetworkHolder();
            sh.setIcono((ImageView) view.findViewById(R.id.icono));
            sh.setTextView((TextView) view.findViewById(R.id.texto));
            view.setTag(sh);
        }
        YearNetwork red = datos.get(position);
        // Pass the holder's views the item's icon and name.
        ((SocialNetworkHolder) view.getTag()).getIcono().setImageResource(red.getIcon());
        ((SocialNetworkHolder) view.getTag()).getTextView().setText(red.getName());

        return view;

    }

    /**
     * Holds a drop-down row's icon and text views so they are found by id only once.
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
}
