package app.util;

/**
 * Turns a slice of a frame's payload into upper-case hexadecimal text, two digits a byte and no
 * separator; a slice of length 0 gives "".
 */
public final class BytesDecoder {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private BytesDecoder() {
    }

    /**
     * Throws if offset plus length runs past the array; a negative length fails when the char
     * array is sized.
     */
    public static String decode(byte[] bytes, int offset, int length) {
        char[] text = new char[length * 2];
        for (int i = 0; i < length; i++) {
            // Masks to 0..255 so negative bytes still index DIGITS, e.g. 0x9C gives "9C".
            int b = bytes[offset + i] & 0xFF;
            text[2 * i] = DIGITS[b >> 4];
            text[2 * i + 1] = DIGITS[b & 0x0F];
        }
        return new String(text);
    }
}
