/*
 * Runs a search screen where the user types a search string and picks a category, then opens
 * UserQuestionSearchActivity with both. onCreate posts a request for page 1 of the categories, and
 * the reply comes back through onTaskCompleted with request code 8. That reply fills the category
 * spinner and installs a listener that records the chosen id and name in categoryValue and
 * categoryName. Code 20 replies build subCategoryAdapter. The save menu item checks the text
 * length and then either shows a red snackbar or starts the search screen.
 */
package com.quavolor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.quavolor.interfaces.listeners.OnTaskCompleted;
import com.quavolor.utils.LocaleHelper;
import com.quavolor.utils.database.CategoryDatabaseUtil;
import com.quavolor.utils.database.ReadJsonDataFromServerByPOST;
import com.quavolor.utils.database.SubCategoryDatabaseUtil;
import com.mikepenz.materialdrawer.Drawer;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQuestionSearchCriteriaActivity extends AppCompatActivity implements OnTaskCompleted {

    private Drawer result = null;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout _coordinatorLayout;
    @BindView(R.id.tilSearchString)
    EditText _tilSearchString;
    @BindView(R.id.spnrCategory)
    AppCompatSpinner _spnrCategory;
    /**
     * These strings are filled from resources when ButterKnife.bind runs. The views above are also
     * filled by that call.
     */
    @BindString(R.string.err_valid_message)    String errValidMessageMsg;
    @BindString(R.string.err_validation)    String errValidation;
    @BindString(R.string.msg_submit_progress)    String msgSubmitProgress;
    @BindString(R.string.msg_submit_success)    String msgSubmitSuccess;
    @BindString(R.string.msg_submit_fail)    String msgSubmitFail;
    @BindString(R.string.msg_loading_progress)    String msgLoadingProgress;

    ArrayAdapter<CustomSpinnerItem> categoryAdapter;
    ArrayList<CustomSpinnerItem> categoryList;
    /**
     * Stays 0, with categoryName null, until a category is selected. search passes whatever these
     * hold at that moment.
     */
    int categoryValue;
    String categoryName;

    ArrayAdapter<CustomSpinnerItem> subCategoryAdapter;
    ArrayList<CustomSpinnerItem> subCategoryList;
    int subCategoryValue;
    String subCategoryName;

    MenuItem mnuSave;

    static Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_question_search_criteria);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.drawer_item_user_question_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);

        // Must come after setContentView, because the binding looks the views up in the window's
        // decor view and fails if they are not there yet.
        ButterKnife.bind(this);

        // Only page 1 is requested, so the spinner shows just the categories that page returns.
        setCategorySpinner(1);
        onCategoryItemSelected();
    }

    public void onCategoryItemSelected(){
        // This listener is replaced once the category list arrives (request code 8 in
        // onTaskCompleted). From then on, picking a category no longer requests sub-categories.
        _spnrCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read from the adapter view rather than from position i. Selecting
                // its own position again keeps the spinner in step with the fields set below.
                CustomSpinnerItem item = (CustomSpinnerItem) adapterView.getSelectedItem();
                _spnrCategory.setSelection(categoryAdapter.getPosition(item));
                categoryValue = item.getId();
                categoryName = item.getName();

                // Uses the id just stored, so the sub-category request always matches the category
                // now shown.
                setSubCategorySpinner(1, categoryValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before any resources load, so labels and the bound strings follow
        // the language chosen in LocaleHelper. That same language is also sent in each request
        // body.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Builds the POST body from app_code, page and language. The server reply is handled by
     * onTaskCompleted under request code 8.
     */
    public void setCategorySpinner(int page){
        JSONObject json = new JSONObject();
        try {
            json.put("app_code", "YOUR_APP_CODE");
            json.put("page", page);
            json.put("language", LocaleHelper.getLanguage(this));
        } catch (JSONException e) { }

        // The request is skipped only when no key made it into the body.
        if(json.length()>0) {
            // request code 8: category list
            new ReadJsonDataFromServerByPOST(
                    this,
                    this,
                    msgLoadingProgress,
                    "http://cp.agri-app.example/app/listcategorys.php",
                    8,
                    page).execute(json);
        }
    }

    /**
     * The reply arrives in onTaskCompleted with request code 20. The same page number goes in both
     * the request body and the task.
     */
    public void setSubCategorySpinner(int page, int category_id){
        JSONObject json = new JSONObject();
        try {
            json.put("app_code", "YOUR_APP_CODE");
            json.put("page", page);
            json.put("language", LocaleHelper.getLanguage(this));
            // cid carries the category id, which limits the reply to that category's
            // sub-categories.
            json.put("cid", category_id);
        } catch (JSONException e) { }

        if(json.length()>0) {
            // request code 20: sub-category list
            new ReadJsonDataFromServerByPOST(
                    this,
                    this,
                    msgLoadingProgress,
                    "http://cp.agri-app.example/app/listsubcategorys.php",
                    20,
                    page).execute(json);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add-question menu is reused here. Its save item starts the search.
        getMenuInflater().inflate(R.menu.menu_user_question_add, menu);
        mnuSave=menu.findItem(R.id.mnuSave);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Save validates the text first. Nothing is opened unless validate passes.
            case R.id.mnuSave:{
                onSubmitSearch();
                return true;
            }
            case R.id.mnuCancel:{
                finish();
                return true;
            }
            // The toolbar's up arrow closes this screen rather than navigating to a parent.
            case android.R.id.home:
            {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void search(){
        // Passes the extras category_id, category and search_string. category_id is 0 and category
        // is null if no category was ever selected.
        Intent i = new Intent(this, UserQuestionSearchActivity.class);
        i.putExtra("category_id", categoryValue);
        i.putExtra("category", categoryName);
        i.putExtra("search_string", _tilSearchString.getText().toString());
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onSubmitSearch() {
        if (!validate()) {
            // onSubmitFailed only displays the message. The status code 100 plays no part in what
            // is shown.
            onSubmitFailed(100, errValidation);
            return;
        }else{
            search();
        }
    }

    public void onSubmitFailed(int intStatusCode, String strResponseString) {
        Snackbar snackbar = Snackbar.make(_coordinatorLayout, strResponseString, Snackbar.LENGTH_LONG );
        // snackbar_text is the material library's id for the snackbar's message view. Its colour
        // is set to red so the message reads as an error.
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.RED);
        snackbar.show();
    }

    @Override
    public void onTaskCompleted(String response, int requestCode) {
        try {
            // Request codes match the numbers passed to ReadJsonDataFromServerByPOST: 8 is
            // categories, 20 is sub-categories.
            if (requestCode == 8) {
                categoryList = new ArrayList<>();
                // The parser receives the empty list and returns the filled one, and that returned
                // list is what the adapter uses.
                categoryList = new CategoryDatabaseUtil(this).ParseJsonCategoryListForSpinner(response, categoryList);

                categoryAdapter = new ArrayAdapter<CustomSpinnerItem>(this, R.layout.spinner_item, categoryList);
                categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

                _spnrCategory.setAdapter(categoryAdapter);

                // This listener only records the id and name. It sends no further request.
                _spnrCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        CustomSpinnerItem item = (CustomSpinnerItem) adapterView.getSelectedItem();
                        _spnrCategory.setSelection(categoryAdapter.getPosition(item));
                        categoryValue = item.getId();
                        categoryName = item.getName();
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) { }
                });
            }
            else if( requestCode == 20) {
                subCategoryList = new ArrayList<>();
                // Built the same way as the category list, using request code 20 and the
                // sub-category parser.
                subCategoryList = new SubCategoryDatabaseUtil(this).ParseJsonSubCategoryListForSpinner(response, subCategoryList);

                subCategoryAdapter = new ArrayAdapter<CustomSpinnerItem>(this, R.layout.spinner_item, subCategoryList);
                // subCategoryAdapter gets the same item and drop-down layouts as the category
                // spinner.
                subCategoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            }
        } catch (Exception e) {
        }
    }

    public void onSubCategoryItemSelected() {
    }

    /**
     * This is the interface's status-code form of the callback, and it does nothing here. Only the
     * response and request-code overload handles replies.
     */
    @Override
    public void onTaskCompleted(int intStatusCode, String strResponseString) {
    }

    /**
     * Passes only when the text is 4 to 500 characters long. For example, "rice" (4 characters)
     * passes and clears any earlier error, while "oat" (3 characters) sets errValidMessageMsg on
     * the field and returns false.
     */
    public boolean validate() {
        boolean valid = true;

        String _search_string = _tilSearchString.getText().toString();
        if (_search_string.isEmpty() || (_search_string.length()<4) || (_search_string.length()>500)) {
            _tilSearchString.setError(errValidMessageMsg);
            valid = false;
        } else {
            // Clearing the error removes a message left over from an earlier failed attempt.
            _tilSearchString.setError(null);
        }

        return valid;
    }

}
