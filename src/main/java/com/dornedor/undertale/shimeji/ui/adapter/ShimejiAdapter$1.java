package com.dornedor.undertale.shimeji.ui.adapter;

import android.widget.Filter;

import com.dornedor.undertale.shimeji.data.model.Shimeji;

import java.util.ArrayList;

/**
 * Name filter for a ShimejiAdapter: keeps the rows whose name contains the query, ignoring case.
 * An empty or null query keeps every row.
 */
public class ShimejiAdapter$1 extends Filter {
    public final ShimejiAdapter adapter;

    public ShimejiAdapter$1(ShimejiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().toLowerCase();
        ArrayList<Shimeji> list = new ArrayList<>();
        for (Shimeji shimeji : adapter.shimejiList) {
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
        adapter.filteredList = (ArrayList<Shimeji>) results.values;
        adapter.notifyDataSetChanged();
    }
}
