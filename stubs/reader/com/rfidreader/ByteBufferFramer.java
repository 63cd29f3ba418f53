package com.rfidreader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Part of the reader SDK stand-in (see README): cuts a serial byte stream into whole frames
 * [0xA0, len, ..., checksum]. Bytes before a header are skipped, and a frame whose checksum does
 * not match is dropped together with its header byte.
 */
final class ByteBufferFramer {
    private byte[] pending = new byte[0];

    List<byte[]> push(byte[] bytes) {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        joined.write(pending, 0, pending.length);
        joined.write(bytes, 0, bytes.length);
        byte[] data = joined.toByteArray();
        List<byte[]> frames = new ArrayList<>();
        int start = 0;
        while (start < data.length) {
            if (data[start] != SimulatedModule.HEADER) {
                start++;
                continue;
            }
            if (data.length - start < 2) break;
            int end = start + 2 + (data[start + 1] & 0xFF);
            if (end > data.length) break;
            byte[] frame = Arrays.copyOfRange(data, start, end);
            if (frame.length >= 5 && SimulatedModule.checksum(frame, frame.length - 1) == frame[frame.length - 1]) {
                frames.add(frame);
                start = end;
            } else {
                start++;
            }
        }
        pending = Arrays.copyOfRange(data, start, data.length);
        return frames;
    }
}
