package com.quavolor.datamodel;

/**
 * A customer's advertisement that stands among the news, videos or flash news of a list. adFor says
 * where it stands: 1 news, 2 video, 5 flash news, or what the offers list gives.
 */
public class CustomerAdItem {
    private Long adId;
    private int isSkyScrapperAd;
    private int isHighlight;
    private String highlightColor;
    private int isInquiryFormRequired;
    private int adFor;
    private String photoPath;

    public Long getAdId() {
        return adId;
    }

    public void setAdId(Long adId) {
        this.adId = adId;
    }

    public int getIsSkyScrapperAd() {
        return isSkyScrapperAd;
    }

    public void setIsSkyScrapperAd(int isSkyScrapperAd) {
        this.isSkyScrapperAd = isSkyScrapperAd;
    }

    public int getIsHighlight() {
        return isHighlight;
    }

    public void setIsHighlight(int isHighlight) {
        this.isHighlight = isHighlight;
    }

    public String getHighlightColor() {
        return highlightColor;
    }

    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    public int getIsInquiryFormRequired() {
        return isInquiryFormRequired;
    }

    public void setIsInquiryFormRequired(int isInquiryFormRequired) {
        this.isInquiryFormRequired = isInquiryFormRequired;
    }

    public int getAdFor() {
        return adFor;
    }

    public void setAdFor(int adFor) {
        this.adFor = adFor;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
