package backend;

/*
 * Part of the back-end stand-in (see README): discard: the photo upload, the count of clean linen by category, the discard itself.
 */
final class DiscardEndpoints {

    static void register(LinenCenterServer server) {
    }
}
