/*
 * Shows a feedback form with name, email, mobile, message and a reason spinner, and posts it to
 * the server. onCreate binds the views, fills the contact fields from the stored user and builds
 * the reason list locally. Save runs validate(), disables the Save item and sends the form. The
 * server's status comes back through onTaskCompleted(int, String), which routes to onSubmitSuccess
 * or onSubmitFailed. Both of those re-enable Save and show a Snackbar, so the Save item is off
 * only while a submit is in flight.
 */
package com.quavolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.quavolor.datamodel.CustomSpinnerItem;
import com.quavolor.datamodel.Session;
import com.quavolor.datamodel.SessionUser;
import com.quavolor.fcm.FCMUtils;
import com.quavolor.interfaces.listeners.OnTaskCompleted;
import com.quavolor.utils.LocaleHelper;
import com.quavolor.utils.database.SendJsonDataToServerByPOST;
import com.mikepenz.materialdrawer.Drawer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity implements OnTaskCompleted {
    static Session session;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout _coordinatorLayout;

    @BindView(R.id.tilMessage)
    EditText _tilMessage;

    @BindView(R.id.tilName)
    EditText _tilName;

    @BindView(R.id.tilEmail)
    EditText _tilEmail;

    @BindView(R.id.tilMobile)
    EditText _tilMobile;

    @BindView(R.id.spnrReason)
    AppCompatSpinner _spnrReason;

    ArrayList<CustomSpinnerItem> reasonList;
    ArrayAdapter<CustomSpinnerItem> reasonAdapter;
    /**
     * Holds the item id of the chosen reason, not its spinner position, and is sent as
     * "feedback_reason". It stays 0 until the listener reports a selection.
     */
    int reasonValue;

    private Drawer result = null;

    @BindString(R.string.err_valid_message)
    String errValidMessageMsg;
    @BindString(R.string.err_valid_user_name)
    String errValidNameMsg;
    @BindString(R.string.err_valid_mobile)
    String errValidMobileMsg;
    @BindString(R.string.err_validation)
    String errValidation;
    @BindString(R.string.msg_submit_progress)
    String msgSubmitProgress;
    @BindString(R.string.msg_submit_success)
    String msgSubmitSuccess;
    @BindString(R.string.msg_submit_fail)
    String msgSubmitFail;
    @BindString(R.string.msg_loading_progress)
    String msgLoadingProgress;
    /**
     * Captured in onCreateOptionsMenu. save() and both result handlers use it, so they assume the
     * menu already exists.
     */
    MenuItem mnuSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.drawer_item_feedback);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        ButterKnife.bind(this);

        // Any failure while reading the stored user is swallowed, leaving the remaining contact
        // fields blank for the user to type.
        try {
            SessionUser sUser = new SessionUser(this);
            this._tilName.setText(sUser.getUserName());
            this._tilEmail.setText(sUser.getEmail());
            this._tilMobile.setText(sUser.getMobile());

        } catch (Exception ex) {
        }

        setReasonSpinner();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * The ids do not follow list order: positions 0 to 5 carry ids 1, 2, 3, 4, 7 and 6. Code
     * should therefore read item ids and never use positions as reason values.
     */
    private void setReasonSpinner() {
        reasonList = new ArrayList<>();

        reasonList.add(new CustomSpinnerItem(1, getResources().getString(R.string.feedback_reason_other)));
        reasonList.add(new CustomSpinnerItem(2, getResources().getString(R.string.feedback_reason_appreciation)));
        reasonList.add(new CustomSpinnerItem(3, getResources().getString(R.string.feedback_reason_complaint)));
        reasonList.add(new CustomSpinnerItem(4, getResources().getString(R.string.feedback_reason_enquiry)));
        reasonList.add(new CustomSpinnerItem(7, getResources().getString(R.string.feedback_reason_advise)));
        reasonList.add(new CustomSpinnerItem(6, getResources().getString(R.string.feedback_reason_news)));
        reasonAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, reasonList);
        reasonAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        this._spnrReason.setAdapter(reasonAdapter);
        // Stores the selected item's id. For example, choosing the fifth entry sets reasonValue to
        // 7.
        this._spnrReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CustomSpinnerItem item = (CustomSpinnerItem) parent.getSelectedItem();
                int itemPosition = reasonAdapter.getPosition(item);
                _spnrReason.setSelection(itemPosition);
                reasonValue = item.getId();
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
        // preselect the "appreciation" reason
        for (int i = 0; i < this.reasonList.size(); i++) {
            // Scans every item without stopping early. With the list above, id 2 sits at index 1,
            // so that row is selected. If ids were repeated, the last match would win.
            if (this.reasonList.get(i).getId() == 2) {
                this._spnrReason.setSelection(i);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_form, menu);
        mnuSave = menu.findItem(R.id.mnuSave);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.mnuSave:
                save();
                return true;

            case R.id.mnuCancel:
                onBackPressed();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish() after the superclass call makes sure the activity ends even if the default back
        // handling does not.
        super.onBackPressed();
        finish();
    }

    /**
     * Validation must pass before anything is sent. A failed check returns before Save is
     * disabled, so the user can correct the form and try again.
     */
    public void save() {
        if (!validate()) {
            onSubmitFailed(100, errValidation);
            return;
        } else {
            // Disabling Save here stops repeated submits. onSubmitSuccess and onSubmitFailed turn
            // it back on.
            this.mnuSave.setEnabled(false);
        }

        @SuppressLint("HardwareIds")
        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        String app_version = String.valueOf(FCMUtils.getAppVersion(this));
        String fcm_token = FCMUtils.getRegistrationId(this);

        // The payload carries device data, language, the four form fields and the reason id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_code", "YOUR_APP_CODE");
            jsonObject.put("android_id", android_id);
            jsonObject.put("app_version", app_version);
            jsonObject.put("fcm_id", fcm_token);
            jsonObject.put("language", LocaleHelper.getLanguage(this));
            jsonObject.put("name", _tilName.getText().toString());
            jsonObject.put("email", _tilEmail.getText().toString());
            jsonObject.put("mobile", _tilMobile.getText().toString());
            jsonObject.put("message", _tilMessage.getText().toString());
            jsonObject.put("feedback_reason", reasonValue);
        } catch (JSONException ignored) {
        }

        // The request uses code 0. Its outcome arrives as a status code in onTaskCompleted(int,
        // String).
        if (jsonObject.length() > 0) {
            new SendJsonDataToServerByPOST(this, this, msgSubmitProgress, "https://cp.farmadvice.example/app/feedback.php", 0).execute(jsonObject);
        }
    }

    /**
     * Re-enables Save and shows the success message with an indefinite duration. The message stays
     * until the DISMISS action is tapped.
     */
    public void onSubmitSuccess() {
        this.mnuSave.setEnabled(true);

        final Snackbar snackbar = Snackbar.make(this._coordinatorLayout, msgSubmitSuccess, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("DISMISS", new View.OnClickListener() {
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(Color.YELLOW);
        View snackbarView = snackbar.getView();
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Chooses the text by code: 3 shows the generic validation text, 0 and 4 show the
     * submit-failure text, and any other code shows the message passed in. For example, save()
     * passes 100 with errValidation, so the default branch displays that message.
     */
    public void onSubmitFailed(int errorCode, String errorMessage) {
        this.mnuSave.setEnabled(true);
        String retMsg;
        switch (errorCode) {
            case 3:
                retMsg = errValidation;
                break;

            case 0:
            case 4:
                retMsg = msgSubmitFail;
                break;

            default:
                retMsg = errorMessage;
                break;
        }
        Snackbar snackbar = Snackbar.make(this._coordinatorLayout, retMsg, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.RED);
        snackbar.show();
    }

    @Override
    public void onTaskCompleted(String response, int requestCode) {

    }

    @Override
    public void onTaskCompleted(int success_code, String message) {
        if (success_code == 1) {
            this.onSubmitSuccess();
        } else {
            this.onSubmitFailed(success_code, message);
        }
    }

    /**
     * All three fields are checked even after one fails, so each one shows or clears its own
     * error. Email is not checked. Lengths count every character: name 3 to 100, mobile 10 or 11,
     * and message 4 to 500. For example, a 9-digit mobile fails and "98765 4321" passes.
     */
    public boolean validate() {
        boolean valid = true;

        String message = this._tilMessage.getText().toString();
        String name = this._tilName.getText().toString();
        String mobile = this._tilMobile.getText().toString();

        if (name.isEmpty() || name.length() < 3 || name.length() > 100) {
            this._tilName.setError(errValidNameMsg);
            valid = false;
        } else {
            this._tilName.setError(null);
        }

        if (mobile.isEmpty() || mobile.length() < 10 || mobile.length() > 11) {
            this._tilMobile.setError(errValidMobileMsg);
            valid = false;
        } else {
            this._tilMobile.setError(null);
        }

        if (message.isEmpty() || message.length() < 4 || message.length() > 500) {
            this._tilMessage.setError(errValidMessageMsg);
            valid = false;
        } else {
            this._tilMessage.setError(null);
        }


        return valid;
    }
}
