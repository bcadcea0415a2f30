/*
 * Holds typed references to the views of the rental details layout together with two bindable
 * variables, a Rental and RentalDetailsActivity's ClickHandler. A concrete subclass passes every
 * view into the protected constructor and implements the two setters, while the getters only read
 * back mRental and mClickHandler. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_rental_details, using DataBindingUtil's default
 * component unless a component is given. Binding an existing view goes through
 * DataBinderMapperImpl, which checks the root tag before building
 * ActivityRentalDetailsBindingImpl.
 */
package com.dorrilor.mobileagentpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Rental;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.RentalDetailsActivity;

public abstract class ActivityRentalDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView RentalDetailsBack;

  @NonNull
  public final TextView RentalDetailsDropoffDate;

  @NonNull
  public final TextView RentalDetailsDropoffTime;

  @NonNull
  public final Button RentalDetailsFinish;

  @NonNull
  public final TextView RentalDetailsFuel;

  @NonNull
  public final Button RentalDetailsManageMiscCharges;

  @NonNull
  public final Button RentalDetailsNext;

  @NonNull
  public final TextView RentalDetailsNumber;

  @NonNull
  public final EditText RentalDetailsOdometerIn;

  @NonNull
  public final TextView RentalDetailsPickupDate;

  @NonNull
  public final TextView RentalDetailsPickupTime;

  @NonNull
  public final Button RentalDetailsUpdateCustomerInfo;

  @NonNull
  public final TextView RentalDetailsVehicleID;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final ConstraintLayout contractTypeContainer;

  @NonNull
  public final TextView contractTypeLabel;

  @NonNull
  public final TextView dropofDateTimeLabel;

  @NonNull
  public final EditText etMemo;

  @NonNull
  public final EditText etPOnumber;

  @NonNull
  public final EditText etROnumber;

  @NonNull
  public final SeekBar fuelLevelSeekBar;

  @NonNull
  public final TextView memoLabel;

  @NonNull
  public final TextView odometerInLabel;

  @NonNull
  public final ProgressBar pbContractType;

  @NonNull
  public final TextView pickupDateTimeLabel;

  @NonNull
  public final TextView poNumberLabel;

  @NonNull
  public final TextView rentalNumberLabel;

  @NonNull
  public final TextView roNumberLabel;

  @NonNull
  public final Spinner spContractType;

  @NonNull
  public final ImageView spinnerArrowContractType;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView vehicleIdLabel;

  @NonNull
  public final View view;

  /**
   * Stays null until something assigns it, such as an implementation of setRental; getRental just
   * returns it.
   */
  @Bindable
  protected Rental mRental;

  /**
   * Same rule as mRental: getClickHandler returns null until a handler has been stored.
   */
  @Bindable
  protected RentalDetailsActivity.ClickHandler mClickHandler;

  /**
   * Views are stored by parameter position, and many share a type, so a caller that swaps two
   * TextView arguments, such as pickup date and pickup time, gets no compile error, only wrong
   * fields; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityRentalDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView RentalDetailsBack, TextView RentalDetailsDropoffDate,
      TextView RentalDetailsDropoffTime, Button RentalDetailsFinish, TextView RentalDetailsFuel,
      Button RentalDetailsManageMiscCharges, Button RentalDetailsNext,
      TextView RentalDetailsNumber, EditText RentalDetailsOdometerIn,
      TextView RentalDetailsPickupDate, TextView RentalDetailsPickupTime,
      Button RentalDetailsUpdateCustomerInfo, TextView RentalDetailsVehicleID,
      LinearLayout buttonsContainer, LinearLayout container1, LinearLayout container2,
      ConstraintLayout contractTypeContainer, TextView contractTypeLabel,
      TextView dropofDateTimeLabel, EditText etMemo, EditText etPOnumber, EditText etROnumber,
      SeekBar fuelLevelSeekBar, TextView memoLabel, TextView odometerInLabel,
      ProgressBar pbContractType, TextView pickupDateTimeLabel, TextView poNumberLabel,
      TextView rentalNumberLabel, TextView roNumberLabel, Spinner spContractType,
      ImageView spinnerArrowContractType, TextView title, RelativeLayout toolbar,
      TextView vehicleIdLabel, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RentalDetailsBack = RentalDetailsBack;
    this.RentalDetailsDropoffDate = RentalDetailsDropoffDate;
    this.RentalDetailsDropoffTime = RentalDetailsDropoffTime;
    this.RentalDetailsFinish = RentalDetailsFinish;
    this.RentalDetailsFuel = RentalDetailsFuel;
    this.RentalDetailsManageMiscCharges = RentalDetailsManageMiscCharges;
    this.RentalDetailsNext = RentalDetailsNext;
    this.RentalDetailsNumber = RentalDetailsNumber;
    this.RentalDetailsOdometerIn = RentalDetailsOdometerIn;
    this.RentalDetailsPickupDate = RentalDetailsPickupDate;
    this.RentalDetailsPickupTime = RentalDetailsPickupTime;
    this.RentalDetailsUpdateCustomerInfo = RentalDetailsUpdateCustomerInfo;
    this.RentalDetailsVehicleID = RentalDetailsVehicleID;
    this.buttonsContainer = buttonsContainer;
    this.container1 = container1;
    this.container2 = container2;
    this.contractTypeContainer = contractTypeContainer;
    this.contractTypeLabel = contractTypeLabel;
    this.dropofDateTimeLabel = dropofDateTimeLabel;
    this.etMemo = etMemo;
    this.etPOnumber = etPOnumber;
    this.etROnumber = etROnumber;
    this.fuelLevelSeekBar = fuelLevelSeekBar;
    this.memoLabel = memoLabel;
    this.odometerInLabel = odometerInLabel;
    this.pbContractType = pbContractType;
    this.pickupDateTimeLabel = pickupDateTimeLabel;
    this.poNumberLabel = poNumberLabel;
    this.rentalNumberLabel = rentalNumberLabel;
    this.roNumberLabel = roNumberLabel;
    this.spContractType = spContractType;
    this.spinnerArrowContractType = spinnerArrowContractType;
    this.title = title;
    this.toolbar = toolbar;
    this.vehicleIdLabel = vehicleIdLabel;
    this.view = view;
  }

  /**
   * Abstract, so the subclass decides how a new Rental is stored in mRental and applied to the
   * views; a null Rental is allowed.
   */
  public abstract void setRental(@Nullable Rental rental);

  @Nullable
  public Rental getRental() {
    return mRental;
  }

  public abstract void setClickHandler(@Nullable RentalDetailsActivity.ClickHandler clickHandler);

  @Nullable
  public RentalDetailsActivity.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * As with LayoutInflater, a null root leaves attachToRoot nothing to attach to; with a root and
   * true, the inflated layout is added to that root.
   */
  @NonNull
  public static ActivityRentalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the explicit type
    // argument; a component given here is used in place of the default one.
    return ViewDataBinding.<ActivityRentalDetailsBinding>inflateInternal(inflater, R.layout.activity_rental_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRentalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must place getRoot() into a
    // view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRentalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRentalDetailsBinding>inflateInternal(inflater, R.layout.activity_rental_details, null, false, component);
  }

  /**
   * view must be the root of an activity_rental_details layout carrying the tag
   * layout/activity_rental_details_0, or DataBinderMapperImpl throws: RuntimeException for no tag,
   * IllegalArgumentException for another tag.
   */
  public static ActivityRentalDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRentalDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The bind called here is ViewDataBinding's three-argument helper, not this overload, because
    // the arguments come as component, view and layout id.
    return (ActivityRentalDetailsBinding)bind(component, view, R.layout.activity_rental_details);
  }
}
