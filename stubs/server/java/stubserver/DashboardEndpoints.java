package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The farmer's dashboard: notifications, the profile, crop groups, the home's blog feed, and a
 * stand-in for the outside weather service that answers from weather.json.
 */
public class DashboardEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        store.load(Store.class.getResourceAsStream("/stubserver/weather.json"));
        // Only q is read here, matched against the places in weather.json, and the answer holds
        // just cod and list; OpenWeatherMap's forecast service, which this path imitates, also
        // requires an appid key and sends city and cnt beside the list.
        server.on("/data/2.5/forecast", request -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Map<String, Object>> list = store.find("weather", Map.of("place", request.param("q")));
            answer.put("cod", list.isEmpty() ? "404" : "200");
            answer.put("list", list);
            return answer;
        });
        server.on("/api/GetAllNotification", request -> notifications(store, request));
        server.on("/api/NotiFicationLikeDele", request -> likeOrDelete(store, request));
        server.on("/api/UpdateNewProfileUsr/*", request -> {
            Map<String, Object> values = request.params();
            values.remove("ID");
            values.put("NAME", request.param("FULL_NAME"));
            String photo = request.param("PROFILE_PHOTO");
            if (!photo.isEmpty() && !photo.startsWith("http") && !photo.equals("None") && !photo.equals("null")) {
                // ProfileActivity sends the photo itself, Base64-encoded
                photo = "http://127.0.0.1:" + server.port()
                        + store.keepFile("profile.jpg", Base64.getMimeDecoder().decode(photo));
            }
            values.put("PROFILE_PHOTO", photo);
            Map<String, Object> user = store.update("users", "USER_ID", request.param("USER_ID"), values);
            if (user == null) {
                return Reply.fail("User not found");
            }
            Map<String, Object> reply = Reply.ok(List.of(user));
            reply.put("ID", photo);
            return reply;
        });
    }

    /**
     * With NOTIFICATION_ID: the user opened it (STATUS "Visit"), so it is seen. Otherwise the
     * user's notifications, newest first, each with the count of those not seen yet.
     */
    private static Map<String, Object> notifications(Store store, Request request) {
        String userId = request.param("USER_ID");
        if (!request.param("NOTIFICATION_ID").isEmpty()) {
            Map<String, Object> row = store.first("notifications", Map.of("N_ID", request.param("NOTIFICATION_ID"), "USER_ID", userId));
            if (row == null) {
                return Reply.fail("Notification not found");
            }
            if (!"Yes".equals(row.get("SEEN_STATUS"))) {
                row.put("SEEN_STATUS", "Yes");
                row.put("VIEW_COUNT", String.valueOf(Integer.parseInt(Store.text(row.get("VIEW_COUNT"))) + 1));
            }
            return Reply.ok(List.of(row));
        }
        List<Map<String, Object>> rows = store.find("notifications", Map.of("USER_ID", userId));
        java.util.Collections.reverse(rows);
        String unseen = String.valueOf(store.find("notifications", Map.of("USER_ID", userId, "SEEN_STATUS", "No")).size());
        List<Map<String, Object>> page = new ArrayList<>();
        int number = 0;
        for (Map<String, Object> row : request.page(rows)) {
            Map<String, Object> item = new LinkedHashMap<>(row);
            item.put("Row", String.valueOf(++number));
            item.put("NOT_SCOUNT", unseen);
            page.add(item);
        }
        return Reply.ok(page);
    }

    private static Map<String, Object> likeOrDelete(Store store, Request request) {
        Map<String, String> key = Map.of("N_ID", request.param("NOTI_ID"), "USER_ID", request.param("USER_ID"));
        Map<String, Object> row = store.first("notifications", key);
        if (row == null) {
            return Reply.fail("Notification not found");
        }
        int likes = Integer.parseInt(Store.text(row.get("LIKE_SCOUNT")));
        switch (request.param("ACTION")) {
            case "LIKE":
                row.put("LIKE_STATUS", "Yes");
                row.put("LIKE_SCOUNT", String.valueOf(likes + 1));
                break;
            case "DISLIKE":
                row.put("LIKE_STATUS", "No");
                row.put("LIKE_SCOUNT", String.valueOf(Math.max(0, likes - 1)));
                break;
            case "DELETE":
                store.delete("notifications", key);
                break;
            default:
                return Reply.fail("Unknown action");
        }
        return Reply.ok(List.of());
    }
}
