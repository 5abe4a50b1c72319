/*
 * Shows a splash layout while a feed is parsed in the background, then passes the result under the
 * key "feed" to MainMenuFirstActivity and finishes itself. Its options menu hides the our_apps
 * item, opens AboutUs for the about item, and shows a toast with the title of any other item that
 * has no submenu.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

public class AdvertiseSplash extends Activity implements View.OnClickListener {

	private String RSSFEEDURL = "http://www.appmaker.example/LearningBurmese.xml";
	RSSFeed feed = null;
	String fileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		AsyncLoadXMLFeed asyncLoad = new AsyncLoadXMLFeed();
		asyncLoad.execute();
	}

	private void startLisActivity(RSSFeed feed) {
		Bundle bundle = new Bundle();
		// RSSFeed travels as a Serializable extra. Unlike AdvertiseActivity, a null feed is
		// forwarded too.
		bundle.putSerializable("feed", feed);
		Intent intent = new Intent(this, MainMenuFirstActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from the main menu does not
		// return here.
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		MenuItem item = menu.findItem(R.id.our_apps);
		// our_apps is hidden on this screen.
		item.setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.our_apps) {
			Intent intent = new Intent();
			intent.setClass(AdvertiseSplash.this, AdvertiseSplash.class);
			startActivity(intent);
			return true;
		}
		if (id == R.id.about) {
			Intent intent = new Intent();
			intent.setClass(AdvertiseSplash.this, AboutUs.class);
			startActivity(intent);
			return true;
		}
		// Items with a submenu fall through to return false, so the system can open the submenu.
		if (item.hasSubMenu()) {

		} else {
			Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	private void WriteFeed(RSSFeed feed) {
	}

	@Override
	public void onClick(View v) {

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
			// Runs on the UI thread whether or not parsing produced a feed.
			startLisActivity(feed);
		}
	}
}
