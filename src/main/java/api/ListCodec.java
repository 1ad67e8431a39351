package api;

import app.device.DeviceApi;
import app.ixnolor.ExecutionSite;
import app.ixnolor.Faq;
import java.util.ArrayList;
import java.util.List;

/** How settings keep lists as text: comma-separated lists, "question|answer" FAQ lines, the reply site by name. */
public final class ListCodec {
    /** The two numbers are those its caller passes; the codec needs neither. */
    public ListCodec(int arity, int kind) {
    }

    /** The comma-separated items of the text, trimmed, blanks dropped. */
    public static ArrayList parseList(String text) {
        ArrayList items = new ArrayList();
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** One "question|answer" line a FAQ entry. */
    public static String encodeFaq(List faq) {
        StringBuilder text = new StringBuilder();
        for (Object entry : faq) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(((Faq) entry).question).append('|').append(((Faq) entry).answer);
        }
        return text.toString();
    }

    /** The execution site of that name; LOCAL when the name is none. */
    public final ExecutionSite parseAiMode(String name) {
        return DeviceApi.PARSERS.executionSiteOf(name);
    }
}
