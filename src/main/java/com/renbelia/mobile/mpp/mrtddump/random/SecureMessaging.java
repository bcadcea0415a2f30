/*
 * Contract for secure messaging that reports a block size and offers protect, wrap and unwrap
 * operations. Each operation takes a Kotlin Continuation and returns Object, which is either the
 * resulting byte array or the coroutine suspension marker, as Kotlin suspend functions appear from
 * Java.
 */
package com.renbelia.mobile.mpp.mrtddump.random;

import com.renbelia.mobile.mpp.mrtddump.EncryptionKey;
import com.renbelia.mobile.mpp.mrtddump.MacKey;

import kotlin.coroutines.Continuation;

public interface SecureMessaging {

    int getBlockSize();

    Object protectData(byte[] data, Continuation<? super byte[]> cont);

    Object unwrapCommand(byte[] res, EncryptionKey encKey, Continuation<? super byte[]> cont);

    Object wrapCommand(byte[] cmd, EncryptionKey encKey, Continuation<? super byte[]> cont);

    Object unwrapResponse(byte[] response, MacKey macKey, Continuation<? super byte[]> cont);

}
