/*
 * Supplies InvitationVmMapper objects to Dagger by combining a DiveApiMapper and a
 * PartnerApiMapper taken from injected providers. create() wraps the two providers in a factory,
 * and get() asks each provider once, dive mapper first and partner mapper second. It hands both to
 * newInstance, which calls the mapper constructor directly, so every get() yields a new mapper.
 */
package com.example.logan.diving.mappers.history;

import com.example.logan.diving.mappers.DiveApiMapper;
import com.example.logan.diving.mappers.PartnerApiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvitationVmMapper_Factory implements Factory<InvitationVmMapper> {
  private final Provider<DiveApiMapper> diveApiMapperProvider;

  private final Provider<PartnerApiMapper> partnerApiMapperProvider;

  public InvitationVmMapper_Factory(Provider<DiveApiMapper> diveApiMapperProvider,
      Provider<PartnerApiMapper> partnerApiMapperProvider) {
    this.diveApiMapperProvider = diveApiMapperProvider;
    this.partnerApiMapperProvider = partnerApiMapperProvider;
  }

  @Override
  public InvitationVmMapper get() {
    return newInstance(diveApiMapperProvider.get(), partnerApiMapperProvider.get());
  }

  public static InvitationVmMapper_Factory create(
      Provider<DiveApiMapper> diveApiMapperProvider,
      Provider<PartnerApiMapper> partnerApiMapperProvider) {
    return new InvitationVmMapper_Factory(diveApiMapperProvider, partnerApiMapperProvider);
  }

  /**
   * Usable without a factory when both mappers are already at hand; no null checks are made here.
   */
  public static InvitationVmMapper newInstance(DiveApiMapper diveApiMapper,
      PartnerApiMapper partnerApiMapper) {
    return new InvitationVmMapper(diveApiMapper, partnerApiMapper);
  }
}
