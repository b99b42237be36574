/*
 * Fills the annotated fields of FaqSearchCriteriaActivity. Three views are looked up under a root
 * view, and six strings are read from that view's resources. The one-argument constructor uses the
 * activity window's decor view as the root, so the content view must already be set. unbind()
 * clears only the view fields, and it may run only once per binding.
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

public class FaqSearchCriteriaActivity_ViewBinding implements Unbinder {
    private FaqSearchCriteriaActivity target;

    @UiThread
    public FaqSearchCriteriaActivity_ViewBinding(FaqSearchCriteriaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaqSearchCriteriaActivity_ViewBinding(FaqSearchCriteriaActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type.
        target._coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field '_coordinatorLayout'", CoordinatorLayout.class);
        target._tilSearchString = Utils.findRequiredViewAsType(source, R.id.tilSearchString, "field '_tilSearchString'", EditText.class);
        target._spnrCategory = Utils.findRequiredViewAsType(source, R.id.spnrCategory, "field '_spnrCategory'", AppCompatSpinner.class);

        Resources res = source.getContext().getResources();
        target.errValidMessageMsg = res.getString(R.string.err_valid_message);
        target.errValidation = res.getString(R.string.err_validation);
        target.msgSubmitProgress = res.getString(R.string.msg_submit_progress);
        target.msgSubmitSuccess = res.getString(R.string.msg_submit_success);
        target.msgSubmitFail = res.getString(R.string.msg_submit_fail);
        target.msgLoadingProgress = res.getString(R.string.msg_loading_progress);
    }

    @CallSuper
    @Override
    public void unbind() {
        FaqSearchCriteriaActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind() reaches this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._coordinatorLayout = null;
        target._tilSearchString = null;
        target._spnrCategory = null;
    }
}
