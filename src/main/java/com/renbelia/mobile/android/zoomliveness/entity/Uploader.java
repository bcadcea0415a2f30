/*
 * Represents an upload step as an RxJava Completable, which signals only completion or an error.
 */
package com.renbelia.mobile.android.zoomliveness.entity;

import io.reactivex.Completable;

public interface Uploader {
    Completable upload();
}
