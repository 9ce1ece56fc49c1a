// OkHttp CacheControl: the Cache-Control directives of a request or response.
package app.http;

import java.util.List;
import java.util.Locale;

/**
 * Mutable result that parse fills in; the booleans start false and maxAgeSeconds starts at -1.
 */
public final class CachePolicy {
    public boolean noStore;
    public boolean isPrivate;
    public boolean isPublic;
    /**
     * -1 means no max-age was found or its number did not parse; 0 is a real max-age.
     */
    public int maxAgeSeconds = -1;

    /** Reads the Cache-Control and Pragma headers (header lines "Name: value"). */
    public static CachePolicy parse(List<String> headers) {
        CachePolicy policy = new CachePolicy();
        // A null list gives the default policy instead of failing.
        if (headers == null) {
            return policy;
        }
        for (String line : headers) {
            int colon = line.indexOf(':');
            // Lines without a colon cannot name a header and are skipped.
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim();
            if (!name.equalsIgnoreCase("Cache-Control") && !name.equalsIgnoreCase("Pragma")) {
                continue;
            }
            // Directives are comma-separated and trimmed and lowercased, so "Cache-Control:
            // No-Store, Max-Age=60" sets noStore and maxAgeSeconds 60.
            for (String directive : line.substring(colon + 1).split(",")) {
                String d = directive.trim().toLowerCase(Locale.US);
                if (d.equals("no-store")) {
                    policy.noStore = true;
                } else if (d.equals("private")) {
                    policy.isPrivate = true;
                } else if (d.equals("public")) {
                    policy.isPublic = true;
                } else if (d.startsWith("max-age=")) {
                    try {
                        // substring(8) skips the eight characters of "max-age="; a later max-age
                        // overwrites an earlier one, and "max-age=abc" resets to -1.
                        policy.maxAgeSeconds = Integer.parseInt(d.substring(8).trim());
                    } catch (NumberFormatException e) {
                        policy.maxAgeSeconds = -1;
                    }
                }
            }
        }
        return policy;
    }
}
