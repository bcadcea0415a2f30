/*
 * Carries a card swipe authorization request: login values, a client and transaction identifier,
 * device and reader output strings (DeviceSN, KSN, MagnePrint and its status, three track strings
 * and two decrypted track strings), the amount, a payment detail and a device address. Gson
 * serializes each field under the key named in its SerializedName. The single constructor takes
 * all sixteen values in declared field order, and each setter replaces one value afterwards. It
 * mirrors SwipeTransActionRequest, but here TransactionID is an Integer and Amount a Double, so
 * both go out as JSON numbers, and the decrypted track keys use a capital D.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no no-argument constructor and no toString override, so printing an instance shows only
 * the class name and hash code, not the field values.
 */
public class SwipeAuthorizationRequest {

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
     * An Integer, so Gson writes it as a bare number, for example 1042 rather than "1042"; a null
     * value is omitted under default settings.
     */
    @SerializedName("TransactionID")
    @Expose
    private Integer transactionID;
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
    /**
     * Track strings are sent exactly as passed; nothing here trims, validates or masks them.
     */
    @SerializedName("Track2")
    @Expose
    private String track2;
    @SerializedName("Track3")
    @Expose
    private String track3;
    /**
     * The key Track1Decrypted, with a capital D, differs from the Track1decrypted key in
     * SwipeTransActionRequest; Gson matches keys by exact case, so the two classes produce
     * different JSON names for these fields.
     */
    @SerializedName("Track1Decrypted")
    @Expose
    private String track1Decrypted;
    @SerializedName("Track2Decrypted")
    @Expose
    private String track2Decrypted;
    /**
     * A Double, so Gson writes the number in Java's double form: an amount of 25 becomes 25.0 and
     * 19.99 stays 19.99, with no fixed two-decimal format.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("PayDetail")
    @Expose
    private String payDetail;
    /**
     * Filled only through the constructor or setIPAddress; the accessor names keep a capital IP
     * while the field starts with a lowercase i.
     */
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;

    /**
     * Arguments are assigned one to one in declared order with no checks, so swapping two String
     * arguments still compiles and puts the values under the wrong keys.
     */
    public SwipeAuthorizationRequest(String userName, String password, String clientID, Integer transactionID, String deviceSN, String kSN, String magnePrint, String magnePrintStatus, String track1, String track2, String track3, String track1Decrypted, String track2Decrypted, Double amount, String payDetail, String iPAddress) {
        this.userName = userName;
        this.password = password;
        this.clientID = clientID;
        this.transactionID = transactionID;
        this.deviceSN = deviceSN;
        this.kSN = kSN;
        this.magnePrint = magnePrint;
        this.magnePrintStatus = magnePrintStatus;
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
        this.track1Decrypted = track1Decrypted;
        this.track2Decrypted = track2Decrypted;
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
    public Integer getTransactionID() {
        return transactionID;
    }

    /**
     * 
     * @param transactionID
     *     The TransactionID
     */
    public void setTransactionID(Integer transactionID) {
        // Takes an Integer, unlike the String setter in SwipeTransActionRequest, so a transaction
        // ID held as text must be parsed before it is set here.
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
     *     The track1Decrypted
     */
    public String getTrack1Decrypted() {
        return track1Decrypted;
    }

    /**
     * 
     * @param track1Decrypted
     *     The Track1Decrypted
     */
    public void setTrack1Decrypted(String track1Decrypted) {
        this.track1Decrypted = track1Decrypted;
    }

    /**
     * 
     * @return
     *     The track2Decrypted
     */
    public String getTrack2Decrypted() {
        return track2Decrypted;
    }

    /**
     * 
     * @param track2Decrypted
     *     The Track2Decrypted
     */
    public void setTrack2Decrypted(String track2Decrypted) {
        this.track2Decrypted = track2Decrypted;
    }

    /**
     * 
     * @return
     *     The amount
     */
    public Double getAmount() {
        return amount;
    }

    /**
     * 
     * @param amount
     *     The Amount
     */
    public void setAmount(Double amount) {
        // Accepts null, which removes Amount from default Gson output rather than sending zero.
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
        this.iPAddress = iPAddress;
    }

}
