package com.dorrilor.mobileagentpro.ui.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.login.LoginActivity;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.main.SignedIn;
import com.dorrilor.mobileagentpro.ui.reservationRentalList.ReservationsRentalsListActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    @Rule
    public Backend backend = new Backend();

    private MainActivity main;

    /**
     * Builds the home screen and runs its posted work, so the dashboard fragment is in place.
     */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tiles as shown, in order: name -> counter text ("" while the counter is hidden). */
    private Map<String, String> tiles() {
        // Idle first so the grid shows its latest tiles and counters. The LinkedHashMap keeps the
        // grid order.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.dynamic_grid);
        Map<String, String> tiles = new LinkedHashMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            TextView counter = tile.findViewById(R.id.item_counter_tv);
            tiles.put(((TextView) tile.findViewById(R.id.item_text_tv)).getText().toString(),
                    counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "");
        }
        return tiles;
    }

    /**
     * Searches only the grid's current child views, by tile text.
     */
    private View tile(String name) {
        GridView grid = main.findViewById(R.id.dynamic_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.item_text_tv)).getText().toString().equals(name)) return tile;
        }
        throw new AssertionError("no tile " + name);
    }

    /**
     * Goes through the grid's item click with the tile's real position and id, as a tap does.
     */
    private void tap(String name) {
        GridView grid = main.findViewById(R.id.dynamic_grid);
        View tile = tile(name);
        int position = grid.getPositionForView(tile);
        grid.performItemClick(tile, position, grid.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A touch at the centre of the given view. getLeft and getTop are relative to the grid, which
     * is the view receiving the event.
     */
    private void touch(GridView grid, int action, View at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dashboardShowsAgentPhotoCountersAndCurrency() throws Exception {
        // An 8x8 PNG placed in the stub server's object store under the key that the profile image
        // URL points to.
        BufferedImage photo = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(photo, "png", png);
        JsonObject object = new JsonObject();
        object.addProperty("Key", "RCDamagesDetailImages/1/alex.png");
        object.addProperty("ContentType", "image/png");
        object.addProperty("Data", Base64.getEncoder().encodeToString(png.toByteArray()));
        backend.server.store.table("s3Objects").add(object);
        LoginPreferenceUtil prefs = SignedIn.agent(backend.server, true);
        prefs.setProfileImage(backend.server.baseUrl() + "RCDamagesDetailImages/1/alex.png");

        open();
        // Counters load asynchronously; a non-empty Rentals counter means they have arrived.
        Backend.until(() -> !tiles().get("Rentals").isEmpty());
        assertEquals("Alex Morgan", ((TextView) main.findViewById(R.id.client_name)).getText().toString());
        assertEquals("Downtown", ((TextView) main.findViewById(R.id.client_location)).getText().toString());
        Map<String, String> tiles = tiles();
        assertEquals("3", tiles.get("Leaving Today"));
        assertEquals("1", tiles.get("Returning Today"));
        assertEquals("4", tiles.get("Reservations"));
        assertEquals("2", tiles.get("Rentals"));
        // Search has no counter, so tiles() gives "".
        assertEquals("", tiles.get("Search"));
        // The currency symbol arrives separately from the counters.
        Backend.until(() -> "$".equals(prefs.getCurrencySymbol()));
        ImageView image = main.findViewById(R.id.client_image);
        // Picasso batches its results on a 200 ms timer
        Backend.until(() -> {
            // 250 ms is longer than the 200 ms batch timer, so each round lets one batch through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return image.getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    public void firstVisitAsksForTheActivationCodeThenLoadsCounters() {
        LoginPreferenceUtil prefs = SignedIn.agent(backend.server, false);
        open();
        // the counters answer 401 without a token: the activation dialog opens
        Backend.until(() -> main.getSupportFragmentManager().findFragmentByTag("activationDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("activationDialogFragment");
        View form = dialog.requireView();
        ((EditText) form.findViewById(R.id.activation_code_et)).setText("ACME-0004-OFF");
        form.findViewById(R.id.activation_activate_btn).performClick();
        TextView result = form.findViewById(R.id.activation_result_tv);
        Backend.until(() -> result.isShown());
        assertEquals(main.getString(R.string.activation_code_not_active), result.getText().toString());
        assertEquals("", prefs.getActivationToken());

        form.findViewById(R.id.activation_result_btn).performClick();
        ((EditText) form.findViewById(R.id.activation_code_et)).setText("ACME-0001-READY");
        form.findViewById(R.id.activation_activate_btn).performClick();
        Backend.until(() -> result.isShown());
        assertEquals(main.getString(R.string.activation_success_message), result.getText().toString());
        assertEquals("ACME-0001-READY", prefs.getActivationCode());
        // The server marks the code as used by this agent and knows the issued token.
        assertEquals("agent@acmefleet.example", backend.server.store.find("activationCodes", "ActivationCode", "ACME-0001-READY").get("UsedBy").getAsString());
        assertNotNull(backend.server.store.find("tokens", "Token", prefs.getActivationToken()));

        // Closing the result lets the counters load with the new token.
        form.findViewById(R.id.activation_result_btn).performClick();
        Backend.until(() -> "3".equals(tiles().get("Leaving Today")));
        assertEquals("2", tiles().get("Rentals"));
    }

    @Test
    public void failedTokenCheckLogsOutAfterTheMessage() {
        SignedIn.agent(backend.server, true);
        // Changing the password on the server makes the check fail with "Invalid e-mail or
        // password".
        backend.server.store.find("users", "Email", "agent@acmefleet.example").addProperty("Password", "Changed#2025");
        open();
        Backend.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
                && "Invalid e-mail or password".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Not cancelable, so the only way on is OK, which logs out.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(main);
        assertFalse(prefs.isSignedIn());
        assertEquals("", prefs.getMail());
        // The activation token is kept through logout.
        assertEquals("tok-acme-agent-0003", prefs.getActivationToken());
    }

    @Test
    public void customisedTilesAreSavedToTheServer() {
        LoginPreferenceUtil prefs = SignedIn.agent(backend.server, true);
        open();
        Backend.until(() -> !tiles().get("Rentals").isEmpty());
        GridView grid = main.findViewById(R.id.dynamic_grid);
        View search = tile("Search");
        // A long press starts editing and shows Done and Add.
        grid.getOnItemLongClickListener().onItemLongClick(grid, search, grid.getPositionForView(search), 0);
        View done = main.findViewById(R.id.tv_done);
        View add = main.findViewById(R.id.add_feature_iv);
        assertTrue(done.isShown());
        assertTrue(add.isShown());
        // Lets the grid redraw in edit mode before the remove icons are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving Today cannot be removed, but Rentals can.
        assertFalse(tile("Leaving Today").findViewById(R.id.remove_iv).isShown());
        assertTrue(tile("Rentals").findViewById(R.id.remove_iv).isShown());

        // drag Search onto the first cell
        touch(grid, MotionEvent.ACTION_DOWN, tile("Search"));
        touch(grid, MotionEvent.ACTION_MOVE, tile("Leaving Today"));
        // tile() is looked up again, so the release lands where Search now sits.
        touch(grid, MotionEvent.ACTION_UP, tile("Search"));
        assertEquals("Search", tiles().keySet().iterator().next());

        tile("Rentals").findViewById(R.id.remove_iv).performClick();
        assertFalse(tiles().containsKey("Rentals"));

        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The feature sheet is found among the support fragments by type.
        FeaturesListFragment sheet = (FeaturesListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FeaturesListFragment).findFirst().get();
        ListView features = sheet.requireView().findViewById(R.id.features_list);
        int quickScan = -1;
        // Quick Scan is found by its text, not by position.
        for (int i = 0; i < features.getAdapter().getCount(); i++) if ("Quick Scan".equals(features.getAdapter().getItem(i))) quickScan = i;
        assertTrue(features.getAdapter().getCount() > 1);
        features.performItemClick(null, quickScan, quickScan);
        shadowOf(Looper.getMainLooper()).idle();

        done.performClick();
        // Saving is asynchronous. Quick Scan's tile is saved under the name QuickRent, and the
        // test waits for that row.
        Backend.until(() -> backend.server.store.where("dashboardSettings",
                r -> "agent@acmefleet.example".equals(r.get("AdminId").getAsString()) && "QuickRent".equals(r.get("Name").getAsString())).size() == 1);
        assertEquals("[Search, Leaving Today, Returning Today, Reservations, Quick Scan]", tiles().keySet().toString());
        assertFalse(done.isShown());
        assertFalse(tile("Search").findViewById(R.id.remove_iv).isShown());
        Map<String, String> saved = new LinkedHashMap<>();
        for (JsonObject r : backend.server.store.where("dashboardSettings", r -> "agent@acmefleet.example".equals(r.get("AdminId").getAsString()))) {
            saved.put(r.get("Name").getAsString(), r.get("Index").getAsString());
        }
        // Positions follow the final order: Search 0, Leaving Today 1, and Quick Scan 4 as fifth.
        // The removed Rentals tile is saved with index -2.
        assertEquals("0", saved.get("Search"));
        assertEquals("1", saved.get("LeavingToday"));
        assertEquals("-2", saved.get("Rentals"));
        assertEquals("4", saved.get("QuickRent"));
    }

    @Test
    public void tilesOpenTheirFeatures() {
        SignedIn.agent(backend.server, true);
        open();
        tap("Leaving Today");
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ReservationsRentalsListActivity.class.getName(), list.getComponent().getClassName());
        // view_state selects the list: 1 for Leaving Today, 4 for Rentals.
        assertEquals(1, list.getIntExtra("view_state", 0));
        tap("Rentals");
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("view_state", 0));

        tap("Search");
        // Search opens inside the home screen, not as a new activity.
        assertEquals(main.getString(R.string.search), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(main.findViewById(R.id.search_btn));
    }

    @Test
    public void searchTileAfterAPaymentSearchOpensThePlainSearch() {
        SignedIn.agent(backend.server, true);
        open();
        main.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Here the Add menu is an AlertDialog, so ShadowAlertDialog finds it.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The payment search hides the customer search.
        assertFalse(main.findViewById(R.id.search_customers_container).isShown());

        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap("Search");
        // Coming back through the Search tile shows the customer search again.
        assertTrue(main.findViewById(R.id.search_customers_container).isShown());
    }
}
