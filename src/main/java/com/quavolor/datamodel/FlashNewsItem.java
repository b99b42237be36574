/*
 * One flash news entry: its ids, texts, date, display flags and up to six image references, with
 * the category, ratings and counters of ContentItem. Every value is stored as given, with no
 * parsing or checks.
 */
package com.quavolor.datamodel;

/**
 * One flash news item with its photos, its category and its counters.
 */
public class FlashNewsItem extends ContentItem {
    private Long flashNewsId;
    private String headline;
    private String reporterName;
    /**
     * The reported date is a string that is never parsed here; its format is whatever the setter
     * received.
     */
    private String reportedDate;
    /**
     * isBreakingFlashNews and isWideLayout are ints, not booleans, and both are 0 until set.
     */
    private int isBreakingFlashNews;
    /**
     * The colour is a string, and nothing here checks it before a caller parses it.
     */
    private String highlightColor;
    private int isWideLayout;
    /**
     * summary and flashNews are two separate texts; neither is derived from the other.
     */
    private String summary;
    private String flashNews;
    private String coverPhoto;
    /**
     * Five fixed slots instead of a list, and any of them may be null, so a caller that counts
     * gallery images has to check each of the five getters.
     */
    private String galleryImage1;
    private String galleryImage2;
    private String galleryImage3;
    private String galleryImage4;
    private String galleryImage5;
    /**
     * Null until set, as flashNewsId is; the two are independent.
     */
    private Long flashNewsAppId;

    public Long getFlashNewsId() {
        return flashNewsId;
    }

    public void setFlashNewsId(Long flashNewsId) {
        this.flashNewsId = flashNewsId;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getReportedDate() {
        return reportedDate;
    }

    public void setReportedDate(String reportedDate) {
        this.reportedDate = reportedDate;
    }

    public int getIsBreakingFlashNews() {
        return isBreakingFlashNews;
    }

    public void setIsBreakingFlashNews(int isBreakingFlashNews) {
        this.isBreakingFlashNews = isBreakingFlashNews;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public int getIsWideLayout() {
        return isWideLayout;
    }

    public void setIsWideLayout(int isWideLayout) {
        this.isWideLayout = isWideLayout;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFlashNews() {
        return flashNews;
    }

    public void setFlashNews(String flashNews) {
        this.flashNews = flashNews;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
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

    public Long getFlashNewsAppId() {
        return flashNewsAppId;
    }

    public void setFlashNewsAppId(Long flashNewsAppId) {
        this.flashNewsAppId = flashNewsAppId;
    }
}
