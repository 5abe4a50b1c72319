/*
 * Shows a list of apps loaded from a remote XML feed. onCreate sets up a custom action bar, hides
 * the refresh button and starts AsyncLoadXMLFeed. That task parses the feed off the UI thread into
 * the shared feed field. When the result is not null, startLisActivity binds a CustomListAdapter
 * that reads the same field, wires row clicks and the refresh button, and lets ShowHideRefresh
 * choose which indicators stay visible. A tap on refresh runs a new load that replaces feed and
 * rebuilds the adapter.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.net.URL;

public class AdvertiseActivity extends AppCompatActivity {
	// *************** used for advertise****************
	RSSFeed feed = null;
	ListView lv;
	/**
	 * Fixed feed address that each AsyncLoadXMLFeed parses.
	 */
	private String RSSFEEDURL = "http://appmaker.example/Adv/Mobile_Apps.xml";
	/**
	 * Assigned only in startLisActivity, so it stays null until a load returns a non-null feed.
	 */
	CustomListAdapter adapter;
	ImageButton tab_to_refresh = null;
	/**
	 * Holds only the task started in onCreate; tasks started by the refresh button are not kept
	 * here.
	 */
	AsyncLoadXMLFeed AsyncLoad;
	Application myApp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertise_activity);
		// *********************for action bar*********************************************
		LayoutInflater inflador = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View cabecera = inflador.inflate(R.layout.action_bar_4, null);
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
		// text on the action bar
		((TextView) cabecera.findViewById(R.id.title)).setText("Our Apps");
		((TextView) cabecera.findViewById(R.id.title)).setTextColor(Color.BLACK);
		getSupportActionBar().setCustomView(cabecera, lp);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// end of action bar stuff
        tab_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);
        // Stays hidden during the first load; ShowHideRefresh decides its visibility once a feed
        // has been bound.
        tab_to_refresh.setVisibility(View.INVISIBLE);

		myApp = getApplication();

		AsyncLoad = new AsyncLoadXMLFeed();
		AsyncLoad.execute();

	}

// read feed data and pass them into customlistadapter with help of RssFeed.java
    private void startLisActivity(RSSFeed feed){
		lv = (ListView) findViewById(R.id.listView);
		lv.setVerticalFadingEdgeEnabled(true);
		// A new adapter is made on every successful load, and its getCount reads the feed field,
		// so the list reflects the latest parse.
		adapter = new CustomListAdapter(this);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A link of "0" marks an app that has no address yet, so a toast shows instead of
				// opening it.
				if (TextUtils.equals(feed.getItem(position).getLink(), "0")) {
					Toast.makeText(getApplicationContext(), "Coming Soon!", Toast.LENGTH_SHORT).show();
				}
				else{
			    // Any other link is parsed as a Uri and opened with ACTION_VIEW.
			    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getItem(position).getLink()));
				startActivity(intent);
				}
			}
		});

		tab_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);

		tab_to_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.progressBar);
				TextView txt_loading = (TextView) findViewById(R.id.textView);
				myProgressBar.setVisibility(View.VISIBLE);
				txt_loading.setVisibility(View.VISIBLE);
				// Progress and the loading text stay visible until that task's onPostExecute
				// reaches ShowHideRefresh, which happens only if the new feed is not null.
				new AsyncLoadXMLFeed().execute();
			}
		});
		this.ShowHideRefresh();
	}

	public void ShowHideRefresh() {
		ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		TextView txt_loading = (TextView) findViewById(R.id.textView);
        ImageButton tab_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);
		// lv.getCount comes from CustomListAdapter.getCount, that is, feed.getItemCount(). A feed
		// with zero items shows the refresh button so the user can retry. Any other count hides it
		// together with the progress indicators.
		if (lv.getCount() == 0) {
			tab_to_refresh.setVisibility(View.VISIBLE);
			myProgressBar.setVisibility(View.INVISIBLE);
			txt_loading.setVisibility(View.INVISIBLE);
		} else {
			myProgressBar.setVisibility(View.INVISIBLE);
			txt_loading.setVisibility(View.INVISIBLE);
			tab_to_refresh.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adapter is null when no feed was ever bound, and any exception from this call is caught
		// and ignored.
		try {
			adapter.notifyDataSetChanged();
		} 
		catch (Exception e) {
		}
	}

	/**
	 * Called on the background thread right after parsing, and its body is empty.
	 */
	private void WriteFeed(RSSFeed feed) {
	}

	/**
	 * Fetches one bitmap from the first URL off the UI thread and sets it on the given ImageView
	 * on the UI thread.
	 */
	class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;
		/**************************************************************************/
		public ImageDownloader(ImageView bmImage) {
			this.bmImage = bmImage;
		}


		/**************************************************************************/
		@Override
		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			// Stays null when opening or decoding the stream throws, so onPostExecute then sets a
			// null bitmap.
			Bitmap mIcon11 = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				mIcon11 = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
			}
			return mIcon11;
		}


		/**************************************************************************/
		@Override
		protected void onPostExecute(Bitmap result) {
			bmImage.setImageBitmap(result);
		}
	}

	/**
	 * Row count and row contents come from the activity's feed field at bind time, not from a
	 * copy.
	 */
	class CustomListAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater;
		public ImageLoader imageLoader;

		public CustomListAdapter(AdvertiseActivity listActivity) {
			layoutInflater = (LayoutInflater) listActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(listActivity.getApplicationContext());
		}

		@Override
		public int getCount() {
			return feed.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the feed item.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// The first inflation caches the child views in a ViewHolder stored as the row's tag,
			// and recycled rows fetch them back from the tag.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) AdvertiseActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.list_item, parent, false);
				
				holder =  new ViewHolder();
				holder.iv = (ImageView) convertView.findViewById(R.id.thumb);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
				holder.tvDesc = (TextView) convertView.findViewById(R.id.description);
				holder.new_logo = (LinearLayout) convertView.findViewById(R.id.myLayout);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Only the status "New" shows the badge. INVISIBLE keeps its space, so row layout does
			// not shift.
			if (TextUtils.equals(feed.getItem(position).getStatus(), "New")) {
				holder.new_logo.setVisibility(View.VISIBLE);
			}
			else {
				holder.new_logo.setVisibility(View.INVISIBLE);
			}
			// This view is looked up on every bind rather than cached when the row is first
			// inflated.
			holder.free_pro = (ImageView) convertView.findViewById(R.id.free_pro);

			// Only "Free" shows the free icon. Any other value, including null (TextUtils.equals
			// handles null), shows the pro icon.
			if (TextUtils.equals(feed.getItem(position).getfreePro(), "Free")) {
				holder.free_pro.setImageResource(R.drawable.free);
			}
			else{
				holder.free_pro.setImageResource(R.drawable.pro);
			}
			

			// The item's image address goes to ImageLoader for this row's thumbnail, and then the
			// bitmap ImageLoader returns for the same address is set directly.
			ImageLoader imageLoader = new ImageLoader(AdvertiseActivity.this.getApplicationContext());
			imageLoader.DisplayImage(feed.getItem(position).getImage(), holder.iv);
			holder.iv.setImageBitmap(imageLoader.getBitmap(feed.getItem(position).getImage()));

            Typeface typeface = null;
            Typeface typeface_zg = null;
            // Both fonts are loaded from assets on every bind. If the first one throws, the second
            // is not tried and both stay null.
            try {
                typeface = Typeface.createFromAsset(getAssets(), "WININNWA.TTF");
                typeface_zg = Typeface.createFromAsset(getAssets(), "ZAWGYI-ONE-20051130.TTF");
            } catch (Exception e) {
                e.printStackTrace();
            }

			holder.tvTitle.setText(feed.getItem(position).getTitle());

			// Feed items whose font is "Z" get the Zawgyi typeface at the current size. All others
			// get the other typeface at size 23.
			if (TextUtils.equals(feed.getItem(position).getFont(), "Z")) {

				holder.tvDesc.setText(feed.getItem(position).getDescription());
				holder.tvDesc.setTypeface(typeface_zg);
			}
			else{
				holder.tvDesc.setText(feed.getItem(position).getDescription());
				holder.tvDesc.setTypeface(typeface);
				holder.tvDesc.setTextSize(23);
			}
			return convertView;
		}
	}

	/**
	 * Row child views cached in each row's tag, so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		ImageView free_pro;
		ImageView iv;
		LinearLayout new_logo;
		TextView tvTitle;
		TextView tvDesc;
	}

	private class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Create RSS reader
			MyDOMParser myParser = new MyDOMParser();
			// Parse RSS, get items
			feed = myParser.parseXml(RSSFEEDURL,getBaseContext());
			WriteFeed(feed);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// When parsing yields null, nothing is bound and ShowHideRefresh does not run, so the
			// indicators keep their current visibility.
			if (feed != null) {
				startLisActivity(feed);
			}
		}
	}

}
