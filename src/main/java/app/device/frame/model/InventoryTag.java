package app.device.frame.model;

/**
 * One tag seen in an inventory round; strEPC holds its EPC as BytesDecoder gives it.
 */
public class InventoryTag {
    /**
     * Null until assigned; nothing here checks its length or case.
     */
    public String strEPC;

    /** The frame that closes an inventory round. */
    public static class BinaryFrame {
    }

    /** The closing frame of the buffered inventory (command 0x8A). */
    public static class ExtraFrame {
    }
}
