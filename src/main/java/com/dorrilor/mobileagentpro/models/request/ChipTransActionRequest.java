/*
 * Request body with eleven string values: encryption type, pay detail, transaction id, user name,
 * client id, CardHolder_5F20, KSN, amount, EMVSREDData, encrypted data and password. It uses every
 * key of ChipAuthorizationRequest except IPAddress. Because every value here is a String,
 * TransactionID and Amount are written as quoted JSON strings, for example "Amount":"25.50" rather
 * than a number.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChipTransActionRequest {

    @SerializedName("EncryptionType")
    @Expose
    private String encryptionType;
    @SerializedName("PayDetail")
    @Expose
    private String payDetail;
    /**
     * Held as a String, so nothing here checks that the transaction id is numeric.
     */
    @SerializedName("TransactionID")
    @Expose
    private String transactionID;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("ClientID")
    @Expose
    private String clientID;
    @SerializedName("CardHolder_5F20")
    @Expose
    private String cardHolder5F20;
    @SerializedName("KSN")
    @Expose
    private String kSN;
    /**
     * The caller chooses the formatting: "25.5" and "25.50" are sent as different strings, and no
     * rounding is applied here.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("EMVSREDData")
    @Expose
    private String eMVSREDData;
    @SerializedName("EncryptedData")
    @Expose
    private String encryptedData;
    @SerializedName("Password")
    @Expose
    private String password;

    /**
     * Parameters follow field declaration order, which differs from ChipAuthorizationRequest's.
     * All eleven are Strings, so a swapped pair compiles and shows up only in the body that is
     * sent.
     */
    public ChipTransActionRequest(String encryptionType, String payDetail, String transactionID, String userName,
                                  String clientID, String cardHolder5F20, String kSN, String amount, String eMVSREDData,
                                  String encryptedData, String password) {
        super();
        this.encryptionType = encryptionType;
        this.payDetail = payDetail;
        this.transactionID = transactionID;
        this.userName = userName;
        this.clientID = clientID;
        this.cardHolder5F20 = cardHolder5F20;
        this.kSN = kSN;
        this.amount = amount;
        this.eMVSREDData = eMVSREDData;
        this.encryptedData = encryptedData;
        this.password = password;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(String encryptionType) {
        this.encryptionType = encryptionType;
    }

    public String getPayDetail() {
        return payDetail;
    }

    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getCardHolder5F20() {
        return cardHolder5F20;
    }

    public void setCardHolder5F20(String cardHolder5F20) {
        this.cardHolder5F20 = cardHolder5F20;
    }

    public String getKSN() {
        return kSN;
    }

    public void setKSN(String kSN) {
        this.kSN = kSN;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEMVSREDData() {
        return eMVSREDData;
    }

    public void setEMVSREDData(String eMVSREDData) {
        this.eMVSREDData = eMVSREDData;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
