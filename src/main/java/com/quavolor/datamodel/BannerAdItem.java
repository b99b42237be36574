/*
 * Holds one banner ad as plain fields with getters and setters; nothing here checks or converts a
 * value. The boxed Long fields start as null, and unboxing one that was never set throws
 * NullPointerException. The int fields start at 0.
 */
package com.quavolor.datamodel;

/**
 * One banner ad with customer contact details, schedule strings, display options and counters.
 * adFor is 3 for banner ads.
 */
public class BannerAdItem {
    /**
     * Null until set, as bannerAdAppId is; the two identifiers are stored independently.
     */
    private Long bannerAdId;
    private String customerName;
    private String customerAddress;
    private String customerEmail;
    private String customerMobile;
    private String bannerPhoto;
    private String bookedBy;
    /**
     * The three dates are plain strings that are never parsed here, so comparing them needs
     * parsing in whatever format the setter was given.
     */
    private String bookingDate;
    private String startDate;
    private String endDate;
    private int bannerAdPlacementAreaId;
    /**
     * isHighlight and isInquiryFormRequired are ints, not booleans, so callers compare them to a
     * value instead of testing them directly. Both read 0 until set.
     */
    private int isHighlight;
    /**
     * The colour is kept as a string, and nothing here checks its format before a caller parses
     * it.
     */
    private String highlightColor;
    private int isInquiryFormRequired;
    /**
     * A plain int; setAdFor accepts any value, so the 3 named for banner ads is not enforced here.
     */
    private int adFor;
    private Long bannerAdAppId;
    /**
     * The three counters are boxed Longs. Read them with a null check, since a counter that was
     * never set is null, not 0.
     */
    private Long noOfImpression;
    private Long noOfClick;
    private Long noOfInquiry;

    public Long getBannerAdId() {
        return bannerAdId;
    }

    public void setBannerAdId(Long bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getBannerPhoto() {
        return bannerPhoto;
    }

    public void setBannerPhoto(String bannerPhoto) {
        this.bannerPhoto = bannerPhoto;
    }

    public String getBookedBy() {
        return bookedBy;
    }

    public void setBookedBy(String bookedBy) {
        this.bookedBy = bookedBy;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getBannerAdPlacementAreaId() {
        return bannerAdPlacementAreaId;
    }

    public void setBannerAdPlacementAreaId(int bannerAdPlacementAreaId) {
        this.bannerAdPlacementAreaId = bannerAdPlacementAreaId;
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

    public Long getBannerAdAppId() {
        return bannerAdAppId;
    }

    public void setBannerAdAppId(Long bannerAdAppId) {
        this.bannerAdAppId = bannerAdAppId;
    }

    public Long getNoOfImpression() {
        return noOfImpression;
    }

    public void setNoOfImpression(Long noOfImpression) {
        this.noOfImpression = noOfImpression;
    }

    public Long getNoOfClick() {
        return noOfClick;
    }

    public void setNoOfClick(Long noOfClick) {
        this.noOfClick = noOfClick;
    }

    public Long getNoOfInquiry() {
        return noOfInquiry;
    }

    public void setNoOfInquiry(Long noOfInquiry) {
        this.noOfInquiry = noOfInquiry;
    }
}
