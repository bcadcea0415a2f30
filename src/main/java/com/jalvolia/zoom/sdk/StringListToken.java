package com.jalvolia.zoom.sdk;

import com.jalvolia.zoom.sdk.libs.ce;

import java.util.ArrayList;

public final class StringListToken extends ce<ArrayList<String>> {
}
