/*
 * Loads a prepared ad request into a banner view when run; CyberDefenseActivity.refreshAd posts it
 * with runOnUiThread so the load happens on the UI thread.
 */
package com.almera.cyberdefense.activities;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

class AdRefreshRunnable implements Runnable {
    private AdView adView;
    private AdRequest adRequest;
    
    public AdRefreshRunnable(AdView adView, AdRequest adRequest) {
        this.adView = adView;
        this.adRequest = adRequest;
    }
    
    @Override
    public void run() {
        this.adView.loadAd(adRequest);
    }
}
