/*
 * Posts a JSONObject to processUrl in the background through JSONParser.makeHttpPostRequest, then
 * acts on the reply's success code according to activityType before telling the listener. Type 1
 * stores the returned user profile in Session, and type 3 stores the member id and name. Type 5
 * shows a toast chosen from string resources. Any other type only passes success and message
 * through. A failed request yields null, and the listener then gets 0 with an empty message.
 */
package com.quavolor.utils.database;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.quavolor.R;
import com.quavolor.datamodel.Session;
import com.quavolor.interfaces.listeners.OnTaskCompleted;

import org.json.JSONException;
import org.json.JSONObject;

public class SendJsonDataToServerByPOST extends AsyncTask<JSONObject, Void, JSONObject> {
    Context context;
    String progressMsg,processUrl;
    JSONParser jsonParser = new JSONParser();
    /**
     * Selects the post-processing branch in onPostExecute; only 1, 3 and 5 have their own
     * handling.
     */
    int activityType;
    private ProgressDialog progressDialog;
    public OnTaskCompleted listener = null;

    public SendJsonDataToServerByPOST(Context context, OnTaskCompleted listener, String progressMessage, String processUrl,int activityType){
        this.context=context;
        this.listener=listener;
        this.progressMsg=progressMessage;
        this.processUrl=processUrl;
        this.activityType=activityType;
    }

    public SendJsonDataToServerByPOST(Context context, String progressMessage, String processUrl,int activityType){
        this.context=context;
        this.progressMsg=progressMessage;
        this.processUrl=processUrl;
        this.activityType=activityType;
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
    protected JSONObject doInBackground(JSONObject... args) {
        JSONObject jsonObject = null;
        try {

            // Only args[0] is posted, so execute needs one JSONObject.
            jsonObject = jsonParser.makeHttpPostRequest(processUrl,args[0]);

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
        int successCode=0;
        String msg="";
        if (jsonResult != null) {
            try {
                int success= jsonResult.getInt("success");
                msg=jsonResult.getString("message");
                // Only a success carries the user that types 1 and 3 store.
                if(activityType==1 && success==1){
                    Session session=new Session(context);
                    // Session fields are written one at a time. A key missing part way through
                    // leaves the earlier values saved, skips successCode and reports 0 with the
                    // exception text. For example, if mobile is missing, user id, member id, name,
                    // login id and email are stored, yet the caller sees 0.
                    session.setUserId(jsonResult.getLong("user_id"));
                    session.setMemberId(jsonResult.getLong("member_id"));
                    session.setUserName(jsonResult.getString("name"));
                    session.setLoginId(jsonResult.getString("login_id"));
                    session.setEmail(jsonResult.getString("email"));
                    session.setMobile(jsonResult.getString("mobile"));
                    session.setUserType(jsonResult.getInt("user_type"));
                    session.setMembershipType(jsonResult.getInt("membership_type"));
                    session.setMembershipStatus(jsonResult.getInt("membership_status"));
                }else if(activityType==3 && success==1){
                    Session session=new Session(context);
                    session.setMemberId(jsonResult.getLong("member_id"));
                    session.setUserName(jsonResult.getString("member_name"));
                }else if(activityType==5){
                    String toastMsg;
                    if (success == 1) {
                        toastMsg = context.getResources().getString(R.string.msg_submit_enquiry_success);
                    } else if (success == 2) {
                        toastMsg = context.getResources().getString(R.string.msg_submit_fail_app_unregistered);
                    } else if (success == 3) {
                        toastMsg = context.getResources().getString(R.string.err_validation);
                    } else if (success == 4) {
                        toastMsg = context.getResources().getString(R.string.msg_submit_fail);
                    } else {
                        toastMsg = context.getResources().getString(R.string.msg_submit_fail);
                    }
                    Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
                }
                // Reached only when every read above succeeded, so successCode stays 0 whenever
                // parsing failed.
                successCode=success;
            } catch (JSONException e) {
                msg=e.toString();
            }
        }
        // The listener gets the raw code; for type 5 the toast has already been shown by then.
        if (listener != null) { listener.onTaskCompleted(successCode,msg); }
    }
}
