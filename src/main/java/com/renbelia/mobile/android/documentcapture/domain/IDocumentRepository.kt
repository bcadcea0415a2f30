/*
 * Contract for uploading a document entity, returning a Flowable of Double values.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity

import io.reactivex.Flowable

interface IDocumentRepository<T: IDocumentEntity> {

    fun upload(document: T): Flowable<Double>

}
