/*
 * Binds UserRegistrationActivity's views and strings. The constructor looks up six views by id
 * under a root view and copies nine string resources into the activity's fields, and unbind sets
 * the view fields back to null. It must run after the layout is inflated, because each
 * required-view lookup throws if the id is missing or the view has the wrong type. unbind leaves
 * the string fields set, and a second call throws.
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

public class UserRegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; it becomes null after unbind, which is how a repeated
   * call is detected.
   */
  private UserRegistrationActivity target;

  @UiThread
  public UserRegistrationActivity_ViewBinding(UserRegistrationActivity target) {
    // The window's decor view is the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegistrationActivity_ViewBinding(UserRegistrationActivity target, View source) {
    this.target = target;

    target._coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field '_coordinatorLayout'", CoordinatorLayout.class);
    target._spnrState = Utils.findRequiredViewAsType(source, R.id.spnrState, "field '_spnrState'", AppCompatSpinner.class);
    target._tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field '_tilName'", EditText.class);
    target._tilMobile = Utils.findRequiredViewAsType(source, R.id.tilMobile, "field '_tilMobile'", EditText.class);
    target._tilVillage = Utils.findRequiredViewAsType(source, R.id.tilVillage, "field '_tilVillage'", EditText.class);
    target._tilDistrict = Utils.findRequiredViewAsType(source, R.id.tilDistrict, "field '_tilDistrict'", EditText.class);

    // The strings come from the root view's context, so they follow that context's resource
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.errValidNameMsg = res.getString(R.string.err_valid_user_name);
    target.errValidMobileMsg = res.getString(R.string.err_valid_mobile);
    target.errValidVillageNameMsg = res.getString(R.string.err_valid_village_name);
    target.errValidDistrictNameMsg = res.getString(R.string.err_valid_district_name);
    target.errValidation = res.getString(R.string.err_validation);
    target.msgSubmitProgress = res.getString(R.string.msg_submit_progress);
    target.msgSubmitSuccess = res.getString(R.string.msg_submit_success);
    target.msgSubmitFail = res.getString(R.string.msg_submit_fail);
    target.msgLoadingProgress = res.getString(R.string.msg_loading_progress);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserRegistrationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._coordinatorLayout = null;
    target._spnrState = null;
    target._tilName = null;
    target._tilMobile = null;
    target._tilVillage = null;
    target._tilDistrict = null;
  }
}
