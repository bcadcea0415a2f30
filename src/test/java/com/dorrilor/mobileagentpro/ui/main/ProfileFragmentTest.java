package com.dorrilor.mobileagentpro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;
    private PreferenceFragment profile;
    private LoginPreferenceUtil prefs;

    @Before
    public void openProfile() {
        prefs = SignedIn.agent(backend.server, true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile = (PreferenceFragment) main.getFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        assertEquals(main.getString(R.string.profile), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Taps the preference's row, as the user does. */
    private void tap(String key) {
        ListView list = profile.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private JsonObject saved(String name) {
        return backend.server.store.where("dashboardSettings", r -> "agent@acmefleet.example".equals(r.get("AdminId").getAsString())
                && name.equals(r.get("Name").getAsString())).stream().findFirst().orElse(null);
    }

    @Test
    public void profileShowsTheAgentAndSavesASettingToTheServer() {
        Preference apiVersion = profile.findPreference("pref_api_version");
        Backend.until(() -> "3.4.1".equals(String.valueOf(apiVersion.getSummary())));
        assertEquals("agent@acmefleet.example", profile.findPreference("pref_user_name").getSummary());
        assertEquals("Downtown", profile.findPreference("pref_location_name").getSummary());
        assertEquals("ACME-0003-TAKEN", profile.findPreference("pref_activation_code").getSummary());
        CheckBoxPreference compact = (CheckBoxPreference) profile.findPreference("pref_compact_menu");
        // the server's defaults: CVV on, compact rows off
        assertTrue(((CheckBoxPreference) profile.findPreference("pref_show_cvv")).isChecked());
        assertFalse(compact.isChecked());

        tap("pref_compact_menu");
        assertTrue(compact.isChecked());
        assertTrue(prefs.useCompactMenu());
        Backend.until(() -> saved("DefaultCompactMenu") != null);
        assertEquals("On", saved("DefaultCompactMenu").get("Status").getAsString());
    }

    @Test
    public void aProfileLeftBeforeItsSettingsLoadFailsStaysOutOfTheWay() {
        Backend.until(() -> "3.4.1".equals(String.valueOf(profile.findPreference("pref_api_version").getSummary())));
        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the profile, opened again, is left before its settings load fails (an answer that can't be read)
        CountDownLatch left = new CountDownLatch(1);
        backend.server.route("POST", "api/MobileAgentDashboard/GetMobileAgentDashboardSetting", request -> {
            left.await();
            return StubServer.Reply.text(200, "not json");
        });
        main.findViewById(R.id.profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        prefs.setUseCompactMenu(true);
        left.countDown();
        // the failed load falls back to the default settings, then reports the failure
        Backend.until(() -> !prefs.useCompactMenu());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());

        // the box is ticked on another profile screen (as after a rotation): the left one doesn't turn it back
        prefs.setUseCompactMenu(true);
        main.getSharedPreferences(main.getString(R.string.login_pref_key), 0).edit().putBoolean("pref_compact_menu", true).commit();
        assertTrue(prefs.useCompactMenu());
    }

    @Test
    public void logoutAsksThenClearsTheSessionButKeepsTheActivation() {
        tap("pref_logout_btn");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.logout_msg), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.isSignedIn());
        assertEquals("", prefs.getMail());
        assertEquals("", prefs.getPassword());
        assertEquals("ACME-0003-TAKEN", prefs.getActivationCode());
        assertEquals("tok-acme-agent-0003", prefs.getActivationToken());
    }
}
