package com.dornedor.undertale.shimeji.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends start button clicks to startWheel; the debouncing base ignores rapid repeated clicks.
 */
public class LuckyWheelFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  public final LuckyWheelFragment target;

  public LuckyWheelFragment$$ViewBinder$1(LuckyWheelFragment$$ViewBinder binder, LuckyWheelFragment target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.startWheel();
  }
}
