package com.lorsatix.webtomhtconverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.webtomhtconverter.adapter.MHTFileViewerActivityAdapter;
import com.lorsatix.webtomhtconverter.modelclass.pdfmodel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The MHT files that the app saved, in its own folder, with the same rows as the all-files list.
 */
public class MHTFileViewerActivity extends AppCompatActivity {
    ArrayList<pdfmodel> filelist = new ArrayList<>();
    RecyclerView bookmarkrecyclerview;
    ImageView grayicon;
    TextView graytext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhtfilevieweractivity);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        grayicon = findViewById(R.id.grayicon);
        graytext = findViewById(R.id.graytext);
        bookmarkrecyclerview = findViewById(R.id.bookmarkrecyclerview);
        bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((TextView) findViewById(R.id.path)).setText(LoadUrlActivity.getMHTFolder().getAbsolutePath());
        Refresh();
    }

    public void getOpen(String title, String link) {
        Intent intent = new Intent(this, MTHViewerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        startActivity(intent);
    }

    /** Reads the folder again; a folder not made yet lists nothing. */
    public void Refresh() {
        filelist = new ArrayList<>();
        File[] files = LoadUrlActivity.getMHTFolder().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && (file.getName().endsWith(".MHT") || file.getName().endsWith(".mht"))) {
                    String date = new SimpleDateFormat("MM-dd-yyyy hh:mm:ss a").format(new Date(file.lastModified()));
                    filelist.add(new pdfmodel(file.getName(), date, file.getAbsolutePath(), AllMHTFileViewerActivity.sizeFile(file.length())));
                }
            }
        }
        boolean empty = filelist.isEmpty();
        grayicon.setVisibility(empty ? View.VISIBLE : View.GONE);
        graytext.setVisibility(empty ? View.VISIBLE : View.GONE);
        bookmarkrecyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
        bookmarkrecyclerview.setAdapter(new MHTFileViewerActivityAdapter(this, filelist));
    }
}
