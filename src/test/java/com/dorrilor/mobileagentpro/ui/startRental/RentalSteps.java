package com.dorrilor.mobileagentpro.ui.startRental;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilor.mobileagentpro.Backend;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The user's moves on the start-rental screens (shared by the start-rental and edit-rate tests).
 */
public final class RentalSteps {
    /**
     * Static helpers only.
     */
    private RentalSteps() {
    }

    /** Signed in as agent@ at Downtown, as the login stores it (with the seeded activation token). */
    public static void signIn(StubServer server) {
        LoginPreferenceUtil prefs = new LoginPreferenceUtil(RuntimeEnvironment.getApplication());
        prefs.setIsSignedIn(true);
        prefs.setServerName(server.hostAndPort());
        prefs.setClientID("1");
        prefs.setActivationToken("tok-acme-agent-0003");
        prefs.setMail("agent@acmefleet.example");
        prefs.setPassword("Agent#2024");
        prefs.setLocationId("1");
        prefs.setLocationName("Downtown");
        prefs.setFullName("Alex Morgan");
        prefs.setCurrencySymbol("$");
        prefs.initDefaultSettings();
    }

    /** The main screen: Add (bottom bar), then one of the add dialog's buttons; returns the intent it starts. */
    public static Intent fromAddMenu(MainActivity main, int button) {
        main.findViewById(R.id.add).performClick();
        idle();
        // The add dialog is found as the newest shown dialog that holds this button.
        dialogWith(button).findViewById(button).performClick();
        return startedFrom(main, StartRentalActivity.class);
    }

    public static StartRentalActivity startFromAddMenu(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(StartRentalActivity.class, fromAddMenu(main, button)).setup().get();
    }

    /** Steps 1 and 2: Downtown on the location's clock, all types, then the rate row with the given code. */
    public static void toRentalOptions(StartRentalActivity screen, String rateCode) {
        Spinner types = screen.findViewById(R.id.spinner_vehicle_type);
        // A filled pickup date means the first step has loaded.
        Backend.until(() -> text(screen, R.id.tv_pickup_date).length() > 0);
        // Tapping makes the spinner load its types; the wait is for more than one entry, not just
        // the first.
        tap(types);
        Backend.until(() -> types.getAdapter().getCount() > 1);
        click(screen, R.id.btn_next);
        RecyclerView rates = screen.findViewById(R.id.recyclerView_vehicleTypes);
        // The rate rows arrive after a request, and rowWith sees only laid-out rows, so the wait
        // comes before the click.
        Backend.until(() -> rowWith(rates, R.id.tv_vehicle_type_rate_code, rateCode) != null);
        rowWith(rates, R.id.tv_vehicle_type_rate_code, rateCode).findViewById(R.id.btn_vehicle_type_rate_reserve).performClick();
        idle();
        RecyclerView charges = screen.findViewById(R.id.rv_charges_summary);
        // The total shows once the quote for the chosen rate is back.
        Backend.until(() -> total(charges) != null);
    }

    /** Steps 1 to 3 with the add-ons as offered; waits for the summary step's vehicles. */
    public static void toSummary(StartRentalActivity screen, String rateCode) {
        toRentalOptions(screen, rateCode);
        click(screen, R.id.btn_continue);
        Spinner vehicles = screen.findViewById(R.id.spinner_vehicle);
        // Both the vehicle list and the odometer have to be filled before the summary step is
        // ready.
        Backend.until(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() > 0
                && text(screen, R.id.et_odometer_out).length() > 0);
    }

    /** Search by last name from a control of the summary step and pick the customer by first name. */
    public static void chooseCustomer(Activity screen, int control, String lastName, String firstName) {
        screen.findViewById(control).performClick();
        idle();
        Dialog search = dialogWith(R.id.btn_search);
        ((EditText) search.findViewById(R.id.et_last_name)).setText(lastName);
        search.findViewById(R.id.btn_search).performClick();
        idle();
        // The results may open in a newer dialog, which dialogWith finds because it searches from
        // the newest.
        RecyclerView list = dialogWith(R.id.rv_customers_list).findViewById(R.id.rv_customers_list);
        Backend.until(() -> rowWith(list, R.id.tv_first_name, firstName) != null);
        rowWith(list, R.id.tv_first_name, firstName).performClick();
        idle();
    }

    /** Opens a date field's picker and sets the date (month 1-12). */
    public static void pickDate(Activity screen, int field, int year, int month, int day) {
        click(screen, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0, so month 6 is passed as 5.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static void type(Activity screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
    }

    public static void tap(View view) {
        // A single UP event at 0,0 with zero times; idle then runs what the view posted.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shown row of a list whose view {@code id} reads {@code text}, or null. */
    public static View rowWith(RecyclerView list, int id, String text) {
        // Only the children laid out now are searched, so a row scrolled out of view gives null;
        // texts are trimmed before comparing.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString().trim())) return list.getChildAt(i);
        }
        return null;
    }

    /** A row's amount (total column) in a charges summary, or null while the row isn't shown. */
    public static String amount(RecyclerView charges, String row) {
        View view = rowWith(charges, R.id.item_name_tv, row);
        // Null while the list is hidden, even if the row exists, so a wait never reads a list that
        // isn't on screen.
        return view == null || charges.getVisibility() != View.VISIBLE ? null : ((TextView) view.findViewById(R.id.item_total_tv)).getText().toString();
    }

    public static String total(RecyclerView charges) {
        return amount(charges, "Total");
    }

    /** The newest shown dialog holding a view with this id. */
    public static Dialog dialogWith(int id) {
        // A copy, searched from the end so the newest dialog wins; dismissed dialogs are skipped.
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        // Names the resource entry, so a failure says which view was missing.
        throw new AssertionError("no dialog shows " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** The next activity the given one starts, checked to be the given screen. */
    public static Intent startedFrom(Activity activity, Class<?> screen) {
        // getNext consumes the intent, so a second call sees only the activity started after it.
        Backend.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
