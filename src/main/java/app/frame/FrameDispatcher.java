/*
 * Receives device frames as an Observer, drops anything that is not a Frame or whose header is not
 * -96, and routes the rest by command byte to a handler. Settings handlers copy payload bytes into
 * the shared DeviceState singleton and emit it. Data handlers decode payload regions into Packet
 * or InventoryTag objects. Command handlers forward bytes to protected send hooks. Most handlers
 * treat a one-byte payload as the device's own reply code and answer malformed lengths with 88,
 * while two block handlers share frameCount to detect when a batch of packets is complete.
 */
package app.frame;

import app.device.frame.model.InventoryTag;
import app.device.frame.model.Packet;
import app.device.protocol.Frame;
import app.util.BytesDecoder;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

public class FrameDispatcher implements Observer {

    /**
     * Packets seen in the current batch. Both handleMultiPacket and handleBlockFrame increment it
     * and reset it to 0 when it equals the total in payload bytes 0 and 1, so the two commands add
     * to one running count.
     */
    private int frameCount = 0;

    /**
     * The same singleton every handler writes into; emitState receives this instance each time.
     */
    private DeviceState state = DeviceState.getInstance();

    /**
     * Command -104 frames are passed through to emitFrame with no payload checks.
     */
    private void handleNullableFrame(Frame frame) {
        if (frame == null) {
            return;
        }

        emitFrame(frame);
    }

    // 分包数据帧, 收齐全部分包后回报总数
    private void handleMultiPacket(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // A one-byte payload is a bare status from the device and is forwarded as the reply code.
        if (payload.length == 1) {
            sendReply(command, payload[0]);
            return;
        }

        int payloadLen = payload.length;
        // Guards the reads of payload[2] and payload[payloadLen - 3] below; shorter payloads get
        // reply 88.
        if (payloadLen < 5) {
            sendReply(command, (byte) 88);
            return;
        }
        // The byte third from the end gives the length of the trailing extra block.
        int extraLen = payload[payloadLen - 3] & 0xFF;
        // Byte 2 covers the field, the extra block and 4 more bytes. E.g. payload[2] = 12 with
        // extraLen 3 gives fieldLen 5.
        int fieldLen = (payload[2] & 0xFF) - extraLen - 4;
        // Keeps every decoded region inside the payload. Continuing the example with a 20-byte
        // payload, 5 + 7 + 3 = 15 ≤ 20 passes, and the regions decoded are indices 3–4, 5–9, 10–11
        // and 12–14.
        if (fieldLen < 0 || fieldLen + 7 + extraLen > payloadLen) {
            sendReply(command, (byte) 88);
            return;
        }
        // Counted before the total check, so the packet that completes the batch is included.
        this.frameCount++;
        BytesDecoder.decode(payload, 3, 2);
        BytesDecoder.decode(payload, 5, fieldLen);
        BytesDecoder.decode(payload, 5 + fieldLen, 2);
        BytesDecoder.decode(payload, fieldLen + 7, extraLen);
        Packet packet = new Packet();
        frame.getCommand();
        emitPacket(packet);
        // Big-endian batch total, e.g. bytes 1 and 2 give 1 * 256 + 2 = 258.
        int total = (payload[0] & 0xFF) * 256 + (payload[1] & 0xFF);
        // frameCount is at least 1 here, so a total of 0 never completes a batch; on a match the
        // count restarts for the next batch.
        if (this.frameCount == total) {
            this.frameCount = 0;
            sendCount(total);
        }
    }

    /**
     * Handles commands -119 and -117. A 7-byte payload becomes a BinaryFrame; longer payloads are
     * read as byte 0, two bytes, text, and one final byte.
     */
    private void handleLongFrame(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        if (payload.length == 1) {
            sendReply(command, payload[0]);
            return;
        }

        // Checked before the length guard, so a 7-byte payload never reaches the text path.
        if (payload.length == 7) {
            InventoryTag.BinaryFrame binaryFrame = new InventoryTag.BinaryFrame();
            emitBinaryFrame(binaryFrame);
            return;
        }

        int len = payload.length;
        // Payloads of 0, 2 or 3 bytes reach here and get reply 88.
        if (len < 4) {
            sendReply(command, (byte) 88);
            return;
        }
        // The text lies between the three leading bytes and the final byte. E.g. a 10-byte payload
        // gives textLen 6, covering indices 3 to 8; a 4-byte payload keeps the empty text without
        // calling the decoder.
        int textLen = len - 4;
        String text = "";
        if (textLen != 0) {
            text = BytesDecoder.decode(payload, 3, textLen);
        }
        BytesDecoder.decode(payload, 1, 2);
        String.valueOf(payload[len - 1] & 0xFF);
        // The upper six bits of byte 0 are the input to formatValue, so it is always 0–63. E.g. 28
        // >> 2 gives 7.
        int c = (payload[0] & 0xFF) >> 2;
        String pow = formatValue((byte) c);
        InventoryTag inventoryItem = new InventoryTag();
        inventoryItem.strEPC = text;
        emitTextFrame(inventoryItem);
    }

    // 按单位换算数值并格式化为字符串
    private String formatValue(byte pow) {
        byte unit = state.unit;
        float value;
        // Unit 4 uses the values stored by handleStatusBytes: pow * scale * 10 / 1000 plus
        // baseValue / 1000. E.g. pow 5, scale 2 and baseValue 902000 give 0.1 + 902.0, printed as
        // 902.100 in the default locale.
        if (unit == 4) {
            value = (((pow & 0xFF) * (state.scale & 0xFF) * 10.0f) / 1000.0f) + (state.baseValue / 1000.0f);
            return String.format("%.3f", value);
        }

        // Other units use fixed 0.5 steps: inputs 0–6 start at 865.0 (3 gives 866.50), and inputs
        // from 7 start again at 902.0 (9 gives 903.00).
        if ((pow & 0xFF) < 7) {
            value = (pow & 0xFF) * 0.5f + 865.0f;
            return String.format("%.2f", value);
        }

        value = ((pow & 0xFF) - 7.0f) * 0.5f + 902.0f;
        return String.format("%.2f", value);
    }

    private void handleLongFrameAlt(Frame frame) {
        handleLongFrame(frame);
    }

    private void dispatch(Frame frame) {
        // Frames with any other header are dropped without a reply.
        if (frame.getHeader() != -96) {
            return;
        }

        byte command = frame.getCommand();
        // Commands not listed are ignored with no reply. Several share a handler: -126, -125 and
        // -124 go to handleBlockFrame; -119 and -117 to handleLongFrame; -112 and -111 to
        // handleTextPayload; many settings commands go to handleStatusReply.
        switch (command) {
            case -128:
                handleLongPacket(frame);
                return;

            case -127:
                handleMultiPacket(frame);
                return;

            case -126:
                handleBlockFrame(frame);
                return;

            case -125:
                handleBlockAltZ(frame);
                return;

            case -124:
                handleBlockAlt(frame);
                return;

            case -123:
                handleStatusG(frame);
                return;

            case -122:
                handleNameSetting(frame);
                return;

            case -119:
                handleLongFrame(frame);
                return;

            case -118:
                handleTextFrame(frame);
                return;

            case -117:
                handleLongFrameAlt(frame);
                return;

            case -116:
                handleStatusL(frame);
                return;

            case -115:
                handleStatusH(frame);
                return;

            case -114:
                handleSetN(frame);
                return;

            case -112:
                handleTextPayload(frame);
                return;

            case -111:
                handleTextAlt(frame);
                return;

            case -110:
                handleShortValue(frame);
                return;

            case -109:
                handleFlagReply(frame);
                return;

            case -80:
                handleStringPayload(frame);
                return;

            case -79:
                handleStringCommand(frame);
                return;

            case -78:
                handleBytePairCommandD(frame);
                return;

            case -77:
                handleBytePairCommand(frame);
                return;

            case -76:
                handleBytePairCommandC(frame);
                return;

            case 96:
                handlePairSetting(frame);
                return;

            case 97:
                handleStatusU(frame);
                return;

            case 98:
                handleStatusI(frame);
                return;

            case 99:
                handleSingleSetting(frame);
                return;

            case 112:
                handleStatusD(frame);
                return;

            case 113:
                handleStatusR(frame);
                return;

            case 114:
                handlePairSettingB(frame);
                return;

            case 115:
                handleStatusN(frame);
                return;

            case 116:
                handleStatusS(frame);
                return;

            case 117:
                handleModeG(frame);
                return;

            case 118:
                handleStatusM(frame);
                return;

            case 119:
                handleDataBlock(frame);
                return;

            case 120:
                handleStatusK(frame);
                return;

            case 121:
                handleStatusBytes(frame);
                return;

            case 122:
                handleStatusJ(frame);
                return;

            case 123:
                handlePairSettingD(frame);
                return;

            case 102:
                handleStatusQ(frame);
                return;

            case 103:
                handleStatusO(frame);
                return;

            case 104:
                handleFillBuffer(frame);
                return;

            case 105:
                handleStatusP(frame);
                return;

            case 106:
                handleRangeByte(frame);
                return;

            case 126:
                handleSingleP(frame);
                return;

            case -104:
                handleNullableFrame(frame);
                return;

        }
    }

    /**
     * Command -118 uses the handleLongFrame layout with three differences. A 2-byte payload
     * replies with its second byte, a 7-byte payload emits an ExtraFrame, and the text is decoded
     * even when it is empty.
     */
    private void handleTextFrame(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();

        if (payload.length == 1) {
            sendReply(command, payload[0]);
            return;
        }

        if (payload.length == 2) {
            sendReply(command, payload[1]);
            return;
        }

        if (payload.length == 7) {
            emitExtraFrame(new InventoryTag.ExtraFrame());
            return;
        }

        int len = payload.length;
        if (len < 4) {
            sendReply(command, (byte) 88);
            return;
        }
        String text = BytesDecoder.decode(payload, 3, len - 4);
        BytesDecoder.decode(payload, 1, 2);
        String.valueOf(payload[len - 1] & 0xFF);
        int c = (payload[0] & 0xFF) >> 2;
        String pow = formatValue((byte) c);
        InventoryTag inventoryItem = new InventoryTag();
        inventoryItem.strEPC = text;
        emitTextFrame(inventoryItem);
    }

    // 设置名称字符串
    private void handleNameSetting(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // A one-byte reply of 1 is reported as code 17; any other single byte is forwarded as it
        // is.
        if (payload.length == 1) {
            if (payload[0] == 1) {
                sendReply(command, (byte) 17);
                return;
            }
            sendReply(command, payload[0]);
            return;
        }

        // Byte 1 is the name length and must fit after the two header bytes, e.g. a 6-byte payload
        // allows up to 4; an empty payload also fails here.
        if (payload.length < 2 || (payload[1] & 0xFF) > payload.length - 2) {
            sendReply(command, (byte) 88);
            return;
        }

        // Only a zero first byte is accepted. The name is stored in the shared state before
        // emitting and replying 16, and any other first byte gets 88.
        if (payload[0] == 0) {
            state.label = BytesDecoder.decode(payload, 2, payload[1] & 0xFF);
            emitState(state);
            sendReply(command, (byte) 16);
            return;
        }
        sendReply(command, (byte) 88);
    }

    private void handleTextAlt(Frame frame) {
        handleTextPayload(frame);
    }

    // 状态码为-109时的处理
    private void handleFlagReply(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // A single byte is forwarded; any other length is reported as 88.
        byte flag = payload.length == 1 ? payload[0] : (byte) 88;
        if (flag == 16) {
            sendReply(command, (byte) 16);
        } else {
            sendReply(command, flag);
        }
    }

    private void handlePairSetting(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // Command 96 needs exactly two bytes, stored as gainK and gainL with the frame's channel.
        if (payload.length == 2) {
            state.channel = frame.getChannel();
            state.gainK = payload[0];
            state.gainL = payload[1];
            emitState(state);
            sendReply(command, (byte) 16);
            return;
        }

        byte replyCode = payload.length == 1 ? payload[0] : (byte) 88;
        sendReply(command, replyCode);
    }

    private void handleStatusL(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusS(Frame frame) {
        // Command 116 follows the same rule as handleStatusReply.
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        byte replyCode = payload.length == 1 ? payload[0] : (byte) 88;
        if (payload.length == 1 && payload[0] == 16) {
            state.channel = frame.getChannel();
            emitState(state);
            replyCode = (byte) 16;
        }
        sendReply(command, replyCode);
    }

    private void handleStatusK(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusM(Frame frame) {
        handleStatusReply(frame);
    }

    // 通用状态回复帧处理
    private void handleStatusReply(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // Only a single byte equal to 16 counts as success; it records the frame's channel and
        // changes no other field. Other single bytes are forwarded, and other lengths become 88.
        byte replyCode = payload.length == 1 ? payload[0] : (byte) 88;
        if (payload.length == 1 && payload[0] == 16) {
            state.channel = frame.getChannel();
            emitState(state);
            replyCode = (byte) 16;
        }
        sendReply(command, replyCode);
    }

    private void handleModeG(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        byte replyCode = (byte) 88;
        if (payload.length == 1) {
            byte mode = payload[0];
            // Modes 0 to 3 are stored; an out-of-range single byte is echoed back as the reply
            // code, and other lengths keep 88.
            if (mode == 0 || mode == 1 || mode == 2 || mode == 3) {
                state.channel = frame.getChannel();
                state.modeG = mode;
                emitState(state);
                replyCode = (byte) 16;
            } else {
                replyCode = mode;
            }
        }
        sendReply(command, replyCode);
    }

    /**
     * Shared by commands -126, -125 and -124. The layout matches handleMultiPacket without the
     * extra block, and the byte third from the end is a status that must be 16. E.g. payload[2] =
     * 10 gives fieldLen 6 and needs at least 13 bytes.
     */
    private void handleBlockFrame(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        if (payload.length == 1) {
            sendReply(command, payload[0]);
            return;
        }

        int payloadLen = payload.length;
        if (payloadLen < 5) {
            sendReply(command, (byte) 88);
            return;
        }
        int fieldLen = (payload[2] & 0xFF) - 4;
        int marker = payload[payloadLen - 3] & 0xFF;
        // The status check runs before the bounds check, so a non-16 status is replied even when
        // fieldLen would fail the bounds test.
        if (marker != 16) {
            sendReply(command, (byte) marker);
            return;
        }

        if (fieldLen < 0 || fieldLen + 7 > payloadLen) {
            sendReply(command, (byte) 88);
            return;
        }

        // Shares frameCount with handleMultiPacket, so packets of both commands count toward the
        // same batch.
        this.frameCount++;
        BytesDecoder.decode(payload, 3, 2);
        BytesDecoder.decode(payload, 5, fieldLen);
        BytesDecoder.decode(payload, 5 + fieldLen, 2);
        BytesDecoder.decode(payload, 0, payload.length);
        Packet packet = new Packet();
        int total = (payload[0] & 0xFF) * 256 + (payload[1] & 0xFF);
        frame.getCommand();
        emitPacket(packet);
        // Same completion rule as handleMultiPacket: reset first, then report the total.
        if (this.frameCount == total) {
            this.frameCount = 0;
            sendCount(total);
        }
    }

    /**
     * Commands -112 and -111 use the handleBlockFrame field layout but have no status byte and no
     * packet counting. Only the middle field becomes the tag's EPC text, e.g. payload[2] = 8 gives
     * a 4-byte field at indices 5 to 8.
     */
    private void handleTextPayload(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        if (payload.length == 1) {
            sendReply(command, payload[0]);
            return;
        }

        int len = payload.length;
        if (len < 5) {
            sendReply(command, (byte) 88);
            return;
        }
        int fieldLen = (payload[2] & 0xFF) - 4;
        if (fieldLen < 0 || fieldLen + 7 > len) {
            sendReply(command, (byte) 88);
            return;
        }
        String text = BytesDecoder.decode(payload, 3, 2);
        String middle = BytesDecoder.decode(payload, 5, fieldLen);
        String tail = BytesDecoder.decode(payload, 5 + fieldLen, 2);
        InventoryTag item = new InventoryTag();
        item.strEPC = middle;
        emitTextFrame(item);
    }

    private void handleStatusU(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusI(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusG(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleSingleSetting(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        byte replyCode = (byte) 88;
        // Any single byte is stored as mixM with no range check; other lengths get 88.
        if (payload.length == 1) {
            state.channel = frame.getChannel();
            state.mixM = payload[0];
            emitState(state);
            replyCode = (byte) 16;
        }
        sendReply(command, replyCode);
    }

    private void handleStatusN(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusD(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusO(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusP(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusQ(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusR(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleFillBuffer(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        byte replyCode = (byte) 88;
        // Needs exactly 12 bytes, the size of state.buffer. The copy writes into the existing
        // array, so code holding that array sees the new contents.
        if (payload.length == 12) {
            state.channel = frame.getChannel();
            Arrays.fill(state.buffer, (byte) 0);
            System.arraycopy(payload, 0, state.buffer, 0, payload.length);
            emitState(state);
            replyCode = (byte) 16;
        } else if (payload.length == 1) {
            replyCode = payload[0];
        }
        sendReply(command, replyCode);
    }

    private void handleSetN(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        byte replyCode = (byte) 88;
        if (payload.length == 1) {
            byte flagN = payload[0];
            // Only 0 or unsigned 141 is stored in flagN; any other single byte is echoed as the
            // reply code.
            if (flagN != 0 && (flagN & 255) != 141) {
                replyCode = flagN;
            } else {
                state.channel = frame.getChannel();
                state.flagN = flagN;
                emitState(state);
                replyCode = (byte) 16;
            }
        }
        sendReply(command, replyCode);
    }

    // 数据区长度为1个字节
    private void handleSingleP(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        byte replyCode = (byte) 88;
        // Any single byte is stored as flagP with no range check; other lengths get 88.
        if (payload.length == 1) {
            state.channel = frame.getChannel();
            state.flagP = payload[0];
            emitState(state);
            replyCode = (byte) 16;
        } else if (payload.length == 1) {
            replyCode = payload[0];
        }
        sendReply(command, replyCode);
    }

    private void handleRangeByte(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        byte replyCode = (byte) 88;
        if (payload.length == 1) {
            int val = payload[0] & 255;
            // Unsigned values 208 to 211 are stored in flagT; a byte outside that range is echoed,
            // and other lengths keep 88.
            if (val >= 208 && val <= 211) {
                state.channel = frame.getChannel();
                state.flagT = payload[0];
                emitState(state);
                replyCode = (byte) 16;
            } else {
                replyCode = payload[0];
            }
        }
        sendReply(command, replyCode);
    }

    private void handleLongPacket(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // Command -128 turns a 9-byte payload into a BinaryFrame; a single byte is forwarded, and
        // anything else is answered with 88.
        if (payload.length == 9) {
            InventoryTag.BinaryFrame binaryFrame = new InventoryTag.BinaryFrame();
            emitBinaryFrame(binaryFrame);
            return;
        }

        byte replyCode = payload.length == 1 ? payload[0] : (byte) 88;
        sendReply(command, replyCode);
    }

    private void handleStatusBytes(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // Two shapes are accepted. Three bytes set unit, flagI and flagJ; six bytes set unit,
        // scale, flagS and baseValue, the fields formatValue reads when unit is 4.
        if (payload.length == 3) {
            state.channel = frame.getChannel();
            state.unit = payload[0];
            state.flagI = payload[1];
            state.flagJ = payload[2];
        } else {
            if (payload.length == 6) {
                state.channel = frame.getChannel();
                state.unit = payload[0];
                state.scale = payload[1];
                state.flagS = payload[2];
                // 24-bit big-endian value, e.g. bytes 1, 2, 3 give 65536 + 512 + 3 = 66051; the
                // maximum, 16777215, fits easily in an int.
                state.baseValue = (payload[3] & 255) * 65536 + (payload[4] & 255) * 256 + (payload[5] & 255);
            } else {
                // Other lengths return here, skipping emitState and the success reply below.
                sendReply(command, payload.length == 1 ? payload[0] : (byte) 88);
                return;
            }
        }
        emitState(state);
        sendReply(command, (byte) 16);
    }

    private void handlePairSettingB(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // Command 114 stores typeCode and subCode from exactly two bytes.
        if (payload.length == 2) {
            state.channel = frame.getChannel();
            state.typeCode = payload[0];
            state.subCode = payload[1];
            emitState(state);
            sendReply(command, (byte) 16);
        } else {
            sendReply(command, payload.length == 1 ? payload[0] : (byte) 88);
        }
    }

    private void handleDataBlock(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        byte replyCode = (byte) 88;
        // Both 4-byte and 1-byte payloads are stored, so here a single byte is kept as data rather
        // than forwarded as a reply code. The clone means state.payload never shares the array
        // returned by getPayload.
        if (payload.length == 4 || payload.length == 1) {
            state.channel = frame.getChannel();
            state.payload = payload.clone();
            emitState(state);
            replyCode = (byte) 16;
        }
        sendReply(command, replyCode);
    }

    private void handleBytePairCommand(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // Any one-byte payload is answered with code 17 whatever its value; otherwise bytes 0 and
        // 1 go to sendTimedReply.
        if (payload.length == 1) {
            sendReply(command, (byte) 17);
            return;
        }
        sendTimedReply(payload[0], payload[1]);
    }

    private void handleStatusJ(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStatusH(Frame frame) {
        handleStatusReply(frame);
    }

    private void handleStringCommand(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        if (payload.length == 1) {
            sendReply(command, payload[0]);
            return;
        }

        // Byte 0 is passed on as the command, and the rest of the payload is decoded as the name.
        String name = BytesDecoder.decode(payload, 1, payload.length - 1);
        sendNamed(payload[0], name);
    }

    // 按载荷长度分流: 9字节为字符串, 2字节为索引
    private void handleStringPayload(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        byte replyCode = (byte) 88;
        if (payload.length == 1) {
            // A single 255 byte is dropped with no reply at all; other single bytes are forwarded.
            if ((payload[0] & 255) == 255) {
                return;
            }

            replyCode = payload[0];
        } else {
            // Nine bytes hold byte 0 plus an 8-byte name for sendText.
            if (payload.length == 9) {
                String name = BytesDecoder.decode(payload, 1, 8);
                sendText(payload[0], name);
                return;
            }

            // With two bytes, only the unsigned second byte is used, as the index; byte 0 is
            // ignored.
            if (payload.length == 2) {
                int index = payload[1] & 255;
                sendIndex(index);
                return;
            }
        }
        // Reached by other single bytes, which are forwarded, and by lengths other than 1, 2 and
        // 9, which get 88.
        sendReply(command, replyCode);
    }

    private void handleBytePairCommandC(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        if (payload.length == 1) {
            sendReply(command, payload[0]);
            return;
        }
        // Command -76 forwards bytes 0 and 1 unchanged.
        sendSecondary(payload[0], payload[1]);
    }

    private void handleBytePairCommandD(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        if (payload.length == 1) {
            sendReply(command, payload[0]);
            return;
        }
        // Command -78 forwards bytes 0 and 1 unchanged.
        sendAltReply(payload[0], payload[1]);
    }

    protected void sendAltReply(byte command, byte data) {
    }

    private void handleBlockAltZ(Frame frame) {
        handleBlockFrame(frame);
    }

    private void handleBlockAlt(Frame frame) {
        handleBlockFrame(frame);
    }

    /**
     * Called once per completed batch with the announced total; its body is empty, so a subclass
     * must override it to act on completion.
     */
    protected void sendCount(int count) {
    }

    private void handlePairSettingD(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        // Command 123 stores levelD and levelE from exactly two bytes.
        if (payload.length == 2) {
            state.channel = frame.getChannel();
            state.levelD = payload[0];
            state.levelE = payload[1];
            emitState(state);
            sendReply(command, (byte) 16);
        } else {
            sendReply(command, payload.length == 1 ? payload[0] : (byte) 88);
        }
    }

    private void handleShortValue(Frame frame) {
        byte command = frame.getCommand();
        byte[] payload = frame.getPayload();
        if (payload.length == 2) {
            // Big-endian value, e.g. bytes 1 and 244 give 500; it goes only to sendValue and
            // leaves the shared state unchanged.
            int value = (payload[0] & 255) * 256 + (payload[1] & 255);
            sendValue(value);
        } else {
            sendReply(command, payload.length == 1 ? payload[0] : (byte) 88);
        }
    }

    protected void sendSecondary(byte command, byte status) {
    }

    protected void sendNamed(byte command, String name) {
    }

    protected void sendIndex(int index) {
    }

    protected void sendTimedReply(byte command, byte status) {
    }

    protected void sendText(byte command, String text) {
    }

    protected void sendValue(int value) {
    }

    protected void emitPacket(Packet packet) {
    }

    protected void emitBinaryFrame(InventoryTag.BinaryFrame frame) {
        throw null;
    }

    protected void emitTextFrame(InventoryTag item) {
        throw null;
    }

    protected void emitFrame(Frame frame) {
    }

    /**
     * Receives the singleton itself, so an override sees every field, including ones set by
     * earlier frames.
     */
    protected void emitState(DeviceState state) {
    }

    protected void emitExtraFrame(InventoryTag.ExtraFrame frame) {
    }

    /**
     * Receives the frame's command byte and a code: 16 after an accepted setting, 88 for a
     * malformed payload, or the byte the device sent.
     */
    protected void sendReply(byte command, byte replyCode) {
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (!(data instanceof Frame)) {
            return;
        }

        dispatch((Frame) data);
    }
}
