/*
 * Lists history entries with their title and link. Each row's menu icon opens a popup that either
 * loads the link in LoadUrlActivity after filling in a missing scheme or domain ending, or asks
 * the hosting HistoryActivity to delete the entry by id. The adapter never changes its list
 * itself; refreshing after a delete is left to the host.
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

import com.lorsatix.webtomhtconverter.HistoryActivity;
import com.lorsatix.webtomhtconverter.LoadUrlActivity;
import com.lorsatix.webtomhtconverter.R;
import com.lorsatix.webtomhtconverter.modelclass.historymodel;

import java.util.List;

public class HistoryActivityAdapter extends RecyclerView.Adapter<HistoryActivityAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<historymodel> models;

    public HistoryActivityAdapter(Context context, List<historymodel> models) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.historyadpater, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(models.get(position).getTitle());
        holder.link.setText(models.get(position).getLink());
        // Only the menu icon gets a listener, so tapping elsewhere on the row does nothing. The
        // listener captures this bind's position.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPopMenu(holder, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Holds the title, link and menu views found once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title,link;
        ImageView menu;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            link = itemView.findViewById(R.id.link);
            menu=itemView.findViewById(R.id.menu);
        }
    }
    /**
     * Shows the history menu anchored to the row's menu icon, and returns true for the two handled
     * actions.
     */
    public void ShowPopMenu(final ViewHolder holder,final int position) {
        PopupMenu popup = new PopupMenu(context, holder.menu);
        popup.inflate(R.menu.history_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.load:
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
                        // The destination reads the URL from the extra key "link".
                        intent.putExtra("link", url);
                        context.startActivity(intent);
                        return true;
                    case R.id.delete:
                        // Only the id is passed, so the host must delete the record and reload the
                        // list.
                        if (context instanceof HistoryActivity) {
                            ((HistoryActivity) context).DeleteHistory(models.get(position).getId());
                        }

                        return true;

                    default:
                        // Unknown ids return false, leaving the event for other handlers.
                        return false;

                }
            }
        });
        popup.show();

    }
}
