/*
 * Maps AttemptStatus and Gender constants to small case numbers for switch statements. Each array
 * is indexed by a constant's ordinal and sized by values().length, so every ordinal of the enum is
 * a valid index.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper;

// Ordinal lookup tables used when switching over these enums.
public final class CaptureStateSwitchMaps {
   /**
    * AttemptStatus cases: NOT_ATTEMPTED gives 1, SUCCESS 2 and FAILURE 3. A constant not set here
    * keeps the default 0, which matches no case and so reaches a switch's default branch.
    */
   public static final int[] $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$AttemptStatus = new int[com.renbelia.mobile.android.documentcapture.id.entity.AttemptStatus.values().length];
   public static final int[] $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$Gender;

   static {
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$AttemptStatus[com.renbelia.mobile.android.documentcapture.id.entity.AttemptStatus.NOT_ATTEMPTED.ordinal()] = 1;
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$AttemptStatus[com.renbelia.mobile.android.documentcapture.id.entity.AttemptStatus.SUCCESS.ordinal()] = 2;
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$AttemptStatus[com.renbelia.mobile.android.documentcapture.id.entity.AttemptStatus.FAILURE.ordinal()] = 3;
      // The Gender array is allocated inside the static block, after the AttemptStatus entries are
      // set, and numbers MALE through UNSPECIFIED as 1 to 5.
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$Gender = new int[com.renbelia.mobile.android.documentcapture.id.entity.Gender.values().length];
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$Gender[com.renbelia.mobile.android.documentcapture.id.entity.Gender.MALE.ordinal()] = 1;
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$Gender[com.renbelia.mobile.android.documentcapture.id.entity.Gender.FEMALE.ordinal()] = 2;
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$Gender[com.renbelia.mobile.android.documentcapture.id.entity.Gender.TRANSGENDER.ordinal()] = 3;
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$Gender[com.renbelia.mobile.android.documentcapture.id.entity.Gender.OTHER.ordinal()] = 4;
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$domain$model$Gender[com.renbelia.mobile.android.documentcapture.id.entity.Gender.UNSPECIFIED.ordinal()] = 5;
   }
}
