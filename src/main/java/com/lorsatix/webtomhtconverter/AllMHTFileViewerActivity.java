package com.lorsatix.webtomhtconverter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorsatix.webtomhtconverter.adapter.AllMHTFileViewerActivityAdapter;
import com.lorsatix.webtomhtconverter.modelclass.pdfmodel;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AllMHTFileViewerActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    ArrayList<pdfmodel> filelist = new ArrayList<>();
    RecyclerView bookmarkrecyclerview;
    AllMHTFileViewerActivityAdapter fileAdapter;
    ImageView grayicon;
    TextView graytext, path;
    com.google.android.gms.ads.AdView mAdView;
    LinearLayout adContainer;
    com.facebook.ads.AdView adView;
    File direct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhtfilevieweractivity);

        adContainer = findViewById(R.id.banner_container);

        //----------Storage Permission ----------//
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        int RequestPermissionCode = 1;
        // The request returns at once, so the storage scan below runs before the user has
        // answered; a grant scans again in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, PERMISSIONS, RequestPermissionCode);
        //======== Banner Ad==============//
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Only one banner is meant to show: a loaded AdMob ad keeps the Facebook container
                // hidden.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook banner when the AdMob banner fails
                // A repeated failure replaces the earlier Facebook banner instead of adding another.
                if (adView != null) {
                    adView.destroy();
                    adContainer.removeView(adView);
                }
                adView = new com.facebook.ads.AdView(AllMHTFileViewerActivity.this, getResources().getString(R.string.facebook_banner),
                        AdSize.BANNER_HEIGHT_50);
                adContainer.setVisibility(View.VISIBLE);
                // Add the ad view to your activity layout
                adContainer.addView(adView);

                adView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // A loaded Facebook banner hides the AdMob view in turn.
                        mAdView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                adView.loadAd();


            }
        });

        //===========End Banner Ad========//
        ImageView back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getIntent();
        grayicon = findViewById(R.id.grayicon);
        graytext = findViewById(R.id.graytext);
        bookmarkrecyclerview = findViewById(R.id.bookmarkrecyclerview);
        path = findViewById(R.id.path);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        bookmarkrecyclerview.setLayoutManager(layoutManager);
        bookmarkrecyclerview.setHasFixedSize(true);
        try {
            direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            // The walk can take long on a large storage tree, so it runs off the main thread.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    setCall(direct);
                }
            });

        } catch (Exception ex) {

        }

        path.setText(direct.getAbsolutePath());
    }

//======Load From All Memory=======//

    public void setCall(File dir) {
        try {
            // listFiles returns null for a directory that cannot be read, and such a directory
            // then adds nothing to the list.
            File[] files = dir.listFiles();
            String date = "";
            if (files != null && files.length > 0) {

                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        // A directory whose name ends in the suffix is listed as an entry itself
                        // and is then searched like any other directory.
                        if (files[i].getName().endsWith(".MHT") || files[i].getName().endsWith(".mht")) {
                            // Uses a 12-hour clock with an AM/PM marker, in the default locale and
                            // time zone.
                            date = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a").format(new Date(files[i].lastModified()));
                            pdfmodel filemodel = new pdfmodel(files[i].getName(), date, files[i].getAbsolutePath(), sizeFile(files[i].length()));
                            filelist.add(filemodel);
                        }
                        // Every subdirectory is searched, so the whole external storage tree is
                        // walked on the thread that called setCall, which from onCreate and
                        // Refresh is a background thread.
                        setCall(files[i]);
                    } else if (files[i].getName().endsWith(".MHT") || files[i].getName().endsWith(".mht")) {
                        pdfmodel filemodel = null;
                        if (files[i].getName().endsWith(".MHT") || files[i].getName().endsWith(".mht")) {
                            date = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a").format(new Date(files[i].lastModified()));
                            filemodel = new pdfmodel(files[i].getName(), date, files[i].getAbsolutePath(), sizeFile(files[i].length()));
                        }
                        filelist.add(filemodel);
                    }
                }
            }
            // This runs at the end of every call, including each recursive one, so the adapter and
            // empty-state views are replaced once per directory visited. The outermost call
            // finishes last and shows the full list. The walk runs off the main thread, so the
            // views are updated on the main thread, from a copy of the list as it stands.
            final ArrayList<pdfmodel> found = new ArrayList<>(filelist);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fileAdapter = new AllMHTFileViewerActivityAdapter(AllMHTFileViewerActivity.this, found);
                    bookmarkrecyclerview.setAdapter(fileAdapter);

                    if (found.isEmpty()) {
                        grayicon.setVisibility(View.VISIBLE);
                        graytext.setVisibility(View.VISIBLE);
                        bookmarkrecyclerview.setVisibility(View.GONE);
                    } else {
                        grayicon.setVisibility(View.GONE);
                        graytext.setVisibility(View.GONE);
                        bookmarkrecyclerview.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception ex) {
            // A failure inside one subdirectory is caught by that nested call, so its parent goes
            // on with its remaining entries.
            Log.e("Doe", ex.toString());
        }
    }

    //=======Permission Result========//
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant reloads the list that onCreate read before the answer came.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Refresh();
        }
    }

    public static String sizeFile(long size) {
        String hrSize;
        // Sizes above 1024 bytes are shown in KB, others in bytes, both with two decimals: 2048
        // gives "2.00 KB", 1024 gives "1024.00 B" and 512 gives "512.00 B".
        double k = size / 1024.0;

        DecimalFormat dec = new DecimalFormat("0.00");

        if (k > 1) {
            hrSize = dec.format(k).concat(" KB");
        } else {
            hrSize = dec.format(size).concat(" B");
        }
        return hrSize;
    }


    //=========Open File======//
    public void getOpen(String title, String link) {
        Intent intent = new Intent(this, MTHViewerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        startActivity(intent);
    }

    public void Refresh() {
        // The walk runs off the main thread, after any walk queued before it, and the views are
        // then updated on the main thread, from a copy of the list.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // setCall only appends to filelist, so the list is emptied first or every
                // refresh would repeat the earlier entries.
                filelist.clear();
                fileAdapter = null;
                try {
                    direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
                    setCall(direct);

                } catch (Exception ex) {

                }
                final ArrayList<pdfmodel> found = new ArrayList<>(filelist);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (found.isEmpty()) {
                            grayicon.setVisibility(View.VISIBLE);
                            graytext.setVisibility(View.VISIBLE);
                            bookmarkrecyclerview.setVisibility(View.GONE);
                        } else {
                            grayicon.setVisibility(View.GONE);
                            graytext.setVisibility(View.GONE);
                            bookmarkrecyclerview.setVisibility(View.VISIBLE);
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(AllMHTFileViewerActivity.this, LinearLayoutManager.VERTICAL, false);
                        bookmarkrecyclerview.setLayoutManager(layoutManager);
                        bookmarkrecyclerview.setHasFixedSize(true);
                        fileAdapter = new AllMHTFileViewerActivityAdapter(AllMHTFileViewerActivity.this, found);
                        bookmarkrecyclerview.setAdapter(fileAdapter);
                        if (found.isEmpty()) {
                            grayicon.setVisibility(View.VISIBLE);
                            graytext.setVisibility(View.VISIBLE);
                            bookmarkrecyclerview.setVisibility(View.GONE);
                        } else {
                            grayicon.setVisibility(View.GONE);
                            graytext.setVisibility(View.GONE);
                            bookmarkrecyclerview.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

//======Destroy Ads======//

    @Override
    public void onDestroy() {
        // The Facebook view is created only after an AdMob load failure, so it can still be null
        // here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
