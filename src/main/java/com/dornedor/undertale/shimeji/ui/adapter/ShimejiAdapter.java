/*
 * Feeds a RecyclerView with shimeji rows and reports taps back through Listener. Binding and
 * getItemCount read filteredList, so positions always refer to the filtered rows. NameFilter scans
 * the full shimejiList, then swaps its result into filteredList and calls notifyDataSetChanged.
 * Both fields start as the same list object, so until a filter result is published, a change made
 * through one is seen through the other. Each ViewHolder keeps the shimeji and position it was
 * last bound to, and that pair is what a click reports.
 */
package com.dornedor.undertale.shimeji.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedor.undertale.shimeji.R;
import com.dornedor.undertale.shimeji.data.model.Shimeji;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One row per shimeji: thumb, name, category and a lock mark while it is locked. shimejiList
 * keeps every row; filteredList is what the list shows (NameFilter narrows it).
 */
public class ShimejiAdapter extends RecyclerView.Adapter<ShimejiAdapter.ViewHolder> {
    public ArrayList<Shimeji> shimejiList;
    public ArrayList<Shimeji> filteredList;
    public Listener listener;

    public interface Listener {
        void onMascotSelect(Shimeji shimeji, int position);
    }

    public ShimejiAdapter(ArrayList<Shimeji> shimejiList, Listener listener) {
        this.shimejiList = shimejiList;
        // Shares the caller's list rather than copying it; the first published filter result
        // replaces this reference, and after that the two are separate lists.
        this.filteredList = shimejiList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shimeji, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes the filtered list, not shimejiList, so with a filter applied position 0
        // is the first match.
        Shimeji shimeji = filteredList.get(position);
        Glide.with(holder.itemView.getContext()).load(shimeji.thumb).into(holder.imageThumb);
        holder.tvName.setText(shimeji.name);
        holder.tvCategory.setText(shimeji.category);
        // Any non-zero lock, such as a price of 40, shows the lock icon; GONE also frees the
        // icon's space in the layout.
        holder.imgLock.setVisibility(shimeji.lock != 0 ? View.VISIBLE : View.GONE);
        holder.shimeji = shimeji;
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    /**
     * A tap on the row selects the shimeji bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageThumb;
        public TextView tvName;
        public TextView tvCategory;
        public ImageView imgLock;
        public Shimeji shimeji;
        public int position;

        public ViewHolder(View itemView) {
            super(itemView);
            imageThumb = itemView.findViewById(R.id.image_thumb);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCategory = itemView.findViewById(R.id.tv_category);
            imgLock = itemView.findViewById(R.id.img_lock);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reports the shimeji and filtered-list position saved by the last bind; it does not
            // look either up again at tap time.
            listener.onMascotSelect(shimeji, position);
        }
    }

    /**
     * Name filter for a ShimejiAdapter: keeps the rows whose name contains the query, ignoring case.
     * An empty or null query keeps every row.
     */
    public static class NameFilter extends Filter {
        public final ShimejiAdapter adapter;

        public NameFilter(ShimejiAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-cases both sides, so the query "pi" matches the name "Pip".
            String query = constraint == null ? "" : constraint.toString().toLowerCase();
            ArrayList<Shimeji> list = new ArrayList<>();
            // Filtering always starts again from the full shimejiList, so a shorter query typed
            // after a longer one brings rows back.
            for (Shimeji shimeji : adapter.shimejiList) {
                // Each name must be non-null, because it is lower-cased before the comparison.
                if (shimeji.name.toLowerCase().contains(query)) {
                    list.add(shimeji);
                }
            }
            FilterResults results = new FilterResults();
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering off the UI thread and publishResults on it, so the swap
            // and the notify happen on the thread that binds rows.
            adapter.filteredList = (ArrayList<Shimeji>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
