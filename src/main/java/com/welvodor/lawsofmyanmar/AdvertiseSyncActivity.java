/*
 * Lists the books stored in the local SQLite table bookDetails and syncs that table with a web
 * service on a fixed host. onCreate copies every row into the static parallel lists that
 * CustomListAdapter reads. It also queues one DownloadTask per row for the book's cover picture
 * and joins the row keys into BookIDs. AsyncTaskRunner then sends BookIDs to WebserviceCall, and
 * in onPostExecute it deletes and inserts rows from the reply before opening
 * MainMenuFirstActivity. On a connection failure the activity stays open, and the refresh button
 * starts the same runner again.
 */
package com.welvodor.lawsofmyanmar;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

	public class AdvertiseSyncActivity extends AppCompatActivity{
	
	ListView lv;
	RSSFeed feed = null;
	CustomListAdapter adapter;
	Application myApp;
	/**
	 * Host for both the book service and the cover pictures; a JVM system property with this name
	 * overrides the built-in address.
	 */
	static final String SYNC_HOST = System.getProperty("lawsofmyanmar.syncHost", "192.168.173.1");
	private String RSSFEEDURL = "http://" + SYNC_HOST + "/LatestBooks/PubBooks.xml";
	TextView myTextView = null;
	ProgressBar tab_to_ProgressBar = null;
	ImageButton tab_to_refresh;
	/**
	 * Parallel lists filled in cursor order, so index i across all seven is one bookDetails row.
	 * They are static and shared by every instance, and onCreate replaces them with fresh lists
	 * each time.
	 */
	static ArrayList<String> bookID,bookTitle,authorName,Description,PriceTag,PubDate,OtherValue;
	SQLiteDatabase db;
	/**
	 * Holds the key of every stored row, each followed by '|': rows with keys 7 and 9 give "7|9|".
	 * With no rows it stays empty.
	 */
	static String BookIDs ="";
	Typeface typeFace = null;
	    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.advertise_activity2);
		tab_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);
		// Stays hidden until a failed sync or an empty list calls for it.
		tab_to_refresh.setVisibility(View.INVISIBLE);
		myApp = this.getApplication();
		bookID = new ArrayList<>();
		bookTitle = new ArrayList<>();
		authorName = new ArrayList<>();
    	Description = new ArrayList<>();
    	PriceTag = new ArrayList<>();
    	PubDate = new ArrayList<>();
    	OtherValue = new ArrayList<>();
    	
    	// Uses the same database and table definition as AsyncTaskRunner.onPostExecute; IF NOT
    	// EXISTS makes the statement do nothing once the table exists.
    	db = openOrCreateDatabase("WisdomHouseDB",MODE_PRIVATE, null);
    	db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");     
    	Cursor c=db.rawQuery("SELECT * FROM bookDetails",null);
    	BookIDs = "";
    	while(c.moveToNext())
    	{
    		// Column indexes follow the CREATE TABLE order: 0 is bookSysID, 1 is bookID, and so on
    		// through 7, OtherValue.
    		bookID.add(c.getString(1));
    		bookTitle.add(c.getString(2));
    		authorName.add(c.getString(3));
    		Description.add(c.getString(4));
    		PriceTag.add(c.getString(5));
    		PubDate.add(c.getString(6));
    		OtherValue.add(c.getString(7));
    		
    		// Fetches the cover named after bookID: bookID 12 requests images/12.png and saves it
    		// as filesDir/12.png, the path getView checks.
    		new DownloadTask(AdvertiseSyncActivity.this).execute(c.getString(1)+".png");
    		
    		// bookSysID (column 0), not bookID, goes into BookIDs; the service reply deletes rows
    		// by this same key.
    		BookIDs = BookIDs + (c.getString(0))+"|";
    	}
    	c.close();
    	
    	// typeFace stays null when the asset cannot be loaded, and the adapter then applies that
    	// null typeface.
    	try {
			typeFace = Typeface.createFromAsset(getAssets(),
			"WININNWA.TTF");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// AsyncTask.execute runs tasks one at a time on a shared executor on current Android, so
		// this sync call starts only after the cover downloads queued above have finished.
		AsyncTaskRunner runner = new AsyncTaskRunner();
        runner.execute();
            		
    	        
        lv = (ListView) findViewById(R.id.listView);
        lv.setVerticalFadingEdgeEnabled(true);
        // The adapter reads the static lists directly, so it shows the rows loaded above; no tap
        // handler is set here, only in startLisActivity.
        adapter = new CustomListAdapter(this);
        lv.setAdapter(adapter);
        
        ImageButton btn_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);
        btn_to_refresh.setOnClickListener(new View.OnClickListener(){
        	
        	@Override
        	public void onClick(View view) {
        		tab_to_ProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        		myTextView = (TextView) findViewById(R.id.textView);
        		ImageButton btn_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);
        		btn_to_refresh.setVisibility(View.INVISIBLE);
        		tab_to_ProgressBar.setVisibility(View.VISIBLE);
					myTextView.setVisibility(View.VISIBLE);
        		// A new runner is created each time because one AsyncTask instance can run only
        		// once.
        		AsyncTaskRunner runner = new AsyncTaskRunner();
        		runner.execute();
        	}       	
        });

	
	}
	
    public void DownloadFromUrl(String fileName, Context context) 
    {
    	try {  	
    		File file = new File(context.getFilesDir(),fileName); 
    	    // Refuses names such as "../x" that would resolve outside filesDir.
    	    if(!isInsideDir(context.getFilesDir(), file))
    	    	return;
    	    // Removing the old copy first means a failed download leaves no picture rather than a
    	    // stale one; any exception outside the copy is swallowed.
    	    if(file.exists())
    			file.delete();
    	    
    	    URL url = new URL("http://" + SYNC_HOST + "/LatestBooks/images/"+fileName);

    		//create the new connection
    		URLConnection ucon = url.openConnection();

    		//connect
    		ucon.connect();

    		ucon.getContentLength();

    		// The copy reads from a second stream opened on the URL, not from ucon, and writes in
    		// 1 KB chunks until read returns -1.
    		try (InputStream is = new BufferedInputStream(url.openStream(),8192);
    				FileOutputStream fos = new FileOutputStream(file.getPath())) {
    		
    			byte[] buffer = new byte[1024];
    			int len ;

    			while ((len = is.read(buffer))!=-1){

    				fos.write(buffer, 0, len);           
    			}              

    			fos.flush();
    		} catch (IOException e) {
    			// a cut-off download leaves no half picture behind
    			file.delete();
    		}
    	}

    	catch(Exception e) { 
    	}

    }
	
    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Appending the separator
     * stops a sibling from passing: with dir /data/files, /data/files2/a.png fails the prefix
     * /data/files/ while /data/files/a.png passes, and dir itself never passes. Throws IOException
     * if a path cannot be resolved.
     */
    static boolean isInsideDir(File dir, File file) throws IOException
    {
    	String base = dir.getCanonicalPath() + File.separator;
    	return file.getCanonicalPath().startsWith(base);
    }
	
	 /**
	  * Background copy of one cover picture, started by onCreate. It uses the same path check and
	  * copy loop as DownloadFromUrl but does not delete an existing file first; FileOutputStream
	  * overwrites it instead. Failures other than an IOException during the copy are swallowed,
	  * and the result is always null.
	  */
	 private class DownloadTask extends AsyncTask<String, Integer, String> {

		    private Context context;

		    public DownloadTask(Context context) {
		        this.context = context;
		    }
		    
		    @Override
		    protected String doInBackground(String... fileNames) 
		    {
		    	try {  	
		    		// Only fileNames[0] is used; any extra names are ignored.
		    		File file = new File(context.getFilesDir(),fileNames[0]); 
		    	    if(!isInsideDir(context.getFilesDir(), file))
		    	    	return null;
		    	    file.exists();
		    	    
		    	    URL url = new URL("http://" + SYNC_HOST + "/LatestBooks/images/"+fileNames[0]);

		    		URLConnection ucon = url.openConnection();
		    		ucon.connect();

		    		ucon.getContentLength();

		    		try (InputStream is = new BufferedInputStream(url.openStream(),8192);
		    				FileOutputStream fos = new FileOutputStream(file.getPath())) {
		    		
		    			byte[] buffer = new byte[1024];
		    			int len ;

		    			while ((len = is.read(buffer))!=-1){

		    				fos.write(buffer, 0, len);           
		    			}              

		    			fos.flush();
		    		} catch (IOException e) {
		    			// a cut-off download leaves no half picture behind
		    			file.delete();
		    		}
		    	}

		    	catch(Exception e) { 
		    	}
		    	
				return null;
		    }
	 }
	
	/**
	 * A tap on row n opens feed item n, while the rows come from the static lists, so feed must
	 * list the books in the same order.
	 */
	private void startLisActivity(final RSSFeed feed) {

        lv = (ListView) findViewById(R.id.listView);
        lv.setVerticalFadingEdgeEnabled(true);
        adapter = new CustomListAdapter(this);
        lv.setAdapter(adapter);
        
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				if(TextUtils.equals(feed.getItem(position).getLink(), "0"))
					Toast.makeText(getApplicationContext(),
							  "Coming Soon!", Toast.LENGTH_SHORT).show();	
				else
				{				
					// The link is parsed as a URI and handed to whatever app resolves ACTION_VIEW
					// for it; startActivity throws if no app does.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(feed.getItem(position).getLink()));
	
					startActivity(intent);
				}
			}
		});        
        
        ShowHideRefresh();
	}
	
	/**
	 * An empty list puts the refresh button in the middle of the screen; myLayout is hidden in
	 * both cases.
	 */
	public void ShowHideRefresh()
	{
       LinearLayout linearLayout = (LinearLayout) findViewById(R.id.myLayout);
       if(lv.getCount() == 0)
       {
    	   DisplayMetrics displaymetrics = new DisplayMetrics();
    	   this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    	   int height = displaymetrics.heightPixels;

               LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                               LinearLayout.LayoutParams.WRAP_CONTENT,
                               LinearLayout.LayoutParams.WRAP_CONTENT);
               lParam.gravity = Gravity.CENTER;
               // Half the display height in pixels: a 1920 px screen gives a 960 px top margin,
               // which with centre gravity places the button about mid-screen.
               lParam.topMargin = ((height)/2); 
               tab_to_refresh.setLayoutParams(lParam);    
               tab_to_refresh.setVisibility(View.VISIBLE);
               linearLayout.setVisibility(View.INVISIBLE);
       }
       else
       {
    	   tab_to_refresh.setVisibility(View.INVISIBLE);
    	   linearLayout.setVisibility(View.INVISIBLE);
       }
	}
	
	   
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{ 
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main, menu);
   	    return super.onPrepareOptionsMenu(menu);
	}
	 
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) 
	{ 
	    // sync_books starts a new instance of this activity and finishes the current one, so the
	    // database is read again and the sync reruns from onCreate.
	    int itemId = item.getItemId();
		if (itemId == R.id.our_apps) {
			Intent in = new Intent();
			in.setClass(AdvertiseSyncActivity.this, AdvertiseSplash.class);
		    startActivity(in);
		    return true;
		} else if (itemId == R.id.about) {
			Intent in = new Intent();
			in.setClass(AdvertiseSyncActivity.this, AboutUs.class);
		    startActivity(in);
		    return true;
		} else if (itemId == R.id.sync_books) {
			Intent in = new Intent();
			in.setClass(AdvertiseSyncActivity.this, AdvertiseSyncActivity.class);
		    startActivity(in);
		    finish();
		    return true;
		}if (!item.hasSubMenu()) {
	  	    Toast.makeText(this, item.getTitle(), Toast.LENGTH_SHORT).show();
	   	    return true;
		}else
		{
	   	    return false;
		}
	}
	  
	/**
	 * Row count is bookTitle.size(), and getItem returns only the position, so callers index the
	 * static lists themselves.
	 */
	class CustomListAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        public ImageLoader imageLoader; 

        public CustomListAdapter(AdvertiseSyncActivity activity) {
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(activity.getApplicationContext());
        }

        @Override
        public int getCount() {
               
        	return (bookTitle.size()); 
        }

        @Override
        public Object getItem(int position) {
            
        	return position;
        }
        
        @Override
        public long getItemId(int position) {
               
            return position;
        } 
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

               View view = convertView;
               ViewHolder holder;

               // Views are inflated only when no recycled row is offered; on reuse, the ViewHolder
               // kept in the tag saves the findViewById lookups.
               if (convertView == null) {
                   view = ((LayoutInflater) AdvertiseSyncActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                   .inflate(R.layout.list_item2, parent,
                                                   false);
                      holder = new ViewHolder();
                      holder.tv_Number = (TextView) view.findViewById(R.id.tv_Number);                                      
                      holder.book_title = (TextView) view.findViewById(R.id.book_title);                      
                      holder.book_author = (TextView) view.findViewById(R.id.book_author);
                      holder.book_price = (TextView) view.findViewById(R.id.book_price);

                      view.setTag(holder);
                      
               } else {
                      holder = (ViewHolder) view.getTag();	                      
               }

               File file = new File(getFilesDir()+"/"+ bookID.get(position) +".png");
               boolean doesExist = file.exists();

               holder.tv_Number.setText(String.valueOf(position + 1));
               holder.tv_Number.setBackgroundResource(R.drawable.circle_in_white);
               
               holder.book_title.setText(bookTitle.get(position));
               holder.book_title.setTypeface(typeFace);
               
               holder.book_author.setText(authorName.get(position));            
               holder.book_author.setTypeface(typeFace);    
               
               //Price Tag
               holder.book_price.setText(PriceTag.get(position));
                                    
               return view;
        }

	}
	
	/**
	 * Holds the cached child views of one list_item2 row, stored as that row's tag.
	 */
	private static class ViewHolder {

        TextView tv_Number;
        TextView tv_name_in_korean;
        TextView book_title, book_author, book_price;
	}
	
	class AsyncTaskRunner extends AsyncTask<String, String, String> 
	{
        @Override
        protected String doInBackground(String... params) 
        {
    		WebserviceCall web = new WebserviceCall();

        	// Calls the "ProcessData4" operation with the stored keys; onPostExecute parses the
        	// reply string.
        	return web.getConvertedWeight("ProcessData4", BookIDs);
            
        }
 
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
			showDialog(1);
        }

        @Override
        protected void onPostExecute(String result) 
        {       	
        	// A reply starting with "java" or "org" is treated as a connection failure: the
        	// refresh button returns, the progress views hide, and the method returns before
        	// opening the main menu.
        	if(result.startsWith("java") || result.startsWith("org"))
        	{
	        	    	tab_to_ProgressBar = (ProgressBar) findViewById(R.id.progressBar);
	        	    	myTextView = (TextView) findViewById(R.id.textView);
	        	    	tab_to_refresh = (ImageButton) findViewById(R.id.tab_to_refresh);
	                    tab_to_refresh.setVisibility(View.VISIBLE);
	            		tab_to_ProgressBar.setVisibility(View.INVISIBLE);
        				myTextView.setVisibility(View.INVISIBLE);


        		Toast toast = Toast.makeText(getApplicationContext(),
	      			   "Connection Error !!!", Toast.LENGTH_LONG);
	      	   toast.show();	    	
	      	   // stay, so that the refresh button can try again
	      	   return;
        	}
        	else
        	{
	           	// For "anyType{}" nothing is applied; the toast shows and the activity still moves
	           	// on to the main menu below.
	           	if(TextUtils.equals(result, "anyType{}"))
	           	{
	           		Toast toast = Toast.makeText(getApplicationContext(),
	          			   "No Updates !!!", Toast.LENGTH_LONG);
	          	   toast.show();
	           	}
	           	else
	           	{
		           	Boolean _isNewversionAvail = false;
		           	SQLiteDatabase db = openOrCreateDatabase("WisdomHouseDB", MODE_PRIVATE, null);
		        	db.execSQL("CREATE TABLE IF NOT EXISTS bookDetails(bookSysID VARCHAR,bookID INTEGER,bookTitle VARCHAR,authorName VARCHAR,Description VARCHAR,PriceTag VARCHAR,PubDate VARCHAR,OtherValue VARCHAR);");     
		        	
		        	// A reply with deletions has the form "<keys joined by _>DEL_TOKEN<records>":
		        	// "4_7DEL_TOKENr1-#-r2" deletes keys 4 and 7, then inserts r1 and r2. A reply
		        	// that ends in DEL_TOKEN yields only one part, because split drops trailing
		        	// empty strings, so nothing is inserted.
		        	if(result.contains("DEL_TOKEN"))
		        	{
			        	final String[] outputs = result.split("DEL_TOKEN");
			        	String[] outputs2 = null;
			        	if(outputs.length > 0 )
			        	{
			        		// An empty delete part still splits into one empty key, so one DELETE
			        		// runs and the toast still shows.
			        		outputs2 = outputs[0].split("_");
			        		
			        		for(int i = 0 ; i < outputs2.length ; i++)
			        		{
			        			// Deletes run on the local handle while inserts go through the
			        			// activity's db field; both open the same database file.
			        			db.execSQL("DELETE FROM bookDetails WHERE bookSysID = ?", new Object[]{outputs2[i]});
			        			_isNewversionAvail = true;
			        		}
			        		if(_isNewversionAvail)
			   	           	{
			              		Toast toast = Toast.makeText(getApplicationContext(),
			              				   "Books are Updated !!!", Toast.LENGTH_LONG);
			              			   toast.show();
			   	           	} 
			        	}
			        	
			        	String[] finoutputs = null;
			        	if(outputs.length > 1 )
			        	{
			        		finoutputs = outputs[1].split("-#-");
			        		
			        		String[] outputs3 = null;
			        		_isNewversionAvail = false;
			        		
			        		for(int i = 0 ; i < finoutputs.length ; i++)
							{
								// split takes a regex, so the pipe is escaped. Each record needs
								// at least eight fields, mapped in CREATE TABLE order from
								// bookSysID to OtherValue; fewer fields throw
								// ArrayIndexOutOfBoundsException, and extra fields are ignored.
								outputs3 = finoutputs[i].split("\\|");			    			
								AdvertiseSyncActivity.this.db.execSQL("INSERT INTO bookDetails VALUES(?,?,?,?,?,?,?,?);", new Object[]{outputs3[0], outputs3[1], outputs3[2], outputs3[3], outputs3[4], outputs3[5], outputs3[6], outputs3[7]});
								_isNewversionAvail = true;
							}			            		
			            	if(_isNewversionAvail)
			            	{
			            		Toast toast = Toast.makeText(getApplicationContext(),
			            				   "Books are Updated !!!", Toast.LENGTH_LONG);
			            			   toast.show();
			              	} 
			        	}			        			        	
		        	}
		        	else
		        	{		        		
		        		// Without DEL_TOKEN, the whole reply is records separated by "-#-", each
		        		// parsed as above.
		        		final String[] outputs = result.split("-#-");		        		
						String[] outputs2 = null;
			        	   
			            for(int i = 0 ; i < outputs.length ; i++)
						{
							outputs2 = outputs[i].split("\\|");			    			
							AdvertiseSyncActivity.this.db.execSQL("INSERT INTO bookDetails VALUES(?,?,?,?,?,?,?,?);", new Object[]{outputs2[0], outputs2[1], outputs2[2], outputs2[3], outputs2[4], outputs2[5], outputs2[6], outputs2[7]});
							_isNewversionAvail = true;
						}			            		
		            	if(_isNewversionAvail)
		            	{
		            		Toast toast = Toast.makeText(getApplicationContext(),
		            				   "Books are Updated !!!", Toast.LENGTH_LONG);
		            			   toast.show();
		              	} 
		        	}
		        	// Closes only the local handle; the activity's own db stays open.
		        	db.close();
	           	} 	          	           	
        	}
        	
			// Every path except a connection failure ends here: the main menu opens and this
			// activity finishes.
			Intent in = new Intent();
       	    in.setClass(getBaseContext(), MainMenuFirstActivity.class);
       	    startActivity(in);
       	    finish(); 
        }     
    }
	
	/**
	 * Decodes a bitmap from a URL in the background and sets it on the given ImageView on the UI
	 * thread; a failed download or decode sets null, which clears the image.
	 */
	class ImageDownloader extends AsyncTask<String, Void, Bitmap>
	{
		ImageView bmImage;
		
		public ImageDownloader(ImageView bmImage)
		{
		  this.bmImage = bmImage;
		}
		
		@Override
		protected Bitmap doInBackground(String... urls) {
		   String urldisplay = urls[0];

		   Bitmap mIcon11 = null;
		   try {
			   InputStream in = new java.net.URL(urldisplay).openStream();
		     	mIcon11 = BitmapFactory.decodeStream(in);
		   	} 
		   catch (Exception e) 
		   {
			   Log.e("Error", e.getMessage());
		   }
		  return mIcon11;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {	   
		    bmImage.setImageBitmap(result);
		}
	}
	
	private void WriteFeed(RSSFeed feed) {
        }

}
