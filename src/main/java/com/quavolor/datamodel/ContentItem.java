/*
 * Base class with the fields that FaqItem and FlashNewsItem share: category and sub-category as id
 * and name, five rating ints and five counters. It only stores values; no getter computes or
 * checks anything.
 */
package com.quavolor.datamodel;

/**
 * What the news, flash news, videos and FAQs of a category share: their category and
 * sub-category, their ratings and their counters.
 */
public class ContentItem {
    /**
     * An int here, so it cannot hold a value past Integer.MAX_VALUE; CategoryItem keeps its id as
     * a Long.
     */
    private int categoryId;
    /**
     * The name travels beside its id, and nothing here ties the two together.
     */
    private String category;
    private int subCategoryId;
    private String subCategory;
    /**
     * Five separate ints, each 0 until its setter runs; nothing relates them to one another.
     */
    private int rating1;
    private int rating2;
    private int rating3;
    private int rating4;
    private int rating5;
    /**
     * The counters are boxed Longs and null until set, so unboxing one, as in getLike() + 1,
     * throws NullPointerException.
     */
    private Long noOfVisit;
    private Long like;
    private Long dislike;
    private Long share;
    private Long shareVisits;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public int getRating1() {
        return rating1;
    }

    public void setRating1(int rating1) {
        this.rating1 = rating1;
    }

    public int getRating2() {
        return rating2;
    }

    public void setRating2(int rating2) {
        this.rating2 = rating2;
    }

    public int getRating3() {
        return rating3;
    }

    public void setRating3(int rating3) {
        this.rating3 = rating3;
    }

    public int getRating4() {
        return rating4;
    }

    public void setRating4(int rating4) {
        this.rating4 = rating4;
    }

    public int getRating5() {
        return rating5;
    }

    public void setRating5(int rating5) {
        this.rating5 = rating5;
    }

    public Long getNoOfVisit() {
        return noOfVisit;
    }

    public void setNoOfVisit(Long noOfVisit) {
        this.noOfVisit = noOfVisit;
    }

    public Long getLike() {
        return like;
    }

    public void setLike(Long like) {
        this.like = like;
    }

    public Long getDislike() {
        return dislike;
    }

    public void setDislike(Long dislike) {
        this.dislike = dislike;
    }

    public Long getShare() {
        return share;
    }

    public void setShare(Long share) {
        this.share = share;
    }

    public Long getShareVisits() {
        return shareVisits;
    }

    public void setShareVisits(Long shareVisits) {
        this.shareVisits = shareVisits;
    }
}
