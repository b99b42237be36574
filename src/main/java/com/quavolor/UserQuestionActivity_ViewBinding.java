/*
 * Fills UserQuestionActivity's bound fields from a view tree, wires the add button to onAddClick,
 * and undoes both on unbind. The one-argument constructor uses the activity's decor view. The
 * button view is held apart from the field, so unbind can still detach its listener after the
 * field is nulled.
 */
package com.quavolor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binder for the BindView, BindString and OnClick members of UserQuestionActivity.
 */
public class UserQuestionActivity_ViewBinding implements Unbinder {
  private UserQuestionActivity target;

  private View view_fabAdd;

  @UiThread
  public UserQuestionActivity_ViewBinding(UserQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQuestionActivity_ViewBinding(final UserQuestionActivity target, View source) {
    this.target = target;

    View view;
    target._rvUserQuestion = Utils.findRequiredViewAsType(source, R.id.rvUserQuestion, "field '_rvUserQuestion'", RecyclerView.class);
    // One lookup serves both the field and the click method, so a missing fabAdd view fails with a
    // message that names both.
    view = Utils.findRequiredView(source, R.id.fabAdd, "field '_fabAdd' and method 'onAddClick'");
    target._fabAdd = Utils.castView(view, R.id.fabAdd, "field '_fabAdd'", FloatingActionButton.class);
    view_fabAdd = view;
    // The debouncing listener ignores a click that follows right after another, so a double tap
    // starts the form once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.msgLoadingProgress = res.getString(R.string.msg_loading_progress);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._rvUserQuestion = null;
    target._fabAdd = null;

    // Detaching the listener drops its reference to the target activity.
    view_fabAdd.setOnClickListener(null);
    view_fabAdd = null;
  }
}
