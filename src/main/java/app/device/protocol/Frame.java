package app.device.protocol;

/**
 * One message from the reader module: header byte (0xA0), the module's address (its channel), a
 * command byte and the command's payload. The length and checksum bytes of the serial frame are
 * checked before a Frame is built, so they are not kept.
 */
public class Frame {
    private final byte header;
    private final byte channel;
    private final byte command;
    private final byte[] payload;

    /**
     * Keeps the payload array as passed, so later writes by the caller show through getPayload.
     */
    public Frame(byte header, byte channel, byte command, byte[] payload) {
        this.header = header;
        this.channel = channel;
        this.command = command;
        this.payload = payload;
    }

    public byte getHeader() {
        return header;
    }

    public byte getChannel() {
        return channel;
    }

    public byte getCommand() {
        return command;
    }

    /**
     * Returns the stored array itself; changing it changes this Frame's payload.
     */
    public byte[] getPayload() {
        return payload;
    }
}
