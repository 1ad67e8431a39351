package app.util;

import java.net.URI;
import java.net.URISyntaxException;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * The server address as the app stores it: trimmed, http or https with a host, without
     * trailing slashes. Anything else is refused with an IllegalArgumentException.
     */
    public static String normalizeBaseUrl(String url) {
        String trimmed = url.trim();
        URI uri;
        try {
            uri = new URI(trimmed);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Not a server address: " + url, e);
        }
        String scheme = uri.getScheme();
        if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) || uri.getHost() == null) {
            throw new IllegalArgumentException("Server address must be http or https with a host: " + url);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }
}
