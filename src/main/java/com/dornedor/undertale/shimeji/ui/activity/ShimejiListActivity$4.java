package com.dornedor.undertale.shimeji.ui.activity;

import android.os.Handler;

import androidx.appcompat.widget.SearchView;

public class ShimejiListActivity$4 implements SearchView.OnQueryTextListener {
    public final ShimejiListActivity activity;

    public ShimejiListActivity$4(ShimejiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView. Filtering has already happened
        // as the text changed.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The query is stored before posting so the queued run sees it.
        activity.query = s;
        new Handler().post(new ShimejiListActivity$4$1(this));
        return false;
    }
}
