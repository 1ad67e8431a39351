package parse;

import app.ixnolor.ExecutionSite;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

/** Reads the cloud's JSON values into the app's types. */
public final class JsonParsers {
    /** The array's non-blank strings, trimmed; none when the array is missing. */
    public static List<String> stringList(JSONArray array) {
        List<String> items = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i, "").trim();
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** "cloud" runs replies in the cloud account; anything else on the phone. */
    public final ExecutionSite executionSiteOf(String name) {
        return "cloud".equalsIgnoreCase(name.trim()) ? ExecutionSite.CLOUD : ExecutionSite.LOCAL;
    }
}
