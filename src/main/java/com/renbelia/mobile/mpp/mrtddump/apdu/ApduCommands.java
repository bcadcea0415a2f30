/*
 * Declares the command APDUs a card session needs: get challenge, select file or applet, read
 * commands and get response, each built by the implementing class.
 */
package com.renbelia.mobile.mpp.mrtddump.apdu;

import com.renbelia.mobile.mpp.smartcard.CommandAPDU;

public interface ApduCommands {

    CommandAPDU getChallenge();

    CommandAPDU createReadCommand(byte sfi, int length);

    CommandAPDU selectFile(int fileId);

    CommandAPDU createReadBinary(int sfi, int length);

    CommandAPDU selectApplet(byte[] aid);

    CommandAPDU getResponse();
}
