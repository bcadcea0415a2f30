/*
 * Fills the coreSession field of a CoreSessionHolder after the holder exists. injectMembers
 * fetches a DocumentCaptureCoreSession from the provider and passes it to the static
 * injectCoreSession, which assigns the field directly.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoreSessionMembersInjector implements MembersInjector<CoreSessionHolder> {
  @Override
  public void injectMembers(CoreSessionHolder instance) {
    injectCoreSession(instance, provider.get());
  }

  private final Provider<DocumentCaptureCoreSession> provider;

  public CoreSessionMembersInjector(Provider<DocumentCaptureCoreSession> provider) {
    this.provider = provider;
  }

  public static void injectCoreSession(CoreSessionHolder instance,
      DocumentCaptureCoreSession coreSession) {
    // The field is written directly, so coreSession must stay visible within this package; any
    // earlier value is overwritten.
    instance.coreSession = coreSession;
  }
}
