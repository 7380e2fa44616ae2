/*
 * Wraps one interstitial ad, built for the given context with the unit id from string resources,
 * and pairs its loading with loading a banner or native ad view. Each load method sends a fresh
 * default AdRequest. Callers must load before ShowInterstitial can display anything.
 */
package com.zenvazo.ultimateguide.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zenvazo.ultimateguide.R;

public class AdsManager {

    /**
     * Created in the constructor and shared by every load and show call on this instance.
     */
    private InterstitialAd mInterstitialAd;

    public AdsManager(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
    }

    public void LoadAdsBannerWithInterstitial(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
        // The interstitial request is sent right after the visible ad's, so it may be ready by the
        // time ShowInterstitial is called.
        LoadInterstitial();
    }

    public void LoadAdsNativeWithInterstitial(NativeExpressAdView nativeView) {
        nativeView.loadAd(new AdRequest.Builder().build());
        LoadInterstitial();
    }

    public void LoadInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // show the interstitial only once it has loaded
    public void ShowInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
