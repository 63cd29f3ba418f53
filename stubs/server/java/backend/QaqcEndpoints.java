package backend;

/*
 * Part of the back-end stand-in (see README): QA/QC: the category list, the single-pack and multiple-pack checks.
 */
final class QaqcEndpoints {

    static void register(LinenCenterServer server) {
    }
}
