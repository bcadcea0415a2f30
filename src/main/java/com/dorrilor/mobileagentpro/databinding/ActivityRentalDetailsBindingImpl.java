/*
 * Binds a rental-details screen to a Rental and to a RentalDetailsActivity.ClickHandler. It finds
 * the layout's views by slot and shows the rental's dates, times, RA number, memo, PO and RO
 * numbers, and the vehicle id, fuel and odometer as text, with fallback strings where a value is
 * null. It also routes clicks, text edits and seek-bar moves to the handler. setRental and
 * setClickHandler store their value, set a bit in mDirtyFlags under the object's lock and request
 * a rebind; executeBindings later takes and clears those bits and refreshes only the views that
 * depend on what changed. Bit 0x1 stands for the rental, 0x2 for the handler and 0x4 for a full
 * refresh, and the masks 0x5 and 0x6 choose which blocks run.
 */
package com.dorrilor.mobileagentpro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrilor.mobileagentpro.R;

/**
 * Concrete binding for the rental-details layout. The view references are fields of
 * ActivityRentalDetailsBinding, filled through the super constructor, while this class keeps the
 * dirty bits, the two variables' change logic and the cached listener objects.
 */
public class ActivityRentalDetailsBindingImpl extends ActivityRentalDetailsBinding  {

    /**
     * No included layouts are passed to mapBindings, so the bindings array is filled only from
     * this layout's own tagged views and the id lookups below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array for views that have no binding
     * expression but are still exposed as fields; they take slots 18 to 36.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 17 are taken by the root and the views that carry expressions, so these
        // id-only views start at 18. A new entry needs the next free slot and a matching rise in
        // the count passed to mapBindings in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.rental_number_label, 20);
        sViewsWithIds.put(R.id.vehicle_id_label, 21);
        sViewsWithIds.put(R.id.pickup_date_time_label, 22);
        sViewsWithIds.put(R.id.container1, 23);
        sViewsWithIds.put(R.id.dropof_date_time_label, 24);
        sViewsWithIds.put(R.id.container2, 25);
        sViewsWithIds.put(R.id.odometer_in_label, 26);
        sViewsWithIds.put(R.id.contract_type_container, 27);
        sViewsWithIds.put(R.id.contract_type_label, 28);
        sViewsWithIds.put(R.id.sp_contract_type, 29);
        sViewsWithIds.put(R.id.pb_contract_type, 30);
        sViewsWithIds.put(R.id.spinner_arrow_contract_type, 31);
        sViewsWithIds.put(R.id.view, 32);
        sViewsWithIds.put(R.id.memo_label, 33);
        sViewsWithIds.put(R.id.poNumber_label, 34);
        sViewsWithIds.put(R.id.roNumber_label, 35);
        // Slot 36 is the highest used, which is why the public constructor asks mapBindings for 37
        // slots.
        sViewsWithIds.put(R.id.buttons_container, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private OnProgressChangedImpl mClickHandlerChangeFuelLevelAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged;
    /**
     * Each listener field caches one stub object, created the first time a handler is present in
     * executeBindings and reused on later passes; setValue only repoints it at the current
     * handler, so swapping handlers allocates nothing new.
     */
    @Nullable
    private OnClickListenerImpl mClickHandlerBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mClickHandlerUpdateAndFinishAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mClickHandlerNextAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mClickHandlerSelectDropoffDateAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mClickHandlerSelectDropoffTimeAndroidViewViewOnClickListener;
    /**
     * Text-change stubs are separate types from the click stubs because TextViewBindingAdapter
     * takes an OnTextChanged with the four TextWatcher arguments rather than a
     * View.OnClickListener.
     */
    @Nullable
    private OnTextChangedImpl mClickHandlerChangeOdometerValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    @Nullable
    private OnClickListenerImpl3 mClickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mClickHandlerManageAddOnsAndroidViewViewOnClickListener;
    @Nullable
    private OnTextChangedImpl1 mClickHandlerChangePOValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    @Nullable
    private OnTextChangedImpl2 mClickHandlerChangeROValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;

    /**
     * mapBindings walks the view tree under root and returns an array of 37 entries: the tagged
     * bound views at slots 0 to 17 and the id-only views at the slots listed in sViewsWithIds. The
     * private constructor then unpacks that array.
     */
    public ActivityRentalDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and hands them to the superclass in the order its
     * constructor declares them. The 0 is the count of observable local fields, which matches
     * onFieldChange tracking nothing.
     */
    private ActivityRentalDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[35]
            , (android.widget.Spinner) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[32]
            );
        // Clearing the tags removes the markers mapBindings used to locate the bound views,
        // leaving each view's tag free after setup.
        this.RentalDetailsBack.setTag(null);
        this.RentalDetailsDropoffDate.setTag(null);
        this.RentalDetailsDropoffTime.setTag(null);
        this.RentalDetailsFinish.setTag(null);
        this.RentalDetailsFuel.setTag(null);
        this.RentalDetailsManageMiscCharges.setTag(null);
        this.RentalDetailsNext.setTag(null);
        this.RentalDetailsNumber.setTag(null);
        this.RentalDetailsOdometerIn.setTag(null);
        this.RentalDetailsPickupDate.setTag(null);
        this.RentalDetailsPickupTime.setTag(null);
        this.RentalDetailsUpdateCustomerInfo.setTag(null);
        this.RentalDetailsVehicleID.setTag(null);
        this.etMemo.setTag(null);
        this.etPOnumber.setTag(null);
        this.etROnumber.setTag(null);
        this.fuelLevelSeekBar.setTag(null);
        // The root is slot 0. Its tag is cleared like the others, and setRootTag then marks root
        // with this binding so the binding can later be fetched from the view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first executeBindings fills every view, whether or not a rental or
        // handler has been set yet.
        invalidateAll();
    }

    /**
     * Plain assignment rather than OR is enough here: 0x4 passes both the 0x5 and the 0x6 masks,
     * so any pending 0x1 or 0x2 work is covered by the full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true from any setter call or invalidateAll until executeBindings takes and clears
     * the bits. The value is read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 routes to setRental and id 1 to setClickHandler, the same ids those setters pass to
     * notifyPropertyChanged. The value is cast to the setter's type, so a wrong object type for a
     * known id throws ClassCastException. Any other id changes nothing and returns false, so a
     * caller can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setRental((com.dorrilor.mobileagentpro.models.response.Rental) variable);
        }
        else if (1 == variableId) {
            setClickHandler((com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the rental and marks bit 0x1. Example: after the first pass mDirtyFlags is 0, and
     * setRental(r) makes it 0x1. In the next executeBindings, 0x1 & 0x5 = 0x1 runs the text
     * blocks, while 0x1 & 0x6 = 0 skips the listener block, so only text and seek-bar progress are
     * rewritten.
     */
    @Override
    public void setRental(@Nullable com.dorrilor.mobileagentpro.models.response.Rental Rental) {
        this.mRental = Rental;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the rental variable changed.
        // requestRebind then schedules executeBindings instead of running it now, so several
        // setter calls before the next frame end up in one pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Mirror of setRental for the handler, using bit 0x2. 0x2 & 0x6 runs only the listener block,
     * and 0x2 & 0x5 = 0 leaves texts alone. Passing null clears every listener on the next pass.
     */
    @Override
    public void setClickHandler(@Nullable com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so editing fields inside the Rental after setRental
     * refreshes nothing. Calling setRental again, even with the same object, or invalidateAll is
     * needed, since the setter sets its bit regardless of the value.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the pending bits and zeroes them under the lock before touching any view. A setter
     * that runs during the update then sets a fresh bit and schedules another pass instead of
     * having its change wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass uses one consistent pair even
        // if a setter replaces the fields part way through.
        com.dorrilor.mobileagentpro.models.response.Rental rental = mRental;
        com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler clickHandler = mClickHandler;
        // Every derived value starts as null, false or 0. When the rental or its vehicle is
        // missing they keep these values, and the null tests below pick the fallback texts.
        java.lang.String rentalPickupTime = null;
        java.lang.String rentalPickupDate = null;
        java.lang.String vehicleFuelLevel = null;
        com.dorrilor.mobileagentpro.models.response.Vehicle rentalVehicle = null;
        int rentalVehicleFuelLevelInNumbers = 0;
        boolean vehicleFuelLevelNullJavalangStringVehicleFuelLevelStringEmpty = false;
        boolean rentalPickupTimeNullJavalangStringRentalPickupTimeStringEmpty = false;
        boolean rentalPickupDateNullJavalangStringRentalPickupDateStringEmpty = false;
        java.lang.String vehicleAssignedId = null;
        java.lang.String rentalRANumber = null;
        java.lang.Integer vehicleVehicleOdometer = null;
        java.lang.String vehicleAssignedIdStringEmpty = null;
        boolean rentalRANumberNullJavalangStringRentalRANumberStringEmpty = false;
        java.lang.String rentalPONumber = null;
        java.lang.String rentalRONumber = null;
        java.lang.String stringFormatRentalDetailsFuelGetResourcesGetStringRFuelInVehicleFuelLevel = null;
        boolean rentalDropOffTimeNullJavalangStringRentalDropOffTimeStringEmpty = false;
        java.lang.String rentalDropOffTime = null;
        java.lang.String rentalMemo = null;
        java.lang.String rentalDropOffDate = null;
        boolean rentalDropOffDateNullJavalangStringRentalDropOffDateStringEmpty = false;
        boolean vehicleAssignedIdNullJavalangStringVehicleAssignedIdStringEmpty = false;
        java.lang.String vehicleOdometerStringEmpty = null;
        java.lang.String rentalVehicleFuelLevelJavalangStringNoFuelLevelRentalVehicleFuelLevel = null;
        java.lang.String rentalDropOffTimeText = null;
        java.lang.String rentalRANumberText = null;
        java.lang.String rentalPickupTimeText = null;
        java.lang.String rentalDropOffDateText = null;
        java.lang.String vehicleAssignedIdText = null;
        java.lang.String rentalPickupDateText = null;
        OnClickListenerImpl5 clickHandlerValueFinal = null;
        OnClickListenerImpl clickHandlerValueBack = null;
        OnProgressChangedImpl clickHandlerValueChangeFuelLevelAndroidWidgetSeekBarAndroidWidgetSeekBarParamIntParamIntParamBooleanParamBoolean = null;
        OnClickListenerImpl4 clickHandlerValueManageAddOns = null;
        OnClickListenerImpl3 clickHandlerValueUpdateCustomerInfo = null;
        OnClickListenerImpl6 clickHandlerValueSelectDropoffTime = null;
        OnTextChangedImpl2 clickHandlerValueChangeROValue = null;
        OnTextChangedImpl clickHandlerValueChangeOdometerValue = null;
        OnClickListenerImpl1 clickHandlerValueNext = null;
        OnTextChangedImpl1 clickHandlerValueChangePOValue = null;
        OnClickListenerImpl2 clickHandlerValueSelectDropoffDate = null;

        // Rental-derived values are computed only for a new rental (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null rental every getter is skipped. Each view then gets its fallback:
                // no_date and no_time for dates and times, "0" for the RA number, no_vehicle for
                // the id, the fuel_in text built from no_fuel_level, "0" for the odometer and
                // progress 0. Memo, PO and RO are given null.
                if (rental != null) {
                    // read rental.memo
                    rentalMemo = rental.getMemo();
                    // read rental.PONumber
                    rentalPONumber = rental.getPONumber();
                    // read rental.pickupTime
                    rentalPickupTime = rental.getPickupTime();
                    // read rental.pickupDate
                    rentalPickupDate = rental.getPickupDate();
                    // read rental.vehicle
                    rentalVehicle = rental.getVehicle();
                    // read rental.RANumber
                    rentalRANumber = rental.getRANumber();
                    // read rental.dropOffDate
                    rentalDropOffDate = rental.getDropOffDate();
                    // read rental.RONumber
                    rentalRONumber = rental.getRONumber();
                    // read rental.dropOffTime
                    rentalDropOffTime = rental.getDropOffTime();
                }


                // read rental.pickupTime == null
                rentalPickupTimeNullJavalangStringRentalPickupTimeStringEmpty = ((rentalPickupTime) == (null));
            // The bits ORed into the local dirtyFlags record which side of each null test was
            // taken, for example 0x400 for a null pickup time and 0x200 for a present one. They
            // change only this local copy, never mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(rentalPickupTimeNullJavalangStringRentalPickupTimeStringEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read rental.pickupDate == null
                rentalPickupDateNullJavalangStringRentalPickupDateStringEmpty = ((rentalPickupDate) == (null));
            if((dirtyFlags & 0x5L) != 0) {
                if(rentalPickupDateNullJavalangStringRentalPickupDateStringEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read rental.RANumber == null
                rentalRANumberNullJavalangStringRentalRANumberStringEmpty = ((rentalRANumber) == (null));
            // A null RA number is marked with 0x100. Its displayed fallback is the literal "0"
            // rather than a string resource, unlike the date and time fields.
            if((dirtyFlags & 0x5L) != 0) {
                if(rentalRANumberNullJavalangStringRentalRANumberStringEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read rental.dropOffDate == null
                rentalDropOffDateNullJavalangStringRentalDropOffDateStringEmpty = ((rentalDropOffDate) == (null));
            if((dirtyFlags & 0x5L) != 0) {
                if(rentalDropOffDateNullJavalangStringRentalDropOffDateStringEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read rental.dropOffTime == null
                rentalDropOffTimeNullJavalangStringRentalDropOffTimeStringEmpty = ((rentalDropOffTime) == (null));
            if((dirtyFlags & 0x5L) != 0) {
                if(rentalDropOffTimeNullJavalangStringRentalDropOffTimeStringEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Listener objects are prepared only for a new handler (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null handler this body is skipped and every listener local stays null.
                // The setOnClickListener and adapter calls further down then install null, which
                // detaches the previous listeners. The cached stubs keep their old handler
                // reference but are no longer attached to any view.
                if (clickHandler != null) {
                    // read clickHandler::back
                    clickHandlerValueBack = (((mClickHandlerBackAndroidViewViewOnClickListener == null) ? (mClickHandlerBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerBackAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::selectDropoffDate
                    clickHandlerValueSelectDropoffDate = (((mClickHandlerSelectDropoffDateAndroidViewViewOnClickListener == null) ? (mClickHandlerSelectDropoffDateAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickHandlerSelectDropoffDateAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::selectDropoffTime
                    clickHandlerValueSelectDropoffTime = (((mClickHandlerSelectDropoffTimeAndroidViewViewOnClickListener == null) ? (mClickHandlerSelectDropoffTimeAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickHandlerSelectDropoffTimeAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::updateAndFinish
                    clickHandlerValueFinal = (((mClickHandlerUpdateAndFinishAndroidViewViewOnClickListener == null) ? (mClickHandlerUpdateAndFinishAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickHandlerUpdateAndFinishAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::manageAddOns
                    clickHandlerValueManageAddOns = (((mClickHandlerManageAddOnsAndroidViewViewOnClickListener == null) ? (mClickHandlerManageAddOnsAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickHandlerManageAddOnsAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::next
                    clickHandlerValueNext = (((mClickHandlerNextAndroidViewViewOnClickListener == null) ? (mClickHandlerNextAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickHandlerNextAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::updateCustomerInfo
                    clickHandlerValueUpdateCustomerInfo = (((mClickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener == null) ? (mClickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickHandlerUpdateCustomerInfoAndroidViewViewOnClickListener).setValue(clickHandler));
                    // read clickHandler::changeOdometerValue
                    clickHandlerValueChangeOdometerValue = (((mClickHandlerChangeOdometerValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mClickHandlerChangeOdometerValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mClickHandlerChangeOdometerValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(clickHandler));
                    // read clickHandler::changePOValue
                    clickHandlerValueChangePOValue = (((mClickHandlerChangePOValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mClickHandlerChangePOValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mClickHandlerChangePOValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(clickHandler));
                    // read clickHandler::changeROValue
                    clickHandlerValueChangeROValue = (((mClickHandlerChangeROValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mClickHandlerChangeROValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2()) : mClickHandlerChangeROValueAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(clickHandler));
                    // read clickHandler::changeFuelLevel
                    clickHandlerValueChangeFuelLevelAndroidWidgetSeekBarAndroidWidgetSeekBarParamIntParamIntParamBooleanParamBoolean = (((mClickHandlerChangeFuelLevelAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged == null) ? (mClickHandlerChangeFuelLevelAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged = new OnProgressChangedImpl()) : mClickHandlerChangeFuelLevelAndroidxDatabindingAdaptersSeekBarBindingAdapterOnProgressChanged).setValue(clickHandler));
                }
        }
        // A second rental-dependent block, because it needs rentalVehicle, which the first block
        // reads. A rental with no vehicle leaves the odometer, fuel level, fuel number and
        // assigned id as null or 0.
        if ((dirtyFlags & 0x5L) != 0) {



                // getVehicleOdometer yields an Integer, and the safeUnbox step below turns null
                // into 0. A missing odometer goes null → 0 → "0", while 12345 shows as "12345".
                // The fuel number is a plain int that stays 0 without a vehicle.
                if (rentalVehicle != null) {
                    // read rental.vehicle.vehicleOdometer
                    vehicleVehicleOdometer = rentalVehicle.getVehicleOdometer();
                    // read rental.vehicle.fuelLevel
                    vehicleFuelLevel = rentalVehicle.getFuelLevel();
                    // read rental.vehicle.fuelLevelInNumbers
                    rentalVehicleFuelLevelInNumbers = rentalVehicle.getFuelLevelInNumbers();
                    // read rental.vehicle.assignedId
                    vehicleAssignedId = rentalVehicle.getAssignedId();
                }

                // read vehicleOdometer ?: 0
                int vehicleOdometerValue = androidx.databinding.ViewDataBinding.safeUnbox(vehicleVehicleOdometer);


                // read vehicle.fuelLevel == null
                vehicleFuelLevelNullJavalangStringVehicleFuelLevelStringEmpty = ((vehicleFuelLevel) == (null));
            // A null fuel level is replaced by the no_fuel_level string before it is put through
            // the fuel_in format. The fuel row therefore never formats a null into its text.
            if((dirtyFlags & 0x5L) != 0) {
                if(vehicleFuelLevelNullJavalangStringVehicleFuelLevelStringEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read vehicle.assignedId == null
                vehicleAssignedIdNullJavalangStringVehicleAssignedIdStringEmpty = ((vehicleAssignedId) == (null));
            // A null assigned id becomes the no_vehicle string. The result then goes through
            // String.valueOf, which returns a non-null String unchanged, so the vehicle id row
            // always receives non-null text.
            if((dirtyFlags & 0x5L) != 0) {
                if(vehicleAssignedIdNullJavalangStringVehicleAssignedIdStringEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read String.valueOf(vehicleOdometer ?: 0)
                vehicleOdometerStringEmpty = java.lang.String.valueOf(vehicleOdometerValue);


                // read vehicle.fuelLevel == null ? @string/no_fuel_level : vehicle.fuelLevel
                rentalVehicleFuelLevelJavalangStringNoFuelLevelRentalVehicleFuelLevel = ((vehicleFuelLevelNullJavalangStringVehicleFuelLevelStringEmpty) ? (RentalDetailsFuel.getResources().getString(R.string.no_fuel_level)) : (vehicleFuelLevel));


                // read rental.dropOffTime == null ? @string/no_time : rental.dropOffTime
                rentalDropOffTimeText = ((rentalDropOffTimeNullJavalangStringRentalDropOffTimeStringEmpty) ? (RentalDetailsDropoffTime.getResources().getString(R.string.no_time)) : (rentalDropOffTime));


                // read rental.RANumber == null ? "0" : rental.RANumber
                rentalRANumberText = ((rentalRANumberNullJavalangStringRentalRANumberStringEmpty) ? (java.lang.String.valueOf(0)) : (rentalRANumber));


                // read rental.pickupTime == null ? @string/no_time : rental.pickupTime
                rentalPickupTimeText = ((rentalPickupTimeNullJavalangStringRentalPickupTimeStringEmpty) ? (RentalDetailsPickupTime.getResources().getString(R.string.no_time)) : (rentalPickupTime));


                // read rental.dropOffDate == null ? @string/no_date : rental.dropOffDate
                rentalDropOffDateText = ((rentalDropOffDateNullJavalangStringRentalDropOffDateStringEmpty) ? (RentalDetailsDropoffDate.getResources().getString(R.string.no_date)) : (rentalDropOffDate));


                // read vehicle.assignedId == null ? @string/no_vehicle : vehicle.assignedId
                vehicleAssignedIdText = ((vehicleAssignedIdNullJavalangStringVehicleAssignedIdStringEmpty) ? (RentalDetailsVehicleID.getResources().getString(R.string.no_vehicle)) : (vehicleAssignedId));


                // read rental.pickupDate == null ? @string/no_date : rental.pickupDate
                rentalPickupDateText = ((rentalPickupDateNullJavalangStringRentalPickupDateStringEmpty) ? (RentalDetailsPickupDate.getResources().getString(R.string.no_date)) : (rentalPickupDate));


                // read String.format(@string/fuel_in, vehicle.fuelLevel == null ? @string/no_fuel_level : vehicle.fuelLevel)
                stringFormatRentalDetailsFuelGetResourcesGetStringRFuelInVehicleFuelLevel = java.lang.String.format(RentalDetailsFuel.getResources().getString(R.string.fuel_in), rentalVehicleFuelLevelJavalangStringNoFuelLevelRentalVehicleFuelLevel);


                // read String.valueOf(vehicle.assignedId == null ? @string/no_vehicle : vehicle.assignedId)
                vehicleAssignedIdStringEmpty = java.lang.String.valueOf(vehicleAssignedIdText);
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

                // This block comes before the text block. On a full refresh the click listeners
                // and watchers are therefore attached before any text or progress is written. The
                // handler's change callbacks can then receive the values set programmatically in
                // the same pass, whenever the shown text or progress actually changes.
                this.RentalDetailsBack.setOnClickListener(clickHandlerValueBack);
                this.RentalDetailsDropoffDate.setOnClickListener(clickHandlerValueSelectDropoffDate);
                this.RentalDetailsDropoffTime.setOnClickListener(clickHandlerValueSelectDropoffTime);
                this.RentalDetailsFinish.setOnClickListener(clickHandlerValueFinal);
                this.RentalDetailsManageMiscCharges.setOnClickListener(clickHandlerValueManageAddOns);
                this.RentalDetailsNext.setOnClickListener(clickHandlerValueNext);
                // Only the on-change callback is supplied; the before, after and inverse listeners
                // are null. The adapter swaps out the watcher it installed on an earlier pass
                // instead of stacking a second one on the odometer field.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.RentalDetailsOdometerIn, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, clickHandlerValueChangeOdometerValue, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
                this.RentalDetailsUpdateCustomerInfo.setOnClickListener(clickHandlerValueUpdateCustomerInfo);
                // PO and RO edits each go to their own stub, so each field's changes reach a
                // separate handler method.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPOnumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, clickHandlerValueChangePOValue, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etROnumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, clickHandlerValueChangeROValue, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
                // Only progress changes are forwarded. Start- and stop-tracking callbacks and
                // inverse binding are left null.
                androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.fuelLevelSeekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, clickHandlerValueChangeFuelLevelAndroidWidgetSeekBarAndroidWidgetSeekBarParamIntParamIntParamBooleanParamBoolean, (androidx.databinding.InverseBindingListener)null);
        }
        // Writes the values computed above whenever the rental changed or a full refresh was
        // requested. This block runs after the listener block when both are dirty.
        if ((dirtyFlags & 0x5L) != 0) {

                // Dates and times arrive already resolved to either the rental's value or the
                // no_date or no_time fallback, so these views never receive null from a present
                // view model.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RentalDetailsDropoffDate, rentalDropOffDateText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RentalDetailsDropoffTime, rentalDropOffTimeText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RentalDetailsFuel, stringFormatRentalDetailsFuelGetResourcesGetStringRFuelInVehicleFuelLevel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RentalDetailsNumber, rentalRANumberText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RentalDetailsOdometerIn, vehicleOdometerStringEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RentalDetailsPickupDate, rentalPickupDateText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RentalDetailsPickupTime, rentalPickupTimeText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RentalDetailsVehicleID, vehicleAssignedIdStringEmpty);
                // Memo, PO and RO are passed through with no fallback, so a missing rental or
                // field reaches setText as null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMemo, rentalMemo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPOnumber, rentalPONumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etROnumber, rentalRONumber);
                // Progress comes from fuelLevelInNumbers and is 0 when there is no vehicle. This
                // programmatic change reaches changeFuelLevel with the fromUser flag false.
                androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.fuelLevelSeekBar, rentalVehicleFuelLevelInNumbers);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler that onClick forwards to, repointed by setValue on each listener pass.
         */
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        /**
         * Returns this only for a non-null handler, so a null handler gives the caller null and no
         * listener is installed. executeBindings calls it only after checking that the handler is
         * not null.
         */
        public OnClickListenerImpl setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the handler's back method; it is attached to
         * RentalDetailsBack.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.back(arg0); 
        }
    }
    /**
     * Stub for the RentalDetailsFinish button, forwarding the click to updateAndFinish on the
     * current handler.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnClickListenerImpl5 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.updateAndFinish(arg0); 
        }
    }
    /**
     * Stub for the RentalDetailsNext button, forwarding the click to next.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnClickListenerImpl1 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.next(arg0); 
        }
    }
    /**
     * Stub attached to the drop-off date view, forwarding to selectDropoffDate, so tapping the
     * shown date (or its no_date fallback) starts the handler's date choice.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnClickListenerImpl2 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectDropoffDate(arg0); 
        }
    }
    /**
     * Stub attached to the drop-off time view, forwarding to selectDropoffTime.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnClickListenerImpl6 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectDropoffTime(arg0); 
        }
    }
    /**
     * Watcher callback for the odometer field. It passes the new text plus the start, before and
     * count values of TextWatcher.onTextChanged unchanged to changeOdometerValue.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnTextChangedImpl setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {
            this.value.changeOdometerValue(p0, p1, p2, p3); 
        }
    }
    /**
     * Stub for RentalDetailsUpdateCustomerInfo, forwarding the click to updateCustomerInfo.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnClickListenerImpl3 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.updateCustomerInfo(arg0); 
        }
    }
    /**
     * Stub for RentalDetailsManageMiscCharges, forwarding the click to manageAddOns.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnClickListenerImpl4 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.manageAddOns(arg0); 
        }
    }
    /**
     * Watcher callback for etPOnumber, passing the TextWatcher arguments unchanged to
     * changePOValue.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnTextChangedImpl1 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {
            this.value.changePOValue(p0, p1, p2, p3); 
        }
    }
    /**
     * Watcher callback for etROnumber, passing the TextWatcher arguments unchanged to
     * changeROValue.
     */
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnTextChangedImpl2 setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {
            this.value.changeROValue(p0, p1, p2, p3); 
        }
    }
    /**
     * Seek-bar callback for fuelLevelSeekBar. It passes the bar, the new progress and the fromUser
     * flag to changeFuelLevel, and fromUser lets the handler tell a drag from the setProgress call
     * in executeBindings.
     */
    public static class OnProgressChangedImpl implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        private com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value;
        public OnProgressChangedImpl setValue(com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            this.value.changeFuelLevel(arg0, arg1, arg2); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
