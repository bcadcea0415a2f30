/*
 * Binds a customer-details form: it pushes a CustomerInfo's fields into the form's text views and
 * routes their text changes and button clicks to an UpdateCustomerInfoDataFragment.ClickHandler.
 * The constructor turns the inflated layout into a 34-slot view array, hands those views to the
 * superclass and calls invalidateAll, which schedules the first pass. setClickHandler and
 * setCustomerInfo, also reached through setVariable, store a value, set bit 0x1 or 0x2 in the
 * shared mDirtyFlags and request a pass. executeBindings then takes and clears those bits under
 * the object lock. It rewires listeners only for bit 0x1 or 0x4 and rewrites texts only for bit
 * 0x2 or 0x4.
 */
package com.dorrilor.mobileagentpro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoDataFragment;

/**
 * Keeps one reusable listener wrapper per handler method, so repeated passes update an existing
 * object instead of allocating a new one. The only state shared between the setters and the
 * binding pass is mDirtyFlags, and every read or write of it is guarded by synchronized(this).
 */
public class FragmentUpdateCustomerInfoDataBindingImpl extends FragmentUpdateCustomerInfoDataBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here and resolves no views
     * through includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the array built by
     * mapBindings. Slot 0 and slots 1 to 17 are not listed; they hold the root and the seventeen
     * views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads. Each key is an R.id value and each value a slot index,
        // and each index must agree with the cast the private constructor applies to that slot.
        // For example, R.id.et_card_number goes to slot 25, which the constructor casts to
        // CardEditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customer_details_container, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        // LicenseState and LicenseCountry land in slots 20 and 21, and the constructor casts both
        // slots to Spinner.
        sViewsWithIds.put(R.id.LicenseState, 20);
        sViewsWithIds.put(R.id.LicenseCountry, 21);
        sViewsWithIds.put(R.id.dl_container, 22);
        sViewsWithIds.put(R.id.tv_cc_info_title, 23);
        sViewsWithIds.put(R.id.tv_card_number_title, 24);
        sViewsWithIds.put(R.id.et_card_number, 25);
        sViewsWithIds.put(R.id.et_expiration_month, 26);
        sViewsWithIds.put(R.id.et_expiration_year, 27);
        sViewsWithIds.put(R.id.tv_id_type, 28);
        sViewsWithIds.put(R.id.spinner_id_type, 29);
        sViewsWithIds.put(R.id.view_id_type, 30);
        sViewsWithIds.put(R.id.id_number_container, 31);
        sViewsWithIds.put(R.id.id_version_number_container, 32);
        // buttons_container at slot 33 is the highest index, one below the array size of 34 that
        // the public constructor passes to mapBindings.
        sViewsWithIds.put(R.id.buttons_container, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    @Nullable
    private OnTextChangedImpl10 address1Watcher;
    /**
     * Each listener field starts null and is created on the first pass that sees a non-null click
     * handler. Later passes reuse the same object and only replace the handler it holds through
     * setValue.
     */
    @Nullable
    private OnTextChangedImpl7 cityWatcher;
    @Nullable
    private OnClickListenerImpl2 captureDriverLicenseListener;
    @Nullable
    private OnTextChangedImpl4 dateOfBirthWatcher;
    @Nullable
    private OnTextChangedImpl9 licenseExpiryDateWatcher;
    @Nullable
    private OnTextChangedImpl6 emailWatcher;
    /**
     * The unnumbered OnTextChangedImpl class backs the first-name field. The numeric suffixes on
     * the other classes follow no order, so pair each field with its class by the handler method
     * that class calls.
     */
    @Nullable
    private OnTextChangedImpl firstNameWatcher;
    @Nullable
    private OnTextChangedImpl3 idNumberWatcher;
    @Nullable
    private OnTextChangedImpl1 idVersionNumberWatcher;
    @Nullable
    private OnTextChangedImpl2 lastNameWatcher;
    @Nullable
    private OnTextChangedImpl5 phoneWatcher;
    @Nullable
    private OnTextChangedImpl8 zipCodeWatcher;
    /**
     * The two picker listeners become click listeners on the birth-date and licence-expiry fields,
     * which also carry text watchers.
     */
    @Nullable
    private OnClickListenerImpl1 dateOfBirthPickerListener;
    @Nullable
    private OnClickListenerImpl5 licenseExpiryPickerListener;
    @Nullable
    private OnTextChangedImpl11 licenseNumberWatcher;
    @Nullable
    private OnClickListenerImpl scanDriverLicenseListener;
    /**
     * Installed on the updateCustomerInfo view; it forwards clicks to
     * ClickHandler.updateCustomerInformation.
     */
    @Nullable
    private OnClickListenerImpl3 updateCustomerInformationListener;
    /**
     * Installed on btnVerify; it forwards clicks to ClickHandler.verifyByYoti.
     */
    @Nullable
    private OnClickListenerImpl4 verifyByYotiListener;

    /**
     * Entry point for an inflated root. mapBindings walks the view tree and returns an array of 34
     * slots, using sViewsWithIds to place the id-only views, and the private constructor then
     * hands the array out.
     */
    public FragmentUpdateCustomerInfoDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegating lets the superclass call stay the first statement of the private constructor
        // while that call still reads from the mapped array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the already mapped array; every view reference the superclass or this class holds
     * comes from it.
     */
    private FragmentUpdateCustomerInfoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange returning
        // false. The casts must follow the superclass constructor's parameter order exactly, and a
        // slot holding a view of another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.EditText) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.EditText) bindings[12]
            , (com.braintreepayments.cardform.view.CardEditText) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.Spinner) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[17]
            , (android.view.View) bindings[30]
            );
        // Clears the tags on the seventeen bound views. After mapping the tags have served to
        // locate the views, so the views are left with a null tag.
        this.LicenseAddress.setTag(null);
        this.LicenseBirthDate.setTag(null);
        this.LicenseCity.setTag(null);
        this.LicenseDL.setTag(null);
        this.LicenseFirstName.setTag(null);
        this.LicenseLExpiryDate.setTag(null);
        this.LicenseLastName.setTag(null);
        this.LicenseZipCode.setTag(null);
        this.btnVerify.setTag(null);
        this.capture.setTag(null);
        this.customerEmail.setTag(null);
        this.etCardHolder.setTag(null);
        this.etIdNumber.setTag(null);
        this.etIdVersionNumber.setTag(null);
        // The root layout is the only view this subclass holds itself, and slot 0 of the mapped
        // array holds it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phone.setTag(null);
        this.scanDriverLicense.setTag(null);
        this.updateCustomerInfo.setTag(null);
        // Marks the root view with this binding so the binding can be found again from the root.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass. Until that pass runs, the views
        // show the layout's own text and carry no listeners from this binding.
        invalidateAll();
    }

    /**
     * Replaces every bit with 0x4 instead of OR-ing it in. Both the 0x5 and 0x6 masks test 0x4, so
     * the next pass redoes the listener work and the text work. The replacement also discards the
     * all-ones starting value of mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        // Uses the same lock as the setters and executeBindings, so the 64-bit mask is never read
        // while half written.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Runs outside the lock. It only schedules a pass, and that pass reads the mask under the
        // lock itself.
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set. No child bindings exist to ask, so the mask
     * alone decides.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the all-ones starting value if this is called before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by variable id: 1 goes to setClickHandler and 2 to setCustomerInfo.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is cleared only for an unknown id, so the return value tells the
        // caller whether this binding owns the id.
        boolean variableSet = true;
        if (1 == variableId) {
            setClickHandler((com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoDataFragment.ClickHandler) variable);
        }
        else if (2 == variableId) {
            // A value of the wrong type for id 1 or 2 throws ClassCastException at the cast. A
            // null value is accepted and clears the variable on the next pass.
            setCustomerInfo((com.dorrilor.mobileagentpro.models.response.CustomerInfo) variable);
        }
        else {
            // An unknown id changes no field and sets no dirty bit, so no pass is scheduled.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler before marking it dirty, so any pass that sees bit 0x1 also reads the new
     * handler.
     */
    @Override
    public void setClickHandler(@Nullable com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoDataFragment.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 on its own makes the next pass rebuild and reinstall listeners while leaving
            // every text untouched.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with id 1, the same id setVariable uses for the handler,
        // before scheduling the rebind.
        notifyPropertyChanged(1);
        // requestRebind schedules the pass rather than running it. Several setter calls in a row
        // therefore merge into one executeBindings with their bits OR-ed, for example 0x1 | 0x2 =
        // 0x3.
        super.requestRebind();
    }
    /**
     * Follows the same sequence as setClickHandler, using bit 0x2 and property id 2.
     */
    @Override
    public void setCustomerInfo(@Nullable com.dorrilor.mobileagentpro.models.response.CustomerInfo CustomerInfo) {
        this.mCustomerInfo = CustomerInfo;
        synchronized(this) {
            // Bit 0x2 on its own makes the next pass rewrite every text while the installed
            // listeners stay in place.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Returns false for every change because no observable fields are registered; the superclass
     * was given a count of 0. Only the two setters and invalidateAll can start a pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pass scheduled by requestRebind. It snapshots the mask and reads both variables
     * into locals. It builds listener wrappers when a 0x5 bit is present, and reads the customer
     * fields and substitutes fallbacks when a 0x6 bit is present. It then applies the texts before
     * the listeners.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen together under the lock. A setter that runs during the pass
        // therefore sets a fresh bit and schedules another pass, and its bit is never wiped out by
        // this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false. When a section is skipped, its locals keep these
        // defaults, but the apply block that would use them is skipped too because it tests the
        // same mask.
        java.lang.String customerInfoFirstName = null;
        boolean customerInfoFirstNameJavaLangObjectNull = false;
        java.lang.String customerInfoLastName = null;
        java.lang.String customerInfoEmail = null;
        // Reading both fields once gives the whole pass one consistent pair of values, even if a
        // setter replaces a field before the pass ends.
        com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoDataFragment.ClickHandler clickHandler = mClickHandler;
        com.dorrilor.mobileagentpro.models.response.CustomerInfo customerInfo = mCustomerInfo;
        // Each listener local stays null unless the handler is non-null. A null is later passed to
        // setOnClickListener or setTextWatcher and removes what an earlier pass installed.
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl11 licenseNumberWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        java.lang.String customerInfoLicenseNumber = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl7 cityWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        java.lang.String customerInfoSSN = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl9 licenseExpiryDateWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        boolean customerInfoLicenseExpiryJavaLangObjectNull = false;
        java.lang.String customerInfoAuthorizedIdVersion = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl2 captureDriverLicenseListenerAndroidViewViewOnClickClickHandler = null;
        java.lang.String customerInfoLicenseExpiry = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl3 updateCustomerInformationListenerAndroidViewViewOnClickClickHandler = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl4 verifyByYotiListenerAndroidViewViewOnClickClickHandler = null;
        boolean customerInfoBirthdayJavaLangObjectNull = false;
        boolean customerInfoZipJavaLangObjectNull = false;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl10 address1WatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        java.lang.String customerInfoPhone = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl5 licenseExpiryPickerListenerAndroidViewViewOnClickClickHandler = null;
        boolean customerInfoSSNJavaLangObjectNull = false;
        boolean customerInfoPhoneJavaLangObjectNull = false;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl8 zipCodeWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl1 dateOfBirthPickerListenerAndroidViewViewOnClickClickHandler = null;
        java.lang.String customerInfoAddress = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl6 emailWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        java.lang.String customerInfoZip = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl4 dateOfBirthWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        java.lang.String customerInfoCity = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl firstNameWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl2 lastNameWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        boolean customerInfoLastNameJavaLangObjectNull = false;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl3 idNumberWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        boolean customerInfoLicenseNumberJavaLangObjectNull = false;
        boolean customerInfoCityJavaLangObjectNull = false;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl scanDriverLicenseListenerAndroidViewViewOnClickClickHandler = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl1 idVersionNumberWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl5 phoneWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = null;
        java.lang.String customerInfoBirthday = null;
        boolean customerInfoAuthorizedIdVersionJavaLangObjectNull = false;
        boolean customerInfoAddressJavaLangObjectNull = false;

        // True for bit 0x1 (handler set) or bit 0x4 (full rebind). For example, a mask of 0x2
        // alone skips this block and leaves the previous pass's listeners in place.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null handler no wrapper is created or updated, so every listener local stays
            // null. Wrappers built earlier still hold their old handler, but the apply step no
            // longer installs them.
            if (clickHandler != null) {
                // read clickHandler::updateLicenseNumber
                licenseNumberWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((licenseNumberWatcher == null) ? (licenseNumberWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl11()) : licenseNumberWatcher).setValue(clickHandler));
                // read clickHandler::updateCity
                cityWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((cityWatcher == null) ? (cityWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl7()) : cityWatcher).setValue(clickHandler));
                // read clickHandler::updateLicenseExpiryDate
                licenseExpiryDateWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((licenseExpiryDateWatcher == null) ? (licenseExpiryDateWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl9()) : licenseExpiryDateWatcher).setValue(clickHandler));
                // read clickHandler::captureDriverLicense
                captureDriverLicenseListenerAndroidViewViewOnClickClickHandler = (((captureDriverLicenseListener == null) ? (captureDriverLicenseListener = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl2()) : captureDriverLicenseListener).setValue(clickHandler));
                // read clickHandler::updateLastName
                lastNameWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((lastNameWatcher == null) ? (lastNameWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl2()) : lastNameWatcher).setValue(clickHandler));
                // read clickHandler::verifyByYoti
                verifyByYotiListenerAndroidViewViewOnClickClickHandler = (((verifyByYotiListener == null) ? (verifyByYotiListener = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl4()) : verifyByYotiListener).setValue(clickHandler));
                // read clickHandler::updateAddress1
                address1WatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((address1Watcher == null) ? (address1Watcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl10()) : address1Watcher).setValue(clickHandler));
                // read clickHandler::updateZipCode
                zipCodeWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((zipCodeWatcher == null) ? (zipCodeWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl8()) : zipCodeWatcher).setValue(clickHandler));
                // read clickHandler::showLicenseExpiryPickerDialog
                licenseExpiryPickerListenerAndroidViewViewOnClickClickHandler = (((licenseExpiryPickerListener == null) ? (licenseExpiryPickerListener = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl5()) : licenseExpiryPickerListener).setValue(clickHandler));
                // read clickHandler::showDateOfBirthPickerDialog
                dateOfBirthPickerListenerAndroidViewViewOnClickClickHandler = (((dateOfBirthPickerListener == null) ? (dateOfBirthPickerListener = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl1()) : dateOfBirthPickerListener).setValue(clickHandler));
                // read clickHandler::updateEmail
                emailWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((emailWatcher == null) ? (emailWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl6()) : emailWatcher).setValue(clickHandler));
                // read clickHandler::updateDateOfBirth
                dateOfBirthWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((dateOfBirthWatcher == null) ? (dateOfBirthWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl4()) : dateOfBirthWatcher).setValue(clickHandler));
                // read clickHandler::updateFirstName
                firstNameWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((firstNameWatcher == null) ? (firstNameWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl()) : firstNameWatcher).setValue(clickHandler));
                // read clickHandler::updateIDNumber
                idNumberWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((idNumberWatcher == null) ? (idNumberWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl3()) : idNumberWatcher).setValue(clickHandler));
                // read clickHandler::scanDriverLicense
                scanDriverLicenseListenerAndroidViewViewOnClickClickHandler = (((scanDriverLicenseListener == null) ? (scanDriverLicenseListener = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl()) : scanDriverLicenseListener).setValue(clickHandler));
                // read clickHandler::updateIDVersionNumber
                idVersionNumberWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((idVersionNumberWatcher == null) ? (idVersionNumberWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl1()) : idVersionNumberWatcher).setValue(clickHandler));
                // read clickHandler::updateCustomerInformation
                updateCustomerInformationListenerAndroidViewViewOnClickClickHandler = (((updateCustomerInformationListener == null) ? (updateCustomerInformationListener = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnClickListenerImpl3()) : updateCustomerInformationListener).setValue(clickHandler));
                // read clickHandler::updatePhone
                phoneWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler = (((phoneWatcher == null) ? (phoneWatcher = new com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl.OnTextChangedImpl5()) : phoneWatcher).setValue(clickHandler));
            }
        }


        // True for bit 0x2 (customer info set) or bit 0x4 (full rebind).
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null CustomerInfo every field local stays null. Below, every field except
            // email then falls back to the empty_string resource, and email is set to null.
            if (customerInfo != null) {
                // read customerInfo.firstName
                customerInfoFirstName = customerInfo.getFirstName();
                // read customerInfo.email
                customerInfoEmail = customerInfo.getEmail();
                // read customerInfo.lastName
                customerInfoLastName = customerInfo.getLastName();
                // read customerInfo.licenseNumber
                customerInfoLicenseNumber = customerInfo.getLicenseNumber();
                // read customerInfo.address
                customerInfoAddress = customerInfo.getAddress();
                // read customerInfo.SSN
                customerInfoSSN = customerInfo.getSSN();
                // read customerInfo.city
                customerInfoCity = customerInfo.getCity();
                // read customerInfo.phone
                customerInfoPhone = customerInfo.getPhone();
                // read customerInfo.birthday
                customerInfoBirthday = customerInfo.getBirthday();
                // read customerInfo.zip
                customerInfoZip = customerInfo.getZip();
                // read customerInfo.licenseExpiry
                customerInfoLicenseExpiry = customerInfo.getLicenseExpiry();
                // read customerInfo.authorizedIdVersion
                customerInfoAuthorizedIdVersion = customerInfo.getAuthorizedIdVersion();
            }


            // Repeats the enclosing 0x6 test, so it is true whenever it is reached; each block
            // below has the same shape.
            if ((dirtyFlags & 0x6L) != 0) {
                // Turns the read into a boolean that the assignment step after this section uses
                // to choose between the field and the resource fallback.
                if (customerInfoFirstName != null) {
                    // read customerInfo.firstName != null
                    customerInfoFirstNameJavaLangObjectNull = true;
                }
                else {
                    customerInfoFirstNameJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // Records the branch only in the local mask: 0x400 when firstName is present,
                    // 0x200 when it is null. Each field has its own pair of bits above 0x4, and
                    // dirtyFlags is a copy, so these bits never reach mDirtyFlags.
                    if (customerInfoFirstNameJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoLastName != null) {
                    // read customerInfo.lastName != null
                    customerInfoLastNameJavaLangObjectNull = true;
                }
                else {
                    customerInfoLastNameJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoLastNameJavaLangObjectNull) {
                        // lastName uses the pair 0x100 for present and 0x80 for null.
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoLicenseNumber != null) {
                    // read customerInfo.licenseNumber != null
                    customerInfoLicenseNumberJavaLangObjectNull = true;
                }
                else {
                    customerInfoLicenseNumberJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoLicenseNumberJavaLangObjectNull) {
                        // licenseNumber uses the pair 0x10000 for present and 0x8000 for null.
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoAddress != null) {
                    // read customerInfo.address != null
                    customerInfoAddressJavaLangObjectNull = true;
                }
                else {
                    customerInfoAddressJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoAddressJavaLangObjectNull) {
                        // address uses the pair 0x1000 for present and 0x800 for null.
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoSSN != null) {
                    // read customerInfo.SSN != null
                    customerInfoSSNJavaLangObjectNull = true;
                }
                else {
                    customerInfoSSNJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoSSNJavaLangObjectNull) {
                        // SSN uses the pair 0x1000000 for present and 0x800000 for null, the
                        // highest bits any block sets.
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoCity != null) {
                    // read customerInfo.city != null
                    customerInfoCityJavaLangObjectNull = true;
                }
                else {
                    customerInfoCityJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoCityJavaLangObjectNull) {
                        // city uses the pair 0x40 for present and 0x20 for null.
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoPhone != null) {
                    // read customerInfo.phone != null
                    customerInfoPhoneJavaLangObjectNull = true;
                }
                else {
                    customerInfoPhoneJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoPhoneJavaLangObjectNull) {
                        // phone uses the pair 0x400000 for present and 0x200000 for null.
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoBirthday != null) {
                    // read customerInfo.birthday != null
                    customerInfoBirthdayJavaLangObjectNull = true;
                }
                else {
                    customerInfoBirthdayJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoBirthdayJavaLangObjectNull) {
                        // birthday uses the pair 0x40000 for present and 0x20000 for null.
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoZip != null) {
                    // read customerInfo.zip != null
                    customerInfoZipJavaLangObjectNull = true;
                }
                else {
                    customerInfoZipJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoZipJavaLangObjectNull) {
                        // zip uses the pair 0x10 for present and 0x8 for null, the lowest pair,
                        // just above the full-rebind bit 0x4.
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoLicenseExpiry != null) {
                    // read customerInfo.licenseExpiry != null
                    customerInfoLicenseExpiryJavaLangObjectNull = true;
                }
                else {
                    customerInfoLicenseExpiryJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoLicenseExpiryJavaLangObjectNull) {
                        // licenseExpiry uses the pair 0x4000 for present and 0x2000 for null.
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (customerInfoAuthorizedIdVersion != null) {
                    // read customerInfo.authorizedIdVersion != null
                    customerInfoAuthorizedIdVersionJavaLangObjectNull = true;
                }
                else {
                    customerInfoAuthorizedIdVersionJavaLangObjectNull = false;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (customerInfoAuthorizedIdVersionJavaLangObjectNull) {
                        // authorizedIdVersion uses the pair 0x100000 for present and 0x80000 for
                        // null. email has no block and no bits because it gets no fallback.
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
        }
        // These hold the display values for the eleven fields that get a fallback. email has none
        // and is shown exactly as read.
        java.lang.String customerInfoLastNameJavaLangObjectNullLastName = null;
        java.lang.String customerInfoFirstNameJavaLangObjectNullFirstName = null;
        java.lang.String customerInfoAddressJavaLangObjectNullJavaLangStringEmptyAddress = null;
        java.lang.String customerInfoLicenseExpiryJavaLangObjectNullJavaLangStringEmptyLicenseExpilicenseExpiry = null;
        java.lang.String customerInfoLicenseNumberJavaLangObjectNullJavaLangStringEmptyLicenseNumlicenseNumber = null;
        java.lang.String customerInfoBirthdayJavaLangObjectNullJavaLangStringEmptyBirthday = null;
        java.lang.String customerInfoZipJavaLangObjectNullZip = null;
        java.lang.String customerInfoCityJavaLangObjectNullJavaLangStringEmptyCity = null;
        java.lang.String customerInfoAuthorizedIdVersionJavaLangObjectNullAuthorizedIdVersion = null;
        java.lang.String customerInfoPhoneJavaLangObjectNullPhone = null;
        java.lang.String customerInfoSSNJavaLangObjectNullSSN = null;

        // Each display value is the field itself when non-null, otherwise R.string.empty_string
        // resolved through the target view's resources. For example, a firstName of "Ann" shows
        // "Ann", while a null firstName shows that resource's text. An empty string from the model
        // is kept, because only null triggers the fallback.
        if ((dirtyFlags & 0x6L) != 0) {


            // read customerInfo.lastName != null ? customerInfo.lastName : @string/empty_string
            customerInfoLastNameJavaLangObjectNullLastName = ((customerInfoLastNameJavaLangObjectNull) ? (customerInfoLastName) : (this.LicenseLastName.getResources().getString(R.string.empty_string)));
            // read customerInfo.firstName != null ? customerInfo.firstName : @string/empty_string
            customerInfoFirstNameJavaLangObjectNullFirstName = ((customerInfoFirstNameJavaLangObjectNull) ? (customerInfoFirstName) : (this.LicenseFirstName.getResources().getString(R.string.empty_string)));
            // read customerInfo.address != null ? customerInfo.address : @string/empty_string
            customerInfoAddressJavaLangObjectNullJavaLangStringEmptyAddress = ((customerInfoAddressJavaLangObjectNull) ? (customerInfoAddress) : (this.LicenseAddress.getResources().getString(R.string.empty_string)));
            // read customerInfo.licenseExpiry != null ? customerInfo.licenseExpiry : @string/empty_string
            customerInfoLicenseExpiryJavaLangObjectNullJavaLangStringEmptyLicenseExpilicenseExpiry = ((customerInfoLicenseExpiryJavaLangObjectNull) ? (customerInfoLicenseExpiry) : (this.LicenseLExpiryDate.getResources().getString(R.string.empty_string)));
            // read customerInfo.licenseNumber != null ? customerInfo.licenseNumber : @string/empty_string
            customerInfoLicenseNumberJavaLangObjectNullJavaLangStringEmptyLicenseNumlicenseNumber = ((customerInfoLicenseNumberJavaLangObjectNull) ? (customerInfoLicenseNumber) : (this.LicenseDL.getResources().getString(R.string.empty_string)));
            // read customerInfo.birthday != null ? customerInfo.birthday : @string/empty_string
            customerInfoBirthdayJavaLangObjectNullJavaLangStringEmptyBirthday = ((customerInfoBirthdayJavaLangObjectNull) ? (customerInfoBirthday) : (this.LicenseBirthDate.getResources().getString(R.string.empty_string)));
            // read customerInfo.zip != null ? customerInfo.zip : @string/empty_string
            customerInfoZipJavaLangObjectNullZip = ((customerInfoZipJavaLangObjectNull) ? (customerInfoZip) : (this.LicenseZipCode.getResources().getString(R.string.empty_string)));
            // read customerInfo.city != null ? customerInfo.city : @string/empty_string
            customerInfoCityJavaLangObjectNullJavaLangStringEmptyCity = ((customerInfoCityJavaLangObjectNull) ? (customerInfoCity) : (this.LicenseCity.getResources().getString(R.string.empty_string)));
            // read customerInfo.authorizedIdVersion != null ? customerInfo.authorizedIdVersion : @string/empty_string
            customerInfoAuthorizedIdVersionJavaLangObjectNullAuthorizedIdVersion = ((customerInfoAuthorizedIdVersionJavaLangObjectNull) ? (customerInfoAuthorizedIdVersion) : (this.etIdVersionNumber.getResources().getString(R.string.empty_string)));
            // read customerInfo.phone != null ? customerInfo.phone : @string/empty_string
            customerInfoPhoneJavaLangObjectNullPhone = ((customerInfoPhoneJavaLangObjectNull) ? (customerInfoPhone) : (this.phone.getResources().getString(R.string.empty_string)));
            // read customerInfo.SSN != null ? customerInfo.SSN : @string/empty_string
            customerInfoSSNJavaLangObjectNullSSN = ((customerInfoSSNJavaLangObjectNull) ? (customerInfoSSN) : (this.etIdNumber.getResources().getString(R.string.empty_string)));
        }
        // Texts are written before listeners are attached in the same pass, so on the first pass
        // (0x4) the initial fill reaches no watcher from this binding. On a later pass with only
        // 0x2, the watchers from earlier passes stay attached while the new text is written.
        if ((dirtyFlags & 0x6L) != 0) {

            // Fields map to views as follows: address to LicenseAddress, birthday to
            // LicenseBirthDate, city to LicenseCity, licenseNumber to LicenseDL, firstName to
            // LicenseFirstName, licenseExpiry to LicenseLExpiryDate, lastName to LicenseLastName
            // and zip to LicenseZipCode.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LicenseAddress, customerInfoAddressJavaLangObjectNullJavaLangStringEmptyAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LicenseBirthDate, customerInfoBirthdayJavaLangObjectNullJavaLangStringEmptyBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LicenseCity, customerInfoCityJavaLangObjectNullJavaLangStringEmptyCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LicenseDL, customerInfoLicenseNumberJavaLangObjectNullJavaLangStringEmptyLicenseNumlicenseNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LicenseFirstName, customerInfoFirstNameJavaLangObjectNullFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LicenseLExpiryDate, customerInfoLicenseExpiryJavaLangObjectNullJavaLangStringEmptyLicenseExpilicenseExpiry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LicenseLastName, customerInfoLastNameJavaLangObjectNullLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.LicenseZipCode, customerInfoZipJavaLangObjectNullZip);
            // email is the only value without a null check, so a null CustomerInfo or a null email
            // passes null straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerEmail, customerInfoEmail);
            // The ID-number field shows SSN and the ID-version field shows authorizedIdVersion,
            // each with the same empty_string fallback.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIdNumber, customerInfoSSNJavaLangObjectNullSSN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etIdVersionNumber, customerInfoAuthorizedIdVersionJavaLangObjectNullAuthorizedIdVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, customerInfoPhoneJavaLangObjectNullPhone);
        }
        // Listener wiring runs for the same 0x5 mask that built the locals, so when the handler is
        // null this block removes every listener the binding had installed.
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the onTextChanged slot is filled. The before-change and after-change callbacks
            // and the inverse listener are null, so edits are reported to the handler but this
            // binding never writes them back into CustomerInfo.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.LicenseAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)address1WatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // LicenseBirthDate gets both a click listener that forwards to
            // showDateOfBirthPickerDialog and a text watcher.
            this.LicenseBirthDate.setOnClickListener(dateOfBirthPickerListenerAndroidViewViewOnClickClickHandler);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.LicenseBirthDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)dateOfBirthWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.LicenseCity, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)cityWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.LicenseDL, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)licenseNumberWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.LicenseFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)firstNameWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // LicenseLExpiryDate likewise gets a picker click listener together with its text
            // watcher.
            this.LicenseLExpiryDate.setOnClickListener(licenseExpiryPickerListenerAndroidViewViewOnClickClickHandler);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.LicenseLExpiryDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)licenseExpiryDateWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.LicenseLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)lastNameWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.LicenseZipCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)zipCodeWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            // btnVerify, capture, scanDriverLicense and updateCustomerInfo are the four views that
            // get only click listeners.
            this.btnVerify.setOnClickListener(verifyByYotiListenerAndroidViewViewOnClickClickHandler);
            this.capture.setOnClickListener(captureDriverLicenseListenerAndroidViewViewOnClickClickHandler);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customerEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)emailWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIdNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)idNumberWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etIdVersionNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)idVersionNumberWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)phoneWatcherAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedClickHandler, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.scanDriverLicense.setOnClickListener(scanDriverLicenseListenerAndroidViewViewOnClickClickHandler);
            this.updateCustomerInfo.setOnClickListener(updateCustomerInformationListenerAndroidViewViewOnClickClickHandler);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        /**
         * Holds the handler from the last setValue call. executeBindings calls setValue only with
         * a non-null handler, so onClick can dereference it. This class is installed on the
         * capture view.
         */
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        /**
         * Stores the handler and returns this wrapper, or null for a null handler. The caller can
         * then pass the result straight to setOnClickListener, where null removes the listener.
         * Every listener class below follows this same contract.
         */
        public OnClickListenerImpl2 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards each click, with the clicked view, to captureDriverLicense.
            this.value.captureDriverLicense(view); 
        }
    }
    /**
     * Installed on LicenseBirthDate; each click calls showDateOfBirthPickerDialog with the clicked
     * view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnClickListenerImpl1 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showDateOfBirthPickerDialog(view); 
        }
    }
    /**
     * Installed on LicenseLExpiryDate; each click calls showLicenseExpiryPickerDialog with the
     * clicked view.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnClickListenerImpl5 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.showLicenseExpiryPickerDialog(view); 
        }
    }
    /**
     * Installed on the scanDriverLicense view; each click calls ClickHandler.scanDriverLicense.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnClickListenerImpl setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.scanDriverLicense(view); 
        }
    }
    /**
     * Installed on the updateCustomerInfo view; each click calls updateCustomerInformation.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnClickListenerImpl3 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.updateCustomerInformation(view); 
        }
    }
    /**
     * Installed on btnVerify; each click calls verifyByYoti.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnClickListenerImpl4 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.verifyByYoti(view); 
        }
    }
    /**
     * Watches LicenseAddress and passes every text change to updateAddress1 with the arguments
     * unchanged.
     */
    public static class OnTextChangedImpl10 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl10 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            // The arguments follow TextWatcher.onTextChanged: count new characters replaced before
            // old ones, starting at start. For example, typing one character at the end of "abc"
            // gives start 3, before 0, count 1.
            this.value.updateAddress1(text, start, before, count); 
        }
    }
    /**
     * Watches LicenseCity and forwards each text change to updateCity.
     */
    public static class OnTextChangedImpl7 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl7 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateCity(text, start, before, count); 
        }
    }
    /**
     * Watches LicenseBirthDate and forwards each text change to updateDateOfBirth, separately from
     * the picker click listener on the same view.
     */
    public static class OnTextChangedImpl4 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl4 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateDateOfBirth(text, start, before, count); 
        }
    }
    /**
     * Watches customerEmail and forwards each text change to updateEmail.
     */
    public static class OnTextChangedImpl6 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl6 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateEmail(text, start, before, count); 
        }
    }
    /**
     * Watches LicenseFirstName and forwards each text change to updateFirstName.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateFirstName(text, start, before, count); 
        }
    }
    /**
     * Watches etIdNumber, the field filled from SSN, and forwards each text change to
     * updateIDNumber.
     */
    public static class OnTextChangedImpl3 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl3 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateIDNumber(text, start, before, count); 
        }
    }
    /**
     * Watches etIdVersionNumber, the field filled from authorizedIdVersion, and forwards each text
     * change to updateIDVersionNumber.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl1 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateIDVersionNumber(text, start, before, count); 
        }
    }
    /**
     * Watches LicenseLastName and forwards each text change to updateLastName.
     */
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl2 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateLastName(text, start, before, count); 
        }
    }
    /**
     * Watches LicenseLExpiryDate and forwards each text change to updateLicenseExpiryDate,
     * alongside the expiry picker click listener.
     */
    public static class OnTextChangedImpl9 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl9 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateLicenseExpiryDate(text, start, before, count); 
        }
    }
    /**
     * Watches LicenseDL, the field filled from licenseNumber, and forwards each text change to
     * updateLicenseNumber.
     */
    public static class OnTextChangedImpl11 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl11 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateLicenseNumber(text, start, before, count); 
        }
    }
    /**
     * Watches the phone field and forwards each text change to updatePhone.
     */
    public static class OnTextChangedImpl5 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl5 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updatePhone(text, start, before, count); 
        }
    }
    /**
     * Watches LicenseZipCode and forwards each text change to updateZipCode.
     */
    public static class OnTextChangedImpl8 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private UpdateCustomerInfoDataFragment.ClickHandler value;
        public OnTextChangedImpl8 setValue(UpdateCustomerInfoDataFragment.ClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence text, int start, int before, int count) {
            this.value.updateZipCode(text, start, before, count); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
