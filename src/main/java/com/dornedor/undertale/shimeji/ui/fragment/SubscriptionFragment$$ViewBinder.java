/*
 * Connects SubscriptionFragment to its layout for four plans: 12, 6, 3 and 1. For each plan, bind
 * finds a required button and a price text by id and stores both in the fragment's public fields.
 * It gives the button a listener that calls the matching buy method and also keeps the button in
 * InnerUnbinder. unbind clears all eight fragment fields, removes the four click listeners, drops
 * its own references, and throws if it is called again. bind must run before the fragment writes
 * prices or handles clicks.
 */
package com.dornedor.undertale.shimeji.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.undertale.shimeji.R;

public class SubscriptionFragment$$ViewBinder<T extends SubscriptionFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    View view;
    // The same view serves as the btnVip12 field and as the click target, so it is cast to
    // LinearLayout for the fragment and also kept as a plain View in the unbinder.
    view = finder.findRequiredView(source, R.id.btn_premium_12, "field 'btnVip12' and method 'buyVip12'");
    target.btnVip12 = (LinearLayout) view;
    unbinder.vip12Button = view;
    view.setOnClickListener(new Vip12ClickListener(this, target));
    // Price texts get no listener, so the unbinder keeps no reference to them and only nulls the
    // fragment fields.
    view = finder.findRequiredView(source, R.id.tv_premium_12_cost, "field 'tvVip12Price'");
    target.tvVip12Price = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_premium_6, "field 'btnVip6' and method 'buyVip6'");
    target.btnVip6 = (LinearLayout) view;
    unbinder.vip6Button = view;
    view.setOnClickListener(new Vip6ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_premium_6_cost, "field 'tvVip6Price'");
    target.tvVip6Price = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_premium_3, "field 'btnVip3' and method 'buyVip3'");
    target.btnVip3 = (LinearLayout) view;
    unbinder.vip3Button = view;
    view.setOnClickListener(new Vip3ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_premium_3_cost, "field 'tvVip3Price'");
    target.tvVip3Price = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_premium_1, "field 'btnVip1' and method 'buyVip1'");
    target.btnVip1 = (LinearLayout) view;
    unbinder.vip1Button = view;
    view.setOnClickListener(new Vip1ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_premium_1_cost, "field 'tvVip1Price'");
    target.tvVip1Price = (TextView) view;
    return unbinder;
  }

  public static class InnerUnbinder<T extends SubscriptionFragment> implements Unbinder {
    /**
     * A null target marks the bindings as cleared, so it is set only by the constructor and
     * emptied at the end of unbind.
     */
    private T target;

    public View vip12Button;

    public View vip6Button;

    public View vip3Button;

    public View vip1Button;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.btnVip12 = null;
      target.tvVip12Price = null;
      target.btnVip6 = null;
      target.tvVip6Price = null;
      target.btnVip3 = null;
      target.tvVip3Price = null;
      target.btnVip1 = null;
      target.tvVip1Price = null;
      // Each listener is removed before its reference is dropped, because once the button field is
      // null the listener can no longer be reached to clear it.
      vip12Button.setOnClickListener(null);
      vip12Button = null;
      vip6Button.setOnClickListener(null);
      vip6Button = null;
      vip3Button.setOnClickListener(null);
      vip3Button = null;
      vip1Button.setOnClickListener(null);
      vip1Button = null;
      target = null;
    }
  }

  /**
   * The base class filters out repeated clicks in quick succession, and doClick forwards the one
   * that gets through to buyVip12; the three listeners below follow the same pattern for their own
   * plans.
   */
  public static class Vip12ClickListener extends DebouncingOnClickListener {
    public final SubscriptionFragment target;

    public Vip12ClickListener(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment target) {
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.buyVip12();
    }
  }

  public static class Vip6ClickListener extends DebouncingOnClickListener {
    public final SubscriptionFragment target;

    public Vip6ClickListener(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment target) {
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.buyVip6();
    }
  }

  public static class Vip3ClickListener extends DebouncingOnClickListener {
    public final SubscriptionFragment target;

    public Vip3ClickListener(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment target) {
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.buyVip3();
    }
  }

  public static class Vip1ClickListener extends DebouncingOnClickListener {
    public final SubscriptionFragment target;

    public Vip1ClickListener(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment target) {
      this.target = target;
    }

    /**
     * This listener is attached to the btn_premium_1 view in bind, so that button leads to
     * buyVip1.
     */
    @Override public void doClick(View view) {
      target.buyVip1();
    }
  }
}
