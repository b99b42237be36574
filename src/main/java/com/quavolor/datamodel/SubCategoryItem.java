package com.quavolor.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds one sub-category with its parent category id and two item lists. It is Java-serializable
 * and Parcelable.
 */
public class SubCategoryItem implements Serializable, Parcelable {

    /**
     * Objects serialized under this same value can no longer be read back once a field's type
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private Long subCategoryId;
    private Long categoryId;
    private String subCategory;
    private ArrayList<Object> allItemsInSection;
    private ArrayList<Object> allItemsInSectionNoImage;

    public SubCategoryItem() {

    }

    /**
     * Both item lists stay null after this constructor. Set them before calling writeToParcel.
     */
    public SubCategoryItem(Long subCategoryId,Long categoryId,String subCategory) {
        this.subCategoryId=subCategoryId;
        this.categoryId=categoryId;
        this.subCategory=subCategory;
    }

    /**
     * @return the subCategoryId
     */
    public Long getSubCategoryId() {
        return subCategoryId;
    }

    /**
     * @param subCategoryId
     *            the subCategoryId to set
     */
    public void setSubCategoryId(Long subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * @return the category_id
     */
    public Long getCategoryId() {
        return categoryId;
    }

    /**
     * @param category_id
     *            the category_id to set
     */
    public void setCategoryId(Long category_id) {
        this.categoryId = category_id;
    }


    /**
     * @return the sub_category
     */
    public String getSubCategory() {
        return subCategory;
    }

    /**
     * @param sub_category
     *            the sub_category to set
     */
    public void setSubCategory(String sub_category) {
        this.subCategory = sub_category;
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

    /**
     * Returning 0 marks that nothing written holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }


    /**
     * Needs both ids and both lists to be non-null: writeLong unboxes each Long, and toArray runs
     * on each list.
     */
    public void writeToParcel(Parcel out, int flags) {
        // categoryId goes first, then subCategoryId. SubCategoryItem(Parcel) reads them in that
        // same order, so swap both places or neither.
        out.writeLong(categoryId);
        out.writeLong(subCategoryId);
        out.writeString(subCategory);
        out.writeArray(allItemsInSection.toArray());
        out.writeArray(allItemsInSectionNoImage.toArray());
    }

    public static final Parcelable.Creator<SubCategoryItem> CREATOR = new Parcelable.Creator<SubCategoryItem>() {
        public SubCategoryItem createFromParcel(Parcel in) {
            return new SubCategoryItem(in);
        }

        public SubCategoryItem[] newArray(int size) {

            return new SubCategoryItem[size];
        }
    };

    // "De-parcel object"
    public SubCategoryItem(Parcel in) {
        // Both ids come back non-null, and the item lists as they were written.
        categoryId = in.readLong();
        subCategoryId = in.readLong();
        subCategory = in.readString();
        allItemsInSection = new ArrayList<>(Arrays.asList(in.readArray(SubCategoryItem.class.getClassLoader())));
        allItemsInSectionNoImage = new ArrayList<>(Arrays.asList(in.readArray(SubCategoryItem.class.getClassLoader())));

    }
}
