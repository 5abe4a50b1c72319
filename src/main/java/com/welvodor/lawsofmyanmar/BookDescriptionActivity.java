/*
 * Shows one book by hosting a ParagraphFragment and passing it the bookID string extra this
 * activity was started with. Action bar set-up runs inside a try whose catch ignores every
 * failure, including a missing action bar.
 */
package com.welvodor.lawsofmyanmar;

import android.app.FragmentTransaction;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;

import java.util.List;

public class BookDescriptionActivity extends AppCompatActivity{

	MediaPlayer mediaPlayer = null;
	private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;  
	String[] menutitles;
	TypedArray menuIcons;
	ScrollView scrollView = null;
	int arr_resID = 0;

    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    String[] unittitles;
    private List<RowItem2> rowItems;
    private CustomAdapter2 adapter;
    private ActionBarDrawerToggle mDrawerToggle;
	String[] UnitArray2 = null;
	public static int scrollX;
	public static int scrollY;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unit_layout_default);

		scrollView = (ScrollView) findViewById(R.id.myScroll);

		String bookID=getIntent().getStringExtra("bookID");
     
        try {
			ActionBar av = getSupportActionBar();
			// Clearing DISPLAY_SHOW_TITLE through the mask and then calling
			// setDisplayShowTitleEnabled(true) leaves the title shown.
			av.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
			av.setDisplayShowHomeEnabled(true);
			av.setDisplayShowTitleEnabled(true);
			av.show();
			
			// Restores the navigation item saved under "onetab", or 0 when that key is absent.
			if(savedInstanceState != null)
				av.setSelectedNavigationItem(savedInstanceState.getInt("onetab", 0));

		} catch (Exception e) {
		}

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        ParagraphFragment newFragment = new ParagraphFragment();
        Bundle args = new Bundle();
        args.putString("bookID", bookID);
        newFragment.setArguments(args);

        // Runs on every create, including recreation after a configuration change, so a new
        // fragment replaces any restored one.
        transaction.replace(R.id.layout_id_1, newFragment);
        transaction.commit();
        
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{   
		// Returns false without calling super, so no menu item is handled here.
		return false;
	}
}
