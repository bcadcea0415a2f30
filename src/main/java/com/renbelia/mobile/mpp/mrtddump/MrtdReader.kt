package com.renbelia.mobile.mpp.mrtddump

import android.util.Log
import com.renbelia.mobile.mpp.mrtddump.apdu.ApduFactory
import com.renbelia.mobile.mpp.mrtddump.apdu.ReadCommand
import com.renbelia.mobile.mpp.mrtddump.apdu.SelectFileApdu
import com.renbelia.mobile.mpp.mrtddump.apdu.SelectMrtdAppletApdu
import com.renbelia.mobile.mpp.mrtddump.auth.MrtdAuthenticationException
import com.renbelia.mobile.mpp.mrtddump.crypto.RandomProvider
import com.renbelia.mobile.mpp.mrtddump.io.NfcController
import com.renbelia.mobile.mpp.mrtddump.mapper.ApduChannel
import com.renbelia.mobile.mpp.mrtddump.mapper.InstructionMapperHolder
import com.renbelia.mobile.mpp.mrtddump.reader.MrtdFileType
import com.renbelia.mobile.mpp.smartcard.CommandAPDU
import com.renbelia.mobile.mpp.smartcard.ResponseAPDU
import com.renbelia.mobile.mpp.smartcard.extensions.toStringHex
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Reads an eMRTD chip: selects the eMRTD application, runs the configured access control, then
 * selects and reads each required file through the (secure) channel. The flow reports progress,
 * then the file contents keyed by LDS tag, or one error.
 */
class MrtdReader @JvmOverloads constructor(
    private val controller: NfcController,
    private val crypto: RandomProvider = RandomProvider()
) {

    private val apduFactory = ApduFactory()

    /**
     * Each collection connects again. Exceptions of any type not caught below reach the collector.
     */
    fun read(config: MrtdReaderConfig): Flow<ReaderEvent> = flow {
        try {
            controller.connect()
            // The timeout is set before the first exchange, so the applet SELECT already uses it.
            controller.setTimeout(config.readTimeoutMs)
            var channel: ApduChannel = LoggingChannel(controller, apduFactory, config.logLevel)
            val select = channel.transmit(SelectMrtdAppletApdu())
            // Any status but 9000 ends the read here, and finally still closes the connection.
            if (select.SW1SW2 != SW_OK) {
                emit(ReaderEvent.Error(ReadError.OTHER, "No eMRTD application: ${select.SW1SW2.toStringHex()}"))
                return@flow
            }
            // Progress 0 is sent before access control, so the collector hears from the read while
            // authentication runs or fails.
            emit(ReaderEvent.Progress(0))
            // Without authentication the files are read over the plain channel.
            config.authentication?.let { channel = it.authenticate(channel, crypto) }

            val files = LinkedHashMap<Int, ByteArray>()
            // With no required files the loop never runs and Complete carries an empty map.
            val count = config.requiredFiles.size
            // Example: the second of four files (index 1), with 100 of 200 bytes read, gives (1 +
            // 0.5) * 100 / 4 = 37.
            config.requiredFiles.forEachIndexed { index, file ->
                val content = readFile(channel, file) { read, total ->
                    emit(ReaderEvent.Progress(((index + read.toDouble() / total) * 100 / count).toInt()))
                }
                // A repeated file type overwrites its earlier content but keeps its first position
                // in the map.
                files[file.tag] = content
            }
            emit(ReaderEvent.Complete(files))
        } catch (e: MrtdAuthenticationException) {
            emit(ReaderEvent.Error(ReadError.AUTHENTICATION, e.message))
        } catch (e: MrtdCryptoException) {
            emit(ReaderEvent.Error(ReadError.INVALID_DATA, e.message))
        } catch (e: ChipStatusException) {
            emit(ReaderEvent.Error(ReadError.INVALID_DATA, e.message))
        } catch (e: IOException) {
            emit(ReaderEvent.Error(ReadError.TAG_LOST, e.message))
        } catch (e: IllegalStateException) {
            emit(ReaderEvent.Error(ReadError.OTHER, e.message))
        } finally {
            // A reusable config leaves the connection open for another read.
            if (!config.reusable) controller.close()
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Selects the file, reads its first bytes to learn the BER length of the content, then reads
     * the rest in chunks small enough for a protected response.
     */
    private suspend fun readFile(
        channel: ApduChannel,
        file: MrtdFileType,
        progress: suspend (read: Int, total: Int) -> Unit
    ): ByteArray {
        channel.transmit(SelectFileApdu(file.fileId)).requireOk("SELECT ${file.name}")
        // Four bytes cover the tag plus the longest length form accepted below (82 hi lo).
        val head = channel.transmit(ReadCommand(0, 0, HEADER_LENGTH, false)).requireOk("READ ${file.name}").data
        // Example: a header of 61 82 01 2C gives 4 + 0x012C = 304 bytes. Four come with the
        // header, then reads of 223 and 77 bytes follow.
        val total = totalLength(head, file)
        val content = java.io.ByteArrayOutputStream(total)
        // A file shorter than the header keeps only its own bytes.
        content.write(head, 0, minOf(head.size, total))
        progress(content.size(), total)
        while (content.size() < total) {
            val offset = content.size()
            val length = minOf(MAX_READ, total - offset)
            val chunk = channel.transmit(ReadCommand(0, offset, length, false)).requireOk("READ ${file.name}").data
            // Stops a chip that answers 9000 with no data from looping forever.
            if (chunk.isEmpty()) throw ChipStatusException("READ ${file.name} returned no data at $offset")
            // Bytes past the announced length are dropped.
            content.write(chunk, 0, minOf(chunk.size, total - offset))
            progress(content.size(), total)
        }
        return content.toByteArray()
    }

    private fun totalLength(head: ByteArray, file: MrtdFileType): Int {
        // Only one-byte tags are compared: the first byte must equal the file's tag.
        if (head.size < 2 || head[0].toInt() and 0xFF != file.tag) {
            throw ChipStatusException("${file.name} does not start with tag ${file.tag.toStringHex()}")
        }
        val first = head[1].toInt() and 0xFF
        // Only the short form and the 81 and 82 long forms are accepted. 0x80 and longer forms
        // throw.
        return when {
            first < 0x80 -> 2 + first
            first == 0x81 && head.size >= 3 -> 3 + (head[2].toInt() and 0xFF)
            first == 0x82 && head.size >= 4 -> 4 + ((head[2].toInt() and 0xFF) shl 8 or (head[3].toInt() and 0xFF))
            else -> throw ChipStatusException("${file.name} has an unsupported length")
        }
    }

    private fun ResponseAPDU.requireOk(what: String): ResponseAPDU {
        // Only 9000 passes. Warning statuses throw like errors and are reported as INVALID_DATA.
        if (SW1SW2 != SW_OK) throw ChipStatusException("$what failed: ${SW1SW2.toStringHex()}")
        return this
    }

    private class ChipStatusException(message: String) : Exception(message)

    /** The plain channel, logging each exchange when the log level asks for it. */
    private class LoggingChannel(
        controller: NfcController,
        factory: ApduFactory,
        private val logLevel: LogLevel
    ) : ApduChannel(controller, factory) {
        override suspend fun protectCommand(commandApdu: CommandAPDU): CommandAPDU {
            if (logLevel != LogLevel.NONE) {
                Log.d(TAG, "> " + InstructionMapperHolder.getMapper().map(commandApdu.ins) + " " + commandApdu.getBytes().toStringHex())
            }
            return commandApdu
        }

        override suspend fun unprotectResponse(responseApdu: ResponseAPDU): ResponseAPDU {
            if (logLevel != LogLevel.NONE) Log.d(TAG, "< " + responseApdu.getBytes().toStringHex())
            return responseApdu
        }
    }

    private companion object {
        const val TAG = "MrtdReader"
        const val SW_OK = 0x9000
        const val HEADER_LENGTH = 4

        /** Plain bytes per protected READ BINARY, so that the protected answer fits in 256 bytes. */
        const val MAX_READ = 0xDF
    }
}
