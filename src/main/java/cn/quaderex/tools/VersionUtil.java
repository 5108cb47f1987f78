package cn.quaderex.tools;

/**
 * Compares version numbers given as their parts, e.g. {"2","10","1"}.
 */
public class VersionUtil {
    /** Whether the server version is higher than the local one, part by part. */
    public static boolean isNewerVersion(String[] server, String[] local) {
        int n = Math.max(server.length, local.length);
        for (int i = 0; i < n; i++) {
            int s = i < server.length ? toInt(server[i]) : 0;
            int l = i < local.length ? toInt(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
