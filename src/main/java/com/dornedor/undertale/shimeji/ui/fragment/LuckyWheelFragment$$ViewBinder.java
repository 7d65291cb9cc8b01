/*
 * Connects LuckyWheelFragment to its inflated layout. bind looks up five required views in source
 * by id and stores the wheel and the two text views in the fragment's public fields. It also
 * attaches click listeners to the start and watch-ads buttons, which call startWheel and watchAds.
 * The returned InnerUnbinder keeps both buttons so that unbind can detach their listeners and null
 * every field bind set. bind must run before the fragment touches those fields, and unbind may run
 * only once.
 */
package com.dornedor.undertale.shimeji.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.undertale.shimeji.R;

import rubikstudio.library.LuckyWheelView;

public class LuckyWheelFragment$$ViewBinder<T extends LuckyWheelFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    View view;
    // The last argument names the field or method this id serves, for the finder's message when
    // the view is absent from source.
    view = finder.findRequiredView(source, R.id.luckyWheel, "field 'luckyWheelView'");
    target.luckyWheelView = (LuckyWheelView) view;
    view = finder.findRequiredView(source, R.id.tv_your_spins, "field 'tvYourSpins'");
    target.tvYourSpins = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coins, "field 'tvYourCoins'");
    target.tvYourCoins = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_start, "method 'startWheel'");
    // The button is kept only in the unbinder, because the fragment has no field for it, yet
    // unbind still needs it to remove the listener.
    unbinder.startButton = view;
    view.setOnClickListener(new StartClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_watch_ads, "method 'watchAds'");
    unbinder.watchAdsButton = view;
    view.setOnClickListener(new WatchAdsClickListener(this, target));
    return unbinder;
  }

  public static class InnerUnbinder<T extends LuckyWheelFragment> implements Unbinder {
    private T target;

    public View startButton;

    public View watchAdsButton;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws here instead of touching the cleared
      // buttons.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.luckyWheelView = null;
      target.tvYourSpins = null;
      target.tvYourCoins = null;
      startButton.setOnClickListener(null);
      startButton = null;
      watchAdsButton.setOnClickListener(null);
      watchAdsButton = null;
      target = null;
    }
  }

  /**
   * The base class filters out repeated clicks that arrive in quick succession, and only the click
   * that gets through reaches doClick and startWheel.
   */
  public static class StartClickListener extends DebouncingOnClickListener {
    public final LuckyWheelFragment target;

    public StartClickListener(LuckyWheelFragment$$ViewBinder binder, LuckyWheelFragment target) {
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.startWheel();
    }
  }

  public static class WatchAdsClickListener extends DebouncingOnClickListener {
    public final LuckyWheelFragment target;

    public WatchAdsClickListener(LuckyWheelFragment$$ViewBinder binder, LuckyWheelFragment target) {
      this.target = target;
    }

    @Override public void doClick(View view) {
      target.watchAds();
    }
  }
}
