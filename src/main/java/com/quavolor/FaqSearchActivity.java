/*
 * Lists the FAQs that match a search passed in by the intent. onCreate reads the extras, sets the
 * subtitle, attaches an adapter over an empty list and posts the page-1 search. The asynchronous
 * reply lands in onTaskCompleted(String, int), which hands it to parseResults and then refreshes
 * the adapter. UserQuestionSearchActivity overrides getTitleResource, getSearchUrl and
 * parseResults to run this same screen against the users' questions.
 */
package com.quavolor;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavolor.adapters.FaqDataAdapter;
import com.quavolor.interfaces.listeners.OnTaskCompleted;
import com.quavolor.utils.LocaleHelper;
import com.quavolor.utils.database.FaqDatabaseUtil;
import com.quavolor.utils.database.ReadJsonDataFromServerByPOST;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results of the FAQ search form: the FAQs that match the search string in the chosen category
 * (extras category_id, category, search_string). Tapping a question opens or closes its answer.
 */
public class FaqSearchActivity extends AppCompatActivity implements OnTaskCompleted {
    @BindView(R.id.rvFaq) RecyclerView _rvFaq;

    @BindString(R.string.msg_loading_progress) String msgLoadingProgress;

    ArrayList<Object> resultList;
    FaqDataAdapter resultAdapter;

    int categoryValue;
    String categoryName;
    String searchString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getTitleResource() is called before ButterKnife.bind, so an override must not read bound
        // fields.
        getSupportActionBar().setTitle(getTitleResource());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        ButterKnife.bind(this);

        // The screen must be started with extras, because a null bundle throws here. A missing
        // category_id reads as 0.
        Bundle extras = getIntent().getExtras();
        categoryValue = extras.getInt("category_id");
        categoryName = extras.getString("category");
        searchString = extras.getString("search_string");
        // With category "Seeds" and search "wheat" the subtitle reads "Seeds: wheat". With no
        // category name it shows only "wheat".
        getSupportActionBar().setSubtitle(categoryName == null ? searchString : categoryName + ": " + searchString);

        resultList = new ArrayList<>();
        resultAdapter = new FaqDataAdapter(this, resultList, 0);
        _rvFaq.setLayoutManager(new LinearLayoutManager(this));
        _rvFaq.setAdapter(resultAdapter);

        // The reply comes back through onTaskCompleted(String, int) with request code 21.
        search(1);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    protected int getTitleResource() {
        return R.string.drawer_item_faq_search;
    }

    /**
     * search() reads this on every call, so a subclass sends every page to its own endpoint.
     */
    protected String getSearchUrl() {
        return "https://cp.farmadvice.example/app/searchfaqs.php";
    }

    /**
     * Adds the rows of the server's answer to the list.
     */
    protected void parseResults(String json, ArrayList<Object> list) {
        new FaqDatabaseUtil(this).ParseJsonFaqList(json, list, false);
    }

    /**
     * POST body is {app_code, page, language, category_id, search_string}.
     */
    public void search(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_code", "YOUR_APP_CODE");
            jsonObject.put("page", page);
            jsonObject.put("language", LocaleHelper.getLanguage(this));
            jsonObject.put("category_id", categoryValue);
            jsonObject.put("search_string", searchString);
        } catch (JSONException ignored) {
        }
        // The request goes out only if at least one key was put before any JSONException.
        if (jsonObject.length() > 0) {
            // request code 21: search results
            new ReadJsonDataFromServerByPOST(this, this, msgLoadingProgress, getSearchUrl(), 21, page).execute(jsonObject);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow ends the screen and returns to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskCompleted(String response, int requestCode) {
        if (requestCode == 21) {
            // parseResults is overridable, so UserQuestionSearchActivity's parser runs here for
            // that screen.
            parseResults(response, resultList);
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskCompleted(int success_code, String message) {
    }
}
