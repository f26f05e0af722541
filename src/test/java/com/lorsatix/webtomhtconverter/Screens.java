/*
 * Drives screens the way a user would, on top of Robolectric. start() brings an activity through
 * its lifecycle and then drains the main looper, so callbacks posted meanwhile have run before a
 * test asserts. row() forces a layout so the bookmark list has view holders to read or click.
 * menu() builds on row() to open a row's popup and choose an item.
 */
package com.lorsatix.webtomhtconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** What the tests do as a user would: start screens, tap rows and row menus. */
final class Screens {
    private Screens() {
    }

    /** Starts the app the way the host does, from the manifest's launcher intent. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Needs a launcher activity in the manifest. The class it names is loaded by name, hence
        // ClassNotFoundException, and the same intent is passed on so the activity sees its extras
        // and categories.
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible;
        // idling afterwards lets work posted during those steps finish first.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is queued on the main thread, such as the ad stand-ins' answers. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.bookmarkrecyclerview);
        // A RecyclerView makes no view holders until it is measured and laid out. A fixed 1000 by
        // 2000 pixel size gives it room to bind the first rows; a position that does not fit has
        // no holder, so the next line would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void menu(Activity activity, int position, int item) {
        row(activity, position).findViewById(R.id.menu).performClick();
        // Picks the item by id in the popup most recently shown, which is the one the row's menu
        // button just opened; idle then runs anything the action posted.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }
}
