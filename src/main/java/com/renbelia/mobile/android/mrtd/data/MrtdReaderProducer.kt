package com.renbelia.mobile.android.mrtd.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renbelia.mobile.mpp.mrtddump.MrtdReader
import javax.inject.Inject

/**
 * Hands a chip reader to the read loop for every tag the capture activity discovers. The
 * activity broadcasts each tag locally ([ACTION_TAG_DISCOVERED], tag in [NfcAdapter.EXTRA_TAG]);
 * while listening, the tag's transport and reader are built and queued. The queue keeps only the
 * latest reader.
 */
class MrtdReaderProducer @Inject constructor(
    private val broadcastManager: LocalBroadcastManager,
    readerQueue: ReaderQueueFactory,
    private val controllerFactory: MrtdControllerFactory,
    private val readerFactory: MrtdReaderFactory
) {

    private val readers = readerQueue.createChannel()
    /**
     * Keeps register and unregister paired, so the receiver is never registered twice. A double
     * registration would build two readers for one tag.
     */
    private var listening = false

    private val tagReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            @Suppress("DEPRECATION")
            val tag: Tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG) ?: return
            val controller = controllerFactory.create(tag) ?: return
            // trySend never blocks the receiver. Its result is ignored, so a reader the channel
            // refuses is simply dropped.
            readers.trySend(readerFactory.create(controller))
        }
    }

    /**
     * A tag that cannot be read as a passport before any progress (another card in the field, a
     * tag pulled away at once) is not reported; errors count once reading has begun.
     */
    fun shouldSuppressErrors(): Boolean = true

    /**
     * Suspends until a tag arrives. Each queued reader is handed out once.
     */
    suspend fun awaitReader(): MrtdReader = readers.receive()

    fun startListening() {
        if (!listening) {
            listening = true
            broadcastManager.registerReceiver(tagReceiver, IntentFilter(ACTION_TAG_DISCOVERED))
        }
    }

    fun stopListening() {
        if (listening) {
            listening = false
            broadcastManager.unregisterReceiver(tagReceiver)
        }
    }

    companion object {
        const val ACTION_TAG_DISCOVERED = "com.renbelia.mobile.android.mrtd.TAG_DISCOVERED"
    }
}
