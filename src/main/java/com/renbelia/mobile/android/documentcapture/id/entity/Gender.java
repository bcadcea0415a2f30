/*
 * Gender values, adding UNSPECIFIED to the four constants that RemoteGender has.
 */
package com.renbelia.mobile.android.documentcapture.id.entity;

public enum Gender {
    MALE,
    FEMALE,
    TRANSGENDER,
    OTHER,
    UNSPECIFIED
}
