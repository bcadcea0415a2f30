/*
 * Supplies no-op SessionListener callbacks, where onReady is final and empty and subclasses may
 * override onExpression.
 */
package com.jalvolia.zoom.sdk;

abstract class FeedbackListenerAdapter implements ZoomSessionController.SessionListener {
    FeedbackListenerAdapter() {
        super();
    }

    @Override
    public final void onReady() {
    }

    @Override
    public void onExpression(FeedbackMessage message) {
    }
}
