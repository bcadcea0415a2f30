package com.jalvolia.zoom.sdk;

/**
 * Marks the classes that keep their strings in hidden tables.
 */
interface ZoomEncryptStrings {
}
