/*
 * Lists browsing-history rows read through DatabaseAccess.getHistory, with the same empty-state
 * switch, banner fallback and exit interstitials as the bookmark screen. The delete icon wipes the
 * whole table through DeleteAllHistory, and DeleteHistory removes one row by id. Both then call
 * Refresh, which rereads the table and binds a new HistoryActivityAdapter. The back key and back
 * icon go through displayInterstitial, which finishes the activity directly or from an ad's close
 * listener.
 */
package com.lorsatix.webtomhtconverter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorsatix.webtomhtconverter.adapter.HistoryActivityAdapter;
import com.lorsatix.webtomhtconverter.database.DatabaseAccess;
import com.lorsatix.webtomhtconverter.modelclass.historymodel;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {
    /**
     * Holds rows from getHistory. It is replaced on every Refresh.
     */
    ArrayList<historymodel> historylist = new ArrayList<>();
    /**
     * grayicon and graytext form the empty-state placeholder; delete clears all history.
     */
    ImageView grayicon, delete;
    TextView graytext;
    /**
     * Despite its name, this RecyclerView shows the history rows.
     */
    RecyclerView bookmarkrecyclerview;
    HistoryActivityAdapter historyAdapter;
    /**
     * Google interstitial, created in onCreate; displayInterstitial reads it without a null check,
     * so it must run only after onCreate.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    com.google.android.gms.ads.AdView mAdView;

    InterstitialAd interstitialAd;
    LinearLayout adContainer;
    AdView adView;
    /**
     * A loaded Google ad is shown first, otherwise a loaded Facebook ad, and either one finishes
     * the screen from its close listener. If neither is ready, both are asked to load again and
     * the activity finishes at once.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                interstitialAd.loadAd();
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                finish();
            }
        }
    }
    /**
     * super is not called, so leaving depends on the finish calls reached from
     * displayInterstitial.
     */
    @Override
    public void onBackPressed ( ) {
        displayInterstitial();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historyactivity);
        adContainer = findViewById(R.id.banner_container);
        // The empty callback means the ad loads below do not wait for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // A loaded Google banner collapses the fallback container.
                adContainer.setVisibility(View.GONE);
            }
            @Override
            public void onAdFailedToLoad(int error) {
                // The Facebook banner exists only after the Google banner fails. onDestroy relies
                // on adView staying null otherwise.
                // A repeated failure replaces the earlier Facebook banner instead of adding another.
                if (adView != null) {
                    adView.destroy();
                    adContainer.removeView(adView);
                }
                adView = new AdView(HistoryActivity.this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(adView);
                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Once the Facebook banner loads, the Google banner view is hidden so only
                        // one banner shows.
                        mAdView.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Ad ad, AdError error) {

                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                adView.loadAd();
            }
        });
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstil));
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed ( ) {
                // A new request is made only when none is pending or loaded, and then the screen
                // finishes.
                if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
                finish();
            }
        });

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_intrestail));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the Facebook interstitial ends the screen, the same as closing the
                // Google one.
                finish();
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {

            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();

        ImageView back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayInterstitial();
            }
        });
        grayicon = findViewById(R.id.grayicon);
        graytext = findViewById(R.id.graytext);
        bookmarkrecyclerview = findViewById(R.id.bookmarkrecyclerview);
        // Open, read, close around each database call, as in every other method here.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(HistoryActivity.this);
        databaseAccess.open();
        historylist = databaseAccess.getHistory();
        databaseAccess.close();
        // With 0 rows the placeholder is shown and the list is GONE; with 1 or more rows it is the
        // reverse.
        if(historylist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(HistoryActivity.this, RecyclerView.VERTICAL, false);
        bookmarkrecyclerview.setLayoutManager(layoutManager2);
        bookmarkrecyclerview.setHasFixedSize(true);
        historyAdapter = new HistoryActivityAdapter(HistoryActivity.this,historylist);
        bookmarkrecyclerview.setAdapter(historyAdapter);
        delete = findViewById(R.id.delete);
        // Removes every history row at once, with no confirmation step, and then rebuilds the
        // screen.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(HistoryActivity.this);
                databaseAccess.open();
                databaseAccess.DeleteAllHistory();
                databaseAccess.close();
                Refresh();
            }
        });
    }
    /**
     * Empties the old list, which the old adapter still holds, then rereads the table and switches
     * the empty state. A fresh adapter is then bound, so after a wipe the placeholder appears.
     */
    public  void  Refresh(){
        historylist.clear();
        historyAdapter = null;
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(HistoryActivity.this);
        databaseAccess.open();
        historylist = databaseAccess.getHistory();
        databaseAccess.close();
        if(historylist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(HistoryActivity.this, RecyclerView.VERTICAL, false);
        bookmarkrecyclerview.setLayoutManager(layoutManager2);
        bookmarkrecyclerview.setHasFixedSize(true);
        historyAdapter = new HistoryActivityAdapter(HistoryActivity.this,historylist);
        bookmarkrecyclerview.setAdapter(historyAdapter);
    }

    /**
     * Removes the row with this id, then calls Refresh so the list and empty state match the
     * table.
     */
    public  void DeleteHistory(String id) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(HistoryActivity.this);
        databaseAccess.open();
        databaseAccess.DeleteHistory(id);
        databaseAccess.close();
        Refresh();
    }
    /**
     * Both Facebook objects are released before super.onDestroy. The null checks let this run even
     * when those ad objects do not exist.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
