/*
 * Robolectric tests of the screen the manifest launches, which they start through
 * Screens.launch(). The first test writes two bookmarks through DatabaseAccess before launch. It
 * then checks the list's rows, checks that tapping a row or the go button opens the right address,
 * and checks that a blank address only shows a toast. The second test taps four buttons and checks
 * which activity each one starts. Every check reads started intents from the activity's shadow,
 * which hands each one out once, in order.
 */
package com.lorsatix.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.webtomhtconverter.database.DatabaseAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsBookmarksAndOpensAddresses() throws Exception {
        // Rows are written through the same DatabaseAccess singleton the app uses and closed again
        // before launch, so the screen finds them when it is set up below.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        databaseAccess.insertBookmark("Example", "example.org");
        databaseAccess.insertBookmark("Pinned", "pinned.org");
        // Sets show to "1" on id "2", which the test takes to be the second insert, "Pinned"; that
        // only holds if the table starts empty.
        databaseAccess.updateBookmark("2", "1");
        databaseAccess.close();

        Activity activity = Screens.launch();
        ShadowActivity shadow = shadowOf(activity);
        View row = Screens.row(activity, 0);
        // The first row is "Example", inserted first and left with show "0".
        assertEquals("Example", ((TextView) row.findViewById(R.id.title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.bookmarkrecyclerview);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Binding position 1 into the same holder must leave its title empty, even though two
        // bookmarks exist.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        // Rebinding to position 0 puts the holder back on "Example", because row is this holder's
        // itemView and the click below must act on that bookmark.
        list.getAdapter().bindViewHolder(holder, 0);

        row.performClick();
        assertEquals("https://example.org", shadow.getNextStartedActivity().getStringExtra("link"));

        ((EditText) activity.findViewById(R.id.url)).setText("http://example.com/page");
        // A typed address that already has a scheme goes to LoadUrlActivity unchanged.
        activity.findViewById(R.id.go).performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(LoadUrlActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://example.com/page", opened.getStringExtra("link"));

        ((EditText) activity.findViewById(R.id.url)).setText(" ");
        activity.findViewById(R.id.go).performClick();
        // A single space counts as no address: nothing is started (null, since the earlier intents
        // were already taken) and the enter_url toast shows instead.
        assertNull(shadow.getNextStartedActivity());
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        Activity activity = Screens.launch();
        // buttons and screens are parallel arrays: the button at index i must start the activity
        // at the same index, so both must keep the same length and order.
        int[] buttons = {R.id.bookmarks, R.id.history, R.id.saved_files, R.id.all_files};
        Class<?>[] screens = {BookmarkActivity.class, HistoryActivity.class, MHTFileViewerActivity.class, AllMHTFileViewerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each call takes one intent off the queue, so every pass sees only the start caused
            // by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
