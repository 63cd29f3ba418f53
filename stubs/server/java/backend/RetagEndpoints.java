package backend;

/*
 * Part of the back-end stand-in (see README): retag and reserial: a linen's new tag, a linen's new serial number.
 */
final class RetagEndpoints {

    static void register(LinenCenterServer server) {
    }
}
