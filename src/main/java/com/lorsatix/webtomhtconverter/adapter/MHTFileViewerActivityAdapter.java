/*
 * Same file list as AllMHTFileViewerActivityAdapter, but its host is MHTFileViewerActivity. Each
 * row shows a pdfmodel's name, date and size. A row tap passes the name and path to the host's
 * getOpen. The row menu shares the file through a FileProvider content URI, renames it with
 * AllMHTFileViewerActivityAdapter.showRename, or deletes it. Rename and delete then call the
 * host's Refresh so the list matches the disk. Host calls are skipped when the Context is another
 * type.
 */
package com.lorsatix.webtomhtconverter.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.webtomhtconverter.MHTFileViewerActivity;
import com.lorsatix.webtomhtconverter.R;
import com.lorsatix.webtomhtconverter.modelclass.pdfmodel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MHTFileViewerActivityAdapter extends RecyclerView.Adapter<MHTFileViewerActivityAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Entries are read by position at bind time and again inside click handlers, so a handler sees
     * the entry at that index when it fires.
     */
    private List<pdfmodel> models;
    File file;
    public MHTFileViewerActivityAdapter(Context context, List<pdfmodel> models) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.models = models;
        this.file=file;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the other file adapter, inflated against the parent without
        // attaching.
        View view = inflater.inflate(R.layout.mhtfilevieweradpter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(models.get(position).getName());
        holder.date.setText(models.get(position).getDate());
        holder.size.setText(models.get(position).getSize());
        // These listeners replace those from any earlier bind of this holder and capture the
        // current position.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopMenu(holder, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MHTFileViewerActivity) {
                    ((MHTFileViewerActivity) context).getOpen(models.get(position).getName(), models.get(position).getPath());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Finds the title, date, size and menu views once per inflated row.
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
     * The popup uses the same menu resource as the other file adapter, with share, rename and
     * delete.
     */
    public void ShowPopMenu(final ViewHolder holder, final int position) {
        PopupMenu popup = new PopupMenu(context, holder.menu);
        popup.inflate(R.menu.pdf_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        // Records the shared path at error level under the tag FileShare.
                        Log.e("FileShare", models.get(position).getPath());
                        ArrayList<Uri> files = new ArrayList<Uri>();
                        // The path becomes a content URI for the app's FileProvider authority. The
                        // read grant below gives the receiving app access to that URI.
                        files.add(FileProvider.getUriForFile(context,
                                "com.lorsatix.webtomhtconverter.fileprovider",
                                new File(models.get(position).getPath())));
                        try {
                            // A one-element ArrayList goes in EXTRA_STREAM, matching the
                            // multiple-send action. NEW_TASK allows starting from a Context that
                            // is not an activity.
                            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            share.setType("*/*");
                            share.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            share.putExtra(Intent.EXTRA_STREAM, files);
                            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(share);
                        } catch (Exception e) {
                        }
                        // True is returned even if starting the share failed inside the try block.
                        return true;
                    case R.id.rename:
                        // Reuses the static dialog. Its callback refreshes this adapter's own host
                        // type.
                        AllMHTFileViewerActivityAdapter.showRename(context, new File(models.get(position).getPath()), new Runnable() {
                            @Override
                            public void run() {
                                if (context instanceof MHTFileViewerActivity) {
                                    ((MHTFileViewerActivity) context).Refresh();
                                }
                            }
                        });
                        return true;
                    case R.id.delete:
                        // The return value of delete is ignored, so Refresh runs even when nothing
                        // was removed.
                        File file = new File(models.get(position).getPath());
                        file.delete();
                        if (context instanceof MHTFileViewerActivity) {
                            ((MHTFileViewerActivity)context).Refresh(

                            );
                        }

                        return true;

                    default:
                        // Ids not listed here are reported as not handled.
                        return false;

                }
            }
        });
        popup.show();

    }
}
