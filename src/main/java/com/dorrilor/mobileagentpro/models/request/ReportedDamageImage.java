/*
 * Carries one damage image entry, with its number, description, image string and a comparison
 * flag, as a Gson-mapped object. The three-argument constructor leaves imageDescription null until
 * its setter is called. toString builds its own JSON-like text, separate from what Gson produces.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportedDamageImage {

    @SerializedName("ImageDescription")
    @Expose
    private String imageDescription;
    @SerializedName("ImageNumber")
    @Expose
    private Integer imgNumber;
    @SerializedName("ReportedDamageImage")
    @Expose
    private String reportedDamageImage;
    @SerializedName("IsInspectionComparison")
    @Expose
    private Boolean isInspectionComparison;

    /**
     * Lets Gson or a caller create an empty instance and fill it through the setters.
     */
    public ReportedDamageImage() {
    }

    public ReportedDamageImage(Integer imgNumber, String reportedDamageImage, Boolean isInspectionComparison) {
        this.imgNumber = imgNumber;
        this.reportedDamageImage = reportedDamageImage;
        this.isInspectionComparison = isInspectionComparison;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public Integer getImgNumber() {
        return imgNumber;
    }

    public void setImgNumber(Integer imgNumber) {
        this.imgNumber = imgNumber;
    }

    public String getReportedDamageImage() {
        return reportedDamageImage;
    }

    public void setReportedDamageImage(String reportedDamageImage) {
        this.reportedDamageImage = reportedDamageImage;
    }

    public Boolean getIsInspectionComparison() {
        return isInspectionComparison;
    }

    public void setIsInspectionComparison(Boolean isInspectionComparison) {
        this.isInspectionComparison = isInspectionComparison;
    }

    @Override
    public String toString() {
        // Joins the fields by string concatenation, and its keys differ from the @SerializedName
        // keys. For example, a null description and image number 2 give
        // {"imageDescription":"null"," imgNumber":2,...}, so this text is not the body Gson sends.
        return "{" +
                "\"imageDescription\":\"" + imageDescription + '\"' +
                ",\" imgNumber\":" + imgNumber +
                ",\" reportedDamageImages\":\"" + reportedDamageImage + '\"' +
                ",\" isInspectionComparison\":" + isInspectionComparison +
                '}';
    }
}
