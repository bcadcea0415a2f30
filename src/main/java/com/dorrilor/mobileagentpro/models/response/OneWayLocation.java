package com.dorrilor.mobileagentpro.models.response;

/**
 * A location pair allowed for one-way rentals. Only held as a list type; no caller reads its members.
 */
public class OneWayLocation {
}
