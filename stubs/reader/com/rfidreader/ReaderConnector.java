package com.rfidreader;

import com.module.connect.ModuleConnector;

/*
 * Stand-in for the reader maker's SDK (see README). Connecting opens the simulated module that
 * sits on the port named by the system property "reader.port" (default "dev/ttyS4", the port the
 * app opens) and hands its serial link to the default RFIDReaderHelper.
 */
public class ReaderConnector extends ModuleConnector {

    @Override
    public boolean connect(String port, int baudRate) {
        if (!port.equals(System.getProperty("reader.port", "dev/ttyS4")) || baudRate != 115200) {
            return false;
        }
        RFIDReaderHelper.getDefaultHelper().attach(new SimulatedModule());
        return true;
    }
}
