package com.lorsatix.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.webtomhtconverter.database.DatabaseAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void listLoadDeleteOneAndClearAll() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        databaseAccess.insertHistory("First", "first.com");
        databaseAccess.insertHistory("Second", "http://second.org/");
        databaseAccess.close();

        HistoryActivity activity = Screens.start(HistoryActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.bookmarkrecyclerview);
        assertEquals("Second", ((TextView) Screens.row(activity, 0).findViewById(R.id.title)).getText().toString());

        Screens.menu(activity, 1, R.id.load);
        assertEquals("https://first.com", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
        Screens.menu(activity, 0, R.id.load);
        assertEquals("http://second.org/", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));

        Screens.menu(activity, 0, R.id.delete);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("First", ((TextView) Screens.row(activity, 0).findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graytext).getVisibility());
    }
}
