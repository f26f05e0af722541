package com.lorsatix.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.lorsatix.webtomhtconverter.database.DatabaseAccess;
import com.lorsatix.webtomhtconverter.modelclass.historymodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoadUrlActivityTest {
    static final String LINK = "https://example.com/a?b";

    @Test
    public void aFinishedPageLandsInTheHistory() {
        LoadUrlActivity activity = Screens.start(LoadUrlActivity.class, new Intent().putExtra("link", LINK));
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        webView.loadUrl(LINK);
        Screens.idle();
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        databaseAccess.open();
        ArrayList<historymodel> history = databaseAccess.getHistory();
        databaseAccess.close();
        assertEquals(1, history.size());
        assertEquals(LINK, history.get(0).getLink());
        assertEquals(webView.getTitle(), history.get(0).getTitle());
    }

    @Test
    public void saveWritesIntoTheAppsFolderUnderTheTitle() {
        LoadUrlActivity activity = Screens.start(LoadUrlActivity.class, new Intent().putExtra("link", LINK));
        shadowOf(activity.webView).performSuccessfulPageLoadClientCallbacks();
        activity.webView.loadUrl(LINK);
        Screens.idle();
        activity.findViewById(R.id.save).performClick();
        assertTrue(LoadUrlActivity.getMHTFolder().isDirectory());
        String expected = activity.webView.getTitle().replaceAll("[\\\\/:*?\"<>|]", "_") + ".mht";
        assertEquals(activity.getString(R.string.saved_as, expected), ShadowToast.getTextOfLatestToast());
    }
}
