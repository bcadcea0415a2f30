package com.dorrilor.mobileagentpro.ui.main;

import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The signed-in state as the login stores it (LoginPresenter.saveLoginData) for agent@acmefleet.example. */
public final class SignedIn {
    /**
     * Only static helpers; no instances.
     */
    private SignedIn() {
    }

    /** Signed in at Downtown with the server's default tiles; activated with the seeded code when asked. */
    public static LoginPreferenceUtil agent(StubServer server, boolean activated) {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setIsSignedIn(true);
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");
        prefs.setClientID("1");
        prefs.setServerName(server.hostAndPort());
        prefs.setLocationId("1");
        prefs.setLocationName("Downtown");
        prefs.setFullName("Alex Morgan");
        prefs.setProfileImage("");
        // One entry per tile, each holding its position. In the login test the last entry, 5, puts
        // Quick Scan at position 5. Here only the first five tiles show, at 0 to 4; the rest hold
        // -1.
        prefs.setDashboardItemsStates(new int[]{0, 1, 2, 3, 4, -1, -1, -1, -1, -1, -1});
        // Without a code and token, the home screen asks for activation.
        if (activated) {
            prefs.setActivationCode("ACME-0003-TAKEN");
            prefs.setActivationToken("tok-acme-agent-0003");
        }
        return prefs;
    }
}
