package com.lorsatix.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorsatix.webtomhtconverter.database.DatabaseAccess;
import com.lorsatix.webtomhtconverter.modelclass.model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    static ArrayList<model> stored(BookmarkActivity activity) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        databaseAccess.open();
        ArrayList<model> bookmarks = databaseAccess.getBookMarks();
        databaseAccess.close();
        return bookmarks;
    }

    /** Fills the add/edit dialog: edit1 is the link, edit2 the title. */
    static void fillDialog(String link, String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit1)).setText(link);
        ((EditText) dialog.findViewById(R.id.edit2)).setText(title);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    static int statusIcon(BookmarkActivity activity) {
        ImageView status = Screens.row(activity, 0).findViewById(R.id.status);
        return shadowOf(((BitmapDrawable) status.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void addEditToggleAndDeleteABookmark() {
        BookmarkActivity activity = Screens.start(BookmarkActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graytext).getVisibility());

        activity.findViewById(R.id.addicon).performClick();
        fillDialog("example.org", "Example");
        assertEquals("Example", ((TextView) Screens.row(activity, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("0", stored(activity).get(0).getShow());
        assertEquals(R.drawable.ic_bookmark_black_24dp2, statusIcon(activity));

        Screens.row(activity, 0).findViewById(R.id.status).performClick();
        assertEquals("1", stored(activity).get(0).getShow());
        assertEquals(R.drawable.ic_bookmark_black_24dp, statusIcon(activity));

        Screens.menu(activity, 0, R.id.edit);
        fillDialog("example.com", "Renamed");
        model edited = stored(activity).get(0);
        assertEquals("Renamed", edited.getTitle());
        assertEquals("example.com", edited.getLink());
        assertEquals("1", edited.getShow());

        Screens.menu(activity, 0, R.id.open);
        assertEquals("https://example.com", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
        Screens.menu(activity, 0, R.id.edit);
        fillDialog("http://example.org/", "Renamed");
        Screens.menu(activity, 0, R.id.open);
        assertEquals("http://example.org/", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));

        Screens.menu(activity, 0, R.id.delete);
        assertTrue(stored(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graytext).getVisibility());
    }

    @Test
    public void shareSendsTitleAndLink() {
        BookmarkActivity activity = Screens.start(BookmarkActivity.class, null);
        activity.findViewById(R.id.addicon).performClick();
        fillDialog("example.org", "Example");
        Screens.menu(activity, 0, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Example\nexample.org", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedGoogleBannerBringsFacebookBannerAndBackFinishes() {
        BookmarkActivity activity = Screens.start(BookmarkActivity.class, null);
        LinearLayout container = activity.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
