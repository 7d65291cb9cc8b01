package com.dornedor.undertale.shimeji.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on btn_special2 to showSpecial2Preview(); a quick repeat tap is dropped, so only
 * one preview dialog opens.
 */
public class ShimejiDetailActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  public final ShimejiDetailActivity activity;

  public ShimejiDetailActivity$$ViewBinder$4(ShimejiDetailActivity$$ViewBinder viewBinder,
      ShimejiDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.showSpecial2Preview();
  }
}
