package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rewards (points, gifts, offers, coupons), coupon codes, the account's payments, feedback,
 * problem reports, how-to-use and emergency calls. Points are a ledger per user ("points", AMOUNT each):
 * earning adds a row, claiming a gift adds a negative one when the balance allows it.
 */
public class RewardsEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("/api/Award", request -> {
            String type = request.param("TYPE");
            if (type.equalsIgnoreCase("points")) {
                return Reply.ok(store.find("points", request.filters("USER_ID")));
            }
            return Reply.ok(store.find(type.toLowerCase(Locale.ROOT), Map.of()));
        });
        server.on("/api/ClaimReward", request -> {
            Map<String, Object> gift = store.first("gifts", Map.of("GIFT_ID", request.param("REWARD_ID")));
            if (gift == null) {
                return Reply.fail("No such reward");
            }
            int price = (int) Double.parseDouble(Store.text(gift.get("GIFT_PRICE")));
            if (balance(store, request.param("USER_ID")) < price) {
                return Reply.fail("Not enough points");
            }
            store.insert("points", ledgerRow(request.param("USER_ID"), -price, "Claimed " + gift.get("GIFT_TITLE")), null);
            store.insert("claims", request.params(), "CLAIM_ID");
            return Reply.envelope("0", "Reward claimed", List.of());
        });
        server.on("/api/PointEarned", request -> {
            Map<String, Object> row = ledgerRow(request.param("USER_ID"), Integer.parseInt(request.param("POINT")), request.param("SOURCE"));
            store.insert("points", row, null);
            Map<String, Object> reply = Reply.envelope("0", "You earned " + request.param("POINT") + " points", List.of());
            reply.put("ID", String.valueOf(balance(store, request.param("USER_ID"))));
            return reply;
        });
        server.list("/api/HowToEarPoints", "earnpoints");
        server.on("/api/CoupenCode", request -> {
            String word = request.param("WORD").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> codes = new ArrayList<>();
            for (Map<String, Object> code : store.find("promocodes", Map.of())) {
                if (word.isEmpty() || word.equals("none") || Store.text(code.get("COUPAN_CODE")).toLowerCase(Locale.ROOT).contains(word)) {
                    codes.add(code);
                }
            }
            return Reply.ok(codes);
        });
        server.on("/api/AccountDataFintech", request -> Reply.ok(store.find("payments", request.filters("USER_ID"))));
        server.on("POST", "/api/GetConsultant", request -> {
            if (!request.param("EXTRA").isEmpty()) {
                return null; // a list (producer groups), answered by ConsultantEndpoints
            }
            if (request.param("RATING").isEmpty()) {
                return Reply.fail("No rating");
            }
            store.insert("consultantfeedback", request.params(), "FEEDBACK_ID");
            return Reply.envelope("0", "Thank you for your feedback", List.of());
        });
        server.on("/api/ProblemReport", request -> {
            store.insert("problems", request.params(), "PROBLEM_ID");
            return Reply.envelope("0", "Problem reported", List.of());
        });
        server.list("/api/AppQuestion", "appquestions");
        server.on("/api/EmergencyCall", request -> {
            if (request.param("CALL_CAT").isEmpty()) {
                return Reply.ok(store.find("emergencycalls", request.filters("USER_ID")));
            }
            Map<String, Object> call = request.params();
            call.put("USER_REMARK", request.param("REMARK"));
            call.put("REG_DATE", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
            call.put("STATUS", "Pending");
            call.put("CALL_SOLUTION", "");
            call.put("FD_IMAGE", "");
            store.insert("emergencycalls", call, "CALL_ID");
            return Reply.envelope("0", "Your call is registered", List.of());
        });
    }

    static int balance(Store store, String userId) {
        int total = 0;
        for (Map<String, Object> row : store.find("points", Map.of("USER_ID", userId))) {
            total += Integer.parseInt(Store.text(row.get("AMOUNT")));
        }
        return total;
    }

    private static Map<String, Object> ledgerRow(String userId, int points, String reason) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("USER_ID", userId);
        row.put("AMOUNT", String.valueOf(points));
        row.put("REASON", reason);
        row.put("REG_DATE", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        return row;
    }
}
