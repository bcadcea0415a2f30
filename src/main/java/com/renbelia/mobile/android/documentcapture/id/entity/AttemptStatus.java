/*
 * Outcome of an attempt, with the same three constants as RemoteAttemptStatus but no JSON names.
 */
package com.renbelia.mobile.android.documentcapture.id.entity;

public enum AttemptStatus {
    NOT_ATTEMPTED,
    SUCCESS,
    FAILURE
}
