/*
 * Builds an UploadLivenessCaptureUseCase for injection from three dependencies: the upload
 * service, a CaptureValidator and a JsonParser. get() resolves the providers in that order and
 * calls the constructor directly, so each call returns a new use case. The arguments are passed by
 * position, so their order here must match the constructor's parameter order.
 */
package com.renbelia.mobile.android.zoomliveness.entity;

import com.renbelia.mobile.android.zoomliveness.factory.CaptureValidator;
import com.renbelia.mobile.android.zoomliveness.factory.JsonParser;
import com.renbelia.mobile.android.zoomliveness.factory.network.ZoomLivenessUploadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<UploadLivenessCaptureUseCase> {
  private final Provider<ZoomLivenessUploadService> providerOfFirst;

  private final Provider<CaptureValidator> providerOfSecond;

  private final Provider<JsonParser> providerOfThird;

  public PresenterFactory(Provider<ZoomLivenessUploadService> providerOfFirst,
      Provider<CaptureValidator> providerOfSecond, Provider<JsonParser> providerOfThird) {
    this.providerOfFirst = providerOfFirst;
    this.providerOfSecond = providerOfSecond;
    this.providerOfThird = providerOfThird;
  }

  @Override
  public UploadLivenessCaptureUseCase get() {
    // Providers are resolved at call time, so a failure in any dependency appears when the use
    // case is requested, not when this factory is created.
    return providePresenter(providerOfFirst.get(), providerOfSecond.get(), providerOfThird.get());
  }

  public static PresenterFactory create(Provider<ZoomLivenessUploadService> providerOfFirst,
      Provider<CaptureValidator> providerOfSecond, Provider<JsonParser> providerOfThird) {
    return new PresenterFactory(providerOfFirst, providerOfSecond, providerOfThird);
  }

  public static UploadLivenessCaptureUseCase providePresenter(
      ZoomLivenessUploadService first, CaptureValidator second, JsonParser third) {
    return new UploadLivenessCaptureUseCase(first, second, third);
  }
}
