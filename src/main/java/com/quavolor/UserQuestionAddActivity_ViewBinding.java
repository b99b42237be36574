/*
 * Binds UserQuestionAddActivity's views and strings by resource id and connects each of the three
 * photo views to its click method; unbind reverses the view part. The constructor fills the
 * activity's fields from the given root view and keeps each photo view, so unbind can later remove
 * its listener and clear the same fields.
 */
package com.quavolor;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserQuestionAddActivity_ViewBinding implements Unbinder
{
	/**
	 * Null after unbind; a second unbind call checks this and throws.
	 */
	private UserQuestionAddActivity target;

	/**
	 * The photo views are kept only so unbind can remove their click listeners.
	 */
	private View photo1View;

	private View photo2View;

	private View photo3View;

	@UiThread
	public UserQuestionAddActivity_ViewBinding(UserQuestionAddActivity target)
	{
		// Uses the window's decor view as the root, so every id is looked up in the whole screen.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UserQuestionAddActivity_ViewBinding(final UserQuestionAddActivity target, View source)
	{
		this.target = target;

		// A required lookup throws if the id is missing or has the wrong type, and the text passed
		// names the field in that error.
		target._coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field '_coordinatorLayout'", CoordinatorLayout.class);
		target._tilMessage = Utils.findRequiredViewAsType(source, R.id.tilMessage, "field '_tilMessage'", EditText.class);
		target._spnrCategory = Utils.findRequiredViewAsType(source, R.id.spnrCategory, "field '_spnrCategory'", AppCompatSpinner.class);
		View view;
		view = Utils.findRequiredView(source, R.id.ivPhoto1, "field '_ivPhoto1' and method 'OnPhoto1Click'");
		target._ivPhoto1 = Utils.castView(view, R.id.ivPhoto1, "field '_ivPhoto1'", ImageView.class);
		photo1View = view;
		// DebouncingOnClickListener ignores further clicks that come right after one is handled,
		// so a double tap opens the photo dialog only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.OnPhoto1Click();
			}
		});
		view = Utils.findRequiredView(source, R.id.ivPhoto2, "field '_ivPhoto2' and method 'OnPhoto2Click'");
		target._ivPhoto2 = Utils.castView(view, R.id.ivPhoto2, "field '_ivPhoto2'", ImageView.class);
		photo2View = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.OnPhoto2Click();
			}
		});
		view = Utils.findRequiredView(source, R.id.ivPhoto3, "field '_ivPhoto3' and method 'OnPhoto3Click'");
		target._ivPhoto3 = Utils.castView(view, R.id.ivPhoto3, "field '_ivPhoto3'", ImageView.class);
		photo3View = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.OnPhoto3Click();
			}
		});

		// The strings are resolved from the root view's context, so they follow that context's
		// configuration.
		Resources res = source.getContext().getResources();
		target.errValidMessageMsg = res.getString(R.string.err_valid_message);
		target.errValidation = res.getString(R.string.err_validation);
		target.msgSubmitProgress = res.getString(R.string.msg_submit_progress);
		target.msgSubmitSuccess = res.getString(R.string.msg_submit_success);
		target.msgSubmitFail = res.getString(R.string.msg_submit_fail);
		target.msgLoadingProgress = res.getString(R.string.msg_loading_progress);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		UserQuestionAddActivity target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared before its fields, so any later unbind call fails at the null
		// check above.
		this.target = null;

		target._coordinatorLayout = null;
		target._tilMessage = null;
		target._spnrCategory = null;
		target._ivPhoto1 = null;
		target._ivPhoto2 = null;
		target._ivPhoto3 = null;

		// Removing the listeners stops the views from calling back into the activity after
		// unbinding.
		photo1View.setOnClickListener(null);
		photo1View = null;
		photo2View.setOnClickListener(null);
		photo2View = null;
		photo3View.setOnClickListener(null);
		photo3View = null;
	}
}
