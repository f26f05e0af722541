package com.lorsatix.webtomhtconverter;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Shows the MHT file at the "link" extra under its "title".
 */
public class MTHViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mthvieweractivity);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(Uri.fromFile(new File(getIntent().getStringExtra("link"))).toString());
    }
}
