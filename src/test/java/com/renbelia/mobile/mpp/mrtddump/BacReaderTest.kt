package com.renbelia.mobile.mpp.mrtddump

import com.renbelia.mobile.mpp.mrtddump.auth.BacAuthentication
import com.renbelia.mobile.mpp.mrtddump.crypto.RandomProvider
import com.renbelia.mobile.mpp.mrtddump.io.NfcController
import com.renbelia.mobile.mpp.mrtddump.reader.MrtdFileType
import com.renbelia.mobile.mpp.smartcard.extensions.hexStringToByteArray
import com.renbelia.mobile.mpp.smartcard.extensions.toStringHex
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import standin.nfc.PassportChip

/**
 * The chip protocol against the stand-in passport, with the BAC and secure-messaging worked
 * example of ICAO 9303-11 (Appendix D) as test data: same MRZ, same random numbers, so every
 * protected command must match the published bytes.
 */
class BacReaderTest {

    /**
     * JUnit 4 makes a new instance for each test, so every test starts with an empty log; indices
     * below count commands in the order they were sent.
     */
    private val sent = mutableListOf<String>()

    private fun transport(chip: PassportChip) = object : NfcController {
        override fun connect() = Unit
        // Logged before the chip answers, so a command that ends the exchange is still counted.
        override fun transceive(command: ByteArray): ByteArray {
            sent += command.toStringHex()
            return chip.transceive(command)
        }
        override fun setTimeout(timeoutMs: Long) = Unit
        override fun close() = Unit
    }

    private fun chip() = PassportChip("L898902C", "690806", "940623", "ERIKSSON", "ANNA MARIA", "UTO", 'F')

    private fun config(documentNumber: String, files: List<MrtdFileType>) = MrtdReaderConfig.Builder()
        .setAuthentication(BacAuthentication.create("690806", "940623", documentNumber))
        .setRequiredFiles(files)
        .build()

    @Test
    fun bacKeysMutualAuthenticationAndProtectedReadsMatchTheWorkedExample() = runBlocking {
        val chip = chip()
        chip.useRandom("4608F91988702212".hexStringToByteArray(), "0B4F80323EB3191CB04970CB4052790B".hexStringToByteArray())
        // Handed out in order, one per nextBytes call, ignoring count; a third call would throw
        // NoSuchElementException.
        val terminalRandom = ArrayDeque(listOf("781723860C06C226", "0B9E279E5C2CC57E1A84440CCEBA849A"))
        val crypto = object : RandomProvider() {
            override fun nextBytes(count: Int) = terminalRandom.removeFirst().hexStringToByteArray()
        }

        val events = MrtdReader(transport(chip), crypto).read(config("L898902C", listOf(MrtdFileType.COM))).toList()

        assertEquals(
            "0082000028" + "72C29C2371CC9BDB65B779B8E8D37B29ECC154AA56A8799FAE2F498F76ED92F2" + "5F1448EEA8AD90A7" + "28",
            sent[2]
        )
        assertEquals("0CA4020C158709016375432908C044F68E08BF8B92D635FF24F800", sent[3])
        assertEquals("0CB000000D9701048E08ED6705417E96BA5500", sent[4])
        assertEquals("0CB000040D9701128E082EA28A70F3C7B53500", sent[5])
        val complete = events.last() as ReaderEvent.Complete
        assertArrayEquals("60145F0104303130365F36063034303030305C026175".hexStringToByteArray(), complete.files[0x60])
    }

    @Test
    fun readsEveryDataGroupWholeThroughSecureMessaging() = runBlocking {
        val chip = chip()
        val events = MrtdReader(transport(chip))
            .read(config("L898902C", listOf(MrtdFileType.DG1, MrtdFileType.DG2, MrtdFileType.SOD))).toList()

        val complete = events.last() as ReaderEvent.Complete
        // Chip files are looked up by file identifier, results by tag: file 0x0101 comes back
        // under 0x61.
        assertArrayEquals(chip.file(0x0101), complete.files[0x61])
        assertArrayEquals(chip.file(0x0102), complete.files[0x75])
        assertArrayEquals(chip.file(0x011D), complete.files[0x77])
        // The last event is Complete, so the one before it must be a Progress at 100.
        assertEquals(100, (events[events.size - 2] as ReaderEvent.Progress).percent)
    }

    @Test
    fun aWrongDocumentNumberFailsBasicAccessControl() = runBlocking {
        // One changed character gives different BAC keys, so mutual authentication fails.
        val events = MrtdReader(transport(chip())).read(config("L898902D", listOf(MrtdFileType.DG1))).toList()

        assertEquals(ReadError.AUTHENTICATION, (events.last() as ReaderEvent.Error).reason)
        // Nothing is sent after the failed authentication.
        assertEquals(3, sent.size)
    }
}
