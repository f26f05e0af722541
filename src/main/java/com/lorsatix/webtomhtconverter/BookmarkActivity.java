/*
 * Shows the saved bookmarks in a vertical list, lets the user add, edit and delete them, and runs
 * ads around the screen. onCreate reads the rows through DatabaseAccess and switches between the
 * list and a gray empty-state icon and text. It then binds a BookmarkActivityAdapter. Each change
 * opens DatabaseAccess, makes one call, closes it, and rebuilds the list and adapter from a fresh
 * getBookMarks read. A Google banner is requested first, and a Facebook banner is put into
 * adContainer only when that fails. Leaving the screen by the back key or back icon goes through
 * displayInterstitial, which finishes the activity directly or from an ad's close listener.
 */
package com.lorsatix.webtomhtconverter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.lorsatix.webtomhtconverter.adapter.BookmarkActivityAdapter;
import com.lorsatix.webtomhtconverter.database.DatabaseAccess;
import com.lorsatix.webtomhtconverter.modelclass.model;

import java.util.ArrayList;

public class BookmarkActivity extends AppCompatActivity {
    /**
     * Rows currently on screen. Each reload assigns a new list from getBookMarks and builds a new
     * adapter over it, so the list and adapter are replaced together rather than updated in place.
     */
    ArrayList<model> bookmarklist = new ArrayList<>();
    /**
     * grayicon and graytext form the empty-state placeholder, shown only when bookmarklist is
     * empty; addicon opens the add dialog.
     */
    ImageView grayicon, addicon;
    TextView graytext;
    RecyclerView bookmarkrecyclerview;
    BookmarkActivityAdapter bookmarkAdapter;
    /**
     * Google interstitial, created and loaded in onCreate; displayInterstitial reads it without a
     * null check, so it must run only after onCreate.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    com.google.android.gms.ads.AdView mAdView;

    /**
     * Facebook interstitial, tried only when the Google one is not loaded.
     */
    InterstitialAd interstitialAd;
    /**
     * Holds the Facebook banner; it is hidden as soon as the Google banner loads so the empty slot
     * takes no space.
     */
    LinearLayout adContainer;
    AdView adView;
    /**
     * Picks the exit path: a loaded Google ad is shown first, otherwise a loaded Facebook ad. In
     * either case the activity stays open until that ad's close or dismiss listener calls finish.
     * If neither is ready, both are asked to load again and the activity finishes at once, so the
     * user is not held on the screen waiting for an ad.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                interstitialAd.loadAd();
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mInterstitialAd.loadAd(adRequest);
                finish();
            }
        }
    }
    /**
     * super is not called, so the back key closes the screen only through the finish calls reached
     * from displayInterstitial.
     */
    @Override
    public void onBackPressed ( ) {
        displayInterstitial();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmarksactivity);
        adContainer = findViewById(R.id.banner_container);
        // The completion callback is empty, and the banner and interstitial loads below go ahead
        // without waiting for it.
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
                // The Google banner loaded, so the fallback container is collapsed.
                adContainer.setVisibility(View.GONE);
            }
            @Override
            public void onAdFailedToLoad(int error) {
                // The Facebook banner is created only after the Google banner fails, so adView
                // stays null otherwise. onDestroy checks for that.
                // A repeated failure replaces the earlier Facebook banner instead of adding another.
                if (adView != null) {
                    adView.destroy();
                    adContainer.removeView(adView);
                }
                adView = new AdView(BookmarkActivity.this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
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
        grayicon = findViewById(R.id.grayicon);
        graytext = findViewById(R.id.graytext);
        bookmarkrecyclerview = findViewById(R.id.bookmarkrecyclerview);
        // Loaded here, early, so an ad is likely ready by the time the user leaves the screen.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstil));
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest1);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed ( ) {
                // A new request is made only if none is pending or loaded, so there are no
                // duplicate loads. The finish that follows completes the back action the ad
                // interrupted.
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

        // Each database use follows open, call, close, and every method in this class that touches
        // bookmarks repeats that order.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(BookmarkActivity.this);
        databaseAccess.open();
        bookmarklist = databaseAccess.getBookMarks();
        databaseAccess.close();
        // Empty-state switch. With 0 rows the gray icon and text are VISIBLE and the list is GONE;
        // with 1 or more rows it is the reverse.
        if(bookmarklist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        // The layout manager and adapter are attached even when the list is hidden, so the
        // RecyclerView always has an adapter.
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(BookmarkActivity.this, RecyclerView.VERTICAL, false);
        bookmarkrecyclerview.setLayoutManager(layoutManager2);
        bookmarkrecyclerview.setHasFixedSize(true);
        bookmarkAdapter = new BookmarkActivityAdapter(BookmarkActivity.this,bookmarklist);
        bookmarkrecyclerview.setAdapter(bookmarkAdapter);
        addicon = findViewById(R.id.addicon);
        addicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddBookmarkDialog();
            }
        });
    }
    /**
     * Add dialog: edit1 holds the link and edit2 holds the title. insertBookmark takes the title
     * first and the link second. After the insert the dialog reloads and rebinds the list with the
     * same steps as getRefresh.
     */
    private void showAddBookmarkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkActivity.this);
        View view = getLayoutInflater().inflate(R.layout.add_bookmarkdialog, null);
        builder.setView(view);

        final EditText edtLink = view.findViewById(R.id.edit1);
        final EditText edtTitle = view.findViewById(R.id.edit2);
        builder.setTitle(getResources().getString(R.string.bookmark));
        builder.setPositiveButton(getResources().getString(R.string.add), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(BookmarkActivity.this);
                databaseAccess.open();
                // Input is not checked, so empty fields are stored as they are.
                databaseAccess.insertBookmark(edtTitle.getText().toString(),edtLink.getText().toString());
                databaseAccess.close();
                // The toast is shown right after the insert call, without checking its outcome.
                Toast.makeText(getApplicationContext(), "Added Successfully to Bookmark", Toast.LENGTH_LONG).show();
                // cancel closes the dialog before the list is rebuilt underneath it.
                dialogInterface.cancel();
                // The old list object, still held by the old adapter, is emptied before the field
                // is pointed at the fresh read.
                bookmarklist.clear();
                bookmarkAdapter = null;
                DatabaseAccess databaseAccess1 = DatabaseAccess.getInstance(BookmarkActivity.this);
                databaseAccess1.open();
                bookmarklist = databaseAccess1.getBookMarks();
                databaseAccess1.close();
                if(bookmarklist.isEmpty()){
                    grayicon.setVisibility(View.VISIBLE);
                    graytext.setVisibility(View.VISIBLE);
                    bookmarkrecyclerview.setVisibility(View.GONE);
                }else {
                    grayicon.setVisibility(View.GONE);
                    graytext.setVisibility(View.GONE);
                    bookmarkrecyclerview.setVisibility(View.VISIBLE);
                }
                final LinearLayoutManager layoutManager2 = new LinearLayoutManager(BookmarkActivity.this, RecyclerView.VERTICAL, false);
                bookmarkrecyclerview.setLayoutManager(layoutManager2);
                bookmarkrecyclerview.setHasFixedSize(true);
                // A new adapter over the new list replaces the old one, instead of the old adapter
                // being notified of changes.
                bookmarkAdapter = new BookmarkActivityAdapter(BookmarkActivity.this,bookmarklist);
                bookmarkrecyclerview.setAdapter(bookmarkAdapter);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        // A tap outside the dialog does not close it, so typed text is kept until add or cancel.
        // The dialog stays cancelable, so the back key can still close it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
    /**
     * Rereads all bookmarks, resets the empty state and binds a new adapter. This is the same
     * sequence the add, edit and delete paths run inline.
     */
    public  void  getRefresh(){
        bookmarklist.clear();
        bookmarkAdapter = null;
        DatabaseAccess databaseAccess1 = DatabaseAccess.getInstance(BookmarkActivity.this);
        databaseAccess1.open();
        bookmarklist = databaseAccess1.getBookMarks();
        databaseAccess1.close();
        if(bookmarklist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(BookmarkActivity.this, RecyclerView.VERTICAL, false);
        bookmarkrecyclerview.setLayoutManager(layoutManager2);
        bookmarkrecyclerview.setHasFixedSize(true);
        bookmarkAdapter = new BookmarkActivityAdapter(BookmarkActivity.this,bookmarklist);
        bookmarkrecyclerview.setAdapter(bookmarkAdapter);
    }
    /**
     * Edit dialog that reuses the add layout, filled with the current values. id and show go
     * to editBookmark unchanged; only the two fields come from the user. The positive button
     * keeps the "add" label.
     */
    public void showEditBookmarkDialog(final String id, String title, String link, final String show) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BookmarkActivity.this);
        View view = getLayoutInflater().inflate(R.layout.add_bookmarkdialog, null);
        builder.setView(view);
        final EditText edtLink = view.findViewById(R.id.edit1);
        final EditText edtTitle = view.findViewById(R.id.edit2);
        // The current values are prefilled so the user edits them instead of retyping.
        edtLink.setText(link);
        edtTitle.setText(title);
        builder.setTitle(getResources().getString(R.string.bookmark));
        builder.setPositiveButton(getResources().getString(R.string.add), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(BookmarkActivity.this);
                databaseAccess.open();
                // editBookmark takes id, title, link, show in that order, so the title is read
                // from edit2 and the link from edit1.
                databaseAccess.editBookmark(id,edtTitle.getText().toString(),edtLink.getText().toString(),show);
                databaseAccess.close();
                Toast.makeText(getApplicationContext(), "Updated Successfully to Bookmark", Toast.LENGTH_LONG).show();
                // The dialog closes before the reload, as in the add dialog.
                dialogInterface.cancel();
                bookmarklist.clear();
                bookmarkAdapter = null;
                DatabaseAccess databaseAccess1 = DatabaseAccess.getInstance(BookmarkActivity.this);
                databaseAccess1.open();
                bookmarklist = databaseAccess1.getBookMarks();
                databaseAccess1.close();
                if(bookmarklist.isEmpty()){
                    grayicon.setVisibility(View.VISIBLE);
                    graytext.setVisibility(View.VISIBLE);
                    bookmarkrecyclerview.setVisibility(View.GONE);
                }else {
                    grayicon.setVisibility(View.GONE);
                    graytext.setVisibility(View.GONE);
                    bookmarkrecyclerview.setVisibility(View.VISIBLE);
                }
                final LinearLayoutManager layoutManager2 = new LinearLayoutManager(BookmarkActivity.this, RecyclerView.VERTICAL, false);
                bookmarkrecyclerview.setLayoutManager(layoutManager2);
                bookmarkrecyclerview.setHasFixedSize(true);
                bookmarkAdapter = new BookmarkActivityAdapter(BookmarkActivity.this,bookmarklist);
                bookmarkrecyclerview.setAdapter(bookmarkAdapter);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * Deletes the row with this id through deleteBookmark, then reloads. If the list ends up
     * empty, the placeholder is shown.
     */
    public  void  DeleteBookmark(String id){
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(BookmarkActivity.this);
        databaseAccess.open();
        databaseAccess.deleteBookmark(id);
        databaseAccess.close();
        // The toast is shown before the reload, without checking how many rows the delete removed.
        Toast.makeText(getApplicationContext(), "Deleted Successfully to Bookmark", Toast.LENGTH_LONG).show();
        bookmarklist.clear();
        bookmarkAdapter = null;
        DatabaseAccess databaseAccess1 = DatabaseAccess.getInstance(BookmarkActivity.this);
        databaseAccess1.open();
        bookmarklist = databaseAccess1.getBookMarks();
        databaseAccess1.close();
        if(bookmarklist.isEmpty()){
            grayicon.setVisibility(View.VISIBLE);
            graytext.setVisibility(View.VISIBLE);
            bookmarkrecyclerview.setVisibility(View.GONE);
        }else {
            grayicon.setVisibility(View.GONE);
            graytext.setVisibility(View.GONE);
            bookmarkrecyclerview.setVisibility(View.VISIBLE);
        }
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(BookmarkActivity.this, RecyclerView.VERTICAL, false);
        bookmarkrecyclerview.setLayoutManager(layoutManager2);
        bookmarkrecyclerview.setHasFixedSize(true);
        bookmarkAdapter = new BookmarkActivityAdapter(BookmarkActivity.this,bookmarklist);
        bookmarkrecyclerview.setAdapter(bookmarkAdapter);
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
