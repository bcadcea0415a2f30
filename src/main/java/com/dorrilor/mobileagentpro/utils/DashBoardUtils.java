/*
 * Builds the fixed list of eleven home-screen tiles, each a DashboardItem with a label, a drawable
 * and an index.
 */
package com.dorrilor.mobileagentpro.utils;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.DashboardItem;

import java.util.ArrayList;

public class DashBoardUtils {

    public static ArrayList<DashboardItem> getAllDashboardItems() {

        // A new list is built on every call, so a caller may reorder or filter it without changing
        // what later callers receive.
        ArrayList<DashboardItem> dashboardItems = new ArrayList<>();
        // The fourth argument counts from 0 to 10 in insertion order, so each item's number
        // matches its list position. Keep these numbers in step when inserting a tile.
        dashboardItems.add(new DashboardItem("Leaving Today", R.drawable.leaving_today, "", 0, false, false));
        dashboardItems.add(new DashboardItem("Returning Today", R.drawable.returning, "", 1, false, false));

        dashboardItems.add(new DashboardItem("Search", R.drawable.search, "", 2, false, false));
        dashboardItems.add(new DashboardItem("Reservations", R.drawable.reservations, "", 3, false, false));
        dashboardItems.add(new DashboardItem("Rentals", R.drawable.rentals, "", 4, false, false));
        dashboardItems.add(new DashboardItem("Rent Now", R.drawable.rent_now, "", 5, false, false));
        dashboardItems.add(new DashboardItem("Add Customer", R.drawable.add_customer, "", 6, false, false));
        dashboardItems.add(new DashboardItem("Add Reservation", R.drawable.add_reservation, "", 7, false, false));
        dashboardItems.add(new DashboardItem("Add Inspection", R.drawable.add_inspection, "", 8, false, false));
        dashboardItems.add(new DashboardItem("Vehicle Exchange", R.drawable.vehicle_exchange, "", 9, false, false));
        dashboardItems.add(new DashboardItem("Quick Scan", R.drawable.qr, "", 10, false, false));

        return dashboardItems;
    }
}
