/*
 * Keeps the signed-in user's profile fields in a private SharedPreferences file, one getter and
 * setter pair per key. Each setter writes synchronously with commit, so a getter called right
 * after sees the value. Getters return 0 or an empty string for keys never set, and
 * destroySessionUser empties the file so every getter falls back to those defaults.
 */
package com.quavolor.datamodel;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionUser {
    /**
     * Being protected, subclasses can reach this same preferences file directly.
     */
    protected final SharedPreferences prefs;
    public SessionUser(Context context){
        // Android hands back the same SharedPreferences object for the same file name within a
        // process, so separate SessionUser instances see each other's writes.
        prefs = context.getSharedPreferences(
                "KRGSharedPreference", Context.MODE_PRIVATE);
    }

    public Long getUserId(){
        // Returns 0 before any setUserId call and after destroySessionUser.
        return prefs.getLong("user_id",0);
    }
    public void setUserId(Long user_id){
        // putLong unboxes user_id, so passing null throws NullPointerException before anything is
        // written.
        prefs.edit().putLong("user_id", user_id).commit();
        prefs.edit().apply();
    }

    public String getUserName(){
        return prefs.getString("name","");
    }
    public void setUserName(String name){
        prefs.edit().putString("name", name).commit();
        prefs.edit().apply();
    }

    public String getLoginId(){
        return prefs.getString("login_id","");
    }
    public void setLoginId(String login_id){
        prefs.edit().putString("login_id", login_id).commit();
        prefs.edit().apply();
    }

    public String getEmail(){
        return prefs.getString("email","");
    }
    public void setEmail(String email){
        prefs.edit().putString("email", email).commit();
        prefs.edit().apply();
    }

    public String getMobile(){
        return prefs.getString("mobile","");
    }
    public void setMobile(String mobile){
        prefs.edit().putString("mobile", mobile).commit();
        prefs.edit().apply();
    }

    public String getVillage(){
        return prefs.getString("village","");
    }
    public void setVillage(String village){
        prefs.edit().putString("village", village).commit();
        prefs.edit().apply();
    }

    public String getDistrict(){
        return prefs.getString("district","");
    }
    public void setDistrict(String district){
        prefs.edit().putString("district", district).commit();
        prefs.edit().apply();
    }

    public int getStateId(){
        return prefs.getInt("state_id",0);
    }
    public void setStateId(int state_id){
        prefs.edit().putInt("state_id", state_id).commit();
        prefs.edit().apply();
    }

    public String getState(){
        return prefs.getString("state","");
    }
    public void setState(String state){
        prefs.edit().putString("state", state).commit();
        prefs.edit().apply();
    }

    public int getTermsAccepted(){
        return prefs.getInt("terms_accepted",0);
    }
    public void setTermsAccepted(int terms_accepted){
        prefs.edit().putInt("terms_accepted", terms_accepted).commit();
        prefs.edit().apply();
    }

    public void destroySessionUser(Context context){
        // clear removes every key in this file, including any a subclass added, and commit applies
        // that synchronously.
        prefs.edit().clear().commit();
        prefs.edit().apply();
    }

}
