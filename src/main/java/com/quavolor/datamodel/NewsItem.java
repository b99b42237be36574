/*
 * Holds one news story in plain fields, each set and read through a paired accessor. No setter
 * checks or changes its value, so each getter gives back exactly what was last set. Before any
 * set, the Long and String fields are null and the int fields are 0.
 */
package com.quavolor.datamodel;

/**
 * One news story with its photos, its category and its counters.
 */
public class NewsItem extends ContentItem {
    /**
     * Boxed, so it stays null until set, and unboxing a null id into a long throws
     * NullPointerException.
     */
    private Long newsId;
    private String headline;
    private String reporterName;
    private String reportedDate;
    /**
     * Kept as an int rather than a boolean, and 0 by default; the class gives it no range, so any
     * value passed to the setter is stored as is.
     */
    private int isBreakingNews;
    /**
     * A colour kept as text; nothing here parses or checks it, so a malformed value only fails
     * where some caller turns it into a colour.
     */
    private String highlightColor;
    /**
     * Like isBreakingNews, a plain int with no range enforced here.
     */
    private int isWideLayout;
    private String summary;
    private String news;
    private String coverPhoto;
    /**
     * Five fixed slots rather than a list; each is set and read on its own, an unused slot stays
     * null, and a sixth image has nowhere to go.
     */
    private String galleryImage1;
    private String galleryImage2;
    private String galleryImage3;
    private String galleryImage4;
    private String galleryImage5;
    /**
     * A second id, separate from newsId; the two are never compared or kept in step here.
     */
    private Long newsAppId;

    public Long getNewsId() {
        return newsId;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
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

    public int getIsBreakingNews() {
        return isBreakingNews;
    }

    public void setIsBreakingNews(int isBreakingNews) {
        this.isBreakingNews = isBreakingNews;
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

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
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

    public Long getNewsAppId() {
        return newsAppId;
    }

    public void setNewsAppId(Long newsAppId) {
        this.newsAppId = newsAppId;
    }
}
