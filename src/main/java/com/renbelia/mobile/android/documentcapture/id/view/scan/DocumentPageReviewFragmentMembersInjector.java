/*
 * Sets three fields on a DocumentPageReviewFragment: its view-model factory provider, its session
 * status and its PageReviewHelper. Each value comes from its own provider and is fetched when
 * injectMembers runs, not when the injector is built. The static inject methods let a caller that
 * already holds a value assign one field directly.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentPageReviewFragmentMembersInjector implements MembersInjector<DocumentPageReviewFragment> {
  private final Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider;

  private final Provider<SessionStatus> sessionStatusProvider;

  private final Provider<PageReviewHelper> pageReviewHelperProvider;

  public DocumentPageReviewFragmentMembersInjector(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider,
      Provider<SessionStatus> sessionStatusProvider,
      Provider<PageReviewHelper> pageReviewHelperProvider) {
    this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
    this.sessionStatusProvider = sessionStatusProvider;
    this.pageReviewHelperProvider = pageReviewHelperProvider;
  }

  @Override
  public void injectMembers(DocumentPageReviewFragment instance) {
    // The fields are set in a fixed order, but no setter reads another field, so the order carries
    // no dependency. A provider that throws partway leaves the fields after it unset.
    injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
    injectSessionStatus(instance, sessionStatusProvider.get());
    injectPageReviewHelper(instance, pageReviewHelperProvider.get());
  }

  public static void injectViewModelFactoryProvider(DocumentPageReviewFragment instance,
      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * This is a plain assignment with no null check, so passing null clears the field.
   */
  public static void injectSessionStatus(DocumentPageReviewFragment instance, SessionStatus sessionStatus) {
    instance.sessionStatus = sessionStatus;
  }

  public static void injectPageReviewHelper(DocumentPageReviewFragment instance,
      PageReviewHelper pageReviewHelper) {
    instance.pageReviewHelper = pageReviewHelper;
  }
}
