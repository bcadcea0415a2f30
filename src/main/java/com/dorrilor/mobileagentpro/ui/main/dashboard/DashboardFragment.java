/*
 * Shows the home dashboard: a header with the user's name, location and profile picture, and a
 * draggable grid of up to six feature tiles. The tile order is stored in login preferences as an
 * array indexed by item number. onCreateView builds the grid from those stored states. A long
 * press enters edit mode, where tiles can be dragged, removed through the adapter or added from
 * FeaturesListFragment, and each change rewrites the states. Tile taps and header buttons go to
 * OnFeatureItemClickListener, while MainPresenter fetches counters, currency and activation status
 * and calls back into the View methods here.
 */
package com.dorrilor.mobileagentpro.ui.main.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.DashboardItem;
import com.dorrilor.mobileagentpro.preferences.LoginPreferenceUtil;
import com.dorrilor.mobileagentpro.ui.activationDialog.ActivationDialog;
import com.dorrilor.mobileagentpro.ui.main.MainActivity;
import com.dorrilor.mobileagentpro.ui.main.location.LocationFragment;
import com.dorrilor.mobileagentpro.utils.ActivationUtils;
import com.dorrilor.mobileagentpro.utils.DashBoardUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.askerov.dynamicgrid.DynamicGridView;

public class DashboardFragment extends Fragment implements View.OnClickListener, MainPresenter.View, ActivationDialog.ActivationSuccessListener, LocationFragment.locationChangeListener, GridViewAdapter.OnItemsChangeListener, FeaturesListFragment.OnAddNewItemListener {
    private static final String TAG = MainActivity.class.getSimpleName();

    LoginPreferenceUtil loginPreferenceUtil;
    TextView clientName;
    TextView clientLocation;
    ImageView clientImage;
    ActivationDialog activationDialog;
    private FragmentActivity context;
    OnFeatureItemClickListener onFeatureItemClickListener;
    /**
     * Static, so one progress dialog is shared by all instances and is replaced each time a view
     * is created; hideLoadingDialog tolerates it never having been built.
     */
    static ProgressDialog progressDialog;
    MainPresenter mainPresenter;
    ViewGroup buttonsContainer;
    private DynamicGridView gridView;
    GridViewAdapter gridViewAdapter;
    TextView doneTextView;
    ImageView addNewFeatureImageView;
    private FeaturesListFragment featuresListFragment;

    private int[] featuresStateList = new int[10];

    /**
     * Receives feature taps; the methods follow the order of item numbers 0 to 10 as dispatched by
     * the grid click handler in onCreateView.
     */
    public interface OnFeatureItemClickListener {
        void onLeavingTodayBtnClicked();

        void onReturningTodayBtnClicked();

        void onSearchBtnClicked();

        void onReservationsBtnClicked();

        void onRentalsBtnClicked();

        void onRentNowBtnClicked();

        void onAddCustomerBtnClicked();

        void onAddReservationBtnClicked();

        void onAddInspectionBtnClicked();

        void onAddVehicleExchangeBtnClicked();

        void onQuickRentBtnClicked();
    }

    public void setOnFeatureItemClickListener(
            OnFeatureItemClickListener onFeatureItemClickListener) {
        this.onFeatureItemClickListener = onFeatureItemClickListener;
    }

    /**
     * The host must be a FragmentActivity or the cast throws; it is kept so showActivationDialog
     * can use its support fragment manager. The activation dialog is built once here, cannot be
     * cancelled, and reports success to onActivationSuccess.
     */
    @Override
    public void onAttach(Activity activity) {
        context = (FragmentActivity) activity;
        super.onAttach(activity);
        activationDialog = new ActivationDialog();
        activationDialog.setActivationSuccessListener(this);
        activationDialog.setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // requireNonNull fails fast when the fragment is not attached; preferences must exist
        // before initUI and getActiveDashboardItems read from them.
        loginPreferenceUtil = new LoginPreferenceUtil(Objects.requireNonNull(getActivity()));

        mainPresenter = new MainPresenter(this.getActivity(), this);

        initUI(view);
        doneTextView = view.findViewById(R.id.tv_done);
        doneTextView.setOnClickListener(this);

        addNewFeatureImageView = view.findViewById(R.id.add_feature_iv);
        addNewFeatureImageView.setOnClickListener(this);

        gridView = view.findViewById(R.id.dynamic_grid);
        Activity activity = getActivity();

        // The grid has three columns and its items come from the saved states.
        ArrayList<DashboardItem> items = getActiveDashboardItems();
        gridViewAdapter = new GridViewAdapter(activity, items, 3, this);
        gridView.setAdapter(gridViewAdapter);

        // A long press starts drag editing from the pressed tile and shows Done and the remove
        // icons. The add icon appears only while fewer than six tiles are on the grid, which is as
        // many slots as getActiveDashboardItems has.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                gridView.startEditMode(position);
                doneTextView.setVisibility(View.VISIBLE);
                showItemRemoveIcons();
                if (gridViewAdapter.getItems().size() < 6) {
                    showAddNewFeatureIcon();
                }
                Log.v("dash", "before:" + Arrays.toString(loginPreferenceUtil.getDashboardItemsStates()));
                return true;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tile's item number, not its grid position, picks the callback, so reordering
                // does not change what a tile opens; numbers outside 0 to 10 do nothing.
                // onFeatureItemClickListener must be set before any tap arrives.
                DashboardItem dashboardItem = (DashboardItem) parent.getItemAtPosition(position);
                switch (dashboardItem.getItemNumber()) {
                    case 0:
                        onFeatureItemClickListener.onLeavingTodayBtnClicked();
                        break;
                    case 1:
                        onFeatureItemClickListener.onReturningTodayBtnClicked();
                        break;
                    case 2:
                        onFeatureItemClickListener.onSearchBtnClicked();
                        break;
                    case 3:
                        onFeatureItemClickListener.onReservationsBtnClicked();
                        break;
                    case 4:
                        onFeatureItemClickListener.onRentalsBtnClicked();
                        break;
                    case 5:
                        onFeatureItemClickListener.onRentNowBtnClicked();
                        break;
                    case 6:
                        onFeatureItemClickListener.onAddCustomerBtnClicked();
                        break;
                    case 7:
                        onFeatureItemClickListener.onAddReservationBtnClicked();
                        break;
                    case 8:
                        onFeatureItemClickListener.onAddInspectionBtnClicked();
                        break;
                    case 9:
                        onFeatureItemClickListener.onAddVehicleExchangeBtnClicked();
                        break;
                    case 10:
                        onFeatureItemClickListener.onQuickRentBtnClicked();
                        break;
                    default:
                        break;
                }
            }
        });

        // Built once per view and reused for each add press; it reads the remaining items when its
        // own view is created.
        featuresListFragment = new FeaturesListFragment();
        featuresListFragment.setListener(this);


        // Neither the back key nor an outside touch closes it, so only hideLoadingDialog does.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.loading_txt));
        progressDialog.setCancelable(false);


        return view;
    }

    /**
     * Rebuilds the grid order from the stored states: each non-negative state is a slot index into
     * six placeholders, and the filled prefix is returned. For item 1 at 0, item 0 at 1, item 3 at
     * 2 and all other states negative, size is 3 and the result is item 1, item 0, item 3. Slots
     * must be 0 to 5, or set throws, and must run without gaps from 0, or a placeholder stays in
     * the prefix.
     */
    private ArrayList<DashboardItem> getActiveDashboardItems() {
        ArrayList<DashboardItem> activeItems = new ArrayList<>();
        activeItems.add(new DashboardItem());
        activeItems.add(new DashboardItem());
        activeItems.add(new DashboardItem());
        activeItems.add(new DashboardItem());
        activeItems.add(new DashboardItem());
        activeItems.add(new DashboardItem());

        // each state holds the item's position on the dashboard, or a negative value when hidden
        int[] statesArray = loginPreferenceUtil.getDashboardItemsStates();
        int size = 0;

        for (int i = 0; i < statesArray.length; i++) {
            if (statesArray[i] >= 0) {
                // Index i is read here as a position in the full list, while saveNewListState
                // writes it as an item number, so the full list's order must match item numbers.
                activeItems.set(statesArray[i], (DashboardItem) DashBoardUtils.getAllDashboardItems().get(i));
                size++;
            }
        }

        ArrayList<DashboardItem> activeItemsList = new ArrayList<>();
        // Copying the sublist drops the unused placeholders and detaches the result from
        // activeItems.
        activeItemsList.addAll(activeItems.subList(0, size));
        return activeItemsList;
    }

    /**
     * Works as the inverse of getActiveDashboardItems, writing each tile's grid position under its
     * item number. For a grid of item 3 then item 0, state 3 becomes 0, state 0 becomes 1, and the
     * other nine stay -1. Item numbers must lie in 0 to 10 to fit the eleven entries.
     */
    private void saveNewListState(List<Object> list) {
        ArrayList<DashboardItem> itemList = new ArrayList<>();

        for (DashboardItem item : (List<DashboardItem>) (List<?>) list) {
            itemList.add(item);
        }
        // indexed by item number; -1 marks an item that is not on the dashboard
        int[] itemStates = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        for (int i = 0; i < itemList.size(); i++) {
            itemStates[itemList.get(i).getItemNumber()] = i;
        }

        loginPreferenceUtil.setDashboardItemsStates(itemStates);
    }

    /**
     * Items 0 and 1 never get a remove icon, so they cannot be removed from the grid; setting the
     * adapter again makes the grid redraw with the new flags.
     */
    private void showItemRemoveIcons() {
        for (DashboardItem item : (List<DashboardItem>) (List<?>) gridViewAdapter.getItems()) {
            if (item.getItemNumber() != 0
                    && item.getItemNumber() != 1)
                item.setShowRemoveIcon(true);
        }
        gridView.setAdapter(gridViewAdapter);
    }

    /**
     * Clears the flag on all tiles, including those added while editing, which
     * FeaturesListFragment marks with the icon.
     */
    private void hideItemRemoveIcons() {
        for (DashboardItem item : (List<DashboardItem>) (List<?>) gridViewAdapter.getItems()) {
            item.setShowRemoveIcon(false);
        }
        gridView.setAdapter(gridViewAdapter);
    }

    private void showAddNewFeatureIcon() {
        addNewFeatureImageView.setVisibility(View.VISIBLE);
    }

    private void hideAddNewFeatureIcon() {
        addNewFeatureImageView.setVisibility(View.GONE);
    }

    /**
     * Fills the header from preferences; Picasso loads the profile image only when its stored
     * value is not empty, otherwise the layout's image stays.
     */
    private void initUI(View view) {
        clientImage = view.findViewById(R.id.client_image);
        clientName = view.findViewById(R.id.client_name);
        clientLocation = view.findViewById(R.id.client_location);
        clientName.setText(loginPreferenceUtil.getFullName());
        clientLocation.setText(loginPreferenceUtil.getLocationName());
        if (!loginPreferenceUtil.getProfileImage().isEmpty()) {
            Picasso.get().load(loginPreferenceUtil.getProfileImage()).into(clientImage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty location hides the label; it shows again once a location is chosen.
        clientLocation.setVisibility(loginPreferenceUtil.getLocationName().equals("") ? View.INVISIBLE : View.VISIBLE);
        // Counters and currency are fetched again on each resume. The activation check runs only
        // when an activation token is stored, and it sends the stored activation code.
        mainPresenter.getCounters();
        mainPresenter.getCurrencySymbol();
        clientLocation.setText(loginPreferenceUtil.getLocationName());
        if (loginPreferenceUtil.getActivationToken() != null && !loginPreferenceUtil.getActivationToken().isEmpty()) {
            mainPresenter.checkActivationCode(loginPreferenceUtil.getActivationCode());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.add_feature_iv:

                // Requires the host to be a MainActivity; the sheet lists features not yet on the
                // grid.
                featuresListFragment.show(((MainActivity) getActivity()).getSupportFragmentManager(), "");
                break;
            case R.id.leaving_today_btn:
                onFeatureItemClickListener.onLeavingTodayBtnClicked();
                break;

            case R.id.returning_today_btn:
                onFeatureItemClickListener.onReturningTodayBtnClicked();
                break;

            case R.id.search_btn:
                onFeatureItemClickListener.onSearchBtnClicked();
                break;

            case R.id.reservations_btn:
                onFeatureItemClickListener.onReservationsBtnClicked();
                break;

            case R.id.rentals_btn:
                onFeatureItemClickListener.onRentalsBtnClicked();
                break;

            case R.id.rent_now_btn:
                onFeatureItemClickListener.onRentNowBtnClicked();
                break;

            // Ends editing. The grid order is written to preferences before counters are fetched
            // for the new tiles and before the settings request is generated and sent.
            case R.id.tv_done:
                gridView.stopEditMode();
                doneTextView.setVisibility(View.INVISIBLE);
                hideItemRemoveIcons();
                hideAddNewFeatureIcon();
                saveNewListState(gridViewAdapter.getItems());
                mainPresenter.getCounters();
                mainPresenter.saveUserSettings(loginPreferenceUtil.generateSettingsRequest());
                break;

            default:
                break;
        }
    }


    @Override
    public void bindApiVersion(String apiVersion) {

    }

    @Override
    public void bindSettings() {

    }

    /**
     * Counts go to tiles by item number: 0 leaving today, 1 returning today, 3 reservations and 4
     * rentals. Count types whose tile is not on the grid are dropped, and every other tile keeps
     * its counter.
     */
    @Override
    public void setCounters(int reservationsCount, int rentalsCount, int leavingTodayCount, int returningTodayCount) {
        for (DashboardItem item : (List<DashboardItem>) (List<?>) gridViewAdapter.getItems()) {
            int itemNumber = item.getItemNumber();
            switch (itemNumber) {
                case 0:
                    item.setCounter(String.valueOf(leavingTodayCount));
                    break;
                case 1:
                    item.setCounter(String.valueOf(returningTodayCount));
                    break;
                case 3:
                    item.setCounter(String.valueOf(reservationsCount));
                    break;
                case 4:
                    item.setCounter(String.valueOf(rentalsCount));
                    break;
            }
        }

        gridView.setAdapter(gridViewAdapter);
    }

    /**
     * Only tiles 0, 1, 3 and 4 have counters, so the flags of the other tiles are left as they
     * were.
     */
    @Override
    public void showCounters() {
        for (DashboardItem item : (List<DashboardItem>) (List<?>) gridViewAdapter.getItems()) {
            if (item.getItemNumber() == 0
                    || item.getItemNumber() == 1
                    || item.getItemNumber() == 3
                    || item.getItemNumber() == 4)
                item.setShowCounter(true);
        }
        gridView.setAdapter(gridViewAdapter);
    }

    @Override
    public void hideCounters() {
        for (DashboardItem item : (List<DashboardItem>) (List<?>) gridViewAdapter.getItems()) {
            if (item.getItemNumber() == 0
                    || item.getItemNumber() == 1
                    || item.getItemNumber() == 3
                    || item.getItemNumber() == 4)
                item.setShowCounter(false);
        }
        gridView.setAdapter(gridViewAdapter);
    }

    /**
     * Shows the activation dialog only when all three of its shown flags are false, so repeated
     * presenter calls do not show it twice.
     */
    @Override
    public void showActivationDialog() {
        if (!activationDialog.isActivationDialogShown && !activationDialog.isFailureDialogShown &&
                !activationDialog.isSuccessDialogShown) {
            activationDialog.show(context.getSupportFragmentManager(), "activationDialogFragment");
        }
    }

    /**
     * This dialog cannot be cancelled, so the user can leave it only through OK, which logs out
     * through ActivationUtils.
     */
    @Override
    public void showDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivationUtils.logOut(context, false);
            }
        });
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.show();
    }

    @Override
    public void showLoadingDialog() {
        progressDialog.show();
    }

    /**
     * Guards against a dialog that was never created or is no longer showing.
     */
    @Override
    public void hideLoadingDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Unlike showDialog, this one can be cancelled, and OK only closes it.
     */
    @Override
    public void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.setMessage(msg);
        builder.show();
    }

    /**
     * Once activation succeeds, fetches the same counters and currency that onResume does.
     */
    @Override
    public void onActivationSuccess() {
        mainPresenter.getCounters();
        mainPresenter.getCurrencySymbol();
    }

    /**
     * Runs the same refresh as onResume without the activation check; locationId is not used, and
     * the name is read back from preferences.
     */
    @Override
    public void onLocationChanged(int locationId) {
        clientLocation.setVisibility(loginPreferenceUtil.getLocationName().equals("") ? View.INVISIBLE : View.VISIBLE);
        mainPresenter.getCounters();
        mainPresenter.getCurrencySymbol();
        clientLocation.setText(loginPreferenceUtil.getLocationName());
    }

    /**
     * The adapter has already removed the item. The add icon comes back once fewer than six
     * remain, and the new order is saved at once instead of waiting for Done.
     */
    @Override
    public void onItemRemoved(int position) {
        if (gridViewAdapter.getItems().size() < 6) {
            showAddNewFeatureIcon();
        } else {
            hideAddNewFeatureIcon();
        }
        saveNewListState(gridViewAdapter.getItems());
    }

    /**
     * The item is appended and the order saved, then the add icon is hidden once the grid holds
     * six.
     */
    @Override
    public void onItemAdded(DashboardItem item) {
        gridViewAdapter.addNewItem(item);
        saveNewListState(gridViewAdapter.getItems());

        if (gridViewAdapter.getItems().size() < 6) {
            showAddNewFeatureIcon();
        } else {
            hideAddNewFeatureIcon();
        }
    }

    /**
     * Returns this fragment for registration as a LocationFragment listener.
     */
    public LocationFragment.locationChangeListener getLocationChangeListener() {
        return this;
    }
}
