/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorrilor.mobileagentpro;

public class DataBindingTriggerClass {
}
