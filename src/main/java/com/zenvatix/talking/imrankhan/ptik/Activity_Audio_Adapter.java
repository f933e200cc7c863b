/*
 * Supplies list rows for an array of strings, each row inflated from item_dialog_list with its
 * text drawn in a font loaded from an asset file.
 */
package com.zenvatix.talking.imrankhan.ptik;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class Activity_Audio_Adapter extends ArrayAdapter<String> {
    private Context mContext;
    private LayoutInflater inflater;
    private Typeface typeface;
    private String[] values;

    public Activity_Audio_Adapter(@NonNull Context context, int resource, String[] values) {
        super(context, resource, values);
        mContext = context;
        inflater = LayoutInflater.from(context);
        // The font is read from assets once per adapter and reused for every row, rather than on
        // each getView call.
        typeface = Typeface.createFromAsset(mContext.getAssets(), "trench100free.otf");
        this.values = values;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call; convertView is not used.
        View view = inflater.inflate(R.layout.item_dialog_list,
                parent, false);
        TextView text1 = (TextView) view.findViewById(R.id.text1);
        text1.setTypeface(typeface);
        // position indexes the same array handed to the superclass, so it stays below the count
        // the list asks for.
        String value = values[position];
        text1.setText(value);
        return view;
    }
}
