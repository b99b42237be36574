/*
 * Holds one video in plain fields, each set and read through a paired accessor. No setter checks
 * or changes its value. Before any set, the ids and texts are null and isHighlighted is 0.
 */
package com.quavolor.datamodel;

/**
 * One video with its YouTube id, its category and its counters.
 */
public class VideoItem extends ContentItem {
    /**
     * Boxed and null until set; AdListTest unboxes it with a (long) cast, which would throw on a
     * null id.
     */
    private Long videoId;
    private String headline;
    private String reporterName;
    private String reportedDate;
    /**
     * A plain int stored as given; no range is enforced here.
     */
    private int isHighlighted;
    private String highlightColor;
    private String summary;
    /**
     * Kept as the bare id text and stored as given, with no check of its form.
     */
    private String youTubeVideoId;
    /**
     * A second id, separate from videoId; the two are never compared here.
     */
    private Long videoAppId;

    public Long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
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

    public int getIsHighlighted() {
        return isHighlighted;
    }

    public void setIsHighlighted(int isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getYouTubeVideoId() {
        return youTubeVideoId;
    }

    public void setYouTubeVideoId(String youTubeVideoId) {
        this.youTubeVideoId = youTubeVideoId;
    }

    public Long getVideoAppId() {
        return videoAppId;
    }

    public void setVideoAppId(Long videoAppId) {
        this.videoAppId = videoAppId;
    }
}
