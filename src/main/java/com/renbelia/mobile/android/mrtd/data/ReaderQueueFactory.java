/*
 * Creates the channel through which MrtdReader objects are handed over, with a new channel on each
 * call.
 */
package com.renbelia.mobile.android.mrtd.data;

import com.renbelia.mobile.mpp.mrtddump.MrtdReader;

import javax.inject.Inject;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ReaderQueueFactory {
  @Inject
  public ReaderQueueFactory() {
  }

  public final Channel<MrtdReader> createChannel() {
    // CONFLATED keeps only the latest unreceived reader, so a send never suspends and replaces an
    // older reader; kotlinx requires SUSPEND as the overflow mode with this capacity.
    return ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
  }
}
