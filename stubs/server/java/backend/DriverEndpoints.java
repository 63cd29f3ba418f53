package backend;

/*
 * Part of the back-end stand-in (see README): driver in and driver out: the driver check by PIN or card, the counts of linen coming in and going out, the deliveries.
 */
final class DriverEndpoints {

    static void register(LinenCenterServer server) {
    }
}
