/*
 * Numbers a document step within the group of session steps that share its type and objective, so
 * repeated documents can be told apart. indexOf filters the list through matchesStep, which
 * combines the type and objective test with a country test used only for ID documents. It then
 * takes the step's index within the filtered list, which keeps the original list order.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentCaptureTypeEntity.ID_DOCUMENT

import javax.inject.Inject

/**
 * Gives the position of a document step among the steps that share its type and objective.
 *
 * ID Documents are additionally matched by country. Returns null when the step is the only match.
 */
class DocumentCaptureStepEnumerator @Inject constructor() {

    fun indexOf(steps: List<DocumentResourceConfigEntity>, step: DocumentResourceConfigEntity) =
        positionAmongMatches(steps, step)

    private fun positionAmongMatches(
        list: List<DocumentResourceConfigEntity>,
        step: DocumentResourceConfigEntity
    ): Int? {
        val matchingSteps = filterMatching(list, step)

        // With several matches the index is zero-based, e.g. the second of three matching ID
        // documents gives 1; indexOf uses equality, so it returns -1 if step is not in the list.
        return if (matchingSteps.size == 1) {
            null
        } else {
            matchingSteps.indexOf(step)
        }
    }

    private fun filterMatching(
        list: List<DocumentResourceConfigEntity>,
        step: DocumentResourceConfigEntity
    ): List<DocumentResourceConfigEntity> {
        val matchingSteps = mutableListOf<DocumentResourceConfigEntity>()

        list
            .filter { matchesStep(it, step) }
            .forEach { matchingSteps.add(it) }

        return matchingSteps
    }

    private fun matchesStep(
        step: DocumentResourceConfigEntity,
        other: DocumentResourceConfigEntity
    ) = step.type == other.type
            && step.objective == other.objective
            && matchesCountryAndType(step, other)

    private fun matchesCountryAndType(
        step: DocumentResourceConfigEntity,
        other: DocumentResourceConfigEntity
    ): Boolean {
        when (step.type) {
            ID_DOCUMENT -> {
                // Here step is the list element and other is the target step. Equal countries
                // match, and a target with no country also matches elements that have one, but a
                // target with a country does not match elements without one.
                return step.country == other.country || step.country != null && other.country == null
            }
            else -> {
                /* no-op */
            }
        }
        return true
    }
}
