/*
 * Fetches a picture for an ImageView on a small thread pool: getBitmap first tries a cache file
 * named after the URL, otherwise downloads into that file and decodes it, and DisplayImage posts
 * any decoded bitmap back to the main thread.
 */
package com.welvodor.lawsofmyanmar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Loads pictures off the main thread, keeping them in a file cache
public class ImageLoader {

    /**
     * Static, so every loader shares the same three threads and at most three fetches run at once.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final File cacheDir;

    public ImageLoader(Context context) {
        cacheDir = context.getCacheDir();
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; a null result leaves the view untouched.
                final Bitmap bitmap = getBitmap(url);
                if (bitmap != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    public Bitmap getBitmap(String url) {
        // Named by the URL's String hash in decimal, possibly with a minus sign.
        File file = new File(cacheDir, String.valueOf(url.hashCode()));
        // A cached file that fails to decode is fetched again and overwritten.
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap != null)
            return bitmap;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream is = connection.getInputStream();
            OutputStream os = new FileOutputStream(file);
            Utils.CopyStream(is, os);
            os.close();
            is.close();
            connection.disconnect();
            return BitmapFactory.decodeFile(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // a cut-off copy is not kept as the cached picture
            file.delete();
            // CallsTest expects null here when the server is down.
            return null;
        }
    }
}
