/*
 * Turns MRTD readers supplied by the producer into one stream of events. getEvents first sends a
 * disabled state, then loops: it waits for a reader, stops collecting the previous one, sends
 * idle, and collects the new reader's mapped events in a child coroutine. startListening and
 * stopListening only delegate to the producer. One reader configuration is built once and used for
 * every read.
 */
package com.renbelia.mobile.android.mrtd.data

import com.renbelia.mobile.android.mrtd.domain.NfcEventSource
import com.renbelia.mobile.android.mrtd.domain.model.ErrorState
import com.renbelia.mobile.android.mrtd.domain.model.MrtdEvent
import com.renbelia.mobile.android.mrtd.domain.model.StateIdle
import com.renbelia.mobile.android.mrtd.domain.model.StateNfcDisabled
import com.renbelia.mobile.android.mrtd.domain.model.StateReadingProgress
import com.renbelia.mobile.mpp.mrtddump.LogLevel
import com.renbelia.mobile.mpp.mrtddump.MrtdReaderConfig
import com.renbelia.mobile.mpp.mrtddump.auth.MrtdAuthentication
import com.renbelia.mobile.mpp.mrtddump.reader.MrtdFileType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

@Singleton
class NfcPlatformController @Inject constructor(
    private val nfcAuthentication: MrtdAuthentication,
    private val readerProducer: MrtdReaderProducer,
    private val eventMapper: NfcEventMapper
) : NfcEventSource {

    /**
     * Built once when the controller is created and passed to every read. It requests DG1, DG2 and
     * SOD and sets a 15,000 ms read timeout.
     */
    private val readerConfig = MrtdReaderConfig.Builder().apply {
        setAuthentication(nfcAuthentication)
        setRequiredFiles(listOf(MrtdFileType.DG1, MrtdFileType.DG2, MrtdFileType.SOD))
        setLogLevel(LogLevel.NONE)
        setReusable(false)
        setReadTimeoutMs(DEFAULT_TIMEOUT_MS)
    }.build()

    override fun getEvents(): Flow<MrtdEvent> = channelFlow {
        send(StateNfcDisabled.INSTANCE)
        var readerJob: Job? = null
        while (isActive) {
            // Errors are dropped until the reader reports reading progress
            var skipCurrentError = readerProducer.shouldSuppressErrors()
            val reader = readerProducer.awaitReader()
            // Waits until the old collection has fully stopped, so two readers never send events
            // at the same time.
            readerJob?.cancelAndJoin()
            val eventsFlow: Flow<MrtdEvent> = reader.read(readerConfig)
                .map(eventMapper::map)
            send(StateIdle.INSTANCE)
            // Each reader is collected in a child coroutine so the loop can go straight back to
            // awaiting the next reader. The previous collection is stopped once a new reader
            // arrives, and channelFlow lets them send from these children.
            readerJob = launch {
                eventsFlow.collect { event ->
                    when (event) {
                        is ErrorState -> {
                            // Only this error is dropped; collection of the reader's flow goes on.
                            if (skipCurrentError) return@collect
                        }

                        is StateReadingProgress -> {
                            // From here on, every later error from this reader is sent.
                            skipCurrentError = false
                        }

                        else -> Unit
                    }
                    send(event)
                }
            }
        }
    }

    /**
     * Neither listening call keeps state here; both only forward to the producer.
     */
    override fun startListening() {
        readerProducer.startListening()
    }

    override fun stopListening() {
        readerProducer.stopListening()
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 15_000L
    }
}
