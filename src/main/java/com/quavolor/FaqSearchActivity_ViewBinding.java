/*
 * Fills FaqSearchActivity's bound fields from a view tree, by default the activity's decor view,
 * and clears the view field on unbind. UserQuestionSearchActivity inherits onCreate, so it is
 * bound through this class against the same layout.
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
 * Binder for the BindView and BindString fields of FaqSearchActivity, and of
 * UserQuestionSearchActivity, which has none of its own.
 */
public class FaqSearchActivity_ViewBinding implements Unbinder {
  private FaqSearchActivity target;

  @UiThread
  public FaqSearchActivity_ViewBinding(FaqSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqSearchActivity_ViewBinding(FaqSearchActivity target, View source) {
    this.target = target;

    // Throws if the tree has no RecyclerView with id rvFaq.
    target._rvFaq = Utils.findRequiredViewAsType(source, R.id.rvFaq, "field '_rvFaq'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.msgLoadingProgress = res.getString(R.string.msg_loading_progress);
  }

  @CallSuper
  @Override
  public void unbind() {
    FaqSearchActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvFaq = null;
  }
}
