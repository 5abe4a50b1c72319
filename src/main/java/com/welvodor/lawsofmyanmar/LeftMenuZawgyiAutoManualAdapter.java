/*
 * Binds a list of RowItem2 entries to drawer_list_item rows and styles each row by its icon
 * string. "All Categories" and "All Years" rows become bold headers with a count appended to the
 * title. "C_1" and "Y_1" rows show their title as stored, in normal style, with different icon
 * images. Every branch puts getCount() in the count view and uses MyAudio.typeface. The textValue
 * argument is not kept.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuZawgyiAutoManualAdapter extends BaseAdapter {
    Context context;
    private List<RowItem2> rowItem;

    LeftMenuZawgyiAutoManualAdapter(Context context, List<RowItem2> rowItem, ArrayList<String> textValue) {
        this.context = context;
        this.rowItem = rowItem;
    }

    @Override
    public int getCount() {
        return rowItem.size();
    }

    @Override
    public Object getItem(int position) {
        return rowItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf returns the first equal element, so with duplicate items the id can be lower
        // than the position. With distinct items it equals the position.
        return rowItem.indexOf(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Only a null convertView causes a new inflate, with no
        // parent.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.drawer_list_item, null);
        }

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        TextView countValText = (TextView) convertView.findViewById(R.id.countValue);

        RowItem2 row = rowItem.get(position);
        // The title gets the count in brackets. For example, title "Laws" with category count 12
        // shows "Laws (12)".
        if (TextUtils.equals(row.getIcon(), "All Categories")) {
            txtTitle.setText(row.getTitle() + " (" + row.getCategory_Count() + ")");
            txtTitle.setTypeface(MyAudio.typeface, Typeface.BOLD);
            txtTitle.setLineSpacing(1.0f, 1.2f);
            imgIcon.setImageResource(R.drawable.main_bullet);
            countValText.setText(row.getCount());
            countValText.setTypeface(MyAudio.typeface);
        } else if(TextUtils.equals(row.getIcon(), "All Years")){
            txtTitle.setText(row.getTitle() + " (" + row.getYear_Count() + ")");
            txtTitle.setTypeface(MyAudio.typeface, Typeface.BOLD);
            txtTitle.setLineSpacing(1.0f, 1.2f);
            imgIcon.setImageResource(R.drawable.main_bullet);
            countValText.setText(row.getCount());
            countValText.setTypeface(MyAudio.typeface);
        } else if(TextUtils.equals(row.getIcon(), "C_1")){
            // The title is set without conversion in this adapter.
            txtTitle.setText(row.getTitle());
            txtTitle.setTypeface(MyAudio.typeface, Typeface.NORMAL);
            txtTitle.setLineSpacing(1.0f, 1.2f);
            // The second call replaces the typeface with no explicit style.
            txtTitle.setTypeface(MyAudio.typeface);
            imgIcon.setImageResource(R.drawable.right2);
            countValText.setText(row.getCount());
            countValText.setTypeface(MyAudio.typeface);
        }else if(TextUtils.equals(row.getIcon(), "Y_1")){
            txtTitle.setText(row.getTitle());
            txtTitle.setTypeface(MyAudio.typeface, Typeface.NORMAL);
            txtTitle.setLineSpacing(1.0f, 1.2f);
            imgIcon.setImageResource(R.drawable.white_tick);
            countValText.setText(row.getCount());
            countValText.setTypeface(MyAudio.typeface);
        }

        // A row whose icon matches none of the four strings keeps whatever its recycled view last
        // showed.
        return convertView;
    }
}
