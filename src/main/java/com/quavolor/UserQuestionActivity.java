/*
 * Lists the questions the stored user asked and shows them in the FAQ rows. onCreate binds the
 * views, draws the add icon, attaches the adapter over an empty list and posts the page-1 request,
 * keyed by the session's mobile number. The asynchronous reply lands in onTaskCompleted(String,
 * int), which parses it into that list and refreshes the adapter. The add button leaves this
 * screen for the question form.
 */
package com.quavolor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavolor.adapters.FaqDataAdapter;
import com.quavolor.datamodel.SessionUser;
import com.quavolor.interfaces.listeners.OnTaskCompleted;
import com.quavolor.utils.LocaleHelper;
import com.quavolor.utils.database.ReadJsonDataFromServerByPOST;
import com.quavolor.utils.database.UserQuestionDatabaseUtil;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored user's own questions with their answers, shown in the FAQ rows, and the button that
 * asks a new one.
 */
public class UserQuestionActivity extends AppCompatActivity implements OnTaskCompleted {
    @BindView(R.id.rvUserQuestion) RecyclerView _rvUserQuestion;
    @BindView(R.id.fabAdd) FloatingActionButton _fabAdd;

    @BindString(R.string.msg_loading_progress) String msgLoadingProgress;

    ArrayList<Object> questionList;
    FaqDataAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_question);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.user_question_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        // Must run after setContentView and before _fabAdd is used two lines below, or the field
        // is still null.
        ButterKnife.bind(this);

        // The button's icon is drawn in code at action-bar size and tinted white.
        _fabAdd.setImageDrawable(new IconicsDrawable(this, GoogleMaterial.Icon.gmd_add).actionBar().color(Color.WHITE));

        questionList = new ArrayList<>();
        questionAdapter = new FaqDataAdapter(this, questionList, 0);
        _rvUserQuestion.setLayoutManager(new LinearLayoutManager(this));
        _rvUserQuestion.setAdapter(questionAdapter);

        // The reply comes back through onTaskCompleted(String, int) with request code 22.
        setQuestionList(1);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * POST body is {app_code, page, language, mobile}: the questions asked from the stored mobile.
     */
    public void setQuestionList(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_code", "YOUR_APP_CODE");
            jsonObject.put("page", page);
            jsonObject.put("language", LocaleHelper.getLanguage(this));
            // Read from SessionUser on every call, so the mobile stored at request time is the one
            // sent.
            jsonObject.put("mobile", new SessionUser(this).getMobile());
        } catch (JSONException ignored) {
        }
        // The request is skipped only when no key was put before a JSONException.
        if (jsonObject.length() > 0) {
            // request code 22: the user's questions
            new ReadJsonDataFromServerByPOST(this, this, msgLoadingProgress, "https://cp.farmapp.example/app/listuserquestions.php", 22, page).execute(jsonObject);
        }
    }

    /**
     * Opens the question form, which comes back here with a fresh list once the question is sent.
     */
    @OnClick(R.id.fabAdd)
    void onAddClick() {
        startActivity(new Intent(this, UserQuestionAddActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // finish() takes this screen off the stack, so backing out of the form does not return to
        // a list without the new question.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskCompleted(String response, int requestCode) {
        // Other codes are ignored, since this screen starts only code 22.
        if (requestCode == 22) {
            new UserQuestionDatabaseUtil(this).ParseJsonUserQuestionList(response, questionList, false);
            // The adapter was built over questionList; this call makes the rows parsed into it
            // appear.
            questionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskCompleted(int success_code, String message) {
    }
}
