package backend;

/*
 * Part of the back-end stand-in (see README): register linen: the template list, the count of registered and unregistered tags, registering.
 */
final class RegisterEndpoints {

    static void register(LinenCenterServer server) {
    }
}
