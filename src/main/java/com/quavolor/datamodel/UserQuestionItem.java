/*
 * Adds a question id, an int field, six photo slots and a second id to the inherited FAQ entry.
 * All of them are plain fields read and written through paired accessors, with no checks. The ids
 * and photos are null and the int is 0 until set.
 */
package com.quavolor.datamodel;

/**
 * A question that a user asked, with its answer and photos. It is a FaqItem, so the FAQ rows show it.
 */
public class UserQuestionItem extends FaqItem {
    private Long userQuestionId;
    /**
     * An int that is stored exactly as given; no value is checked here.
     */
    private int forAllUsers;
    /**
     * Six fixed photo slots, one more than NewsItem has; each unset slot is null, so callers must
     * test each one by itself.
     */
    private String galleryImage1;
    private String galleryImage2;
    private String galleryImage3;
    private String galleryImage4;
    private String galleryImage5;
    private String galleryImage6;
    /**
     * Separate from userQuestionId; both are boxed, and each stays null until its own setter is
     * called.
     */
    private Long userQuestionAppId;

    /**
     * Returns the boxed value, so a caller that unboxes it before it is set gets a
     * NullPointerException.
     */
    public Long getUserQuestionId() {
        return userQuestionId;
    }

    public void setUserQuestionId(Long userQuestionId) {
        this.userQuestionId = userQuestionId;
    }

    public int getForAllUsers() {
        return forAllUsers;
    }

    public void setForAllUsers(int forAllUsers) {
        this.forAllUsers = forAllUsers;
    }

    public String getGalleryImage1() {
        return galleryImage1;
    }

    public void setGalleryImage1(String galleryImage1) {
        this.galleryImage1 = galleryImage1;
    }

    public String getGalleryImage2() {
        return galleryImage2;
    }

    public void setGalleryImage2(String galleryImage2) {
        this.galleryImage2 = galleryImage2;
    }

    public String getGalleryImage3() {
        return galleryImage3;
    }

    public void setGalleryImage3(String galleryImage3) {
        this.galleryImage3 = galleryImage3;
    }

    public String getGalleryImage4() {
        return galleryImage4;
    }

    public void setGalleryImage4(String galleryImage4) {
        this.galleryImage4 = galleryImage4;
    }

    public String getGalleryImage5() {
        return galleryImage5;
    }

    public void setGalleryImage5(String galleryImage5) {
        this.galleryImage5 = galleryImage5;
    }

    public String getGalleryImage6() {
        return galleryImage6;
    }

    public void setGalleryImage6(String galleryImage6) {
        this.galleryImage6 = galleryImage6;
    }

    public Long getUserQuestionAppId() {
        return userQuestionAppId;
    }

    public void setUserQuestionAppId(Long userQuestionAppId) {
        this.userQuestionAppId = userQuestionAppId;
    }
}
