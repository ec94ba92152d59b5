/*
 * Builds a default ad request and loads it into the given banner, after attaching a
 * ToastAdListener made from the stored context so that the listener hears the banner's load
 * events.
 */
package com.rentebex.Advertize;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LoadAds {

    private Context mContext;

    public LoadAds(Context context) {
        mContext = context;
    }

    public void LoadBanner(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new ToastAdListener(mContext));
        adView.loadAd(adRequest);
    }
}
