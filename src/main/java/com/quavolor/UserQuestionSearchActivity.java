package com.quavolor;

import com.quavolor.utils.database.UserQuestionDatabaseUtil;

import java.util.ArrayList;

/**
 * Results of the question search form: the users' questions with their answers that match the
 * search string in the chosen category, shown in the FAQ rows.
 */
public class UserQuestionSearchActivity extends FaqSearchActivity {

    @Override
    protected int getTitleResource() {
        return R.string.drawer_item_user_question_search;
    }

    @Override
    protected String getSearchUrl() {
        return "http://cp.agri-app.example/app/searchuserquestions.php";
    }

    @Override
    protected void parseResults(String json, ArrayList<Object> list) {
        new UserQuestionDatabaseUtil(this).ParseJsonUserQuestionList(json, list, false);
    }
}
