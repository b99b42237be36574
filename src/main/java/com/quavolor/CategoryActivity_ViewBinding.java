/*
 * Fills CategoryActivity's bound fields from a view tree and clears the view field again on
 * unbind. The one-argument constructor uses the activity's decor view as that tree, and the string
 * is read from the tree's resources.
 */
package com.quavolor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binder for the BindView and BindString fields of CategoryActivity.
 */
public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    target._rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field '_rvCategory'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.msgLoadingProgress = res.getString(R.string.msg_loading_progress);
  }

  @CallSuper
  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // unbind nulls target on its first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared; msgLoadingProgress keeps its text.
    target._rvCategory = null;
  }
}
