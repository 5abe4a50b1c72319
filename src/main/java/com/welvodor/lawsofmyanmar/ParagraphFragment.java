/*
 * Builds its view in code: one query for the book named by the "bookID" argument fills a bold 18
 * sp title and a 16 sp description, converted from Zawgyi to Unicode unless FontStyle holds
 * another mode.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

// The title and description of the "bookID" book from LawsOfMyanmarDB's bookDetails
public class ParagraphFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 20, 20, 20);

        String fontStyle = new MyUtilities().getPreferenceValue(getActivity(), "FontStyle");
        // An unset font style counts as the Unicode mode.
        boolean toUnicode = TextUtils.equals(fontStyle, "ZawgyiUnicode") || TextUtils.equals(fontStyle, "");

        SQLiteDatabase db = getActivity().openOrCreateDatabase("LawsOfMyanmarDB", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT bookTitle, Description FROM bookDetails WHERE bookID = ?",
                new String[] {getArguments().getString("bookID")});
        // With no matching row the layout stays empty.
        if (c.moveToFirst()) {
            // i indexes the SELECT's columns: 0 is bookTitle, 1 is Description.
            for (int i = 0; i < 2; i++) {
                TextView tv = new TextView(getActivity());
                tv.setText(toUnicode ? MyUtilities.zg2uni2(c.getString(i)) : c.getString(i));
                // A null MyAudio.typeface falls back to the default family in the same style.
                tv.setTypeface(MyAudio.typeface, i == 0 ? Typeface.BOLD : Typeface.NORMAL);
                tv.setTextSize(i == 0 ? 18 : 16);
                layout.addView(tv);
            }
        }
        c.close();
        db.close();
        return layout;
    }
}
