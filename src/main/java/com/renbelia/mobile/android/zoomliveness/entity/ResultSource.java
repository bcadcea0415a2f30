/*
 * Exposes a liveness resource result as an RxJava Single, which emits one LivenessResourceEntity
 * or an error.
 */
package com.renbelia.mobile.android.zoomliveness.entity;

import com.renbelia.mobile.android.zoomliveness.entity.model.LivenessResourceEntity;

import io.reactivex.Single;

public interface ResultSource {
    Single<LivenessResourceEntity> getResult();
}
