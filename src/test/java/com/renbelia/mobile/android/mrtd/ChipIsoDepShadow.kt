package com.renbelia.mobile.android.mrtd

import android.nfc.Tag
import android.nfc.tech.IsoDep
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBasicTagTechnology
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Host glue: Robolectric's own IsoDep shadow answers from a canned queue. This one lets IsoDep run
 * its real code, so a tag's exchanges reach the tag's NFC service (the stand-in chip) as on a phone.
 */
@Implements(IsoDep::class)
class ChipIsoDepShadow : ShadowBasicTagTechnology() {

    @RealObject
    private lateinit var realIsoDep: IsoDep

    private val real get() = reflector(IsoDepReflector::class.java, realIsoDep)
    private val basic get() = reflector(BasicTagTechnologyReflector::class.java, realIsoDep)

    @Implementation
    protected fun __constructor__(tag: Tag) {
        // Runs IsoDep's real constructor with the tag, so the real methods reached below work on a
        // constructed object.
        Shadow.invokeConstructor(IsoDep::class.java, realIsoDep, ClassParameter.from(Tag::class.java, tag))
    }

    @Implementation
    override fun connect() = basic.connect()

    @Implementation
    override fun isConnected(): Boolean = basic.isConnected()

    @Implementation
    override fun close() = basic.close()

    @Implementation
    protected fun transceive(data: ByteArray): ByteArray = real.transceive(data)

    @Implementation
    protected fun setTimeout(timeout: Int) = real.setTimeout(timeout)

    /**
     * connect, isConnected and close are declared on BasicTagTechnology, so they are reached
     * through a reflector for that class, not IsoDep's.
     */
    @ForType(className = "android.nfc.tech.BasicTagTechnology")
    interface BasicTagTechnologyReflector {
        @Direct
        fun connect()

        @Direct
        fun isConnected(): Boolean

        @Direct
        fun close()
    }

    @ForType(IsoDep::class)
    interface IsoDepReflector {
        @Direct
        fun transceive(data: ByteArray): ByteArray

        @Direct
        fun setTimeout(timeout: Int)
    }
}
