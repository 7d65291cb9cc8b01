/*
 * Binds a ShimejiDetailActivity to its inflated layout. bind looks up eleven views by id, casts
 * each one and stores it in a public field of the activity. It then finds four buttons and gives
 * each a click listener that calls one activity method. It returns an InnerUnbinder holding the
 * activity and those four buttons, so a later unbind can null the fields and detach the listeners.
 * Each lookup passes a string naming the field or method that the view serves.
 */
package com.dornedor.undertale.shimeji.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.undertale.shimeji.R;

public class ShimejiDetailActivity$$ViewBinder<T extends ShimejiDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each button can be recorded on it as soon as it is
    // found, before its listener is attached.
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    View view;
    view = finder.findRequiredView(source, R.id.scene_view, "field 'sceneView'");
    // Each cast assumes the layout's view with that id is of the matching widget type; a mismatch
    // throws ClassCastException during bind.
    target.sceneView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.image_scene, "field 'imgScene'");
    target.imgScene = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_thumb, "field 'imgThumb'");
    target.imgThumb = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.img_special_thumb, "field 'thumbSpecial'");
    target.thumbSpecial = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img_special2_thumb, "field 'thumbSpecial2'");
    target.thumbSpecial2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.skb_size, "field 'skbSize'");
    target.skbSize = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.skb_speed, "field 'skbSpeed'");
    target.skbSpeed = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.btn_lock_special, "field 'btnLockSpecial'");
    target.btnLockSpecial = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_lock_special2, "field 'btnLockSpecial2'");
    target.btnLockSpecial2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    // Buttons are kept on the unbinder rather than on the activity because unbind needs them to
    // remove their listeners.
    unbinder.cancelButton = view;
    // The listener keeps only the activity; the binder passed here is not stored.
    view.setOnClickListener(new CancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_add, "method 'addShimeji'");
    unbinder.addButton = view;
    view.setOnClickListener(new AddClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_special, "method 'showSpecialPreview'");
    unbinder.specialButton = view;
    view.setOnClickListener(new SpecialClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_special2, "method 'showSpecial2Preview'");
    unbinder.special2Button = view;
    view.setOnClickListener(new Special2ClickListener(this, target));
    return unbinder;
  }

    /**
     * Keeps the target and the views that got click listeners.
     *
     * @param <T>
     */
  public static class InnerUnbinder<T extends ShimejiDetailActivity> implements Unbinder {
    /**
     * unbind sets this to null as its last step, and that null is how a second call is detected.
     */
    private T target;

    public View cancelButton;

    public View addButton;

    public View specialButton;

    public View special2Button;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: clears the activity's view fields, then detaches each button's listener.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.sceneView = null;
      target.imgScene = null;
      target.imgThumb = null;
      target.tvName = null;
      target.tvCategory = null;
      target.thumbSpecial = null;
      target.thumbSpecial2 = null;
      target.skbSize = null;
      target.skbSpeed = null;
      target.btnLockSpecial = null;
      target.btnLockSpecial2 = null;
      // Precondition: bind must have filled these four fields, or this line throws
      // NullPointerException.
      cancelButton.setOnClickListener(null);
      cancelButton = null;
      addButton.setOnClickListener(null);
      addButton = null;
      specialButton.setOnClickListener(null);
      specialButton = null;
      special2Button.setOnClickListener(null);
      special2Button = null;
      target = null;
    }
  }

  /**
   * Sends a click on the cancel button to activity.cancel(); the debouncing base class forwards
   * clicks to doClick and filters rapid repeats.
   */
  public static class CancelClickListener extends DebouncingOnClickListener {
    public final ShimejiDetailActivity activity;

    /**
     * The binder parameter is accepted but unused.
     */
    public CancelClickListener(ShimejiDetailActivity$$ViewBinder viewBinder,
        ShimejiDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.cancel();
    }
  }

  /**
   * Sends a click on the add button to activity.addShimeji().
   */
  public static class AddClickListener extends DebouncingOnClickListener {
    public final ShimejiDetailActivity activity;

    public AddClickListener(ShimejiDetailActivity$$ViewBinder viewBinder,
        ShimejiDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.addShimeji();
    }
  }

  /**
   * Sends a click on the first special button to activity.showSpecialPreview().
   */
  public static class SpecialClickListener extends DebouncingOnClickListener {
    public final ShimejiDetailActivity activity;

    public SpecialClickListener(ShimejiDetailActivity$$ViewBinder viewBinder,
        ShimejiDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.showSpecialPreview();
    }
  }

  /**
   * Sends a click on the second special button to activity.showSpecial2Preview().
   */
  public static class Special2ClickListener extends DebouncingOnClickListener {
    public final ShimejiDetailActivity activity;

    public Special2ClickListener(ShimejiDetailActivity$$ViewBinder viewBinder,
        ShimejiDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.showSpecial2Preview();
    }
  }
}
