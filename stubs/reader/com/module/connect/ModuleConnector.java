package com.module.connect;

/*
 * Stand-in for the reader maker's SDK (see README): the base of the connectors that open the
 * handheld's serial port to its RFID module. Only what the app calls is here.
 */
public abstract class ModuleConnector {

    /** Opens the serial port at the given speed; false when no module answers there. */
    public abstract boolean connect(String port, int baudRate);
}
