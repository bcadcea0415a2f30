package com.dorrilor.mobileagentpro.models.response;

/**
 * The group an add-on belongs to. Only held by the add-on models; no caller reads its members.
 */
public class OptionGroup {
}
