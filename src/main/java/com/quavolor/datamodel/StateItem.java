/*
 * Carries one state's id, name and two lists of arbitrary items between Android components as a
 * Parcelable, and can also be Java-serialized. writeToParcel and the Parcel constructor must
 * handle the fields in the same order: id, name, then the two lists. The id and both lists must be
 * non-null before parceling, because the id is unboxed and toArray is called on each list.
 */
package com.quavolor.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds one state's id and name plus two item lists. It is Java-serializable and Parcelable.
 */
public class StateItem implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    private Long stateId;
    private String state;
    /**
     * Elements are typed Object, so for parceling each must be a type Parcel.writeValue accepts,
     * and for Java serialization each must itself be serializable.
     */
    private ArrayList<Object> allItemsInSection;
    private ArrayList<Object> allItemsInSectionNoImage;

    public StateItem() {

    }

    /**
     * Keeps the caller's list references as given, without copying, so later changes to those
     * lists show through this object.
     */
    public StateItem(Long stateId,String state,ArrayList<Object> allItemsInSection,ArrayList<Object> allItemsInSectionNoImage) {
        this.stateId=stateId;
        this.state=state;
        this.allItemsInSection=allItemsInSection;
        this.allItemsInSectionNoImage=allItemsInSectionNoImage;
    }

    /**
     * @return the stateId
     */
    public Long getStateId() {
        return stateId;
    }

    /**
     * @param state_id
     *            the state_id to set
     */
    public void setStateId(Long state_id) {
        this.stateId = state_id;
    }

    /**
     * @return the state
     */
    public String getState() {
        return state;
    }

    /**
     * @param state
     *            the state to set
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @return the allItemsInSection
     */
    public ArrayList<Object> getAllItemsInSection() {
        return allItemsInSection;
    }

    /**
     * @param allItemsInSection
     *            the allItemsInSection to set
     */
    public void setAllItemsInSection(ArrayList<Object> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    /**
     * @return the allItemsInSectionNoImage
     */
    public ArrayList<Object> getAllItemsInSectionNoImage() {
        return allItemsInSectionNoImage;
    }

    /**
     * @param allItemsInSectionNoImage
     *            the allItemsInSectionNoImage to set
     */
    public void setAllItemsInSectionNoImage(ArrayList<Object> allItemsInSectionNoImage) {
        this.allItemsInSectionNoImage=allItemsInSectionNoImage;
    }

    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel out, int flags) {
        // writeLong unboxes stateId, so a null id throws NullPointerException here.
        out.writeLong(stateId);
        out.writeString(state);
        // writeArray writes the array length and then each element with writeValue, which is what
        // readArray expects to find.
        out.writeArray(allItemsInSection.toArray());
        out.writeArray(allItemsInSectionNoImage.toArray());
    }

    public static final Parcelable.Creator<StateItem> CREATOR = new Parcelable.Creator<StateItem>() {
        public StateItem createFromParcel(Parcel in) {
            return new StateItem(in);
        }

        public StateItem[] newArray(int size) {

            return new StateItem[size];
        }
    };

    // "De-parcel object"
    public StateItem(Parcel in) {
        stateId = in.readLong();
        state = in.readString();
        // readArray needs this class loader to rebuild any Parcelable elements. Wrapping the
        // fixed-size Arrays.asList view in a new ArrayList gives a list that accepts add and
        // remove.
        allItemsInSection = new ArrayList<>(Arrays.asList(in.readArray(StateItem.class.getClassLoader())));
        allItemsInSectionNoImage = new ArrayList<>(Arrays.asList(in.readArray(StateItem.class.getClassLoader())));

    }
}
