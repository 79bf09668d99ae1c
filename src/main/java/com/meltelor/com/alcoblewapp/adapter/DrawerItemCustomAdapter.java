/*
 * Supplies the rows of a drawer list from an array of DataModel items. getView inflates a new row
 * on every call, picks a fixed icon by position and sets the item's name as the label. Positions 0
 * to 11 use dark text, and position 12 gets red bold text.
 */
package com.meltelor.com.alcoblewapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelor.com.alcoblewapp.POJO.DataModel;
import com.meltelor.com.alcoblewapp.R;

public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {

    Context mContext;
    int layoutResourceId;
    /**
     * Same array handed to the superclass; getView reads the labels from it by index.
     */
    DataModel data[] = null;

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, DataModel[] data) {

        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The context must be an Activity because its inflater is reached through a cast.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // convertView is ignored, so each call inflates a fresh row instead of reusing a recycled
        // one.
        View listItem = inflater.inflate(layoutResourceId, parent, false);

        ImageView imageViewIcon = (ImageView) listItem.findViewById(R.id.imageViewIcon);
        TextView textViewName = (TextView) listItem.findViewById(R.id.textViewName);

        // position must lie within data, or the array access throws
        // ArrayIndexOutOfBoundsException.
        DataModel folder = data[position];

        // The icon depends only on the index, not on the DataModel, so reordering the array moves
        // labels but not icons; for example index 10 always gets the kyc drawable. Positions above
        // 12 keep the layout's default icon and leave the label unset.
        if(position == 0){
            imageViewIcon.setImageResource(R.drawable.atndnc);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }else if(position == 1){
            imageViewIcon.setImageResource(R.drawable.menu_attendance);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }else if(position == 2){
            imageViewIcon.setImageResource(R.drawable.menu_outlet);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }else if(position == 3){
            imageViewIcon.setImageResource(R.drawable.menu_meeting);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }
        else if(position == 4){
            imageViewIcon.setImageResource(R.drawable.menu_meeting_history);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }else if(position == 5){
            imageViewIcon.setImageResource(R.drawable.menu_tour);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }else if(position == 6){
            imageViewIcon.setImageResource(R.drawable.menu_payment_history);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }
        else if(position == 7){
            imageViewIcon.setImageResource(R.drawable.my_actvty);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }
        else if(position == 8){
            imageViewIcon.setImageResource(R.drawable.menu_leaderboard);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }
        else if(position == 9){
            imageViewIcon.setImageResource(R.drawable.data_sink);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }else if(position == 10){
            imageViewIcon.setImageResource(R.drawable.kyc);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }else if(position == 11){
            imageViewIcon.setImageResource(R.drawable.date);
            textViewName.setTextColor(Color.parseColor("#29282E"));
            textViewName.setText(folder.name);
        }else if(position == 12){
            // Last entry is highlighted in red and bold
            imageViewIcon.setImageResource(R.drawable.icon_passowrd);
            textViewName.setTextColor(Color.parseColor("#d91d46"));
            textViewName.setTypeface(null, Typeface.BOLD);
            textViewName.setText(folder.name);
        }

        return listItem;
    }

}
