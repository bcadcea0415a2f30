package com.microblink.entities.recognizers.blinkid.generic.classinfo;

/**
 * Enumeration of document types.
 */
public enum Type {
    /**
     * no type
     */
    NONE,

    /**
     * Consular id document type
     */
    CONSULAR_ID,

    /**
     * Driver's license type
     */
    DL,

    /**
     * Driver's license public services card
     */
    DL_PUBLIC_SERVICES_CARD,

    /**
     * Employment pass
     */
    EMPLOYMENT_PASS,

    /**
     * FIN card
     */
    FIN_CARD,

    /**
     * general ID card
     */
    ID,

    /**
     * Multipurpose ID card type
     */
    MULTIPURPOSE_ID,

    /**
     * MyKad
     */
    MyKad,

    /**
     * MyKid
     */
    MyKid,

    /**
     * MyPR
     */
    MyPR,

    /**
     * MyTentera
     */
    MyTentera,

    /**
     * PAN card
     */
    PAN_CARD,

    /**
     * Professional ID
     */
    PROFESSIONAL_ID,

    /**
     * Public services card
     */
    PUBLIC_SERVICES_CARD,

    /**
     * Residence permit
     */
    RESIDENCE_PERMIT,

    /**
     * Resident ID card type
     */
    RESIDENT_ID,

    /**
     * Temporary residence permit
     */
    TEMPORARY_RESIDENCE_PERMIT,

    /**
     * Voter ID card type
     */
    VOTER_ID,

    /**
     * Work permit
     */
    WORK_PERMIT,

    /**
     * iKAD
     */
    iKAD,

    /**
     * Military ID
     */
    MILITARY_ID,

    /**
     * MyKAS
     */
    MyKAS,

    /**
     * Social Security card
     */
    SOCIAL_SECURITY_CARD,

    /**
     * Health Insurance card
     */
    HEALTH_INSURANCE_CARD,
}
