package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The envelope that the app reads from every answer. */
public final class Reply {
    private Reply() {
    }

    public static Map<String, Object> ok(Object data) {
        return envelope("0", "Success", data);
    }

    public static Map<String, Object> fail(String message) {
        return envelope("1", message, List.of());
    }

    public static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ResponseCode", code);
        reply.put("ResponseMessage", message);
        reply.put("ID", "0");
        reply.put("DATA", data);
        return reply;
    }
}
