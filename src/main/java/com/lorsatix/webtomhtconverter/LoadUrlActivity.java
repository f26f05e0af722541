package com.lorsatix.webtomhtconverter;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lorsatix.webtomhtconverter.database.DatabaseAccess;

import java.io.File;

/**
 * Shows the page at the "link" extra, records each finished page in the history, and saves the
 * page as an MHT file in the app's own folder.
 */
public class LoadUrlActivity extends AppCompatActivity {
    WebView webView;

    /** The folder the app saves its MHT files in; MHTFileViewerActivity lists it. */
    public static File getMHTFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WebToMHTConverter");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadurlactivity);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(LoadUrlActivity.this);
                databaseAccess.open();
                databaseAccess.insertHistory(view.getTitle(), url);
                databaseAccess.close();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    /** The WebView writes "<page title>.mht", with characters unfit for a file name replaced. */
    void save() {
        File folder = getMHTFolder();
        folder.mkdirs();
        String title = webView.getTitle() == null ? "page" : webView.getTitle();
        File file = new File(folder, title.replaceAll("[\\\\/:*?\"<>|]", "_") + ".mht");
        webView.saveWebArchive(file.getAbsolutePath());
        Toast.makeText(this, getString(R.string.saved_as, file.getName()), Toast.LENGTH_LONG).show();
    }
}
