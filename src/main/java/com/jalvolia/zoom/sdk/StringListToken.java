/*
 * Captures ArrayList<String> as a Gson type, which a plain class literal cannot express.
 */
package com.jalvolia.zoom.sdk;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListToken extends TypeToken<ArrayList<String>> {
}
