package com.rfidreader;

import app.device.protocol.Frame;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

/*
 * Stand-in for the reader maker's SDK (see README). The default helper frames the app's
 * commands onto the serial link that ReaderConnector attaches, cuts the module's answers into
 * Frames and notifies its one observer on the link's reading thread. Without a link, commands
 * go nowhere. While reading is stopped, inventory answers (0x89) are dropped; the next round
 * starts reading again.
 */
public class RFIDReaderHelper extends Observable {
    private static final RFIDReaderHelper DEFAULT = new RFIDReaderHelper();

    private volatile SimulatedModule module;
    private volatile boolean reading;
    private final ByteBufferFramer framer = new ByteBufferFramer();

    public static RFIDReaderHelper getDefaultHelper() {
        return DEFAULT;
    }

    void attach(SimulatedModule module) {
        this.module = module;
        Thread thread = new Thread(() -> receive(module), "rfid-reader");
        thread.setDaemon(true);
        thread.start();
    }

    /** The observer replaces the one registered before. */
    public void registerObserver(Observer observer) {
        deleteObservers();
        if (observer != null) addObserver(observer);
    }

    /** One inventory round (command 0x89) on the given address, repeated repeat times per antenna. */
    public void startInventory(byte address, byte repeat) {
        reading = true;
        send(address, (byte) 0x89, repeat);
    }

    public void stopReading() {
        reading = false;
    }

    public void setPower(byte address, byte power) {
        send(address, (byte) 0x76, power);
    }

    public void queryPower(byte address) {
        send(address, (byte) 0x77);
    }

    private void send(byte address, byte command, byte... data) {
        SimulatedModule link = module;
        if (link != null) link.write(SimulatedModule.frame(address, command, data));
    }

    private void receive(SimulatedModule link) {
        try {
            while (module == link) {
                for (byte[] bytes : framer.push(link.read())) {
                    if (bytes[3] == (byte) 0x89 && !reading) continue;
                    setChanged();
                    notifyObservers(new Frame(bytes[0], bytes[2], bytes[3], Arrays.copyOfRange(bytes, 4, bytes.length - 1)));
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
