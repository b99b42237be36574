/*
 * Fills the annotated fields of FeedbackActivity. The coordinator layout, the four text fields and
 * the reason spinner are looked up under a root view, and eight strings are read from that view's
 * resources. The one-argument constructor uses the activity window's decor view as the root, so
 * the layout must be inflated first. unbind() nulls the view fields, leaves the strings in place
 * and rejects a second call.
 */
package com.quavolor;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Delegates to the two-argument constructor with the decor view, which holds the whole
        // window's hierarchy, including the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the layout
        // or the view is of another type. A layout change that drops one of these views therefore
        // fails at bind time.
        target._coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field '_coordinatorLayout'", CoordinatorLayout.class);
        target._tilMessage = Utils.findRequiredViewAsType(source, R.id.tilMessage, "field '_tilMessage'", EditText.class);
        target._spnrReason = Utils.findRequiredViewAsType(source, R.id.spnrReason, "field '_spnrReason'", AppCompatSpinner.class);
        target._tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field '_tilName'", EditText.class);
        target._tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field '_tilEmail'", EditText.class);
        target._tilMobile = Utils.findRequiredViewAsType(source, R.id.tilMobile, "field '_tilMobile'", EditText.class);

        // Strings come from the root view's context resources, so they follow whatever
        // configuration that context carries.
        Resources res = source.getContext().getResources();
        target.errValidMessageMsg = res.getString(R.string.err_valid_message);
        target.errValidNameMsg = res.getString(R.string.err_valid_user_name);
        target.errValidMobileMsg = res.getString(R.string.err_valid_mobile);
        target.errValidation = res.getString(R.string.err_validation);
        target.msgSubmitProgress = res.getString(R.string.msg_submit_progress);
        target.msgSubmitSuccess = res.getString(R.string.msg_submit_success);
        target.msgSubmitFail = res.getString(R.string.msg_submit_fail);
        target.msgLoadingProgress = res.getString(R.string.msg_loading_progress);
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // target is cleared before the fields, so a repeated call finds null here and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._coordinatorLayout = null;
        target._tilMessage = null;
        target._spnrReason = null;
        target._tilName = null;
        target._tilEmail = null;
        target._tilMobile = null;
    }
}
