/*
 * Registers a user through a form with name, mobile, village, district and a state picker whose
 * entries come from the server. onCreate pre-fills the form and requests the state list. The reply
 * arrives in onTaskCompleted(String, int) under request code 19 and fills the spinner. The Save
 * menu runs validate and then posts the form, and the result returns through onTaskCompleted(int,
 * String), which routes to the disclaimer on success or to onSubmitFailed otherwise. Accepting the
 * disclaimer posts the terms flag, stores the session and opens CategoryActivity. stateValue,
 * stateName, termsAccepted and mnuSave are shared state: callbacks write them and the submit steps
 * read them later.
 */
package com.quavolor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.quavolor.datamodel.CustomSpinnerItem;
import com.quavolor.datamodel.SessionUser;
import com.quavolor.fcm.FCMUtils;
import com.quavolor.interfaces.listeners.OnTaskCompleted;
import com.quavolor.utils.LocaleHelper;
import com.quavolor.utils.SystemUtils;
import com.quavolor.utils.database.ReadJsonDataFromServerByPOST;
import com.quavolor.utils.database.SendJsonDataToServerByPOST;
import com.quavolor.utils.database.StateDatabaseUtil;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.Drawer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTaskCompleted so the server helpers, which are given this activity, can return
 * results through the two onTaskCompleted overloads: one carries a response body and request code,
 * the other a status code and message.
 */
public class UserRegistrationActivity extends AppCompatActivity implements OnTaskCompleted {
    //UI REFERENCES
    @BindView(R.id.coordinatorLayout) CoordinatorLayout _coordinatorLayout;
    /**
     * State picker; it only gets its adapter and selection listener in onTaskCompleted, so until
     * the list arrives it has no entries and stateValue stays 0.
     */
    @BindView(R.id.spnrState) AppCompatSpinner _spnrState;
    @BindView(R.id.tilName) EditText _tilName;
    @BindView(R.id.tilMobile) EditText _tilMobile;
    @BindView(R.id.tilVillage) EditText _tilVillage;
    @BindView(R.id.tilDistrict) EditText _tilDistrict;

    //MENU
    MenuItem mnuSave;

    //MESSAGES
    @BindString(R.string.err_valid_user_name) String errValidNameMsg;
    @BindString(R.string.err_valid_mobile) String errValidMobileMsg;
    @BindString(R.string.err_valid_village_name) String errValidVillageNameMsg;
    @BindString(R.string.err_valid_district_name) String errValidDistrictNameMsg;
    @BindString(R.string.err_validation) String errValidation;
    @BindString(R.string.msg_submit_progress) String msgSubmitProgress;
    @BindString(R.string.msg_submit_success) String msgSubmitSuccess;
    @BindString(R.string.msg_submit_fail) String msgSubmitFail;
    @BindString(R.string.msg_loading_progress) String msgLoadingProgress;

    //LIST VARIABLES
    ArrayList<CustomSpinnerItem> stateList;
    /**
     * Backs the spinner; the selection listener also uses it to map the chosen item back to a
     * position.
     */
    ArrayAdapter<CustomSpinnerItem> stateAdapter;

    //FIELD VARIABLES
    String stateName;
    /**
     * Id of the chosen state, 0 until a selection callback sets it; validate treats 0 as no
     * choice, and save sends it as state_id.
     */
    int stateValue;
    /**
     * Either 0 or 1; only the disclaimer's accept button sets it to 1, after which saveTerms sends
     * it and setUserSession stores it.
     */
    int termsAccepted;

    //NAV DRAWER
    private Drawer result = null;

    /**
     * Method to Create Activity
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);

        //SETUP ACTIONBAR
        Toolbar appBar = findViewById(R.id.toolbar);
        setSupportActionBar(appBar);

        //SETUP ACTIONBAR
        getSupportActionBar().setTitle(R.string.drawer_item_user_registration);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        // Binding must follow setContentView, because the lookups search the inflated layout; the
        // bound fields are null before this call.
        ButterKnife.bind(this);
        // Pre-fills name and mobile from the device; any exception is swallowed, so the fields are
        // just left blank for the user to type.
        try {
            _tilName.setText(new SystemUtils(this).getDeviceOwnerName());
            _tilMobile.setText(new SystemUtils(this).getDeviceOwnerPrimaryPhone(false));
        } catch (Exception e) {

        }

        // Requests the first page of states; the spinner is filled later and asynchronously, in
        // onTaskCompleted.
        setStateSpinner(1);

        // Terms start unaccepted; only the disclaimer's accept button raises this to 1.
        termsAccepted = 0;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Replaces the base context with the one LocaleHelper.onAttach returns, so the activity
        // reads its resources through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Method to Populate State
     */
    public void setStateSpinner(int page) {
        String URL = "https://cp.agriapp.example/app/liststates.php";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_code", "YOUR_APP_CODE");
            jsonObject.put("page", page);
            jsonObject.put("language", LocaleHelper.getLanguage(this));
        } catch (JSONException e) {

        }
        // The request goes out only if at least one key was added; a JSONException on the first
        // put leaves the object empty and nothing is sent, with no message shown.
        if (jsonObject.length() > 0) {
            // Request code 19 is what onTaskCompleted(String, int) checks to recognise this reply;
            // the page number is passed along too.
            ReadJsonDataFromServerByPOST readJSONOnServer = new ReadJsonDataFromServerByPOST(this, this, msgLoadingProgress, URL, 19, page);
            readJSONOnServer.execute(jsonObject);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_form, menu);
        // Kept so save can disable the Save item while a submission is in flight and
        // onSubmitFailed can enable it again.
        mnuSave = menu.findItem(R.id.mnuSave);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()){
            case R.id.mnuSave:
                save();
                return true;

            // Cancel and Up both leave the screen the same way as the back key.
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
    public void onBackPressed(){
        super.onBackPressed();
        // After the default back handling, finish() is also called explicitly.
        finish();
    }


    /**
     * Method to Save Record to Server
     */
    public void save() {
        // Code 100 matches none of the codes onSubmitFailed turns into a message, so a failed
        // validation only re-enables Save; the field errors and the state snackbar come from
        // validate itself.
        if (!validate()) {
            onSubmitFailed(100, errValidation);
            return;
        }

        // Disabled before sending so a second tap cannot post the form twice; only onSubmitFailed
        // enables it again.
        mnuSave.setEnabled(false);
        String URL = "https://cp.agriapp.example/app/userregistration.php";

        //DEVICE DETAILS
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String app_version = String.valueOf(FCMUtils.getAppVersion(UserRegistrationActivity.this));
        String fcm_id = FCMUtils.getRegistrationId(UserRegistrationActivity.this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_code", "YOUR_APP_CODE");
            jsonObject.put("android_id", android_id);
            jsonObject.put("app_version", app_version);
            jsonObject.put("fcm_id", fcm_id);
            jsonObject.put("language", LocaleHelper.getLanguage(this));
            jsonObject.put("name", _tilName.getText().toString());
            jsonObject.put("mobile", _tilMobile.getText().toString());
            jsonObject.put("village", _tilVillage.getText().toString());
            jsonObject.put("district", _tilDistrict.getText().toString());
            // The id from the last spinner selection, which validate has already checked is not 0.
            jsonObject.put("state_id", stateValue);
        } catch (JSONException e) {

        }
        if (jsonObject.length() > 0) {
            // Request code 0; the outcome returns through onTaskCompleted(int, String), where
            // status 1 leads to the disclaimer.
            SendJsonDataToServerByPOST sendJSONOnServer = new SendJsonDataToServerByPOST(this, this, msgSubmitProgress, URL, 0);
            sendJSONOnServer.execute(jsonObject);
        }
    }

    /**
     * Posts the mobile number and termsAccepted. The disclaimer's accept button calls it after
     * setting termsAccepted to 1, and it uses the same callback path and request code as save.
     */
    public void saveTerms() {
        String URL = "https://cp.agriapp.example/app/userregistrationterms.php";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_code", "YOUR_APP_CODE");
            jsonObject.put("mobile", _tilMobile.getText().toString());
            jsonObject.put("terms_accepted", termsAccepted);
        } catch (JSONException e) {

        }
        if (jsonObject.length() > 0) {
            SendJsonDataToServerByPOST sendJSONOnServer = new SendJsonDataToServerByPOST(this, this, msgSubmitProgress, URL, 0);
            sendJSONOnServer.execute(jsonObject);
        }
    }

    /**
     * A successful submit does not finish registration: the user must still accept the disclaimer
     * before a session is stored.
     */
    public void onSubmitSuccess() {
        showDisclaimer();
    }

    /**
     * Reads the form text at call time, so it stores what the fields hold when the disclaimer is
     * accepted; the state id and name come from the last spinner selection.
     */
    public void setUserSession(){
        //SET USER SESSION VARIABLES
        SessionUser session = new SessionUser(UserRegistrationActivity.this);
        session.setUserName(_tilName.getText().toString());
        session.setMobile(_tilMobile.getText().toString());
        session.setVillage(_tilVillage.getText().toString());
        session.setDistrict(_tilDistrict.getText().toString());
        session.setStateId(stateValue);
        session.setState(stateName);
        session.setTermsAccepted(termsAccepted);
    }

    /**
     * Maps status codes to feedback: 0 and 4 show the generic failure text, 3 shows the validation
     * text, 5 opens the already-registered dialog, and any other code shows nothing. For example,
     * code 5 leaves message empty and skips the snackbar, because 5 is not in the second test.
     */
    public void onSubmitFailed(int code, String err_message) {
        // Re-enabled for every code so the user can retry.
        mnuSave.setEnabled(true);

        String message = "";

        if(code == 4 || code == 0){
            message = msgSubmitFail;
        } else if(code == 3){
            message = errValidation;
        } else if(code == 5){
            userAlreadyRegisteredAlert();
        }

        if(code == 4 || code == 3 || code == 0) {
            // The text is turned red by reaching into the snackbar's own text view.
            Snackbar snackbar = Snackbar.make(_coordinatorLayout, message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();
        }
    }

    /**
     * Shown for status 5. Yes continues to the disclaimer exactly as a successful submission does;
     * No only closes the dialog, leaving the form open with Save enabled.
     */
    public void userAlreadyRegisteredAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SpannableString s = new SpannableString(getResources().getString(R.string.user_registration_already_registered_title));
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_dark)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(s);
        builder.setIcon(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_question_answer).actionBar().color(ContextCompat.getColor(this, R.color.primary_dark)));
        builder.setMessage(getResources().getString(R.string.user_registration_already_registered_message));
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        showDisclaimer();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        String strYes = getResources().getString(R.string.app_exit_yes);
        String strNo = getResources().getString(R.string.app_exit_no);
        builder.setPositiveButton(strYes, dialogClickListener);
        builder.setNegativeButton(strNo, dialogClickListener);

        AlertDialog dialog = builder.create();
        dialog.show();

        // The buttons can only be fetched after show(), which is why their colours are set here
        // rather than on the builder.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        positiveButton.setTextColor(ContextCompat.getColor(this, R.color.primary_dark));
        negativeButton.setTextColor(ContextCompat.getColor(this, R.color.primary));
    }

    @Override
    public void onTaskCompleted(String response, int requestCode) {
        // 19 matches the code sent by setStateSpinner; replies with any other request code are
        // ignored here.
        if(requestCode == 19){
            try {
                // A fresh list each time, so a repeated load replaces the previous states instead
                // of appending to them.
                stateList = new ArrayList<>();
                stateList = new StateDatabaseUtil(this).ParseJsonStateListForSpinner(response, stateList);
                stateAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, stateList);
                stateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                _spnrState.setAdapter(stateAdapter);
                // The listener is attached after the adapter. Each selection updates stateValue
                // and stateName, which validate, save and setUserSession read later.
                _spnrState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        CustomSpinnerItem item = (CustomSpinnerItem) parent.getSelectedItem();
                        _spnrState.setSelection(stateAdapter.getPosition(item));
                        stateValue = item.getId();
                        stateName = item.getName();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onTaskCompleted(int code, String message) {
        // Status 1 is success and 1000 closes the screen; every other code, including 0, 3, 4 and
        // 5, goes to onSubmitFailed.
        if (code == 1) {
            onSubmitSuccess();
        }
        else if (code == 1000) {
            finish();
        }
        else {
            onSubmitFailed(code, message);
        }
    }

    /**
     * Lengths are checked, and that a state is chosen. Name, village and district must be 3 to 100
     * characters, and mobile 10 to 11 characters. For example, "98765" (5 characters) fails and
     * "9876543210" (10) passes, digits or not.
     */
    public boolean validate() {
        // Every check runs even after an earlier one fails, so all invalid fields show their
        // errors at once instead of one per attempt.
        boolean valid = true;

        String name = _tilName.getText().toString();
        String mobile = _tilMobile.getText().toString();
        String village = _tilVillage.getText().toString();
        String district = _tilDistrict.getText().toString();
        int state = stateValue;

        if (name.isEmpty() || name.length() < 3 || name.length() > 100) {
            _tilName.setError(errValidNameMsg);
            valid = false;
        } else {
            // Clearing in the else branch removes an error left from an earlier attempt once the
            // field is corrected.
            _tilName.setError(null);
        }

        // Both bounds are inclusive: 11 characters pass, 12 fail.
        if (mobile.isEmpty() || mobile.length() < 10 || mobile.length() > 11) {
            _tilMobile.setError(errValidMobileMsg);
            valid = false;
        } else {
            _tilMobile.setError(null);
        }

        if (village.isEmpty() || village.length() < 3 || village.length() > 100) {
            _tilVillage.setError(errValidVillageNameMsg);
            valid = false;
        } else {
            _tilVillage.setError(null);
        }

        if (district.isEmpty() || district.length() < 3 || district.length() > 100) {
            _tilDistrict.setError(errValidDistrictNameMsg);
            valid = false;
        } else {
            _tilDistrict.setError(null);
        }

        // 0 means no state was chosen, as when the state list did not load.
        if (state == 0) {
            Snackbar snackbar = Snackbar.make(_coordinatorLayout, getResources().getString(R.string.err_valid_state), Snackbar.LENGTH_LONG);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.RED);
            snackbar.show();
            valid = false;
        }

        return valid;
    }

    /**
     * The last step after a successful submit, or after Yes in the already-registered dialog.
     * Accept opens CategoryActivity with a slide transition but does not finish this screen; Deny
     * finishes it without storing a session.
     */
    private void showDisclaimer(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //Disclaimer Title
        SpannableString s = new SpannableString(getResources().getString(R.string.disclaimer_title));
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.primary_dark)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(s);

        //App Icon
        builder.setIcon(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_bookmark).actionBar().color(ContextCompat.getColor(this, R.color.primary_dark)));

        //Disclaimer Message
        builder.setMessage(Html.fromHtml(getResources().getString(R.string.disclaimer)));

        //Yes No Buttons
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        // Set before the two calls below so both the terms post and the stored
                        // session carry 1.
                        termsAccepted = 1;
                        saveTerms();
                        setUserSession();
                        UserRegistrationActivity _activity = UserRegistrationActivity.this;
                        Intent intent = new Intent(_activity, CategoryActivity.class);
                        _activity.startActivity(intent);
                        _activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        finish();
                        break;

                }
            }
        };
        builder.setPositiveButton(getResources().getString(R.string.disclaimer_accept), dialogClickListener);
        builder.setNegativeButton(getResources().getString(R.string.disclaimer_deny), dialogClickListener);

        AlertDialog dialog = builder.create();
        dialog.show();

        // As in userAlreadyRegisteredAlert, the button colours can only be applied once the dialog
        // has been shown.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        positiveButton.setTextColor(ContextCompat.getColor(this, R.color.primary_dark));
        negativeButton.setTextColor(ContextCompat.getColor(this, R.color.primary));

    }
}
