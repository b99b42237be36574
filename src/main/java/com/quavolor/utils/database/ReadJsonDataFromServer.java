/*
 * Fetches JSON text from the server by GET on a background thread. It hands the text to an
 * OnTaskCompleted listener along with the requestFor code, so one listener can tell several
 * requests apart. onPreExecute shows a cancelable progress dialog when the message is non-empty.
 * doInBackground builds the paged URL and downloads through DatabaseUtil.getJSONStringFromUrl.
 * onPostExecute then closes the dialog and calls the listener on the UI thread.
 */
package com.quavolor.utils.database;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.quavolor.R;
import com.quavolor.interfaces.listeners.OnTaskCompleted;

public class ReadJsonDataFromServer extends AsyncTask<String, Void, String> {
    Context context;
    String queryString,progressMsg;
    int pageNumber,requestFor;
    private ProgressDialog progressDialog;
    public OnTaskCompleted listener = null;

    public ReadJsonDataFromServer(Context context, OnTaskCompleted listener,String queryString,int pageNumber,String progressMessage,int requestFor){
        this.context=context;

        this.listener=listener;
        this.pageNumber=pageNumber;
        this.queryString=queryString;
        this.progressMsg=progressMessage;
        this.requestFor=requestFor;
    }

    /**
     * Leaves listener null, so the fetched text is dropped after the dialog closes.
     */
    public ReadJsonDataFromServer(Context context,String queryString,int pageNumber,String progressMessage,int requestFor){
        this.context=context;

        this.pageNumber=pageNumber;
        this.queryString=queryString;
        this.progressMsg=progressMessage;
        this.requestFor=requestFor;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // progressMsg must be non-null; pass an empty string for a request with no dialog.
        if(!progressMsg.isEmpty()) {
            progressDialog = new ProgressDialog(context, R.style.AppTheme_Dark_Dialog);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(progressMsg);
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... args) {
        String jsonString = "";
        try {

            String apiCode = "YOUR_APP_CODE";

            // queryString is joined straight to "page=", so it must end with ? or &. For example,
            // "list?cat=2&" with page 3 gives ...list?cat=2&page=3&limit=10&app_code=... The page
            // size is fixed at 10.
            String queryLink = "http://cp.farmnews.example/"+queryString+ "page=" + pageNumber + "&limit="
                    + 10 + "&app_code=" + apiCode;
            Log.d(DatabaseUtil.TAG, "url: " + queryLink);

            //Get json string from url
            jsonString = DatabaseUtil.getJSONStringFromUrl(queryLink);

        } catch (Exception e) {
        }
        // Any exception while building the URL or downloading leaves this as an empty string, and
        // that is what the listener receives.
        return jsonString;
    }

    @Override
    protected void onPostExecute(String jsonResult) {
        super.onPostExecute(jsonResult);
        if (!progressMsg.isEmpty()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (listener != null) { listener.onTaskCompleted(jsonResult,requestFor); }
    }
}
