/*
 * Gives typed access to the views of the reservation details layout and to two bindable variables,
 * a Reservation and ReservationDetailsActivity's ClickHandler. It follows the same shape as the
 * rental details binding but carries a Switch, an odometer-out EditText and an sbFuelOut SeekBar,
 * and has no finish button or PO and RO fields. A subclass supplies the views through the
 * constructor and implements setReservation and setClickHandler; the getters only return
 * mReservation and mClickHandler. All inflate and bind overloads target
 * R.layout.activity_reservation_details, using DataBindingUtil's default component unless one is
 * passed.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.Reservation;
import com.dorrilor.mobileagentpro.ui.reservationRentalDetails.ReservationDetailsActivity;

public abstract class ActivityReservationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ReservationDetailsBack;

  @NonNull
  public final TextView ReservationDetailsDropoffDate;

  @NonNull
  public final TextView ReservationDetailsDropoffTime;

  @NonNull
  public final TextView ReservationDetailsFuel;

  @NonNull
  public final Button ReservationDetailsManageMiscCharges;

  @NonNull
  public final Button ReservationDetailsNext;

  @NonNull
  public final TextView ReservationDetailsNumber;

  @NonNull
  public final EditText ReservationDetailsOdometerOut;

  @NonNull
  public final TextView ReservationDetailsPickupDate;

  @NonNull
  public final TextView ReservationDetailsPickupTime;

  @NonNull
  public final Switch ReservationDetailsSwitch;

  @NonNull
  public final Button ReservationDetailsUpdateCustomerInfo;

  @NonNull
  public final TextView ReservationDetailsVehicleID;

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
  public final TextView memoLabel;

  @NonNull
  public final TextView odometerOutLabel;

  @NonNull
  public final ProgressBar pbContractType;

  @NonNull
  public final TextView pickupDateTimeLabel;

  @NonNull
  public final TextView reservationNumberLabel;

  @NonNull
  public final SeekBar sbFuelOut;

  @NonNull
  public final Spinner spContractType;

  @NonNull
  public final ImageView spinnerArrowContractType;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final View view;

  /**
   * Null until assigned, for example by a setReservation implementation; getReservation reports
   * whatever is stored.
   */
  @Bindable
  protected Reservation mReservation;

  /**
   * getClickHandler returns this unchanged, so it is null before any handler is set.
   */
  @Bindable
  protected ReservationDetailsActivity.ClickHandler mClickHandler;

  /**
   * Arguments are assigned by position; ReservationDetailsDropoffDate and
   * ReservationDetailsDropoffTime are both TextViews, so swapping them compiles and only shows up
   * as wrong fields at runtime. _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected ActivityReservationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ReservationDetailsBack,
      TextView ReservationDetailsDropoffDate, TextView ReservationDetailsDropoffTime,
      TextView ReservationDetailsFuel, Button ReservationDetailsManageMiscCharges,
      Button ReservationDetailsNext, TextView ReservationDetailsNumber,
      EditText ReservationDetailsOdometerOut, TextView ReservationDetailsPickupDate,
      TextView ReservationDetailsPickupTime, Switch ReservationDetailsSwitch,
      Button ReservationDetailsUpdateCustomerInfo, TextView ReservationDetailsVehicleID,
      LinearLayout buttonsContainer, LinearLayout container1, LinearLayout container2,
      ConstraintLayout contractTypeContainer, TextView contractTypeLabel,
      TextView dropofDateTimeLabel, EditText etMemo, TextView memoLabel,
      TextView odometerOutLabel, ProgressBar pbContractType, TextView pickupDateTimeLabel,
      TextView reservationNumberLabel, SeekBar sbFuelOut, Spinner spContractType,
      ImageView spinnerArrowContractType, RelativeLayout toolbar, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ReservationDetailsBack = ReservationDetailsBack;
    this.ReservationDetailsDropoffDate = ReservationDetailsDropoffDate;
    this.ReservationDetailsDropoffTime = ReservationDetailsDropoffTime;
    this.ReservationDetailsFuel = ReservationDetailsFuel;
    this.ReservationDetailsManageMiscCharges = ReservationDetailsManageMiscCharges;
    this.ReservationDetailsNext = ReservationDetailsNext;
    this.ReservationDetailsNumber = ReservationDetailsNumber;
    this.ReservationDetailsOdometerOut = ReservationDetailsOdometerOut;
    this.ReservationDetailsPickupDate = ReservationDetailsPickupDate;
    this.ReservationDetailsPickupTime = ReservationDetailsPickupTime;
    this.ReservationDetailsSwitch = ReservationDetailsSwitch;
    this.ReservationDetailsUpdateCustomerInfo = ReservationDetailsUpdateCustomerInfo;
    this.ReservationDetailsVehicleID = ReservationDetailsVehicleID;
    this.buttonsContainer = buttonsContainer;
    this.container1 = container1;
    this.container2 = container2;
    this.contractTypeContainer = contractTypeContainer;
    this.contractTypeLabel = contractTypeLabel;
    this.dropofDateTimeLabel = dropofDateTimeLabel;
    this.etMemo = etMemo;
    this.memoLabel = memoLabel;
    this.odometerOutLabel = odometerOutLabel;
    this.pbContractType = pbContractType;
    this.pickupDateTimeLabel = pickupDateTimeLabel;
    this.reservationNumberLabel = reservationNumberLabel;
    this.sbFuelOut = sbFuelOut;
    this.spContractType = spContractType;
    this.spinnerArrowContractType = spinnerArrowContractType;
    this.toolbar = toolbar;
    this.view = view;
  }

  /**
   * Accepts null; the implementation decides how the value lands in mReservation and reaches the
   * views.
   */
  public abstract void setReservation(@Nullable Reservation reservation);

  @Nullable
  public Reservation getReservation() {
    return mReservation;
  }

  /**
   * Abstract for the same reason as setReservation: how mClickHandler is stored is left to the
   * subclass.
   */
  public abstract void setClickHandler(
      @Nullable ReservationDetailsActivity.ClickHandler clickHandler);

  @Nullable
  public ReservationDetailsActivity.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * root may be null; only with a non-null root and attachToRoot true does the inflated layout
   * join that parent.
   */
  @NonNull
  public static ActivityReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which resolves the binding via
    // the registered mappers, DataBinderMapperImpl among them.
    return ViewDataBinding.<ActivityReservationDetailsBinding>inflateInternal(inflater, R.layout.activity_reservation_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReservationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Root null and attachToRoot false: the result is detached, and the caller attaches getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReservationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReservationDetailsBinding>inflateInternal(inflater, R.layout.activity_reservation_details, null, false, component);
  }

  /**
   * Expects the root view of an inflated activity_reservation_details layout tagged
   * layout/activity_reservation_details_0; DataBinderMapperImpl throws RuntimeException for an
   * untagged view and IllegalArgumentException for a differently tagged one.
   */
  public static ActivityReservationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReservationDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's bind(component, view, layoutId) and casts the ViewDataBinding it
    // returns to this type.
    return (ActivityReservationDetailsBinding)bind(component, view, R.layout.activity_reservation_details);
  }
}
