package com.dornedor.undertale.shimeji.ui.activity;

import com.dornedor.undertale.shimeji.ui.adapter.ShimejiAdapter;
import com.dornedor.undertale.shimeji.ui.adapter.ShimejiAdapter$1;

/**
 * Reads activity.query when it runs, not when it is posted, so a run queued for older text filters
 * with the latest query.
 */
public class ShimejiListActivity$4$1 implements Runnable {
    public final ShimejiListActivity$4 queryListener;

    public ShimejiListActivity$4$1(ShimejiListActivity$4 queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void run() {
        //Filter
        ShimejiAdapter adapter = queryListener.activity.adapter;
        new ShimejiAdapter$1(adapter).filter(queryListener.activity.query);
    }
}
