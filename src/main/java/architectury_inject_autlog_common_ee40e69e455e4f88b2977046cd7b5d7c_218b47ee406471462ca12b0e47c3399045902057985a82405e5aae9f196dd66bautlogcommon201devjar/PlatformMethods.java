/*
 * Reports the platform target, which is always the fixed string "fabric".
 */
package architectury_inject_autlog_common_ee40e69e455e4f88b2977046cd7b5d7c_218b47ee406471462ca12b0e47c3399045902057985a82405e5aae9f196dd66bautlogcommon201devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
