/*
 * Carries a card swipe transaction request with the same sixteen values as
 * SwipeAuthorizationRequest: login values, client and transaction identifiers, device and reader
 * strings, three track strings, two decrypted track strings, the amount, a payment detail and a
 * device address. Every field is a String, so Gson writes each present value as a quoted JSON
 * string, never as a number. Values enter through the single sixteen-argument constructor in
 * declared field order, and each setter replaces one afterwards. Keys come from the SerializedName
 * annotations, which here spell the decrypted track keys with a lowercase d.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no no-argument constructor and no toString override, so building one needs all sixteen
 * arguments, and printing it shows only the class name and hash code.
 */
public class SwipeTransActionRequest {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("ClientID")
    @Expose
    private String clientID;
    /**
     * A String here, so an ID of 1042 goes out as "1042" in quotes, while
     * SwipeAuthorizationRequest sends the same key as a bare number.
     */
    @SerializedName("TransactionID")
    @Expose
    private String transactionID;
    @SerializedName("DeviceSN")
    @Expose
    private String deviceSN;
    @SerializedName("KSN")
    @Expose
    private String kSN;
    @SerializedName("MagnePrint")
    @Expose
    private String magnePrint;
    @SerializedName("MagnePrintStatus")
    @Expose
    private String magnePrintStatus;
    @SerializedName("Track1")
    @Expose
    private String track1;
    @SerializedName("Track2")
    @Expose
    private String track2;
    @SerializedName("Track3")
    @Expose
    private String track3;
    /**
     * Track1decrypted and Track2decrypted use a lowercase d, so these keys differ by case from
     * those in SwipeAuthorizationRequest, and Gson treats them as different names.
     */
    @SerializedName("Track1decrypted")
    @Expose
    private String track1decrypted;
    @SerializedName("Track2decrypted")
    @Expose
    private String track2decrypted;
    /**
     * Amount is text, so the caller fixes its format: "25.00" is sent exactly as "25.00", whereas
     * a Double would be written as 25.0.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("PayDetail")
    @Expose
    private String payDetail;
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;

    /**
     * Every parameter is a String, so the compiler cannot catch two arguments passed in the wrong
     * order; each is assigned straight to the field in the same position with no checks.
     */
    public SwipeTransActionRequest(String userName, String password, String clientID, String transactionID, String deviceSN, String kSN, String magnePrint, String magnePrintStatus, String track1, String track2, String track3, String track1decrypted, String track2decrypted, String amount, String payDetail, String iPAddress) {
        this.userName = userName;
        this.password = password;
        this.clientID = clientID;
        this.transactionID = transactionID;
        this.deviceSN = deviceSN;
        this.kSN = kSN;
        this.magnePrint = magnePrint;
        this.magnePrintStatus = magnePrintStatus;
        // Track values are stored as given, with no trimming, validation or masking before they
        // are serialized.
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
        this.track1decrypted = track1decrypted;
        this.track2decrypted = track2decrypted;
        this.amount = amount;
        this.payDetail = payDetail;
        this.iPAddress = iPAddress;
    }

    /**
     * 
     * @return
     *     The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 
     * @param userName
     *     The UserName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 
     * @return
     *     The password
     */
    public String getPassword() {
        return password;
    }

    /**
     * 
     * @param password
     *     The Password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 
     * @return
     *     The clientID
     */
    public String getClientID() {
        return clientID;
    }

    /**
     * 
     * @param clientID
     *     The ClientID
     */
    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * 
     * @return
     *     The transactionID
     */
    public String getTransactionID() {
        return transactionID;
    }

    /**
     * 
     * @param transactionID
     *     The TransactionID
     */
    public void setTransactionID(String transactionID) {
        // Accepts null, which drops TransactionID from default Gson output.
        this.transactionID = transactionID;
    }

    /**
     * 
     * @return
     *     The deviceSN
     */
    public String getDeviceSN() {
        return deviceSN;
    }

    /**
     * 
     * @param deviceSN
     *     The DeviceSN
     */
    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    /**
     * 
     * @return
     *     The kSN
     */
    public String getKSN() {
        return kSN;
    }

    /**
     * 
     * @param kSN
     *     The KSN
     */
    public void setKSN(String kSN) {
        this.kSN = kSN;
    }

    /**
     * 
     * @return
     *     The magnePrint
     */
    public String getMagnePrint() {
        return magnePrint;
    }

    /**
     * 
     * @param magnePrint
     *     The MagnePrint
     */
    public void setMagnePrint(String magnePrint) {
        this.magnePrint = magnePrint;
    }

    /**
     * 
     * @return
     *     The magnePrintStatus
     */
    public String getMagnePrintStatus() {
        return magnePrintStatus;
    }

    /**
     * 
     * @param magnePrintStatus
     *     The MagnePrintStatus
     */
    public void setMagnePrintStatus(String magnePrintStatus) {
        this.magnePrintStatus = magnePrintStatus;
    }

    /**
     * 
     * @return
     *     The track1
     */
    public String getTrack1() {
        return track1;
    }

    /**
     * 
     * @param track1
     *     The Track1
     */
    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    /**
     * 
     * @return
     *     The track2
     */
    public String getTrack2() {
        return track2;
    }

    /**
     * 
     * @param track2
     *     The Track2
     */
    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    /**
     * 
     * @return
     *     The track3
     */
    public String getTrack3() {
        return track3;
    }

    /**
     * 
     * @param track3
     *     The Track3
     */
    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    /**
     * 
     * @return
     *     The track1decrypted
     */
    public String getTrack1decrypted() {
        return track1decrypted;
    }

    /**
     * 
     * @param track1decrypted
     *     The Track1decrypted
     */
    public void setTrack1decrypted(String track1decrypted) {
        // Setting null here omits Track1decrypted from default Gson output while the other track
        // keys stay present.
        this.track1decrypted = track1decrypted;
    }

    /**
     * 
     * @return
     *     The track2decrypted
     */
    public String getTrack2decrypted() {
        return track2decrypted;
    }

    /**
     * 
     * @param track2decrypted
     *     The Track2decrypted
     */
    public void setTrack2decrypted(String track2decrypted) {
        this.track2decrypted = track2decrypted;
    }

    /**
     * 
     * @return
     *     The amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * 
     * @param amount
     *     The Amount
     */
    public void setAmount(String amount) {
        // No numeric check is made, so any text set here, such as "abc", is sent unchanged under
        // Amount.
        this.amount = amount;
    }

    /**
     * 
     * @return
     *     The payDetail
     */
    public String getPayDetail() {
        return payDetail;
    }

    /**
     * 
     * @param payDetail
     *     The PayDetail
     */
    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    /**
     * 
     * @return
     *     The iPAddress
     */
    public String getIPAddress() {
        return iPAddress;
    }

    /**
     * 
     * @param iPAddress
     *     The IPAddress
     */
    public void setIPAddress(String iPAddress) {
        // The field name starts with a lowercase i while the accessor names use IP; Gson uses only
        // the IPAddress key from the annotation.
        this.iPAddress = iPAddress;
    }

}
