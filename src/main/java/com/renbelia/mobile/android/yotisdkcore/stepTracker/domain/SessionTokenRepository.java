/*
 * Declares removal of the session token as an RxJava Completable, which reports only completion or
 * an error.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain;

import io.reactivex.Completable;

public interface SessionTokenRepository {

    Completable deleteSessionToken();

}
