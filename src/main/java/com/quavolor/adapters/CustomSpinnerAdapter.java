/*
 * Shows an array of TextValueItem entries in a spinner, using each entry's getText() as the label
 * in both the closed view and the drop-down list.
 */
package com.quavolor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quavolor.datamodel.TextValueItem;

public class CustomSpinnerAdapter extends ArrayAdapter<TextValueItem> {

    private TextValueItem[] myObjs;
    private Context context;

    public CustomSpinnerAdapter(Context context, int textViewResourceId,
                                TextValueItem[] myObjs) {
        super(context, textViewResourceId, myObjs);
        this.context = context;
        this.myObjs = myObjs;
    }


    public int getCount(){
        return myObjs.length;
    }

    public TextValueItem getItem(int position){
        return myObjs[position];
    }

    public long getItemId(int position){
        return position;
    }

    /**
     * Builds a new plain TextView on every call and ignores convertView. Because super is not
     * called, the resource id given to the constructor has no effect on these rows.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(context);

        tv.setText(myObjs[position].getText());

        return tv;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(context);

        tv.setText(myObjs[position].getText());

        return tv;
    }

}
