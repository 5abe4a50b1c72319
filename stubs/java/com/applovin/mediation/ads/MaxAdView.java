// Stand-in for AppLovin's MaxAdView (ad service, not rebuilt): a view that shows a plain "Ad" placeholder.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends TextView {
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** Shows the placeholder and tells the listener that the ad loaded. */
    public void loadAd() {
        if (listener != null) listener.onAdLoaded(new MaxAd() { });
    }

    public void destroy() {
        listener = null;
    }
}
