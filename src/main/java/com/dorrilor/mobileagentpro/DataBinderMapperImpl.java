/*
 * Resolves data bindings for three layouts and translates between layout tags, layout resource ids
 * and property ids. getDataBinder turns an R.layout id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag equals that layout's tag string, and
 * only then builds the matching BindingImpl. getLayoutId runs the other way, from tag string to
 * resource id, while convertBrIdToString names the ids declared in BR. collectDependencies adds
 * the base adapters mapper from the data binding library.
 */
package com.dorrilor.mobileagentpro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorrilor.mobileagentpro.databinding.ActivityRentalDetailsBindingImpl;
import com.dorrilor.mobileagentpro.databinding.ActivityReservationDetailsBindingImpl;
import com.dorrilor.mobileagentpro.databinding.FragmentUpdateCustomerInfoDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYRENTALDETAILS = 1;

  private static final int LAYOUT_ACTIVITYRESERVATIONDETAILS = 2;

  private static final int LAYOUT_FRAGMENTUPDATECUSTOMERINFODATA = 3;

  /**
   * Unknown keys read as 0, so the local constants start at 1 and 0 can mean the layout is not
   * handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrilor.mobileagentpro.R.layout.activity_rental_details, LAYOUT_ACTIVITYRENTALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrilor.mobileagentpro.R.layout.activity_reservation_details, LAYOUT_ACTIVITYRESERVATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorrilor.mobileagentpro.R.layout.fragment_update_customer_info_data, LAYOUT_FRAGMENTUPDATECUSTOMERINFODATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero skips every check and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root throws instead of returning null, so a known layout id never quietly
      // yields no binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYRENTALDETAILS: {
          // Only the exact tag string matches; for example, a root tagged
          // layout/activity_rental_details_1 would throw below even though its layout id is known.
          if ("layout/activity_rental_details_0".equals(tag)) {
            return new ActivityRentalDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rental_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESERVATIONDETAILS: {
          if ("layout/activity_reservation_details_0".equals(tag)) {
            return new ActivityReservationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reservation_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATECUSTOMERINFODATA: {
          if ("layout/fragment_update_customer_info_data_0".equals(tag)) {
            return new FragmentUpdateCustomerInfoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_customer_info_data is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root form builds no binding for any of these layouts: an empty array or unknown id
    // gives null, a tagged first view also gives null, and only an untagged first view throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same "none" value that SparseIntArray returns in
    // getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first use, so each table is filled only when its
   * lookup method first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickHandler");
      sKeys.put(2, "customerInfo");
      sKeys.put(3, "rental");
      sKeys.put(4, "reservation");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
     * compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_rental_details_0", com.dorrilor.mobileagentpro.R.layout.activity_rental_details);
      sKeys.put("layout/activity_reservation_details_0", com.dorrilor.mobileagentpro.R.layout.activity_reservation_details);
      sKeys.put("layout/fragment_update_customer_info_data_0", com.dorrilor.mobileagentpro.R.layout.fragment_update_customer_info_data);
    }
  }
}
