package com.dornedor.undertale.shimeji.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on btn_add to addShimeji(); a quick repeat tap is dropped, so one tap means one
 * insert and one service start.
 */
public class ShimejiDetailActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  public final ShimejiDetailActivity activity;

  public ShimejiDetailActivity$$ViewBinder$2(ShimejiDetailActivity$$ViewBinder viewBinder,
      ShimejiDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.addShimeji();
  }
}
