/*
 * Holds the identifiers a card-reader library needs to recognize devices and talk to them: USB
 * vendor and product numbers, Bluetooth service and characteristic UUIDs, raw command byte
 * sequences with hex-string forms of several of them, and sentinel values for battery and swipe
 * counts. Every member is a public static field, with no methods or instances. The UUID fields are
 * built from the string fields during class initialization, so the two stay linked only through
 * the order in which they are declared. All fields can be reassigned and the arrays can be changed
 * in place, so any change is seen by every caller.
 */
package com.syvivia.mobile.android.mtlib;

import java.util.UUID;

/**
 * Nothing here is final, so these values are not compile-time constants and are set when the class
 * first loads.
 */
public class MTDeviceConstants {
    /**
     * 0x0801 is 2049, well within the signed short range.
     */
    public static short VID_SYVIVIA = 0x0801;
    public static short PID_KB = 1;
    public static short PID_SWIPE = 17;
    public static short PID_INSERT = 19;
    public static short PID_AUDIO = 23;
    public static short PID_EMV_SWIPE = 25;
    public static short PID_EMV = 26;
    public static short PID_TDYNAMO = 28;
    public static short PID_KDYNAMO = 29;
    public static short PID_DYNAWAVE = 30;
    public static short PID_BOOTLOADER = 18;
    /**
     * 0x5357 is 21335, which still fits below the short maximum of 32767, so the cast does not
     * change the value.
     */
    public static short PID_ODM_BOOTLOADER = (short)0x5357;

    /**
     * A separate literal rather than references to the fields above: it holds every named product
     * ID plus 2 and 3, which have no named field. Changing a named ID does not update this array,
     * so edit both.
     */
    public static short[] PID_SCRA = new short[]
        {
            1,
            17,
            19,
            23,
            25,
            26,
            28,
            29,
            30,
            2,
            3,
            18,
            (short)0x5357
        };
    /**
     * These strings and the SPP one follow the Bluetooth base UUID form, where only the leading
     * 16-bit part varies.
     */
    public static String SCRA_RFDUINO_READER_SERVICE = "00002220-0000-1000-8000-00805f9b34fb";
    public static String SCRA_RFDUINO_NOTIFY_DATA = "00002221-0000-1000-8000-00805f9b34fb";
    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, the one written to
     * switch notifications on for a characteristic.
     */
    public static String SCRA_RFDUINO_CLIENT_CONFIGURATION = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * Uppercase hex parses to the same UUID as lowercase, because UUID.fromString ignores case and
     * UUID equality compares values.
     */
    public static String SCRA_BLUETOOTH_DEVICE_SPP_SERVICE = "00001101-0000-1000-8000-00805F9B34FB";

    /**
     * The custom UUIDs share one prefix and differ only in their last group. Reader services use
     * the 01xx range and data characteristics use 02xx, so a new one must not reuse a suffix from
     * either group.
     */
    public static String SCRA_BLE_DEVICE_READER_SERVICE = "0508e6f8-ad82-898f-f843-e3410cb60102";
    public static String SCRA_BLE_EMV_DEVICE_READER_SERVICE = "0508e6f8-ad82-898f-f843-e3410cb60103";
    public static String SCRA_BLE_EMV_T_DEVICE_READER_SERVICE = "0508e6f8-ad82-898f-f843-e3410cb60104";
    public static String SCRA_BLE_DEVICE_INTERFACE = "781aee18-7733-4ce4-add0-91f41c67b592";

    public static String SCRA_BLE_DEVICE_COMMAND_DATA = "0508e6f8-ad82-898f-f843-e3410cb60200";
    public static String SCRA_BLE_DEVICE_CARD_DATA = "0508e6f8-ad82-898f-f843-e3410cb60201";
    public static String SCRA_BLE_DEVICE_NOTIFY_DATA = "0508e6f8-ad82-898f-f843-e3410cb60202";
    public static String SCRA_BLE_DEVICE_READ_STATUS = "0508e6f8-ad82-898f-f843-e3410cb60203";

    /**
     * Static fields are set in text order, so each string must stay declared above its UUID;
     * otherwise fromString would get null and throw. A malformed string throws
     * IllegalArgumentException here, which surfaces as ExceptionInInitializerError on first use of
     * the class.
     */
    public static UUID UUID_SCRA_RFDUINO_READER_SERVICE = UUID.fromString(SCRA_RFDUINO_READER_SERVICE);
    public static UUID UUID_SCRA_RFDUINO_NOTIFY_DATA = UUID.fromString(SCRA_RFDUINO_NOTIFY_DATA);
    public static UUID UUID_SCRA_RFDUINO_CLIENT_CONFIGURATION = UUID.fromString(SCRA_RFDUINO_CLIENT_CONFIGURATION);
    public static UUID UUID_SCRA_BLUETOOTH_DEVICE_SPP_SERVICE = UUID.fromString(SCRA_BLUETOOTH_DEVICE_SPP_SERVICE);

    public static UUID UUID_SCRA_BLE_DEVICE_INTERFACE = UUID.fromString(SCRA_BLE_DEVICE_INTERFACE);

    public static UUID UUID_SCRA_BLE_DEVICE_READER_SERVICE = UUID.fromString(SCRA_BLE_DEVICE_READER_SERVICE);
    public static UUID UUID_SCRA_BLE_EMV_DEVICE_READER_SERVICE = UUID.fromString(SCRA_BLE_EMV_DEVICE_READER_SERVICE);
    public static UUID UUID_SCRA_BLE_EMV_T_DEVICE_READER_SERVICE = UUID.fromString(SCRA_BLE_EMV_T_DEVICE_READER_SERVICE);

    public static UUID UUID_SCRA_BLE_DEVICE_COMMAND_DATA = UUID.fromString(SCRA_BLE_DEVICE_COMMAND_DATA);
    public static UUID UUID_SCRA_BLE_DEVICE_CARD_DATA = UUID.fromString(SCRA_BLE_DEVICE_CARD_DATA);
    public static UUID UUID_SCRA_BLE_DEVICE_NOTIFY_DATA = UUID.fromString(SCRA_BLE_DEVICE_NOTIFY_DATA);
    public static UUID UUID_SCRA_BLE_DEVICE_READ_STATUS = UUID.fromString(SCRA_BLE_DEVICE_READ_STATUS);

    /**
     * These use suffixes distinct from the SCRA group (0101 and 0220–0223), so both device
     * families can be told apart by UUID alone.
     */
    public static String PPSCRA_BLE_DEVICE_READER_SERVICE = "0508e6f8-ad82-898f-f843-e3410cb60101";
    public static String PPSCRA_BLE_DEVICE_NOTIFY_WRITEDATA = "0508e6f8-ad82-898f-f843-e3410cb60220";
    public static String PPSCRA_BLE_DEVICE_WRITE_DATA = "0508e6f8-ad82-898f-f843-e3410cb60221";
    public static String PPSCRA_BLE_DEVICE_NOTIFY_DATA = "0508e6f8-ad82-898f-f843-e3410cb60222";
    public static String PPSCRA_BLE_DEVICE_READ_DATA = "0508e6f8-ad82-898f-f843-e3410cb60223";

    public static UUID UUID_PPSCRA_BLE_DEVICE_READER_SERVICE = UUID.fromString(PPSCRA_BLE_DEVICE_READER_SERVICE);
    public static UUID UUID_PPSCRA_BLE_DEVICE_NOTIFY_WRITEDATA = UUID.fromString(PPSCRA_BLE_DEVICE_NOTIFY_WRITEDATA);
    public static UUID UUID_PPSCRA_BLE_DEVICE_WRITE_DATA = UUID.fromString(PPSCRA_BLE_DEVICE_WRITE_DATA);
    public static UUID UUID_PPSCRA_BLE_DEVICE_NOTIFY_DATA = UUID.fromString(PPSCRA_BLE_DEVICE_NOTIFY_DATA);
    public static UUID UUID_PPSCRA_BLE_DEVICE_READ_DATA = UUID.fromString(PPSCRA_BLE_DEVICE_READ_DATA);

    /**
     * Callers get the shared array object itself, so writing into one changes the command for
     * everyone.
     */
    public static byte[] SCRA_DEVICE_COMMAND_RESET = new byte[]{0x02,0x00};
    public static byte[] SCRA_DEVICE_COMMAND_GET_INTERFACE_TYPE = new byte[]{0x46,0x04,0x01,0x00,0x00, 0x11};
    /**
     * The three SET variants are the same bytes and differ only in the final byte: 0x00, 0x01 or
     * 0x02.
     */
    public static byte[] SCRA_DEVICE_COMMAND_SET_INTERFACE_TYPE_HID = new byte[]{0x46,0x05, 0x01,0x00, 0x01, 0x11, 0x00};
    public static byte[] SCRA_DEVICE_COMMAND_SET_INTERFACE_TYEP_KEYBOARD_EMULATION = new byte[]{0x46,0x05, 0x01,0x00, 0x01, 0x11, 0x01};
    public static byte[] SCRA_DEVICE_COMMAND_SET_INTERFACE_TYPE_GATT = new byte[]{0x46,0x05, 0x01,0x00, 0x01, 0x11, 0x02};

    public static byte[] SCRA_DEVICE_GET_LED_FUNCTIONALITY_CONTROL = new byte[]{0x46,0x04,0x01,0x00,0x00, 0x13};
    public static byte[] SCRA_DEVICE_SET_LED_FUNCTIONALITY_CONTROL_OFF = new byte[]{0x46,0x05, 0x01,0x00, 0x01,0x13,0x00};
    public static byte[] SCRA_DEVICE_SET_LED_FUNCTIONALITY_CONTROL_ON = new byte[]{0x46,0x05,0x01,0x00, 0x01,0x13,0x01};

    /**
     * Each SET array here repeats the GET bytes with the first byte changed from 0x00 to 0x01 and
     * one value byte appended.
     */
    public static byte[] SCRA_DEVICE_GET_CARD_SWIPE_OUTPUT_CHANNEL = new byte[]{0x00, 0x01, 0x5F};
    public static byte[] SCRA_DEVICE_SET_CARD_SWIPE_OUTPUT_CHANNEL_USB = new byte[]{0x01, 0x01, 0x5F, 0x00};
    public static byte[] SCRA_DEVICE_SET_CARD_SWIPE_OUTPUT_CHANNEL_BLE = new byte[]{0x01, 0x01, 0x5F, 0x01};

    /**
     * The GET form is two bytes and each override form is three, with 0x00 or 0x01 as the last
     * byte.
     */
    public static byte[] SCRA_DEVICE_GET_CARD_SWIPE_OUTPUT_CHANNE = new byte[]{0x48, 0x00};
    public static byte[] SCRA_DEVICE_SET_CARD_SWIPE_OUTPUT_CHANNEL_OVERRIDE_USB = new byte[]{0x48,0x01,0x00};
    public static byte[] SCRA_DEVICE_SET_CARD_SWIPE_OUTPUT_CHANNEL_OVERRIDE_BLE = new byte[]{0x48,0x01,0x01};

    public static byte[] SCRA_DEVICE_COMMAND_BLE_DISCONNECT = new byte[]{0x46,0x03,0x01,0x00,0x0B};
    public static byte[] SCRA_DEVICE_COMMAND_BLE_GET_BATTERY_LEVEL = new byte[]{0x46,0x04,0x01,0x00, 0x00, 0x05};
    public static byte[] SCRA_DEVICE_COMMAND_BLE_GET_DEVICE_NAME = new byte[]{0x46,0x04,0x01,0x00, 0x00, 0x02};

    public static byte[] SCRA_DEVICE_COMMAND_GET_FIRMWARE_ID = new byte[]{0x00, 0x01, 0x00};
    public static byte[] SCRA_DEVICE_COMMAND_GET_DEVICE_SN = new byte[]{0x00, 0x01, 0x03};
    public static String SCRA_DEVICE_COMMAND_STRING_AUDIO_DISCOVERY = "C10206C20503840900";
    /**
     * Several strings spell a byte array above in hex, two characters per byte. For example,
     * "460401000005" gives the six bytes of the battery-level array, and "480101" matches the BLE
     * override array.
     */
    public static String SCRA_DEVICE_COMMAND_STRING_BLE_GET_BATTERY_LEVEL = "460401000005";
    public static String SCRA_DEVICE_COMMAND_STRING_BLE_GET_INTERFACE_TYPE = "460401000011";
    public static String SCRA_DEVICE_COMMAND_STRING_GET_FIRMWARE_ID = "000100";
    public static String SCRA_DEVICE_COMMAND_STRING_GET_DEVICE_SN = "000103";
    public static String SCRA_DEVICE_COMMAND_STRING_SET_CARD_SWIPE_OUTPUT_CHANNEL_OVERRIDE_USB = "480100";
    public static String SCRA_DEVICE_COMMAND_STRING_SET_CARD_SWIPE_OUTPUT_CHANNEL_OVERRIDE_BLE = "480101";
    public static String SCRA_DEVICE_COMMAND_STRING_SET_LED_OFF = "4D0100";
    public static String SCRA_DEVICE_COMMAND_STRING_SET_LED_ON = "4D0101";

    /**
     * -1 lies outside the 0 to 100 range, so it can never be mistaken for a real reading.
     */
    public static long BATTERY_LEVEL_NA = -1;
    public static long BATTERY_LEVEL_MIN = 0;
    public static long BATTERY_LEVEL_MAX = 100;
    /**
     * Uses the same -1 sentinel, so a count of 0 still means a real, empty count.
     */
    public static long SWIPE_COUNT_NA = -1;
}
