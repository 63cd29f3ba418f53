package app.frame;

import app.device.frame.model.InventoryTag;
import app.device.protocol.Frame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The frame rules the scan screens rest on: what an inventory answer turns into. */
public class FrameDispatcherTest {
    private final List<String> seen = new ArrayList<>();
    /**
     * Each output is recorded as a line in arrival order, so one list shows what every frame
     * turned into and in which order.
     */
    private final FrameDispatcher dispatcher = new FrameDispatcher() {
        @Override
        protected void emitTextFrame(InventoryTag item) {
            seen.add("tag " + item.strEPC);
        }

        @Override
        protected void emitBinaryFrame(InventoryTag.BinaryFrame frame) {
            seen.add("end of round");
        }

        @Override
        protected void sendReply(byte command, byte replyCode) {
            seen.add("reply " + replyCode);
        }
    };

    /**
     * Each int is cast to a byte, so 0x80 to 0xFF become negative bytes, as they arrive from the
     * wire.
     */
    private void receive(int header, int command, int... payload) {
        byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) bytes[i] = (byte) payload[i];
        dispatcher.update(null, new Frame((byte) header, (byte) 1, (byte) command, bytes));
    }

    @Test
    public void inventoryAnswers() {
        // A tag: antenna, PC (2), EPC, RSSI.
        receive(0xA0, 0x89, 0x00, 0x30, 0x00, 0xE2, 0x80, 0x11, 0x0A, 0x50);
        // The 7-byte frame that closes a round.
        receive(0xA0, 0x89, 0, 0, 1, 0, 0, 0, 1);
        // A one-byte status is echoed; a length that fits no shape is answered 88 (0x58).
        receive(0xA0, 0x89, 0x22);
        receive(0xA0, 0x89, 0x00, 0x30);
        // Frames without the 0xA0 header are dropped.
        receive(0xB0, 0x89, 0x00, 0x30, 0x00, 0xE2, 0x50);
        // The one-byte status 0x22 prints as 34, since the reply code is a byte added in decimal.
        // The 0xB0 frame adds no line at all.
        assertEquals(List.of("tag E280110A", "end of round", "reply 34", "reply 88"), seen);
    }
}
