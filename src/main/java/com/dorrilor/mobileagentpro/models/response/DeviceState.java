package com.dorrilor.mobileagentpro.models.response;

/**
 * The state of the card reader a rental was paid with. Only held by StartRentalResult; no caller reads its members.
 */
public class DeviceState {
}
