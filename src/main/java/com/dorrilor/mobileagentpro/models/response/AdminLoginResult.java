/*
 * Holds the values Gson reads from a login reply: the user's email, full name and profile image, a
 * location id and name, and a set of feature flags and credential strings. Each field is filled
 * from the JSON key in its @SerializedName and read back through plain getters and setters with no
 * logic between them. The fields are wrapper types, so a key missing from the reply leaves null
 * rather than false or zero, and callers must check for null before unboxing.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdminLoginResult {
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;

    @SerializedName("FullName")
    @Expose
    private String fullName;

    @SerializedName("CheckIns")
    @Expose
    private Boolean checkIns;
    @SerializedName("DamagesAdd")
    @Expose
    private Boolean damagesAdd;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    @SerializedName("ProfileImage")
    @Expose
    private String profileImage;
    @SerializedName("EnableTAMM")
    @Expose
    private Boolean enableTAMM;
    @SerializedName("TAMMUserName")
    @Expose
    private String TAMMUserName;
    @SerializedName("TAMMPassword")
    @Expose
    private String TAMMPassword;
    /**
     * This flag is held as a String, not as a Boolean like enableTAMM, so callers compare its text
     * instead of unboxing it.
     */
    @SerializedName("Enable3DS")
    @Expose
    private String enable3DS;


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Boolean getCheckIns() {
        return checkIns;
    }

    public void setCheckIns(Boolean checkIns) {
        this.checkIns = checkIns;
    }

    public Boolean getDamagesAdd() {
        return damagesAdd;
    }

    public void setDamagesAdd(Boolean damagesAdd) {
        this.damagesAdd = damagesAdd;
    }


    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * Returns the Boolean wrapper; using it directly in an if statement throws
     * NullPointerException when the key was absent from the reply.
     */
    public Boolean getEnableTAMM() {
        return enableTAMM;
    }

    public void setEnableTAMM(Boolean enableTAMM) {
        this.enableTAMM = enableTAMM;
    }

    public String getTAMMUserName() {
        return TAMMUserName;
    }

    public void setTAMMUserName(String TAMMUserName) {
        this.TAMMUserName = TAMMUserName;
    }

    public String getTAMMPassword() {
        return TAMMPassword;
    }

    public void setTAMMPassword(String TAMMPassword) {
        this.TAMMPassword = TAMMPassword;
    }

    public String getEnable3DS() {
        return enable3DS;
    }

    public void setEnable3DS(String enable3DS) {
        this.enable3DS = enable3DS;
    }
}
