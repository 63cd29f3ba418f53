package backend;

/*
 * Part of the back-end stand-in (see README): packing: the hotel list, a hotel's linen requests, the count of linen to pack, the packing itself.
 */
final class PackingEndpoints {

    static void register(LinenCenterServer server) {
    }
}
