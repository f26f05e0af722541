/*
 * Lists saved files from a list of pdfmodel entries, one row per entry with its name, date and
 * size. A tap on a row passes the entry's name and path to the hosting AllMHTFileViewerActivity's
 * getOpen. The row's menu icon opens a popup whose share, rename and delete actions work on the
 * file at the entry's path. Rename and delete then call the host's Refresh to rebuild the list.
 * Each host call happens only when the Context given to the constructor is that activity. The
 * static showRename dialog is also used by MHTFileViewerActivityAdapter.
 */
package com.lorsatix.webtomhtconverter.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.webtomhtconverter.AllMHTFileViewerActivity;
import com.lorsatix.webtomhtconverter.R;
import com.lorsatix.webtomhtconverter.modelclass.pdfmodel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AllMHTFileViewerActivityAdapter extends RecyclerView.Adapter<AllMHTFileViewerActivityAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Entries are looked up by position both at bind time and again when a click fires, so a click
     * acts on whatever entry sits at that index when it happens.
     */
    private List<pdfmodel> models;
    File file;
    public AllMHTFileViewerActivityAdapter(Context context, List<pdfmodel> models) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.models = models;
        this.file=file;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false lets the row's XML layout parameters apply,
        // while the RecyclerView adds the view to itself.
        View view = inflater.inflate(R.layout.mhtfilevieweradpter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(models.get(position).getName());
        holder.date.setText(models.get(position).getDate());
        holder.size.setText(models.get(position).getSize());
        // Each bind sets new listeners that capture this position, replacing those left by an
        // earlier bind of the same recycled holder.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopMenu(holder, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other Context a row tap does nothing.
                if (context instanceof AllMHTFileViewerActivity) {
                    ((AllMHTFileViewerActivity) context).getOpen(models.get(position).getName(), models.get(position).getPath());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Looks up the four child views once per inflated row, so later binds only set text and
     * listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title,date,size;
        ImageView menu;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            size = itemView.findViewById(R.id.size);
            menu=itemView.findViewById(R.id.menu);
        }
    }

    /**
     * Anchors the popup to the row's menu icon. Returning true from a branch marks the item as
     * handled.
     */
    public void ShowPopMenu(final ViewHolder holder, final int position) {
        PopupMenu popup = new PopupMenu(context, holder.menu);
        popup.inflate(R.menu.pdf_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        // Logs the path being shared at error level under the tag FileShare.
                        Log.e("FileShare", models.get(position).getPath());
                        ArrayList<Uri> files = new ArrayList<Uri>();
                        // FileProvider turns the plain file path into a content URI under this
                        // authority, so another app can be granted access to the file.
                        files.add(FileProvider.getUriForFile(context,
                                "com.lorsatix.webtomhtconverter.fileprovider",
                                new File(models.get(position).getPath())));
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            share.setType("*/*");
                            share.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            share.putExtra(Intent.EXTRA_STREAM, files);
                            // NEW_TASK lets the share start from a non-activity Context. The read
                            // grant lets the receiver open the content URI.
                            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(share);
                        } catch (Exception e) {
                        }
                        // Reported as handled even when startActivity threw and the exception was
                        // swallowed.
                        return true;
                    case R.id.rename:
                        // The refresh callback reaches the host only when the Context is
                        // AllMHTFileViewerActivity.
                        showRename(context, new File(models.get(position).getPath()), new Runnable() {
                            @Override
                            public void run() {
                                if (context instanceof AllMHTFileViewerActivity) {
                                    ((AllMHTFileViewerActivity) context).Refresh();
                                }
                            }
                        });
                        return true;
                    case R.id.delete:
                        // The boolean from delete is not checked, so Refresh runs whether or not
                        // the file was removed.
                        File file = new File(models.get(position).getPath());
                        file.delete();
                        if (context instanceof AllMHTFileViewerActivity) {
                            ((AllMHTFileViewerActivity)context).Refresh(

                            );
                        }

                        return true;

                    default:
                        // Menu ids this adapter does not know are left for other handlers.
                        return false;

                }
            }
        });
        popup.show();

    }

    /**
     * Asks for a new name, filled with the current one, and renames the file within its folder.
     * An empty name renames nothing; refresh then shows the list as it is on disk.
     */
    public static void showRename(Context context, final File file, final Runnable refresh) {
        // The field is built in code and prefilled with the current name, including its extension.
        final EditText name = new EditText(context);
        name.setText(file.getName());
        new AlertDialog.Builder(context)
                .setTitle(R.string.rename)
                .setView(name)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Surrounding spaces are dropped, so "  notes.mht " becomes "notes.mht".
                        String newName = name.getText().toString().trim();
                        if (!newName.isEmpty()) {
                            // The new File keeps the original parent folder, so only the name
                            // changes. The result of renameTo is ignored, so refresh runs even if
                            // the rename failed.
                            file.renameTo(new File(file.getParentFile(), newName));
                            refresh.run();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
