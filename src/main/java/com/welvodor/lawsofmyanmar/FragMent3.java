/*
 * Framework fragment whose view is a single ImageView created in code with no image set, sized to
 * fill its parent.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FragMent3 extends Fragment {
	   @Override
	   public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {

	      ImageView imgVw = new ImageView(getActivity());

	      // The view fills its parent in both directions through MATCH_PARENT layout params.
	      RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	         RelativeLayout.LayoutParams.MATCH_PARENT);

	      imgVw.setLayoutParams(prm);

	      return imgVw;
	   }
	}
