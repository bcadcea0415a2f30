/*
 * Binds a reservation details screen: the views of a RelativeLayout are found once at
 * construction, then filled from a Reservation model and wired to a
 * ReservationDetailsActivity.ClickHandler. Setting either variable records a dirty bit and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the group of views whose input changed. Reservation and vehicle fields become
 * text, odometer text and seek bar progress, with resource strings shown when the vehicle id or
 * fuel level is null. Handler methods are reached through cached listener objects, one per event,
 * each forwarding a single view event to the current handler.
 */
package com.dorrilor.mobileagentpro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorrilor.mobileagentpro.R;

/**
 * Concrete binding for the reservation details layout; the view fields and the mReservation and
 * mClickHandler variables it fills are declared in ActivityReservationDetailsBinding.
 */
public class ActivityReservationDetailsBindingImpl extends ActivityReservationDetailsBinding  {

    /**
     * The layout includes no other binding layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array, so
     * mapBindings can find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 15 to 30 hold these id-only views; slots 0 to 14 are taken by the root and the
        // views that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the toolbar view is stored in bindings[15] and passed to the superclass
        // from there.
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.reservation_number_label, 16);
        sViewsWithIds.put(R.id.ReservationDetailsSwitch, 17);
        sViewsWithIds.put(R.id.pickup_date_time_label, 18);
        sViewsWithIds.put(R.id.container1, 19);
        sViewsWithIds.put(R.id.dropof_date_time_label, 20);
        sViewsWithIds.put(R.id.container2, 21);
        sViewsWithIds.put(R.id.odometer_out_label, 22);
        sViewsWithIds.put(R.id.contract_type_container, 23);
        sViewsWithIds.put(R.id.contract_type_label, 24);
        sViewsWithIds.put(R.id.sp_contract_type, 25);
        sViewsWithIds.put(R.id.pb_contract_type, 26);
        sViewsWithIds.put(R.id.spinner_arrow_contract_type, 27);
        sViewsWithIds.put(R.id.view, 28);
        sViewsWithIds.put(R.id.memo_label, 29);
        // buttons_container takes the highest slot, 30, which is why mapBindings is asked for 31
        // slots.
        sViewsWithIds.put(R.id.buttons_container, 30);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl3 mClickHandlerNextAndroidViewViewOnClickListener;
    /**
     * Listener objects are created on first use in executeBindings and then reused, so a new click
     * handler only calls setValue instead of allocating new listeners.
     */
    private OnClickListenerImpl1 mClickHandlerSelectVehicleAndroidViewViewOnClickListener;
    private OnTextChangedImpl mClickHandlerChangeOdometerValueTextViewBindingAdapterOnTextChangedAfterTextViewBindingAdapterBeforeTextChanged;
    private OnClickListenerImpl mClickHandlerManageAddOnsAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickHandlerSelectPickupDateAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mClickHandlerSelectPickupTimeAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickHandlerSelectDropoffDateAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mClickHandlerSelectDropoffTimeAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mClickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickHandlerBackAndroidViewViewOnClickListener;
    /**
     * Forwards only the progress callback of the fuel seek bar; start and stop tracking are left
     * null when it is attached.
     */
    private OnProgressChangedImpl mClickHandlerChangeFuelLevelAndroidWidgetSeekBarAndroidIntIntBooleanAndroidWidgetSeekBarAndroidIntTwoWayListenerOnProgressChanged;

    /**
     * Public entry point: walks the inflated view tree once to collect every bound view into a
     * 31-slot array, then hands that array to the private constructor.
     */
    public ActivityReservationDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills each slot either from a view's binding tag or from its id through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array filled by mapBindings and passes each view to the superclass in the order of
     * its field list.
     */
    private ActivityReservationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no observable fields, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Switch) bindings[17]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.Spinner) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[28]
            );
        // mapBindings found these views through their binding tags; the tags are cleared so the
        // views hold no leftover layout tags.
        this.ReservationDetailsBack.setTag(null);
        this.ReservationDetailsDropoffDate.setTag(null);
        this.ReservationDetailsDropoffTime.setTag(null);
        this.ReservationDetailsFuel.setTag(null);
        this.ReservationDetailsManageMiscCharges.setTag(null);
        this.ReservationDetailsNext.setTag(null);
        this.ReservationDetailsNumber.setTag(null);
        this.ReservationDetailsOdometerOut.setTag(null);
        this.ReservationDetailsPickupDate.setTag(null);
        this.ReservationDetailsPickupTime.setTag(null);
        this.ReservationDetailsUpdateCustomerInfo.setTag(null);
        this.ReservationDetailsVehicleID.setTag(null);
        this.etMemo.setTag(null);
        // bindings[0] is the root RelativeLayout, kept here because the superclass has no field
        // for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sbFuelOut.setTag(null);
        // Stores this binding on the root view, so the binding can later be fetched back from that
        // view.
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so the first executeBindings fills every
        // view and listener.
        invalidateAll();
    }

    /**
     * Forces a full rebind, for example after construction or when a caller wants every view
     * refreshed.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under the object lock here, in the setters and in
        // executeBindings, so a rebind running on another thread cannot lose a flag.
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone matches both the 0x5 and 0x6 masks, so every
                // binding block runs and any partial flags are superseded.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it at once, so several changes in a row are
        // merged into one pass.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still owed; this becomes false again as soon as executeBindings
     * has copied and cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by callers that only know a variable id; ids 4 and 1 are the only ones
     * this layout declares.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is cast to Reservation; an object of another type makes the cast throw
        // ClassCastException.
        if (4 == variableId) {
            setReservation((com.dorrilor.mobileagentpro.models.response.Reservation) variable);
        }
        else if (1 == variableId) {
            // Id 1 selects the click handler variable, with the same cast rule as the reservation.
            setClickHandler((com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler) variable);
        }
        else {
            // Unknown ids leave every field alone and report false, so the caller can tell the
            // variable was not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the reservation and queues a rebind of every view that shows reservation or vehicle
     * data; null is allowed and blanks those views.
     */
    @Override
    public void setReservation(@Nullable com.dorrilor.mobileagentpro.models.response.Reservation Reservation) {
        // The field is written before the flag is set, so when the rebind reads mReservation it
        // already sees the new value.
        this.mReservation = Reservation;
        synchronized(this) {
            // Bit 0x1 is what the 0x5 mask in executeBindings tests to refresh the text, odometer
            // and fuel views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 4, the same id setVariable uses for the reservation.
        notifyPropertyChanged(4);
        // Only requests the rebind, so the views change later on the next binding pass, not inside
        // this call.
        super.requestRebind();
    }
    /**
     * Replaces the handler; bit 0x2 makes the next rebind reattach every click, text and seek bar
     * listener, and a null handler detaches them all.
     */
    @Override
    public void setClickHandler(@Nullable com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler ClickHandler) {
        // Written before the flag for the same reason as in setReservation.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields or objects are tracked here, so no field change ever triggers a rebind
     * from this path.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Pushes the current variables into the views; it runs when the requested rebind is carried
     * out, not from the setters themselves.
     */
    @Override
    protected void executeBindings() {
        // Works on a local copy of the flags so setters called during this pass set fresh bits for
        // the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen together under the lock, so no flag set between the two steps
            // can be lost.
            dirtyFlags = mDirtyFlags;
            // Clearing here is what makes hasPendingBindings return false once this pass has
            // started.
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the reservation or its vehicle is null: empty
        // text, zero progress and a zero odometer.
        int reservationVehicleFuelLevelInNumbers = 0;
        com.dorrilor.mobileagentpro.models.response.Reservation reservation = mReservation;
        java.lang.String reservationPickupTime = null;
        java.lang.String reservationVehicleVehicleID = null;
        java.lang.String reservationDropOffTime = null;
        java.lang.String reservationVehicleFuelLevel = null;
        com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler clickHandler = mClickHandler;
        java.lang.String reservationVehicleVehicleOdometerString = null;
        java.lang.String reservationPickupDate = null;
        java.lang.String reservationCustomerNotes = null;
        java.lang.String reservationReservationNumber = null;
        com.dorrilor.mobileagentpro.models.response.Vehicle reservationVehicle = null;
        java.lang.String reservationDropOffDate = null;
        java.lang.Integer reservationVehicleVehicleOdometer = null;
        int androidxDatabindingViewDataBindingSafeUnboxReservationVehicleVehicleOdometer = 0;
        boolean reservationVehicleVehicleIDJavaLangObjectNull = false;
        boolean reservationVehicleFuelLevelJavaLangObjectNull = false;
        java.lang.String reservationVehicleFuelLevelStringNoFuelLevel = null;
        java.lang.String reservationVehicleVehicleIDStringNoVehicle = null;
        java.lang.String javaLangStringFormatStringFuelReservationVehicleFuelLevelReservationReservationVehicleFuelLevel = null;
        OnClickListenerImpl clickHandlerManageAddOnsAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 clickHandlerSelectVehicleAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 clickHandlerNextAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 clickHandlerSelectPickupDateAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 clickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 clickHandlerSelectPickupTimeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 clickHandlerSelectDropoffTimeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 clickHandlerBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 clickHandlerSelectDropoffDateAndroidViewViewOnClickListener = null;
        OnProgressChangedImpl clickHandlerChangeFuelLevelAndroidWidgetSeekBarAndroidIntIntBooleanAndroidWidgetSeekBarAndroidIntTwoWayListenerOnProgressChanged = null;
        OnTextChangedImpl clickHandlerChangeOdometerValueTextViewBindingAdapterOnTextChangedAfterTextViewBindingAdapterBeforeTextChanged = null;

        // 0x5 is reservation (0x1) or full invalidate (0x4); only then are reservation values read
        // and formatted.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null reservation leaves all its strings null, so setText later blanks the
                // dates, times, number and notes.
                if (reservation != null) {
                    // read reservation.pickupTime
                    reservationPickupTime = reservation.getPickupTime();
                    // read reservation.vehicle
                    reservationVehicle = reservation.getVehicle();
                    // read reservation.dropOffTime
                    reservationDropOffTime = reservation.getDropOffTime();
                    // read reservation.pickupDate
                    reservationPickupDate = reservation.getPickupDate();
                    // read reservation.customerNotes
                    reservationCustomerNotes = reservation.getCustomerNotes();
                    // read reservation.reservationNumber
                    reservationReservationNumber = reservation.getReservationNumber();
                    // read reservation.dropOffDate
                    reservationDropOffDate = reservation.getDropOffDate();
                }


                // A null vehicle, or a null reservation, leaves the fuel number 0, the odometer
                // null, and the id and fuel level null, which later pick the fallback strings.
                if (reservationVehicle != null) {
                    // read reservation.vehicle.fuelLevelInNumbers
                    reservationVehicleFuelLevelInNumbers = reservationVehicle.getFuelLevelInNumbers();
                    // read reservation.vehicle.vehicleOdometer
                    reservationVehicleVehicleOdometer = reservationVehicle.getVehicleOdometer();
                    // read reservation.vehicle.assignedId
                    reservationVehicleVehicleID = reservationVehicle.getAssignedId();
                    // read reservation.vehicle.fuelLevel
                    reservationVehicleFuelLevel = reservationVehicle.getFuelLevel();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(reservation.vehicle.vehicleOdometer)
                androidxDatabindingViewDataBindingSafeUnboxReservationVehicleVehicleOdometer = androidx.databinding.ViewDataBinding.safeUnbox(reservationVehicleVehicleOdometer);
                // read reservation.vehicle.assignedId == null
                reservationVehicleVehicleIDJavaLangObjectNull = (reservationVehicleVehicleID) == (null);
                // read reservation.vehicle.fuelLevel == null
                reservationVehicleFuelLevelJavaLangObjectNull = (reservationVehicleFuelLevel) == (null);
            // Sets 0x40 or 0x20 in the local copy to record which vehicle id branch was taken; the
            // branch itself is chosen again by the ternary below.
            if((dirtyFlags & 0x5L) != 0) {
                if(reservationVehicleVehicleIDJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The 0x10 or 0x8 bit records the fuel branch. Below, a null odometer unboxes to 0 and
            // shows "0", so 12345 shows "12345". A null fuel level is replaced by the
            // no_fuel_level string before the fuel_out pattern formats it. A null vehicle id shows
            // the no_vehicle string.
            if((dirtyFlags & 0x5L) != 0) {
                if(reservationVehicleFuelLevelJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(reservation.vehicle.vehicleOdometer) + ""
                reservationVehicleVehicleOdometerString = (java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxReservationVehicleVehicleOdometer));


                // read reservation.vehicle.fuelLevel == null ? @string/no_fuel_level : reservation.vehicle.fuelLevel
                reservationVehicleFuelLevelStringNoFuelLevel = ((reservationVehicleFuelLevelJavaLangObjectNull) ? (this.ReservationDetailsFuel.getResources().getString(R.string.no_fuel_level)) : (reservationVehicleFuelLevel));
                // read reservation.vehicle.assignedId == null ? @string/no_vehicle : reservation.vehicle.assignedId
                reservationVehicleVehicleIDStringNoVehicle = ((reservationVehicleVehicleIDJavaLangObjectNull) ? (this.ReservationDetailsVehicleID.getResources().getString(R.string.no_vehicle)) : (reservationVehicleVehicleID));
                // read String.format(@string/fuel_out, reservation.vehicle.fuelLevel == null ? @string/no_fuel_level : reservation.vehicle.fuelLevel)
                javaLangStringFormatStringFuelReservationVehicleFuelLevelReservationReservationVehicleFuelLevel = java.lang.String.format(this.ReservationDetailsFuel.getResources().getString(R.string.fuel_out), reservationVehicleFuelLevelStringNoFuelLevel);
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null handler every listener local stays null, so the attach block below
                // removes the existing listeners from the views.
                if (clickHandler != null) {
                    // read ClickHandler::manageAddOns
                    clickHandlerManageAddOnsAndroidViewViewOnClickListener = (((mClickHandlerManageAddOnsAndroidViewViewOnClickListener == null) ? (mClickHandlerManageAddOnsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerManageAddOnsAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler::selectVehicle
                    clickHandlerSelectVehicleAndroidViewViewOnClickListener = (((mClickHandlerSelectVehicleAndroidViewViewOnClickListener == null) ? (mClickHandlerSelectVehicleAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerSelectVehicleAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler::next
                    clickHandlerNextAndroidViewViewOnClickListener = (((mClickHandlerNextAndroidViewViewOnClickListener == null) ? (mClickHandlerNextAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickHandlerNextAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler::selectPickupDate
                    clickHandlerSelectPickupDateAndroidViewViewOnClickListener = (((mClickHandlerSelectPickupDateAndroidViewViewOnClickListener == null) ? (mClickHandlerSelectPickupDateAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickHandlerSelectPickupDateAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler::updateCustomerInfo
                    clickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener = (((mClickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener == null) ? (mClickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mClickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler::selectPickupTime
                    clickHandlerSelectPickupTimeAndroidViewViewOnClickListener = (((mClickHandlerSelectPickupTimeAndroidViewViewOnClickListener == null) ? (mClickHandlerSelectPickupTimeAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickHandlerSelectPickupTimeAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler::selectDropoffTime
                    clickHandlerSelectDropoffTimeAndroidViewViewOnClickListener = (((mClickHandlerSelectDropoffTimeAndroidViewViewOnClickListener == null) ? (mClickHandlerSelectDropoffTimeAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mClickHandlerSelectDropoffTimeAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler::back
                    clickHandlerBackAndroidViewViewOnClickListener = (((mClickHandlerBackAndroidViewViewOnClickListener == null) ? (mClickHandlerBackAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerBackAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler::selectDropoffDate
                    clickHandlerSelectDropoffDateAndroidViewViewOnClickListener = (((mClickHandlerSelectDropoffDateAndroidViewViewOnClickListener == null) ? (mClickHandlerSelectDropoffDateAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickHandlerSelectDropoffDateAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read ClickHandler::changeFuelLevel
                    clickHandlerChangeFuelLevelAndroidWidgetSeekBarAndroidIntIntBooleanAndroidWidgetSeekBarAndroidIntTwoWayListenerOnProgressChanged = (((mClickHandlerChangeFuelLevelAndroidWidgetSeekBarAndroidIntIntBooleanAndroidWidgetSeekBarAndroidIntTwoWayListenerOnProgressChanged == null) ? (mClickHandlerChangeFuelLevelAndroidWidgetSeekBarAndroidIntIntBooleanAndroidWidgetSeekBarAndroidIntTwoWayListenerOnProgressChanged = new OnProgressChangedImpl()) : mClickHandlerChangeFuelLevelAndroidWidgetSeekBarAndroidIntIntBooleanAndroidWidgetSeekBarAndroidIntTwoWayListenerOnProgressChanged).setValue(clickHandler));
                    // read ClickHandler::changeOdometerValue
                    clickHandlerChangeOdometerValueTextViewBindingAdapterOnTextChangedAfterTextViewBindingAdapterBeforeTextChanged = (((mClickHandlerChangeOdometerValueTextViewBindingAdapterOnTextChangedAfterTextViewBindingAdapterBeforeTextChanged == null) ? (mClickHandlerChangeOdometerValueTextViewBindingAdapterOnTextChangedAfterTextViewBindingAdapterBeforeTextChanged = new OnTextChangedImpl()) : mClickHandlerChangeOdometerValueTextViewBindingAdapterOnTextChangedAfterTextViewBindingAdapterBeforeTextChanged).setValue(clickHandler));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // 0x6 means handler change (0x2) or full invalidate (0x4); listeners are reattached
            // only then, not on a reservation change alone.
            this.ReservationDetailsBack.setOnClickListener(clickHandlerBackAndroidViewViewOnClickListener);
            this.ReservationDetailsDropoffDate.setOnClickListener(clickHandlerSelectDropoffDateAndroidViewViewOnClickListener);
            this.ReservationDetailsDropoffTime.setOnClickListener(clickHandlerSelectDropoffTimeAndroidViewViewOnClickListener);
            this.ReservationDetailsManageMiscCharges.setOnClickListener(clickHandlerManageAddOnsAndroidViewViewOnClickListener);
            this.ReservationDetailsNext.setOnClickListener(clickHandlerNextAndroidViewViewOnClickListener);
            // Only the on-text-changed callback is wired; this call replaces any watcher it
            // attached earlier, so odometer edits reach changeOdometerValue once each.
            TextViewBindingAdapter.setTextWatcher(this.ReservationDetailsOdometerOut, (TextViewBindingAdapter.BeforeTextChanged) (null), (clickHandlerChangeOdometerValueTextViewBindingAdapterOnTextChangedAfterTextViewBindingAdapterBeforeTextChanged), (TextViewBindingAdapter.AfterTextChanged) (null), (InverseBindingListener) (null));
            this.ReservationDetailsPickupDate.setOnClickListener(clickHandlerSelectPickupDateAndroidViewViewOnClickListener);
            this.ReservationDetailsPickupTime.setOnClickListener(clickHandlerSelectPickupTimeAndroidViewViewOnClickListener);
            this.ReservationDetailsUpdateCustomerInfo.setOnClickListener(clickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener);
            this.ReservationDetailsVehicleID.setOnClickListener(clickHandlerSelectVehicleAndroidViewViewOnClickListener);
            // Only progress changes are forwarded, and with no inverse listener the seek bar never
            // writes back into the reservation on its own.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sbFuelOut, (SeekBarBindingAdapter.OnStartTrackingTouch) (null), (SeekBarBindingAdapter.OnStopTrackingTouch) (null), clickHandlerChangeFuelLevelAndroidWidgetSeekBarAndroidIntIntBooleanAndroidWidgetSeekBarAndroidIntTwoWayListenerOnProgressChanged, (InverseBindingListener) (null));
        }
        // This block runs after the listener block, so on a full rebind the handler is already
        // attached when the odometer text and fuel progress are set.
        if ((dirtyFlags & 0x5L) != 0) {

            // Null values from a missing reservation clear the text of these views.
            TextViewBindingAdapter.setText(this.ReservationDetailsDropoffDate, reservationDropOffDate);
            TextViewBindingAdapter.setText(this.ReservationDetailsDropoffTime, reservationDropOffTime);
            // Shows the fuel_out pattern filled with the vehicle fuel level or its fallback
            // string.
            TextViewBindingAdapter.setText(this.ReservationDetailsFuel, javaLangStringFormatStringFuelReservationVehicleFuelLevelReservationReservationVehicleFuelLevel);
            TextViewBindingAdapter.setText(this.ReservationDetailsNumber, reservationReservationNumber);
            // Because the text watcher is already attached, a change in this text also reaches
            // changeOdometerValue, not only user typing.
            TextViewBindingAdapter.setText(this.ReservationDetailsOdometerOut, reservationVehicleVehicleOdometerString);
            TextViewBindingAdapter.setText(this.ReservationDetailsPickupDate, reservationPickupDate);
            TextViewBindingAdapter.setText(this.ReservationDetailsPickupTime, reservationPickupTime);
            // Shows the vehicle id, or the no_vehicle string when the vehicle or its id is null.
            TextViewBindingAdapter.setText(this.ReservationDetailsVehicleID, reservationVehicleVehicleIDStringNoVehicle);
            TextViewBindingAdapter.setText(this.etMemo, reservationCustomerNotes);
            // Setting progress while the seek bar listener is attached reports a change to
            // changeFuelLevel with fromUser false when the value differs.
            SeekBarBindingAdapter.setProgress(this.sbFuelOut, reservationVehicleFuelLevelInNumbers);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The handler this listener forwards to; it is updated through setValue each time the
         * handler variable is rebound.
         */
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        /**
         * Stores the handler and returns this listener, or null for a null handler, so a null
         * handler leaves the view with no listener.
         */
        public OnClickListenerImpl1 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            // Attached instances therefore always hold a non-null handler when onClick runs.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards a click on the vehicle id view to selectVehicle.
            this.value.selectVehicle(view); 
        }
    }
    /**
     * Forwards clicks on the back image to the handler's back method.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnClickListenerImpl2 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Receives the clicked view so the handler can tell which view it came from.
            this.value.back(view); 
        }
    }
    /**
     * Forwards clicks on the next button to the handler's next method.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnClickListenerImpl3 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.next(view); 
        }
    }
    /**
     * Forwards clicks on the misc charges button to the handler's manageAddOns method.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnClickListenerImpl setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.manageAddOns(view); 
        }
    }
    /**
     * Forwards clicks on the dropoff date text to the handler's selectDropoffDate method.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnClickListenerImpl4 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.selectDropoffDate(view); 
        }
    }
    /**
     * Forwards clicks on the pickup date text to the handler's selectPickupDate method.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnClickListenerImpl5 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.selectPickupDate(view); 
        }
    }
    /**
     * Forwards clicks on the pickup time text to the handler's selectPickupTime method.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnClickListenerImpl6 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.selectPickupTime(view); 
        }
    }
    /**
     * Text watcher callback for the odometer field; it uses the same setValue rule as the click
     * listeners.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnTextChangedImpl setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // Passes the full text and the changed range unchanged, so the handler must parse the
            // odometer number from text itself.
            this.value.changeOdometerValue(text, start, before, count); 
        }
    }
    /**
     * Forwards clicks on the dropoff time text to the handler's selectDropoffTime method.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnClickListenerImpl8 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.selectDropoffTime(view); 
        }
    }
    /**
     * Forwards clicks on the update customer info button to the handler's updateCustomerInfo
     * method.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnClickListenerImpl7 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.updateCustomerInfo(view); 
        }
    }
    /**
     * Seek bar progress callback for the fuel level; it uses the same setValue rule as the click
     * listeners.
     */
    public static class OnProgressChangedImpl implements SeekBarBindingAdapter.OnProgressChanged{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value;
        public OnProgressChangedImpl setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser lets the handler tell a drag by the user from the setProgress call made
            // during binding.
            this.value.changeFuelLevel(seekBar, progress, fromUser); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: reservation
        0x2L: clickHandler
        0x4L: null
        0x8L: reservation.vehicle.fuelLevel == null is false
        0x10L: reservation.vehicle.fuelLevel == null is true
        0x20L: reservation.vehicle.assignedId == null is false
        0x40L: reservation.vehicle.assignedId == null is true
    flag mapping end*/
}
