/*
 * Shows a form dialog for sending an enquiry about an ad and posts the entered details to a server
 * as JSON. The ad kind, adFor 1 to 4, picks which counter field DatabaseUtil.setCount bumps: a
 * visit counter when the dialog opens and a share counter on each press of Send. The Send button
 * is rewired after the dialog is shown so that a failed check keeps it open. ValidateForm marks
 * bad fields with errors, and SaveForm runs it first, then builds the request and starts it
 * without waiting.
 */
package com.quavolor.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.quavolor.R;
import com.quavolor.fcm.FCMUtils;
import com.quavolor.utils.database.DatabaseUtil;
import com.quavolor.utils.database.SendJsonDataToServerByPOST;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerAdEnquiryUtil {

    public static void showEnquiryDialog(final Context mContext, final Long id, final int adFor) {

        // Any adFor other than 1 to 4 passes an empty field name to setCount.
        String field = (adFor == 1) ? "news_visits_for_customer_ad" :
                (adFor == 2) ? "video_visits_for_customer_ad" :
                        (adFor == 3) ? "bannerad_visits_for_customer_ad" :
                                (adFor == 4) ? "videoad_visits_for_customer_ad" : "";
        DatabaseUtil.setCount(mContext, id, field);

        final AlertDialog mAlertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_customer_ad_enquiry, null);
        builder.setView(view);
        // Not cancellable, so a back press or a touch outside does not close the form; only the
        // two buttons do.
        builder.setCancelable(false);

        final EditText _tilName = view.findViewById(R.id.tilName);
        final EditText _tilEmail = view.findViewById(R.id.tilEmail);
        final EditText _tilMobile = view.findViewById(R.id.tilMobile);
        final EditText _tilMessage = view.findViewById(R.id.tilMessage);

        builder.setTitle("Enquire about this Ad");
        builder.setIcon(new IconicsDrawable(mContext, GoogleMaterial.Icon.gmd_contact_mail)
                .actionBar().color(Color.RED));
        // Null listeners here; the real ones are set in onShow, because a listener passed to the
        // builder closes the dialog on every press, even when input is invalid.
        builder.setPositiveButton("Send enquiry", null);
        builder.setNegativeButton("No, thanks", null);
        mAlertDialog = builder.create();
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positiveBtn = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share counter goes up on every press of Send, before validation, so
                        // a rejected form still counts.
                        String field = (adFor == 1) ? "news_share_for_customer_ad" :
                                (adFor == 2) ? "video_share_for_customer_ad" :
                                        (adFor == 3) ? "bannerad_share_for_customer_ad" :
                                                (adFor == 4) ? "videoad_share_for_customer_ad" : "";
                        DatabaseUtil.setCount(mContext, id, field);
                        boolean isFormSavedAndValidated = SaveForm(mContext, id, adFor, _tilName,
                                _tilEmail, _tilMobile, _tilMessage);
                        // Only a validated form closes the dialog; otherwise it stays open with
                        // the field errors showing.
                        if (isFormSavedAndValidated) {
                            mAlertDialog.dismiss();
                        }
                    }
                });

                Button negativeBtn = mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAlertDialog.dismiss();
                    }
                });
            }
        });

        mAlertDialog.show();
        // Colours are applied after show(), since the buttons do not exist before then.
        Button b1 = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button b2 = mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        b1.setTextColor(ContextCompat.getColor(mContext, R.color.primary_dark));
        b2.setTextColor(ContextCompat.getColor(mContext, R.color.primary));
    }

    /**
     * Each field is checked on its own, so every bad field gets its error in one pass, and a fixed
     * field has its error cleared. Limits are length only: name 3 to 100, mobile 10 or 11, message
     * 4 to 500. For example, mobile "98765" has length 5 and fails. Email is read by no check
     * here.
     */
    public static boolean ValidateForm(Context context, EditText _name, EditText _email,
                                       EditText _mobile, EditText _message) {
        boolean valid = true;
        String errMessage = context.getResources().getString(R.string.err_valid_message);
        String errName = context.getResources().getString(R.string.err_valid_user_name);
        String errMobile = context.getResources().getString(R.string.err_valid_mobile);

        String mobile = _mobile.getText().toString();
        String name = _name.getText().toString();
        String message = _message.getText().toString();

        if (name.isEmpty() || name.length() < 3 || name.length() > 100) {
            _name.setError(errName);
            valid = false;
        } else {
            _name.setError(null);
        }

        if (mobile.isEmpty() || mobile.length() < 10 || mobile.length() > 11) {
            _mobile.setError(errMobile);
            valid = false;
        } else {
            _mobile.setError(null);
        }

        if (message.isEmpty() || message.length() < 4 || message.length() > 500) {
            _message.setError(errMessage);
            valid = false;
        } else {
            _message.setError(null);
        }
        return valid;
    }

    /**
     * Returns true as soon as validation passes, without waiting for the POST, so the result says
     * nothing about whether the server got the enquiry.
     */
    public static boolean SaveForm(Context context, Long id, int adFor, EditText _name,
                                   EditText _email, EditText _mobile,
                                   EditText _message) {
        String msg = context.getResources().getString(R.string.msg_submit_progress);
        boolean valid = ValidateForm(context, _name, _email, _mobile, _message);
        if (!valid)
            return false;

        // The progress toast shows before the request is built and started.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String version = String.valueOf(FCMUtils.getAppVersion(context));
        String fcm_id = FCMUtils.getRegistrationId(context);
        // The keys below make up the body the enquiry endpoint receives.
        JSONObject params = new JSONObject();
        try {
            params.put("app_code", "YOUR_APP_CODE");
            params.put("android_id", android_id);
            params.put("app_version", version);
            params.put("fcm_id", fcm_id);
            params.put("id", id);
            params.put("name", _name.getText().toString());
            params.put("email", _email.getText().toString());
            params.put("mobile", _mobile.getText().toString());
            params.put("message", _message.getText().toString());
            params.put("ad_for", adFor);

        } catch (JSONException e) {
        }
        // If a put throws, the catch above drops the error and sends whatever keys were added
        // before it; an empty object is not sent at all.
        if (params.length() > 0) {
            final SendJsonDataToServerByPOST sendJsonDataToServerByPOST = new
                    SendJsonDataToServerByPOST(context, "", "https://cp.farmapp.example/app/customeradenquiry.php", 5);
            // The POST runs as an async task, so this method returns while the request is still in
            // flight.
            sendJsonDataToServerByPOST.execute(params);
        }
        return true;
    }
}
