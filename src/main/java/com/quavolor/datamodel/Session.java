package com.quavolor.datamodel;

import android.content.Context;

/**
 * The user that the server returns (SendJsonDataToServerByPOST, activity types 1 and 3). It is
 * kept in the same store as SessionUser, which holds the user id, name, login id, email and
 * mobile; the membership details are added here.
 */
public class Session extends SessionUser {
    public Session(Context context) {
        super(context);
    }

    public void setMemberId(Long member_id) {
        prefs.edit().putLong("member_id", member_id).commit();
    }

    public void setUserType(int user_type) {
        prefs.edit().putInt("user_type", user_type).commit();
    }

    public void setMembershipType(int membership_type) {
        prefs.edit().putInt("membership_type", membership_type).commit();
    }

    public void setMembershipStatus(int membership_status) {
        prefs.edit().putInt("membership_status", membership_status).commit();
    }
}
