package com.dornedor.undertale.shimeji.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the vip_3 button to buyVip3; rapid repeated clicks are debounced.
 */
public class SubscriptionFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  public final SubscriptionFragment target;

  public SubscriptionFragment$$ViewBinder$3(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment target) {
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.buyVip3();
  }
}
