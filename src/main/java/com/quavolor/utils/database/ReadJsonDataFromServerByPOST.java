/*
 * Posts a JSONObject to processUrl in the background through JSONParser.makeHttpPostRequestString
 * and returns the raw response text. The text goes to an OnTaskCompleted listener tagged with
 * requestFor or, when there is no listener, into the response field. The progress dialog only
 * appears when page is 1 or lower, so later pages of a list load without a dialog over the screen.
 */
package com.quavolor.utils.database;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.quavolor.R;
import com.quavolor.interfaces.listeners.OnTaskCompleted;

import org.json.JSONObject;

public class ReadJsonDataFromServerByPOST extends AsyncTask<JSONObject, Void, String> {
    Context context;
    String progressMsg, processUrl, response;
    JSONParser jsonParser = new JSONParser();
    int requestFor,page;
    private ProgressDialog progressDialog;
    public OnTaskCompleted listener = null;

    public ReadJsonDataFromServerByPOST(Context context, OnTaskCompleted listener, String progressMessage, String processUrl, int requestFor,int page) {
        this.context = context;
        this.listener = listener;
        this.progressMsg = progressMessage;
        this.processUrl = processUrl;
        this.requestFor = requestFor;
        this.page = page;
    }

    public ReadJsonDataFromServerByPOST(Context context, String progressMessage, String processUrl, int requestFor,int page) {
        this.context = context;
        this.progressMsg = progressMessage;
        this.processUrl = processUrl;
        this.requestFor = requestFor;
        this.page = page;
    }

    /**
     * The response passed here is only a starting value. This constructor sets no listener, so
     * onPostExecute overwrites response with the server text.
     */
    public ReadJsonDataFromServerByPOST(Context context, String progressMessage, String processUrl, String response, int requestFor,int page) {
        this.context = context;
        this.progressMsg = progressMessage;
        this.processUrl = processUrl;
        this.requestFor = requestFor;
        this.response = response;
        this.page = page;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!progressMsg.isEmpty()) {
            // This page <= 1 check is repeated in onPostExecute, and the two must agree so that
            // the dialog shown here is the one dismissed there.
            if (page <= 1) {
                progressDialog = new ProgressDialog(context, R.style.AppTheme_Dark_Dialog);
                progressDialog.setCancelable(true);
                progressDialog.setMessage(progressMsg);
                progressDialog.show();
            }
        }
    }

    @Override
    protected String doInBackground(JSONObject... args) {
        String jsonString = "";
        try {
            // Only args[0] is sent, so execute must be given at least one JSONObject. A null or
            // empty result leaves jsonString as an empty string.
            String result = jsonParser.makeHttpPostRequestString(processUrl, args[0]);

            if (!result.isEmpty()) { jsonString = result; }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    @Override
    protected void onPostExecute(String jsonResult) {
        super.onPostExecute(jsonResult);
        if (!progressMsg.isEmpty()) {
            if (page <= 1) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
        if (listener != null) {
            try {
                // Exceptions thrown by the listener are caught here and dropped.
                listener.onTaskCompleted(jsonResult, requestFor);
            } catch (Exception e) {
            }
        } else { response = jsonResult; }
    }
}
