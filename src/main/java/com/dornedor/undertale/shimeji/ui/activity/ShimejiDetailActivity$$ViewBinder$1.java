package com.dornedor.undertale.shimeji.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on btn_cancel to cancel(); the debouncing base lets quick repeat taps through
 * only once.
 */
public class ShimejiDetailActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  public final ShimejiDetailActivity activity;

  public ShimejiDetailActivity$$ViewBinder$1(ShimejiDetailActivity$$ViewBinder viewBinder,
      ShimejiDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.cancel();
  }
}
