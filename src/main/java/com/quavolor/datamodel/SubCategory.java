/*
 * Keeps the chosen sub-category's id, parent category id and name in its own private
 * SharedPreferences file, apart from SessionUser's. Setters commit synchronously, getters return 0
 * or an empty string for keys never set, and destroySubCategory clears the whole file.
 */
package com.quavolor.datamodel;

import android.content.Context;
import android.content.SharedPreferences;

public class SubCategory {
    private final SharedPreferences prefs;
    public SubCategory(Context context){
        prefs = context.getSharedPreferences(
                "KRGSPSC", Context.MODE_PRIVATE);
    }

    public Long getSubCategoryId(){
        return prefs.getLong("sub_category_id",0);
    }
    public void setSubCategoryId(Long sub_category_id){
        // A null id throws NullPointerException when putLong unboxes it.
        prefs.edit().putLong("sub_category_id", sub_category_id).commit();
        prefs.edit().apply();
    }

    public Long getCategoryId(){
        return prefs.getLong("category_id",0);
    }
    public void setCategoryId(Long category_id){
        prefs.edit().putLong("category_id", category_id).commit();
        prefs.edit().apply();
    }

    public String getSubCategory(){
        return prefs.getString("sub_category","");
    }
    public void setSubCategory(String sub_category){
        prefs.edit().putString("sub_category", sub_category).commit();
        prefs.edit().apply();
    }


    public void destroySubCategory(Context context){
        prefs.edit().clear().commit();
        prefs.edit().apply();
    }
}
