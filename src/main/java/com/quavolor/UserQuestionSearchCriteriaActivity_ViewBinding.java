/*
 * Fills the activity's annotated fields, either when the activity is bound or when this binder is
 * constructed directly. It looks up three views by id in a source view, and each must exist and
 * have the expected type. It then loads six strings from that view's context resources. The
 * one-argument constructor uses the activity's window decor view as the source. unbind clears the
 * three view fields and the stored target.
 */
package com.quavolor;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserQuestionSearchCriteriaActivity_ViewBinding implements Unbinder {
  private UserQuestionSearchCriteriaActivity target;

  @UiThread
  public UserQuestionSearchCriteriaActivity_ViewBinding(UserQuestionSearchCriteriaActivity target) {
    // Requires the activity's content to be set already, because the views are searched for under
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQuestionSearchCriteriaActivity_ViewBinding(UserQuestionSearchCriteriaActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view cannot be cast. The quoted
    // field name appears in that error.
    target._coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field '_coordinatorLayout'", CoordinatorLayout.class);
    target._tilSearchString = Utils.findRequiredViewAsType(source, R.id.tilSearchString, "field '_tilSearchString'", EditText.class);
    target._spnrCategory = Utils.findRequiredViewAsType(source, R.id.spnrCategory, "field '_spnrCategory'", AppCompatSpinner.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.errValidMessageMsg = res.getString(R.string.err_valid_message);
    target.errValidation = res.getString(R.string.err_validation);
    target.msgSubmitProgress = res.getString(R.string.msg_submit_progress);
    target.msgSubmitSuccess = res.getString(R.string.msg_submit_success);
    target.msgSubmitFail = res.getString(R.string.msg_submit_fail);
    target.msgLoadingProgress = res.getString(R.string.msg_loading_progress);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQuestionSearchCriteriaActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared. The string fields keep their values after unbinding.
    target._coordinatorLayout = null;
    target._tilSearchString = null;
    target._spnrCategory = null;
  }
}
