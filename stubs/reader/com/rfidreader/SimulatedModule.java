package com.rfidreader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/*
 * Stand-in for the UHF module behind the handheld's serial port (see README). It reads command
 * frames [0xA0, len, address, command, data..., checksum] and answers in the same framing:
 * - 0x89 inventory round: one frame per tag in the field, payload [antenna, PC hi, PC lo, EPC...,
 *   RSSI], then the 7-byte end-of-round frame [antenna, read rate (2), tags read (4)];
 * - 0x76 set power: a one-byte status 0x10; 0x77 get power: the one-byte power set last;
 * - any other command: the one-byte error status 0x11.
 * The tags in the field are the hex EPCs, one a line, of the file named by the system property
 * "reader.tags", read again for every round; none when it is unset or unreadable.
 */
final class SimulatedModule {
    static final byte HEADER = (byte) 0xA0;

    private final BlockingQueue<byte[]> commands = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
    private final ByteBufferFramer framer = new ByteBufferFramer();
    private byte power = 30;

    SimulatedModule() {
        Thread thread = new Thread(this::run, "rfid-module");
        thread.setDaemon(true);
        thread.start();
    }

    /** The host writes command bytes to the serial port. */
    void write(byte[] bytes) {
        commands.add(bytes.clone());
    }

    /** The host reads answer bytes from the serial port; blocks until some arrive. */
    byte[] read() throws InterruptedException {
        return answers.take();
    }

    private void run() {
        try {
            while (true) {
                for (byte[] frame : framer.push(commands.take())) {
                    answer(frame[2], frame[3], java.util.Arrays.copyOfRange(frame, 4, frame.length - 1));
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void answer(byte address, byte command, byte[] data) {
        switch (command) {
            case (byte) 0x89:
                int count = 0;
                for (byte[] epc : tagsInField()) {
                    byte[] payload = new byte[epc.length + 4];
                    payload[0] = 0x00;
                    payload[1] = (byte) ((epc.length / 2) << 3);
                    payload[2] = 0x00;
                    System.arraycopy(epc, 0, payload, 3, epc.length);
                    payload[payload.length - 1] = 0x50;
                    answers.add(frame(address, command, payload));
                    count++;
                }
                answers.add(frame(address, command, new byte[]{0x00, 0x00, (byte) count, 0x00, 0x00, 0x00, (byte) count}));
                break;
            case (byte) 0x76:
                if (data.length > 0) power = data[0];
                answers.add(frame(address, command, new byte[]{0x10}));
                break;
            case (byte) 0x77:
                answers.add(frame(address, command, new byte[]{power}));
                break;
            default:
                answers.add(frame(address, command, new byte[]{0x11}));
        }
    }

    private static List<byte[]> tagsInField() {
        List<byte[]> tags = new ArrayList<>();
        String file = System.getProperty("reader.tags");
        if (file == null) return tags;
        try {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                String hex = line.trim();
                if (hex.isEmpty() || hex.length() % 2 != 0) continue;
                byte[] epc = new byte[hex.length() / 2];
                for (int i = 0; i < epc.length; i++) {
                    epc[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                }
                tags.add(epc);
            }
        } catch (IOException | NumberFormatException e) {
            return new ArrayList<>();
        }
        return tags;
    }

    /** Builds [0xA0, len, address, command, payload..., checksum]; len counts the bytes after it. */
    static byte[] frame(byte address, byte command, byte[] payload) {
        byte[] frame = new byte[payload.length + 5];
        frame[0] = HEADER;
        frame[1] = (byte) (payload.length + 3);
        frame[2] = address;
        frame[3] = command;
        System.arraycopy(payload, 0, frame, 4, payload.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    /** Two's complement of the sum of the first length bytes. */
    static byte checksum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) sum += bytes[i];
        return (byte) (~sum + 1);
    }
}
