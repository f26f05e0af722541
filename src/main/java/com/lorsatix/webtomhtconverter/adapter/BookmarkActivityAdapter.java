/*
 * Shows bookmarks with their title and link, plus a status icon chosen from the entry's show flag.
 * Tapping the icon flips the flag between "0" and "1" in the database through DatabaseAccess, then
 * asks the hosting BookmarkActivity to getRefresh. The row menu can open the link in
 * LoadUrlActivity, delete or edit the bookmark through the host, or share its title and link as
 * plain text. Host calls run only when the Context is BookmarkActivity.
 */
package com.lorsatix.webtomhtconverter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.webtomhtconverter.BookmarkActivity;
import com.lorsatix.webtomhtconverter.LoadUrlActivity;
import com.lorsatix.webtomhtconverter.R;
import com.lorsatix.webtomhtconverter.database.DatabaseAccess;
import com.lorsatix.webtomhtconverter.modelclass.model;

import java.util.List;

public class BookmarkActivityAdapter extends RecyclerView.Adapter<BookmarkActivityAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<model> models;

    public BookmarkActivityAdapter(Context context, List<model> models) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.bookmarkactivityadapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The flag is compared as a string: exactly "0" picks the 24dp2 drawable, and any other
        // value picks the other one. getShow must not return null here.
        if(models.get(position).getShow().equals("0")){
            holder.status.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_black_24dp2));
        }else{
            holder.status.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_bookmark_black_24dp));
        }
        holder.title.setText(models.get(position).getTitle());
        holder.link.setText(models.get(position).getLink());
        // Listeners are set anew on each bind and capture this position, so a recycled holder acts
        // on the row it now shows.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopMenu(holder, position);
            }
        });
        // A tap on the icon writes the opposite flag for this bookmark id. For example, "0"
        // becomes "1", and any value other than "0" becomes "0".
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(models.get(position).getShow().equals("0")){
                    // The instance is opened before the update and closed right after, so each tap
                    // is a complete open, write, close cycle.
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
                    databaseAccess.open();
                    databaseAccess.updateBookmark(models.get(position).getId(), "1");
                    databaseAccess.close();
                }else{
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
                    databaseAccess.open();
                    databaseAccess.updateBookmark(models.get(position).getId(), "0");
                    databaseAccess.close();
                }
                // The in-memory model is not changed here, so the icon keeps showing the old state
                // until the host reloads the list.
                if (context instanceof BookmarkActivity) {
                    ((BookmarkActivity) context).getRefresh();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title,link;
        ImageView menu,status;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            link = itemView.findViewById(R.id.link);
            menu=itemView.findViewById(R.id.menu);
            status=itemView.findViewById(R.id.status);
        }
    }

    public void ShowPopMenu(final ViewHolder holder, final int position) {
        PopupMenu popup = new PopupMenu(context, holder.menu);
        // The popup is anchored to the row's menu icon and filled from the bookmark menu resource.
        popup.inflate(R.menu.bookmark_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.open:
                        String url = models.get(position).getLink();
                        // A link without a scheme gets https, and a bare name with no dot
                        // gets ".com/".
                        if (!url.contains("://")) {
                            url = "https://" + url;
                        }
                        if (!url.contains(".")) {
                            url = url + ".com/";
                        }
                        Intent intent = new Intent(context, LoadUrlActivity.class);
                        // LoadUrlActivity receives the adjusted URL under the extra key "link".
                        intent.putExtra("link", url);
                        context.startActivity(intent);
                        return true;
                    case R.id.delete:
                        // Removing the row is left to the host, which gets only the bookmark id.
                        if (context instanceof BookmarkActivity) {
                            ((BookmarkActivity) context).DeleteBookmark(models.get(position).getId());
                        }
                        return true;
                    case R.id.edit:
                        // The host dialog receives the id and the current title, link and show
                        // flag so it can prefill and save them.
                        if (context instanceof BookmarkActivity) {
                            ((BookmarkActivity) context).showEditBookmarkDialog(models.get(position).getId(),models.get(position).getTitle(),models.get(position).getLink(),models.get(position).getShow());
                        }
                        return true;
                    case R.id.share:
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The bookmark's title and link, joined by a newline, travel as the text
                        // and as the subject.
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, models.get(position).getTitle() + "\n" + models.get(position).getLink());
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, models.get(position).getTitle() + "\n" + models.get(position).getLink());
                        // The chooser lets the user pick the receiving app each time, titled
                        // "Share...".
                        context.startActivity(Intent.createChooser(sharingIntent, "Share..."));
                        return true;
                }
                // Any other menu id is reported as not handled.
                return false;
            }
        });
        popup.show();

    }
}
