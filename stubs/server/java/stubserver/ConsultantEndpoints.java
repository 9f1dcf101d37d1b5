package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Consultants as a farmer sees them. A consultant is a user (table users) with IS_CONSULTANT "Yes",
 * a CONSULTANT_ID and CONSULTANT_TYPE ("Consultant", or "Lab" for a lab; ConsultantList takes the
 * type as TYPE, "Consultant" when none is given, and the lists of GetConsultant as EXTRA), filtered by the
 * TALUKA_ID (ConsultantList) and CROPGROUP_ID that the farmer's screen sends (its CITY_ID is "1" whoever the farmer is).
 * Tables: consultantcategories (data.json), consultantpackages, consultantteam, farmervisits; read only:
 * consultantfeedback (RewardsEndpoints keeps it), shopfeedback (ShopEndpoints), follows (LearningEndpoints);
 * the plot a consultant is chosen for is in plots.
 */
public class ConsultantEndpoints implements StubServer.Endpoints {
    /** The fields of a consultant as the app reads them, each "" until the consultant gives it. */
    private static final String[] FIELDS = {"CONSULTANT_ID", "C_NAME", "C_MOB", "C_MOB1", "C_EMAIL", "C_ADDRESS",
            "DISTRICT_ID", "TALUKA_ID", "CROPGROUP_ID", "C_EXPERIANCE", "C_DETAILS", "C_COMPANYNAME", "STATUS", "REG_DATE",
            "EDUCATION", "PHOTO", "YOUTUBE_LINK", "FB_LINK", "WEBSITE_LINK", "CON_CATEGORY", "SHORT_DESC", "USER_ID",
            "CONSULTANT_PIN", "CAT_ID", "PRODUCT_REQ", "CROP_DESCRIPTION", "LAB_CHARGES", "DISCOUNT", "SAMPLER_CHARGES"};

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("/api/ConsultantList", request -> {
            Map<String, String> place = request.filters("TALUKA_ID", "CROPGROUP_ID");
            List<Map<String, Object>> rows = consultants(store, request.param("TYPE").isEmpty() ? "Consultant" : request.param("TYPE"),
                    place, request.param("WORD"), request.param("USER_ID"));
            for (Map<String, Object> row : rows) {
                row.put("DISTANCE_KM", distance(store, row, request.param("LATITUDE"), request.param("LONGITUDE")));
            }
            return Reply.ok(request.page(rows));
        });
        server.on("/api/GetConsultant", request -> {
            if (!request.param("CONSULTANT_ID").isEmpty()) {
                List<Map<String, Object>> one = consultants(store, null,
                        Map.of("CONSULTANT_ID", request.param("CONSULTANT_ID")), "", request.param("USER_ID"));
                return one.isEmpty() ? Reply.fail("Consultant not found") : Reply.ok(one);
            }
            if (!request.param("EXTRA").isEmpty()) {
                return Reply.ok(request.page(consultants(store, request.param("EXTRA"), request.filters("CROPGROUP_ID"),
                        request.param("WORD"), request.param("USER_ID"))));
            }
            return Reply.ok(store.find("consultantcategories", Map.of()));
        });
        server.on("POST", "/api/Consultant", request -> register(store, request));
        server.on("POST", "/api/Consultant_Visitor", request -> {
            Map<String, Object> user = store.first("users", consultantKey(request));
            if (user == null) {
                return Reply.fail("Consultant not found");
            }
            synchronized (store) {
                user.put("VISITOR_CNT", String.valueOf((long) Store.number(user.get("VISITOR_CNT")) + 1));
            }
            return Reply.ok(List.of());
        });
        server.on("/api/ConsultantTeam", request -> Reply.ok(request.page(store.find("consultantteam", request.filters("CONSULTANT_ID")))));
        server.on("/api/Feedback_adn_Package/*", request -> {
            String id = request.path.substring(request.path.lastIndexOf('/') + 1);
            if (!request.param("CROPGROUP_ID").isEmpty()) {
                return Reply.ok(store.find("consultantpackages",
                        Map.of("CONSULTANT_ID", id, "CROPGROUP_ID", request.param("CROPGROUP_ID"))));
            }
            // a shop's feedback (WORD "KSK") is kept under its KSK_ID, a consultant's under the CONSULTANT_ID
            boolean shop = request.param("WORD").equalsIgnoreCase("KSK");
            List<Map<String, Object>> reviews = new ArrayList<>();
            for (Map<String, Object> review : store.find(shop ? "shopfeedback" : "consultantfeedback", Map.of(shop ? "KSK_ID" : "CONSULTANT_ID", id))) {
                Map<String, Object> row = new LinkedHashMap<>(review);
                row.putIfAbsent("CR_ID", review.get("FEEDBACK_ID"));
                row.putIfAbsent("REG_DATE", "");
                row.putIfAbsent("PLOT_ID", "");
                Map<String, Object> user = store.first("users", Map.of("USER_ID", Store.text(review.get("USER_ID"))));
                row.put("FULL_NAME", user == null ? "" : text(user, "FULL_NAME"));
                row.put("MOBILE_NO", user == null ? "" : text(user, "MOBILE_NUMBER"));
                row.put("PROFILE_PHOTO", user == null ? "" : text(user, "PROFILE_PHOTO"));
                reviews.add(row);
            }
            return Reply.ok(request.page(reviews));
        });
        server.on("POST", "/api/UpdateConsultant", request -> {
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("CONSULTANT_ID", request.param("CONSULTANT_ID"));
            change.put("PACKAGE_ID", request.param("PACKAGE_ID"));
            change.put("AMMOUNT", request.param("AMOUNT"));
            change.put("PLOT_CONSULTANT_STATUS", "Pending");
            Map<String, Object> plot = store.update("plots", "PLOT_ID", request.param("PLOT_ID"), change);
            return plot == null ? Reply.fail("Record not found") : Reply.ok(List.of(plot));
        });
        server.on("POST", "/api/ConsultantVisitReport", request -> {
            if (!request.param("TITLE").isEmpty()) {
                Map<String, Object> report = request.params();
                report.remove("C_VISITREPORT_ID"); // the report screen sends "1"; a new report gets its own id
                report.put("REG_DATE", LocalDate.now().toString());
                report.putIfAbsent("STATUS", "Yes");
                return Reply.ok(List.of(store.insert("farmervisits", report, "C_VISITREPORT_ID")));
            }
            return Reply.ok(request.page(store.find("farmervisits", request.filters("CONSULTANT_ID", "PLOT_ID"))));
        });
    }

    /**
     * Makes the user a consultant with the fields sent. A user who is one already and applies again
     * (with a name) without naming the consultant id gets code "2"; naming it changes the details.
     * My Business and the drawer send a consultant's PIN with no name: that answers the consultant's
     * details, changed by the fields sent ("null" is none, as the app reads it).
     */
    private static Map<String, Object> register(Store store, Request request) {
        Map<String, Object> user = store.first("users", Map.of("USER_ID", request.param("USER_ID")));
        if (user == null) {
            return Reply.fail("User not found");
        }
        synchronized (store) {
            boolean already = "Yes".equalsIgnoreCase(text(user, "IS_CONSULTANT"));
            if (already && !request.param("C_NAME").isEmpty() && !text(user, "CONSULTANT_ID").equals(request.param("CONSULTANT_ID"))) {
                return Reply.envelope("2", "You are already registered as a consultant", List.of());
            }
            for (String field : FIELDS) {
                if (!request.param(field).isEmpty() && !request.param(field).equals("null")) {
                    user.put(field, request.param(field));
                }
            }
            user.put("CONSULTANT_PIN", request.param("C_PIN"));
            user.put("C_PIN", request.param("C_PIN"));
            if (!already) {
                user.put("IS_CONSULTANT", "Yes");
                user.put("CONSULTANT_TYPE", "Consultant");
                user.put("CONSULTANT_ID", store.newId());
                user.put("STATUS", "No");
                user.put("REG_DATE", LocalDate.now().toString());
                user.put("VISITOR_CNT", "0");
            }
        }
        Map<String, Object> row = view(store, user, request.param("USER_ID"));
        String id = text(user, "CONSULTANT_ID");
        if (!id.isEmpty()) {
            // The consultant's own counts, shown on the consultant's dashboard
            int plots = 0, enquiries = 0, questions = 0;
            for (Map<String, Object> plot : store.find("plots", Map.of("CONSULTANT_ID", id))) {
                boolean confirmed = text(plot, "STATUS").equalsIgnoreCase("Confirm");
                plots += confirmed ? 1 : 0;
                enquiries += confirmed ? 0 : 1;
                questions += store.find("userquestions", Map.of("PLOT_ID", text(plot, "PLOT_ID"), "STATUS", "Pending")).size();
            }
            int farmers = 0;
            for (Map<String, Object> farmer : store.find("users", Map.of("CONSULTANT_ID", id))) {
                farmers += text(farmer, "USER_ID").equals(text(user, "USER_ID")) ? 0 : 1;
            }
            row.put("MY_USER", String.valueOf(farmers));
            row.put("MY_PLOT", String.valueOf(plots));
            row.put("MY_PLOTENQUIRY", String.valueOf(enquiries));
            row.put("MY_QUESTION", String.valueOf(questions));
            row.put("MY_BLOG", String.valueOf(store.find("blogs", Map.of("AUTHOR_ID", id)).size()));
            row.put("MY_FOLLOWER", row.get("CONSULTANT_FOLLOWER"));
            row.put("CTEAM_ID", text(user, "CTEAM_ID"));
        }
        return Reply.ok(List.of(row));
    }

    private static Map<String, String> consultantKey(Request request) {
        return Map.of("IS_CONSULTANT", "Yes", "CONSULTANT_ID", request.param("CONSULTANT_ID"));
    }

    /** The consultants of a type (any type when null) that match the filters and the search word. */
    private static List<Map<String, Object>> consultants(Store store, String type, Map<String, String> filters, String word, String userId) {
        Map<String, String> all = new LinkedHashMap<>(filters);
        all.put("IS_CONSULTANT", "Yes");
        if (type != null) {
            all.put("CONSULTANT_TYPE", type);
        }
        String search = word.equalsIgnoreCase("none") ? "" : word.toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> user : store.find("users", all)) {
            Map<String, Object> row = view(store, user, userId);
            if (search.isEmpty() || (text(row, "C_NAME") + " " + text(row, "C_COMPANYNAME")).toLowerCase().contains(search)) {
                row.put("Row", String.valueOf(rows.size() + 1));
                rows.add(row);
            }
        }
        return rows;
    }

    /** A consultant as the app reads one, with names, rating, followers and this user's follow and review. */
    static Map<String, Object> view(Store store, Map<String, Object> user, String userId) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : FIELDS) {
            row.put(field, text(user, field));
        }
        String id = text(user, "CONSULTANT_ID");
        row.put("DISTRICT_NAME", name(store, "districts", "DISTRICT_ID", text(user, "DISTRICT_ID"), "DISTRICT_NAME"));
        row.put("TALUKA_NAME", name(store, "talukas", "TALUKA_ID", text(user, "TALUKA_ID"), "TALUKA_NAME"));
        row.put("CROPGROUP_NAME", name(store, "cropgroups", "CROPGROUP_ID", text(user, "CROPGROUP_ID"), "CROPGROUP_NAME"));
        row.put("C_CATEGORY_NAME", name(store, "consultantcategories", "C_CATEGORY_ID", text(user, "CAT_ID"), "C_CATEGORY_NAME"));
        row.put("VISITOR_CNT", String.valueOf((long) Store.number(user.get("VISITOR_CNT"))));
        List<Map<String, Object>> reviews = store.find("consultantfeedback", Map.of("CONSULTANT_ID", id));
        double sum = 0;
        for (Map<String, Object> review : reviews) {
            sum += Double.parseDouble(Store.text(review.get("RATING")));
        }
        row.put("RATING", reviews.isEmpty() ? "0" : String.valueOf(sum / reviews.size()));
        row.put("REVIEW_STATUS", store.first("consultantfeedback", Map.of("CONSULTANT_ID", id, "USER_ID", userId)) == null ? "No" : "Yes");
        row.put("CONSULTANT_FOLLOWER", String.valueOf(store.find("follows", Map.of("CONSULTANT_ID", id)).size()));
        row.put("FOLLOW_STATUS", store.first("follows", Map.of("CONSULTANT_ID", id, "USER_ID", userId)) == null ? "No" : "Yes");
        return row;
    }

    /** Kilometres from the point asked about to the consultant's LATITUDE and LONGITUDE; "" when either is unknown. */
    private static String distance(Store store, Map<String, Object> row, String latitude, String longitude) {
        Map<String, Object> user = store.first("users", Map.of("CONSULTANT_ID", text(row, "CONSULTANT_ID")));
        String kilometres = user == null ? null : Store.kilometres(latitude, longitude, user.get("LATITUDE"), user.get("LONGITUDE"));
        return kilometres == null ? "" : kilometres;
    }

    private static String name(Store store, String table, String keyField, String key, String nameField) {
        Map<String, Object> row = key.isEmpty() ? null : store.first(table, Map.of(keyField, key));
        return row == null ? "" : text(row, nameField);
    }

    private static String text(Map<String, Object> row, String field) {
        return Store.text(row.get(field));
    }
}
