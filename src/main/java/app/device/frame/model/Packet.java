package app.device.frame.model;

/**
 * One part of a multi-packet answer; FrameDispatcher hands it on without reading it.
 */
public class Packet {
}
