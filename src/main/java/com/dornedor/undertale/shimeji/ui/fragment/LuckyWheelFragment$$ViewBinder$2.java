package com.dornedor.undertale.shimeji.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends watch-ads button clicks to watchAds; the debouncing base ignores rapid repeated clicks.
 */
public class LuckyWheelFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  public final LuckyWheelFragment target;

  public LuckyWheelFragment$$ViewBinder$2(LuckyWheelFragment$$ViewBinder binder, LuckyWheelFragment target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.watchAds();
  }
}
