/*
 * Collects a search string and a category, fetches the category list from the server, and opens
 * FaqSearchActivity with the chosen criteria. onCreate asks for page 1 of the categories under
 * request code 8, and the reply reaches onTaskCompleted, which fills the category spinner and
 * installs a listener that stores the chosen id and name. A listener from onCategoryItemSelected
 * can also ask for sub-categories under code 20; that reply is parsed into subCategoryAdapter. The
 * Save menu item runs validate() before search(). Validation failures appear as a red Snackbar.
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

public class FaqSearchCriteriaActivity extends AppCompatActivity implements OnTaskCompleted {
    static Session session;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout _coordinatorLayout;

    @BindView(R.id.tilSearchString)
    EditText _tilSearchString;

    @BindView(R.id.spnrCategory)
    AppCompatSpinner _spnrCategory;

    ArrayList<CustomSpinnerItem> categoryList;
    ArrayAdapter<CustomSpinnerItem> categoryAdapter;
    /**
     * Id of the category last reported by a spinner listener. It stays 0, and categoryName stays
     * null, until a listener fires, and search() sends both as they are.
     */
    int categoryValue;
    String categoryName;

    ArrayList<CustomSpinnerItem> subCategoryList;
    ArrayAdapter<CustomSpinnerItem> subCategoryAdapter;
    int subCategoryValue;
    String subCategoryName;

    private Drawer result = null;

    @BindString(R.string.err_valid_message)
    String errValidMessageMsg;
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

    MenuItem mnuSave;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_search_criteria);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.drawer_item_faq_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view and do not exist before the layout is inflated.
        ButterKnife.bind(this);

        // Only starts the request; the spinner stays empty until onTaskCompleted receives the
        // reply with request code 8.
        setCategorySpinner(1);
        onCategoryItemSelected();
    }

    /**
     * Installs a listener that stores the picked item's id and name and then requests page 1 of
     * that category's sub-categories. It is attached before the spinner has an adapter, and
     * onTaskCompleted later puts its own listener on the same spinner.
     */
    public void onCategoryItemSelected() {
        this._spnrCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CustomSpinnerItem item = (CustomSpinnerItem) parent.getSelectedItem();
                int itemPosition = categoryAdapter.getPosition(item);
                _spnrCategory.setSelection(itemPosition);
                categoryValue = item.getId();
                categoryName = item.getName();

                setSubCategorySpinner(1, categoryValue);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }
        });
    }
    public void onSubCategoryItemSelected() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Builds a JSON body from the app code, the page number and the current language, and sends it
     * with request code 8 so the reply is routed to the category branch of onTaskCompleted.
     */
    public void setCategorySpinner(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_code", "YOUR_APP_CODE");
            jsonObject.put("page", page);
            jsonObject.put("language", LocaleHelper.getLanguage(this));
        } catch (JSONException ignored) {
        }
        if (jsonObject.length() > 0) {
            // request code 8: category list
            new ReadJsonDataFromServerByPOST(this, this, msgLoadingProgress, "https://cp.farmadvice.example/app/listcategorys.php", 8, page).execute(jsonObject);
        }
    }

    /**
     * Same body as setCategorySpinner plus "cid" for the parent category. Code 20 sends the reply
     * to the sub-category branch.
     */
    public void setSubCategorySpinner(int page, int category_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_code", "YOUR_APP_CODE");
            jsonObject.put("page", page);
            jsonObject.put("language", LocaleHelper.getLanguage(this));
            jsonObject.put("cid", category_id);
        } catch (JSONException ignored) {
        }
        if (jsonObject.length() > 0) {
            // request code 20: sub-category list
            new ReadJsonDataFromServerByPOST(this, this, msgLoadingProgress, "https://cp.farmadvice.example/app/listsubcategorys.php", 20, page).execute(jsonObject);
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
        // Save validates and then searches, while Cancel and the Up arrow both just finish; any
        // other item falls through to the superclass.
        switch (id) {
            case R.id.mnuSave:
                onSubmitSearch();
                return true;

            case R.id.mnuCancel:
                finish();
                return true;

            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish() after super.onBackPressed() still ends this screen when the default back
        // handling does not.
        super.onBackPressed();
        finish();
    }

    /**
     * Hands the category id, the category name and the raw search text to FaqSearchActivity as
     * extras. The slide animation is set right after startActivity so that it applies to this
     * transition.
     */
    public void search() {
        Intent i = new Intent(FaqSearchCriteriaActivity.this, FaqSearchActivity.class);

        i.putExtra("category_id", categoryValue);
        i.putExtra("category", categoryName);
        i.putExtra("search_string", _tilSearchString.getText().toString());

        startActivity(i);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onSubmitSearch() {
        // The 100 passed on failure has no effect here, because onSubmitFailed shows only the
        // message it is given.
        if (!validate()) {
            onSubmitFailed(100, errValidation);
            return;
        }
        search();
    }

    /**
     * errorCode is ignored. The Snackbar's own text view is found by its id and turned red.
     */
    public void onSubmitFailed(int errorCode, String errorMessage) {
        Snackbar snackbar = Snackbar.make(_coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.RED);
        snackbar.show();
    }

    @Override
    public void onTaskCompleted(int success_code, String message) {

    }

    @Override
    public void onTaskCompleted(String response, int requestCode) {
        try {
            if (requestCode == 8) {
                categoryList = new ArrayList<>();
                CategoryDatabaseUtil util = new CategoryDatabaseUtil(this);
                // The parser is given a fresh empty list, and its return value replaces the field.
                categoryList = util.ParseJsonCategoryListForSpinner(response, categoryList);
                categoryAdapter = new ArrayAdapter<CustomSpinnerItem>(this, R.layout.spinner_item, categoryList);
                categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

                _spnrCategory.setAdapter(categoryAdapter);
                // Replaces the listener set by onCategoryItemSelected. This one records only the
                // chosen id and name, which search() later sends.
                _spnrCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        CustomSpinnerItem item = (CustomSpinnerItem) parent.getSelectedItem();
                        int itemPosition = categoryAdapter.getPosition(item);
                        _spnrCategory.setSelection(itemPosition);
                        categoryValue = item.getId();
                        categoryName = item.getName();
                    }

                    public void onNothingSelected(AdapterView<?> adapterView) {
                        return;
                    }
                });
            } else if (requestCode == 20) {
                subCategoryList = new ArrayList<>();
                SubCategoryDatabaseUtil util = new SubCategoryDatabaseUtil(this);
                subCategoryList = util.ParseJsonSubCategoryListForSpinner(response, subCategoryList);
                // The adapter is kept in a field; no spinner in this class receives it.
                subCategoryAdapter = new ArrayAdapter<CustomSpinnerItem>(this, R.layout.spinner_item, subCategoryList);
                subCategoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            }
        } catch (Exception ignored) {
        }
    }

    public boolean validate() {
        boolean valid = true;

        String searchString = _tilSearchString.getText().toString();

        // The search text must be 4 to 500 characters long. For example, "abc" (3) fails, "abcd"
        // (4) passes, and 501 characters fail. The field's error is set on failure and cleared on
        // success, so an earlier message does not linger.
        if (searchString.isEmpty() || searchString.length() < 4 || searchString.length() > 500) {
            _tilSearchString.setError(errValidMessageMsg);
            valid = false;
        } else {
            _tilSearchString.setError(null);
        }


        return valid;
    }
}
