package com.lorsatix.webtomhtconverter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.webtomhtconverter.adapter.BookmarkAdapter;
import com.lorsatix.webtomhtconverter.database.DatabaseAccess;

/**
 * The launcher: a web address to open, the bookmarks, and a button into each other screen.
 */
public class MainScreenActivity extends AppCompatActivity {
    EditText url;
    RecyclerView bookmarkrecyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainscreenactivity);
        url = findViewById(R.id.url);
        bookmarkrecyclerview = findViewById(R.id.bookmarkrecyclerview);
        bookmarkrecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBookmark(url.getText().toString().trim());
            }
        });
        opens(R.id.bookmarks, BookmarkActivity.class);
        opens(R.id.history, HistoryActivity.class);
        opens(R.id.saved_files, MHTFileViewerActivity.class);
        opens(R.id.all_files, AllMHTFileViewerActivity.class);
    }

    private void opens(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainScreenActivity.this, screen));
            }
        });
    }

    /**
     * Bookmarks may have changed on another screen, so they are read again each time this one
     * comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        bookmarkrecyclerview.setAdapter(new BookmarkAdapter(this, databaseAccess.getBookMarks()));
        databaseAccess.close();
    }

    /**
     * Opens the address in LoadUrlActivity, with "https://" in front when it has no scheme. An
     * empty address opens nothing.
     */
    public void loadBookmark(String link) {
        if (link.isEmpty()) {
            Toast.makeText(this, R.string.enter_url, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!link.contains("://")) {
            link = "https://" + link;
        }
        Intent intent = new Intent(this, LoadUrlActivity.class);
        intent.putExtra("link", link);
        startActivity(intent);
    }
}
