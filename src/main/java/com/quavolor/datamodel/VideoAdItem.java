/*
 * Holds one video advertisement's booking record: customer contact details, a video id, booking
 * and run dates kept as plain strings, placement and display flags, and impression, click and
 * inquiry counters. It moves between Android components as a Parcelable and can also be
 * Java-serialized. writeToParcel and the Parcel constructor walk the same twenty fields in the
 * same order, and that position is the only thing tying each value to its field. Adding, removing
 * or reordering a field therefore means changing both methods together. Every boxed numeric field
 * must be non-null before parceling.
 */
package com.quavolor.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoAdItem implements Serializable, Parcelable {

    /**
     * Fixed at 1, so Java serialization keeps accepting stored instances across compatible
     * changes; changing it makes previously serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, but writeLong unboxes it when parceling, so it must be set before writeToParcel
     * is called.
     */
    private Long videoAdId;
    private String customerName;
    private String customerAddress;
    private String customerEmail;
    private String customerMobile;
    private String youtubeVideoId;
    private String bookedBy;
    /**
     * bookingDate, startDate and endDate are kept as text exactly as supplied; nothing here parses
     * them or checks their format or order.
     */
    private String bookingDate;
    private String startDate;
    private String endDate;
    /**
     * Boxed Integer that writeInt unboxes during parceling, so null throws NullPointerException;
     * after unparceling it is never null.
     */
    private Integer videoAdPlacementAreaId;
    /**
     * isHighlight, isInquiryFormRequired, allowPopupAd and adFor are plain ints, so they stay 0
     * when the no-argument constructor is used.
     */
    private int isHighlight;
    private String highlightColor;
    private int isInquiryFormRequired;
    private int allowPopupAd;
    /**
     * Like videoAdId, a boxed Long that must be non-null when parceling.
     */
    private Long videoAdAppId;
    private int adFor;
    /**
     * The three counters are boxed Longs with the same non-null requirement as the ids when
     * parceling.
     */
    private Long noOfImpression;
    private Long noOfClick;
    private Long noOfInquiry;

    /**
     * Leaves every object field null, so the ids, the placement area id and the counters must be
     * set through setters before this object can be parceled.
     */
    public VideoAdItem() {

    }

    /**
     * Copies all twenty values straight into fields with no validation or copying.
     */
    public VideoAdItem(
            Long videoAdId, String customerName,String customerAddress, String customerEmail,String customerMobile,
            String youtubeVideoId, String bookedBy, String bookingDate,String startDate,
            String endDate, Integer videoAdPlacementAreaId, int isHighlight,String highlightColor,
            int isInquiryFormRequired, int allowPopupAd, Long videoAdAppId,int adFor, Long noOfImpression,
            Long noOfClick, Long noOfInquiry){

            this.videoAdId=videoAdId;
            this.customerName=customerName;
            this.customerAddress=customerAddress;
            this.customerEmail=customerEmail;
            this.customerMobile=customerMobile;
            this.youtubeVideoId=youtubeVideoId;
            this.bookedBy=bookedBy;
            this.bookingDate=bookingDate;
            this.startDate=startDate;
            this.endDate=endDate;
            this.videoAdPlacementAreaId=videoAdPlacementAreaId;
            this.isHighlight=isHighlight;
            this.highlightColor=highlightColor;
            this.isInquiryFormRequired=isInquiryFormRequired;
            this.allowPopupAd=allowPopupAd;
            this.videoAdAppId=videoAdAppId;
            this.adFor=adFor;
            this.noOfImpression=noOfImpression;
            this.noOfClick=noOfClick;
            this.noOfInquiry=noOfInquiry;
    }

    /**
     * @return the videoAdId
     */
    public Long getVideoAdId() {
        return videoAdId;
    }

    /**
     * @param videoAdId
     *            the videoAdId to set
     */
    public void setVideoAdId(Long videoAdId) {
        this.videoAdId = videoAdId;
    }

    /**
     * @return the customerName
     */
    public String getCustomerName() {
        return customerName;
    }

    /**
     * @param customerName
     *            the customerName to set
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * @return the customerAddress
     */
    public String getCustomerAddress() {
        return customerAddress;
    }

    /**
     * @param customerAddress
     *            the customerAddress to set
     */
    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    /**
     * @return the customerEmail
     */
    public String getCustomerEmail() {
        return customerEmail;
    }

    /**
     * @param customerEmail
     *            the customerEmail to set
     */
    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    /**
     * @return the customerMobile
     */
    public String getCustomerMobile() {
        return customerMobile;
    }

    /**
     * @param customerMobile
     *            the customerMobile to set
     */
    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    /**
     * @return the youtubeVideoId
     */
    public String getYouTubeVideoId() {
        return youtubeVideoId;
    }

    /**
     * @param youtubeVideoId
     *            the youtubeVideoId to set
     */
    public void setYouTubeVideoId(String youtubeVideoId) {
        this.youtubeVideoId = youtubeVideoId;
    }

    /**
     * @return the bookedBy
     */
    public String getBookedBy() {
        return bookedBy;
    }

    /**
     * @param bookedBy
     *            the bookedBy to set
     */
    public void setBookedBy(String bookedBy) {
        this.bookedBy = bookedBy;
    }

    /**
     * @return the bookingDate
     */
    public String getBookingDate() {
        return bookingDate;
    }

    /**
     * @param bookingDate
     *            the bookingDate to set
     */
    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    /**
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @param endDate
     *            the endDate to set
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the videoAdPlacementAreaId
     */
    public Integer getVideoAdPlacementAreaId() {
        return videoAdPlacementAreaId;
    }

    /**
     * @param videoAdPlacementAreaId
     *            the videoAdPlacementAreaId to set
     */
    public void setVideoAdPlacementAreaId(Integer videoAdPlacementAreaId) {
        this.videoAdPlacementAreaId = videoAdPlacementAreaId;
    }

    /**
     * @return the isHighlight
     */
    public int getIsHighlight() {
        return isHighlight;
    }

    /**
     * @param isHighlight
     *            the isHighlight to set
     */
    public void setIsHighlight(int isHighlight) {
        this.isHighlight = isHighlight;
    }

    /**
     * @return the highlightColor
     */
    public String getHighlightColor() {
        return highlightColor;
    }

    /**
     * @param hilightColor
     *            the hilightColor to set
     */
    public void setHighlightColor(String hilightColor) {
        this.highlightColor = hilightColor;
    }

    /**
     * @return the isInquiryFormRequired
     */
    public int getIsInquiryFormRequired() {
        return isInquiryFormRequired;
    }

    /**
     * @param isInquiryFormRequired
     *            the isInquiryFormRequired to set
     */
    public void setIsInquiryFormRequired(int isInquiryFormRequired) {
        this.isInquiryFormRequired = isInquiryFormRequired;
    }

    /**
     * @return the allowPopupAd
     */
    public int getAllowPopupAd() {
        return allowPopupAd;
    }

    /**
     * @param allowPopupAd
     *            the allowPopupAd to set
     */
    public void setAllowPopupAd(int allowPopupAd) {
        this.allowPopupAd = allowPopupAd;
    }

    /**
     * @return the videoAdAppId
     */
    public Long getVideoAdAppId() {
        return videoAdAppId;
    }

    /**
     * @param videoAdAppId
     *            the videoAdAppId to set
     */
    public void setVideoAdAppId(Long videoAdAppId) {
        this.videoAdAppId = videoAdAppId;
    }

    /**
     * @return the adFor
     */
    public int getAdFor() {
        return adFor;
    }

    /**
     * @param adFor
     *            the adFor to set
     */
    public void setAdFor(int adFor) {
        this.adFor = adFor;
    }

    /**
     * @return the noOfImpression
     */
    public Long getNoOfImpression() {
        return noOfImpression;
    }

    /**
     * @param noOfImpression
     *            the noOfImpression to set
     */
    public void setNoOfImpression(Long noOfImpression) {
        this.noOfImpression = noOfImpression;
    }

    /**
     * @return the noOfClick
     */
    public Long getNoOfClick() {
        return noOfClick;
    }

    /**
     * @param noOfClick
     *            the noOfClick to set
     */
    public void setNoOfClick(Long noOfClick) {
        this.noOfClick = noOfClick;
    }

    /**
     * @return the noOfInquiry
     */
    public Long getNoOfInquiry() {
        return noOfInquiry;
    }

    /**
     * @param noOfInquiry
     *            the noOfInquiry to set
     */
    public void setNoOfInquiry(Long noOfInquiry) {
        this.noOfInquiry=noOfInquiry;
    }


    /**
     * 0 tells Android this parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }


    /**
     * Strings go through writeString, which also records null, so the text fields may be null; the
     * boxed numbers are unboxed and may not.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(videoAdId);
        out.writeString(customerName);
        out.writeString(customerAddress);
        out.writeString(customerEmail);
        out.writeString(customerMobile);
        out.writeString(youtubeVideoId);
        out.writeString(bookedBy);
        out.writeString(bookingDate);
        out.writeString(startDate);
        out.writeString(endDate);
        // Unboxing happens here, so a VideoAdItem built with a null placement area id fails at
        // this line.
        out.writeInt(videoAdPlacementAreaId);
        out.writeInt(isHighlight);
        // highlightColor sits as a string between two ints, and the reader mirrors this with
        // readString at the same position.
        out.writeString(highlightColor);
        out.writeInt(isInquiryFormRequired);
        out.writeInt(allowPopupAd);
        out.writeLong(videoAdAppId);
        out.writeInt(adFor);
        out.writeLong(noOfImpression);
        out.writeLong(noOfClick);
        out.writeLong(noOfInquiry);
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild instances, and
     * arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<VideoAdItem> CREATOR = new Parcelable.Creator<VideoAdItem>() {
        public VideoAdItem createFromParcel(Parcel in) {
            return new VideoAdItem(in);
        }

        public VideoAdItem[] newArray(int size) {

            // Returns an array whose slots are all null until the caller fills them.
            return new VideoAdItem[size];
        }
    };

    // "De-parcel object"
    public VideoAdItem(Parcel in) {
        // Values are read back by position only. If writeToParcel dropped customerName, for
        // example, customerAddress would land in customerName and every later string would shift
        // by one field.
        videoAdId = in.readLong();
        customerName = in.readString();
        customerAddress = in.readString();
        customerEmail = in.readString();
        customerMobile = in.readString();
        youtubeVideoId = in.readString();
        bookedBy = in.readString();
        bookingDate = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        // readInt returns a primitive that is boxed on assignment, so a round-tripped object
        // always has a non-null placement area id, and the readLong calls do the same for the ids
        // and counters.
        videoAdPlacementAreaId = in.readInt();
        isHighlight = in.readInt();
        highlightColor = in.readString();
        isInquiryFormRequired = in.readInt();
        allowPopupAd = in.readInt();
        // videoAdAppId follows allowPopupAd as a long; reading it with readInt would put every
        // later field out of step.
        videoAdAppId = in.readLong();
        adFor = in.readInt();
        noOfImpression = in.readLong();
        noOfClick = in.readLong();
        noOfInquiry = in.readLong();
    }
}
