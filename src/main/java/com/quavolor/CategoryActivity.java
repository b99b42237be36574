/*
 * Shows the category list and a drawer that starts the forms. onCreate binds the views, builds the
 * drawer, attaches an adapter to an empty list and posts the page-1 request. The reply arrives
 * asynchronously in onTaskCompleted(String, int), which parses it into that same list and
 * refreshes the adapter. Each drawer item's identifier is used as an index into FORMS, so the two
 * must stay in step. Back closes an open drawer before it leaves the screen.
 */
package com.quavolor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavolor.adapters.CategoryDataAdapter;
import com.quavolor.interfaces.listeners.OnTaskCompleted;
import com.quavolor.utils.AppRater;
import com.quavolor.utils.LocaleHelper;
import com.quavolor.utils.database.CategoryDatabaseUtil;
import com.quavolor.utils.database.ReadJsonDataFromServerByPOST;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screen: the categories with their news, and the navigation drawer that opens each
 * form. Every start counts as a launch for the rate prompt.
 */
public class CategoryActivity extends AppCompatActivity implements OnTaskCompleted {
    /**
     * Set by ButterKnife.bind in onCreate and null until then, so nothing may touch it before that
     * call.
     */
    @BindView(R.id.rvCategory) RecyclerView _rvCategory;

    @BindString(R.string.msg_loading_progress) String msgLoadingProgress;

    /**
     * The adapter is built over this list, and the category parser adds to it on each reply.
     */
    ArrayList<Object> categoryList;
    CategoryDataAdapter categoryAdapter;

    //NAV DRAWER
    private Drawer result = null;

    /**
     * The forms of the drawer, in the order of its items; an item's identifier is its index here.
     */
    private static final Class<?>[] FORMS = {UserRegistrationActivity.class, FeedbackActivity.class,
            UserQuestionAddActivity.class, FaqSearchCriteriaActivity.class, UserQuestionSearchCriteriaActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar first, or getSupportActionBar() returns null on
        // the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.app_name);

        // Must follow setContentView, because the binder looks up rvCategory among the window's
        // views and fails if it is not there.
        ButterKnife.bind(this);

        // Lookup goes by identifier, not by position. Rows may be reordered as long as each
        // identifier still matches its FORMS index.
        result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        drawerItem(0, R.string.drawer_item_user_registration, GoogleMaterial.Icon.gmd_person_add),
                        drawerItem(1, R.string.drawer_item_feedback, GoogleMaterial.Icon.gmd_feedback),
                        drawerItem(2, R.string.drawer_item_user_question_add, GoogleMaterial.Icon.gmd_question_answer),
                        drawerItem(3, R.string.drawer_item_faq_search, GoogleMaterial.Icon.gmd_search),
                        drawerItem(4, R.string.drawer_item_user_question_search, GoogleMaterial.Icon.gmd_find_in_page))
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // The identifier is the long set by drawerItem(), cast back to an index
                        // into FORMS, so tapping the item with identifier 3 starts
                        // FaqSearchCriteriaActivity. An identifier outside 0..4 throws
                        // ArrayIndexOutOfBoundsException.
                        startActivity(new Intent(CategoryActivity.this, FORMS[(int) drawerItem.getIdentifier()]));
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        // false lets the drawer close itself.
                        return false;
                    }
                })
                .withSavedInstance(savedInstanceState)
                .build();

        categoryList = new ArrayList<>();
        categoryAdapter = new CategoryDataAdapter(this, categoryList, 0);
        _rvCategory.setLayoutManager(new LinearLayoutManager(this));
        _rvCategory.setAdapter(categoryAdapter);

        // The reply comes back through onTaskCompleted(String, int) with request code 8.
        setCategoryList(1);

        AppRater.app_init(this);
    }

    /**
     * Builds one drawer row whose identifier is its FORMS index. Rows are not selectable, so no
     * item stays highlighted after a tap.
     */
    private PrimaryDrawerItem drawerItem(int identifier, int name, GoogleMaterial.Icon icon) {
        return new PrimaryDrawerItem().withIdentifier(identifier).withName(name).withIcon(icon).withSelectable(false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources of this screen are resolved through the context that LocaleHelper returns, and
        // the same helper supplies the language sent in each request.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Builds the POST body {app_code, page, language} and starts the request with code 8; page
     * goes both in the body and to the task. A JSONException skips the remaining puts, and the
     * request is sent only if at least one key made it in.
     */
    public void setCategoryList(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_code", "YOUR_APP_CODE");
            jsonObject.put("page", page);
            jsonObject.put("language", LocaleHelper.getLanguage(this));
        } catch (JSONException ignored) {
        }
        if (jsonObject.length() > 0) {
            // request code 8: category list
            new ReadJsonDataFromServerByPOST(this, this, msgLoadingProgress, "https://cp.agriapp.example/app/listcategorys.php", 8, page).execute(jsonObject);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed instead of leaving the screen. result is null only before
        // onCreate has built it.
        if (result != null && result.isDrawerOpen()) {
            result.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTaskCompleted(String response, int requestCode) {
        if (requestCode == 8) {
            // An AdMob row goes before every third category.
            new CategoryDatabaseUtil(this).ParseJsonCategoryList(response, categoryList, true);
            // Without this call the RecyclerView keeps showing the rows it had before the parse.
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskCompleted(int success_code, String message) {
    }
}
