/*
 * Sends query parameters to processUrl by GET in the background and reports the server's success
 * code and message to an OnTaskCompleted listener. The parameter map goes to
 * JSONParser.makeHttpGetRequest, which yields a JSONObject, or null here if it throws.
 * onPostExecute closes the optional progress dialog and reduces that object to an int and a
 * string.
 */
package com.quavolor.utils.database;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.quavolor.R;
import com.quavolor.interfaces.listeners.OnTaskCompleted;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SendJsonDataToServerByGET extends AsyncTask<HashMap<String,String>, Void, JSONObject> {
    Context context;
    String progressMsg,processUrl;
    JSONParser jsonParser = new JSONParser();
    private ProgressDialog progressDialog;
    public OnTaskCompleted listener = null;

    public SendJsonDataToServerByGET(Context context, OnTaskCompleted listener, String progressMessage, String processUrl){
        this.context=context;
        this.listener=listener;
        this.progressMsg=progressMessage;
        this.processUrl=processUrl;
    }

    public SendJsonDataToServerByGET(Context context, String progressMessage, String processUrl){
        this.context=context;
        this.progressMsg=progressMessage;
        this.processUrl=processUrl;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(!progressMsg.isEmpty()) {
            progressDialog = new ProgressDialog(context, R.style.AppTheme_Dark_Dialog);
            progressDialog.setCancelable(true);
            progressDialog.setMessage(progressMsg);
            progressDialog.show();
        }
    }

    @Override
    protected JSONObject doInBackground(HashMap<String,String>... args) {
        JSONObject jsonObject = null;
        try {

            // Only args[0] is used, so execute needs one HashMap of parameters.
            jsonObject = jsonParser.makeHttpGetRequest(processUrl,args[0]);

        } catch (Exception e) {
            e.printStackTrace();
            jsonObject=null;
        }
        return jsonObject;
    }

    @Override
    protected void onPostExecute(JSONObject jsonResult) {
        super.onPostExecute(jsonResult);
        if (!progressMsg.isEmpty()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // These defaults cover a null response, in which case the listener gets 0 and an empty
        // message.
        int successCode=0;
        String msg="";
        if (jsonResult != null) {
            try {
                int success= jsonResult.getInt("success");
                msg=jsonResult.getString("message");
                // successCode is assigned after message is read, so a reply like {"success":1}
                // with no message reports 0 together with the JSONException text.
                successCode=success;
            } catch (JSONException e) {
                msg=e.toString();
            }
        }
        if (listener != null) { listener.onTaskCompleted(successCode,msg); }
    }
}
