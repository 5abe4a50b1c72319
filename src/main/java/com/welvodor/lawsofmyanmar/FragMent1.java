/*
 * Framework fragment whose view is a ListView built in code, listing eight fixed strings one per
 * row with the platform simple_list_item_1 layout.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class FragMent1 extends Fragment {
	private String[] arry = { "Alex", "Morgan", "Fragment", "Example",
			"Alex", "Morgan", "Fragment", "Example" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView lst = new ListView(getActivity());
		ArrayAdapter<String> adptr = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1);
		// Entries are added in array order, so repeated names show up as separate rows.
		for (String str : arry) {
			adptr.add(str);
		}
		lst.setAdapter(adptr);
		return lst;
	}
}
