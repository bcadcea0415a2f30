/*
 * Maps each YesNoUnknown constant to a case number. The array is indexed by ordinal and sized to
 * the enum, and it holds 1 for UNKNOWN, 2 for YES and 3 for NO.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper;

// Ordinal lookup table used when switching over the remote yes/no/unknown enum.
public final class RemoteEnumSwitchMap {
   /**
    * Entries are set through ordinal() when the class loads, so reordering the enum's constants
    * changes which slots are used but not which case number each constant gets.
    */
   public static final int[] $SwitchMap$com$yoti$mobile$android$documentcapture$id$data$remote$model$YesNoAnswer = new int[com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.YesNoUnknown.values().length];

   static {
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$data$remote$model$YesNoAnswer[com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.YesNoUnknown.UNKNOWN.ordinal()] = 1;
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$data$remote$model$YesNoAnswer[com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.YesNoUnknown.YES.ordinal()] = 2;
      $SwitchMap$com$yoti$mobile$android$documentcapture$id$data$remote$model$YesNoAnswer[com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.YesNoUnknown.NO.ordinal()] = 3;
   }
}
