/*
 * Request body of twelve values: user credentials, client and transaction ids, the card payload
 * strings (EMVSREDData, EncryptionType, EncryptedData, CardHolder_5F20 and KSN), an amount, a pay
 * detail and an IP address. All twelve come in through one constructor and are serialized by Gson
 * under the PascalCase keys in @SerializedName. TransactionID is an Integer and Amount is a
 * Double, so both go out as JSON numbers, unlike ChipTransActionRequest, where the same keys carry
 * strings.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChipAuthorizationRequest {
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
     * A boxed Integer, so a null transaction id is allowed and a default Gson drops the key.
     */
    @SerializedName("TransactionID")
    @Expose
    private Integer transactionID;
    @SerializedName("EMVSREDData")
    @Expose
    private String eMVSREDData;
    @SerializedName("EncryptionType")
    @Expose
    private String encryptionType;
    @SerializedName("EncryptedData")
    @Expose
    private String encryptedData;
    @SerializedName("CardHolder_5F20")
    @Expose
    private String cardHolder5F20;
    @SerializedName("KSN")
    @Expose
    private String kSN;
    /**
     * A Double, so Gson writes 25.5 as 25.5 and 25 as 25.0, with the precision of a double.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("PayDetail")
    @Expose
    private String payDetail;
    /**
     * Sent as a plain string under IPAddress, and nothing here checks its format.
     */
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;

    /**
     * Lists all twelve fields in declaration order, with string fields in single quotes and the
     * two numeric ones bare. A null userName therefore prints as userName='null', while a null
     * amount prints as amount=null.
     */
    @Override
    public String toString() {
        return "ChipAuthorizationRequest{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", clientID='" + clientID + '\'' +
                ", transactionID=" + transactionID +
                ", eMVSREDData='" + eMVSREDData + '\'' +
                ", encryptionType='" + encryptionType + '\'' +
                ", encryptedData='" + encryptedData + '\'' +
                ", cardHolder5F20='" + cardHolder5F20 + '\'' +
                ", kSN='" + kSN + '\'' +
                ", amount=" + amount +
                ", payDetail='" + payDetail + '\'' +
                ", iPAddress='" + iPAddress + '\'' +
                '}';
    }

    /**
     * Parameter order matches field order. Ten of the twelve parameters are Strings, so swapping
     * two of them still compiles, and callers must follow the order exactly.
     */
    public ChipAuthorizationRequest(String userName, String password, String clientID, Integer transactionID, String eMVSREDData,
                                    String encryptionType, String encryptedData, String cardHolder5F20, String kSN,
                                    Double amount, String payDetail, String iPAddress) {
        super();
        this.userName = userName;
        this.password = password;
        this.clientID = clientID;
        this.transactionID = transactionID;
        this.eMVSREDData = eMVSREDData;
        this.encryptionType = encryptionType;
        this.encryptedData = encryptedData;
        this.cardHolder5F20 = cardHolder5F20;
        this.kSN = kSN;
        this.amount = amount;
        this.payDetail = payDetail;
        this.iPAddress = iPAddress;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public Integer getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(Integer transactionID) {
        this.transactionID = transactionID;
    }

    /**
     * Accessor names are uppercase forms of the field names; Gson reads the fields directly, so
     * renaming an accessor does not change the JSON.
     */
    public String getEMVSREDData() {
        return eMVSREDData;
    }

    public void setEMVSREDData(String eMVSREDData) {
        this.eMVSREDData = eMVSREDData;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(String encryptionType) {
        this.encryptionType = encryptionType;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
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

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getPayDetail() {
        return payDetail;
    }

    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    public String getIPAddress() {
        return iPAddress;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }
}
