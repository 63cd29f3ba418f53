/*
 * Holds one process-wide record of device settings. FrameDispatcher handlers overwrite it field by
 * field from reply payloads and then pass it to emitState. formatValue reads unit, scale and
 * baseValue back from it.
 */
package app.frame;

import java.util.ArrayList;
import java.util.Collections;

public class DeviceState {
    private static final DeviceState INSTANCE = new DeviceState();

    // 设备通道编号
    public byte channel = -1;
    // 缓存载荷
    public byte[] payload;
    public byte gainK;
    public byte gainL;
    // 单字节状态
    public byte flagN;
    public byte flagP;
    public byte flagT;
    // 类型与子类型
    public byte typeCode;
    public byte subCode;
    public byte modeG;
    public byte unit;
    public byte scale = 0;
    // 状态标志
    public byte flagI;
    public byte flagJ;
    public byte flagS;
    public byte levelD;
    public byte levelE;
    public byte[] buffer = new byte[12];
    public String label;
    // 基准值
    public int baseValue = 0;
    public byte mixM;

    private DeviceState() {
        // 线程安全列表
        ArrayList<String> logs = new ArrayList();
        Collections.synchronizedList(logs);
    }

    public static DeviceState getInstance() {
        return INSTANCE;
    }
}
