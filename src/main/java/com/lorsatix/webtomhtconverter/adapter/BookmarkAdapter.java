/*
 * Compact bookmark list for MainScreenActivity. Rows show their title and link only when the
 * entry's show flag is "0", and a tap on any row passes that entry's link to the host's
 * loadBookmark.
 */
package com.lorsatix.webtomhtconverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.webtomhtconverter.MainScreenActivity;
import com.lorsatix.webtomhtconverter.R;
import com.lorsatix.webtomhtconverter.modelclass.model;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<model> models;

    public BookmarkAdapter(Context context, List<model> models) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.bookmarkadapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Title and link are written only for rows whose show flag is exactly "0"; other rows are
        // blank, even in a holder that showed another bookmark before.
        if(models.get(position).getShow().equals("0")) {
            holder.title.setText(models.get(position).getTitle());
            holder.link.setText(models.get(position).getLink());
        } else {
            holder.title.setText("");
            holder.link.setText("");
        }
        // The listener is set for blank rows too, so tapping an empty-looking row still loads its
        // hidden link.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under any other Context the tap does nothing.
                if (context instanceof MainScreenActivity) {
                    ((MainScreenActivity)context).loadBookmark(models.get(position).getLink());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Caches the two text views once per inflated row for reuse across binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title,link;
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            link = itemView.findViewById(R.id.link);
        }
    }

}
