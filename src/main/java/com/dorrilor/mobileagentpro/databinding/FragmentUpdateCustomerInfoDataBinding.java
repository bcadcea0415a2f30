/*
 * Binds the update-customer-info layout to typed references. The constructor stores one final
 * field per view, and the static inflate and bind methods build an instance either from a
 * LayoutInflater or from a root View that is already inflated. Two bindable variables, a
 * CustomerInfo and a ClickHandler, live in protected fields that the getters read. Their setters
 * are abstract, so a concrete subclass must implement them. The inflate overloads without a
 * component argument fetch DataBindingUtil's default component and pass it on, and every path ends
 * in ViewDataBinding with the layout id R.layout.fragment_update_customer_info_data.
 */
package com.dorrilor.mobileagentpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braintreepayments.cardform.view.CardEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorrilor.mobileagentpro.R;
import com.dorrilor.mobileagentpro.models.response.CustomerInfo;
import com.dorrilor.mobileagentpro.ui.updateCustomerInfo.UpdateCustomerInfoDataFragment;

/**
 * Abstract because the two variable setters have no body here, so code holding this type works
 * only through the fields, the getters and the static factories.
 */
public abstract class FragmentUpdateCustomerInfoDataBinding extends ViewDataBinding {
  @NonNull
  public final EditText LicenseAddress;

  @NonNull
  public final EditText LicenseBirthDate;

  @NonNull
  public final EditText LicenseCity;

  @NonNull
  public final Spinner LicenseCountry;

  @NonNull
  public final EditText LicenseDL;

  @NonNull
  public final EditText LicenseFirstName;

  @NonNull
  public final EditText LicenseLExpiryDate;

  @NonNull
  public final EditText LicenseLastName;

  @NonNull
  public final Spinner LicenseState;

  @NonNull
  public final EditText LicenseZipCode;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout capture;

  @NonNull
  public final ScrollView customerDetailsContainer;

  @NonNull
  public final EditText customerEmail;

  @NonNull
  public final TextInputLayout dlContainer;

  @NonNull
  public final EditText etCardHolder;

  @NonNull
  public final CardEditText etCardNumber;

  @NonNull
  public final EditText etExpirationMonth;

  @NonNull
  public final EditText etExpirationYear;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etIdVersionNumber;

  @NonNull
  public final TextInputLayout idNumberContainer;

  @NonNull
  public final TextInputLayout idVersionNumberContainer;

  @NonNull
  public final EditText phone;

  @NonNull
  public final FrameLayout scanDriverLicense;

  @NonNull
  public final Spinner spinnerIdType;

  @NonNull
  public final TextView tvCardNumberTitle;

  @NonNull
  public final TextView tvCcInfoTitle;

  @NonNull
  public final TextView tvIdType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button updateCustomerInfo;

  @NonNull
  public final View viewIdType;

  /**
   * Current customer record for the layout's bindings, null until set; getCustomerInfo reads it
   * and the subclass's setCustomerInfo writes it.
   */
  @Bindable
  protected CustomerInfo mCustomerInfo;

  /**
   * Handler object for the layout's bindings, null until set; read by getClickHandler and written
   * by the subclass's setClickHandler.
   */
  @Bindable
  protected UpdateCustomerInfoDataFragment.ClickHandler mClickHandler;

  /**
   * Receives every view already resolved from the inflated root and stores it; _bindingComponent,
   * _root and _localFieldCount go unchanged to ViewDataBinding.
   */
  protected FragmentUpdateCustomerInfoDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText LicenseAddress, EditText LicenseBirthDate,
      EditText LicenseCity, Spinner LicenseCountry, EditText LicenseDL, EditText LicenseFirstName,
      EditText LicenseLExpiryDate, EditText LicenseLastName, Spinner LicenseState,
      EditText LicenseZipCode, Button btnVerify, LinearLayout buttonsContainer, FrameLayout capture,
      ScrollView customerDetailsContainer, EditText customerEmail, TextInputLayout dlContainer,
      EditText etCardHolder, CardEditText etCardNumber, EditText etExpirationMonth,
      EditText etExpirationYear, EditText etIdNumber, EditText etIdVersionNumber,
      TextInputLayout idNumberContainer, TextInputLayout idVersionNumberContainer, EditText phone,
      FrameLayout scanDriverLicense, Spinner spinnerIdType, TextView tvCardNumberTitle,
      TextView tvCcInfoTitle, TextView tvIdType, TextView tvTitle, Button updateCustomerInfo,
      View viewIdType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LicenseAddress = LicenseAddress;
    this.LicenseBirthDate = LicenseBirthDate;
    this.LicenseCity = LicenseCity;
    this.LicenseCountry = LicenseCountry;
    this.LicenseDL = LicenseDL;
    this.LicenseFirstName = LicenseFirstName;
    this.LicenseLExpiryDate = LicenseLExpiryDate;
    this.LicenseLastName = LicenseLastName;
    this.LicenseState = LicenseState;
    this.LicenseZipCode = LicenseZipCode;
    this.btnVerify = btnVerify;
    this.buttonsContainer = buttonsContainer;
    this.capture = capture;
    this.customerDetailsContainer = customerDetailsContainer;
    this.customerEmail = customerEmail;
    this.dlContainer = dlContainer;
    this.etCardHolder = etCardHolder;
    this.etCardNumber = etCardNumber;
    this.etExpirationMonth = etExpirationMonth;
    this.etExpirationYear = etExpirationYear;
    this.etIdNumber = etIdNumber;
    this.etIdVersionNumber = etIdVersionNumber;
    this.idNumberContainer = idNumberContainer;
    this.idVersionNumberContainer = idVersionNumberContainer;
    this.phone = phone;
    this.scanDriverLicense = scanDriverLicense;
    this.spinnerIdType = spinnerIdType;
    this.tvCardNumberTitle = tvCardNumberTitle;
    this.tvCcInfoTitle = tvCcInfoTitle;
    this.tvIdType = tvIdType;
    this.tvTitle = tvTitle;
    this.updateCustomerInfo = updateCustomerInfo;
    this.viewIdType = viewIdType;
  }

  /**
   * Abstract, and the getter below reads mCustomerInfo, so the implementation is where that field
   * must be written; null is an allowed argument.
   */
  public abstract void setCustomerInfo(@Nullable CustomerInfo customerInfo);

  @Nullable
  public CustomerInfo getCustomerInfo() {
    return mCustomerInfo;
  }

  /**
   * Same contract as setCustomerInfo, applied to mClickHandler.
   */
  public abstract void setClickHandler(
      @Nullable UpdateCustomerInfoDataFragment.ClickHandler clickHandler);

  @Nullable
  public UpdateCustomerInfoDataFragment.ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Uses the default component. With attachToRoot false and a non-null root, LayoutInflater still
   * takes layout params from root but leaves the new view unattached.
   */
  @NonNull
  public static FragmentUpdateCustomerInfoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateCustomerInfoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's generic return to this class, so no cast
    // is needed.
    return ViewDataBinding.<FragmentUpdateCustomerInfoDataBinding>inflateInternal(inflater, R.layout.fragment_update_customer_info_data, root, attachToRoot, component);
  }

  /**
   * Root is null and attachToRoot is false on this path, so the returned binding's root has no
   * parent and the caller must add it to a container.
   */
  @NonNull
  public static FragmentUpdateCustomerInfoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateCustomerInfoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateCustomerInfoDataBinding>inflateInternal(inflater, R.layout.fragment_update_customer_info_data, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, again with the default component.
   */
  public static FragmentUpdateCustomerInfoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateCustomerInfoDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base binding type, which is why the result is cast to this
    // class.
    return (FragmentUpdateCustomerInfoDataBinding)bind(component, view, R.layout.fragment_update_customer_info_data);
  }
}
