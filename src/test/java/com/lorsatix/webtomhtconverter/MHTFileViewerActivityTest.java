package com.lorsatix.webtomhtconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MHTFileViewerActivityTest {
    File folder;

    @Before
    public void makeFiles() throws IOException {
        folder = LoadUrlActivity.getMHTFolder();
        folder.mkdirs();
        for (String name : new String[]{"a.mht", "b.MHT", "notes.txt"}) {
            FileWriter writer = new FileWriter(new File(folder, name));
            writer.write("MIME-Version: 1.0");
            writer.close();
        }
    }

    static String title(MHTFileViewerActivity activity, int position) {
        return ((TextView) Screens.row(activity, position).findViewById(R.id.title)).getText().toString();
    }

    static int count(MHTFileViewerActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.bookmarkrecyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void listsTheAppsFilesOpensOneAndShowsEmptyState() {
        MHTFileViewerActivity activity = Screens.start(MHTFileViewerActivity.class, null);
        assertEquals(2, count(activity));
        assertEquals(folder.getAbsolutePath(), ((TextView) activity.findViewById(R.id.path)).getText().toString());

        String name = title(activity, 0);
        Screens.row(activity, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MTHViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(name, opened.getStringExtra("title"));
        assertEquals(new File(folder, name).getAbsolutePath(), opened.getStringExtra("link"));

        new File(folder, "a.mht").delete();
        new File(folder, "b.MHT").delete();
        activity.Refresh();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.graytext).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bookmarkrecyclerview).getVisibility());
    }

    @Test
    public void viewerLoadsTheGivenFile() {
        File file = new File(folder, "a.mht");
        Intent intent = new Intent().putExtra("title", "a.mht").putExtra("link", file.getAbsolutePath());
        MTHViewerActivity activity = Screens.start(MTHViewerActivity.class, intent);
        assertEquals("a.mht", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(Uri.fromFile(file).toString(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() {
        MHTFileViewerActivity activity = Screens.start(MHTFileViewerActivity.class, null);
        String name = title(activity, 0);
        Screens.menu(activity, 0, R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lorsatix.webtomhtconverter.fileprovider", files.get(0).getAuthority());
        assertTrue(files.get(0).getPath().endsWith("/" + name));
    }

    /** Types a name into the rename dialog, which opens holding the current name, and presses OK. */
    static void rename(MHTFileViewerActivity activity, int position, String newName) {
        String name = title(activity, position);
        Screens.menu(activity, position, R.id.rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> fields = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(fields, name, View.FIND_VIEWS_WITH_TEXT);
        ((EditText) fields.get(0)).setText(newName);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void renameListsTheNewName() {
        MHTFileViewerActivity activity = Screens.start(MHTFileViewerActivity.class, null);
        String other = title(activity, 1);
        rename(activity, 0, "renamed.mht");
        assertTrue(new File(folder, "renamed.mht").exists());
        assertEquals(2, count(activity));
        assertTrue(new File(folder, other).exists());
        assertTrue(title(activity, 0).equals("renamed.mht") || title(activity, 1).equals("renamed.mht"));
    }

    @Test
    public void deleteRemovesTheFileFromTheList() {
        MHTFileViewerActivity activity = Screens.start(MHTFileViewerActivity.class, null);
        String name = title(activity, 0);
        Screens.menu(activity, 0, R.id.delete);
        assertFalse(new File(folder, name).exists());
        assertEquals(1, count(activity));
    }
}
