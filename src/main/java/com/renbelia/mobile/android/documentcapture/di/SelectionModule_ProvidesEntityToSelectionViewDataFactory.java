/*
 * Supplies the mapper from DocumentResourceConfigEntity to DocumentSelectionViewData by calling
 * the wrapped SelectionModule. The static provides method holds the only logic, a null check on
 * the module's result, and get() just passes the stored module to it, so get() returns a non-null
 * mapper or throws.
 */
package com.renbelia.mobile.android.documentcapture.di;

import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewData;
import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectionModule_ProvidesEntityToSelectionViewDataFactory implements Factory<Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData>> {
  private final SelectionModule module;

  public SelectionModule_ProvidesEntityToSelectionViewDataFactory(SelectionModule module) {
    this.module = module;
  }

  public static SelectionModule_ProvidesEntityToSelectionViewDataFactory create(
      SelectionModule module) {
    return new SelectionModule_ProvidesEntityToSelectionViewDataFactory(module);
  }

  public static Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData> providesEntityToSelectionViewData(
      SelectionModule instance) {
    // A null from the module raises a NullPointerException with this message here, so the
    // selection screen never receives a null mapper.
    return Preconditions.checkNotNull(instance.providesEntityToSelectionViewData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData> get() {
    // No result is cached; reuse of one mapper instance depends on how the module builds it.
    return providesEntityToSelectionViewData(module);
  }
}
