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
 * earning adds a Credit row, claiming a gift a Debit one when the balance allows it. The account's
 * entries at shops are the table "accountentries".
 */
public class RewardsEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("/api/Award", request -> {
            String type = request.param("TYPE");
            if (type.equalsIgnoreCase("points")) {
                return Reply.ok(request.page(store.find("points", request.filters("USER_ID"))));
            }
            List<Map<String, Object>> rows = store.find(type.equalsIgnoreCase("Coupens") ? "coupons" : type.toLowerCase(Locale.ROOT), Map.of());
            if (type.equalsIgnoreCase("gifts")) {
                for (int i = 0; i < rows.size(); i++) {
                    Map<String, Object> gift = new LinkedHashMap<>(rows.get(i));
                    boolean claimed = store.first("claims", Map.of("USER_ID", request.param("USER_ID"), "REWARD_ID", Store.text(gift.get("GIFT_ID")))) != null;
                    gift.put("GIFT_STATUS", claimed ? "Claimed" : "Active");
                    rows.set(i, gift);
                }
            }
            return Reply.ok(request.page(rows));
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
            store.insert("points", ledgerRow(request.param("USER_ID"), price, "Debit", "Claimed " + gift.get("GIFT_TITLE")), "BPA_ID");
            store.insert("claims", request.params(), "CLAIM_ID");
            return Reply.envelope("0", "Reward claimed", List.of());
        });
        server.on("/api/PointEarned", request -> {
            Map<String, Object> row = ledgerRow(request.param("USER_ID"), Integer.parseInt(request.param("POINT")), "Credit", request.param("SOURCE"));
            store.insert("points", row, "BPA_ID");
            Map<String, Object> reply = Reply.envelope("0", "You earned " + request.param("POINT") + " points", List.of());
            reply.put("ID", String.valueOf(balance(store, request.param("USER_ID"))));
            return reply;
        });
        server.list("/api/HowToEarPoints", "earnpoints");
        server.on("/api/CoupenCode", request -> Reply.ok(request.search(store.find("promocodes", Map.of()), "COUPAN_CODE")));
        server.on("/api/AccountDataFintech", request -> {
            List<Map<String, Object>> entries = store.find("accountentries", request.filters("USER_ID"));
            if (request.param("TYPE").isEmpty()) {
                Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
                for (Map<String, Object> entry : entries) {
                    Map<String, Object> shop = new LinkedHashMap<>();
                    shop.put("CONSULTANT_ID", entry.get("KSK_ID"));
                    shop.put("C_COMPANYNAME", entry.get("KSK_NAME"));
                    shop.put("C_NAME", entry.get("KSK_NAME"));
                    shop.put("C_MOB", "");
                    shop.put("C_ADDRESS", "");
                    shops.putIfAbsent(Store.text(entry.get("KSK_ID")), shop);
                }
                return Reply.ok(request.page(new ArrayList<>(shops.values())));
            }
            String shop = request.param("KSK_ID");
            return Reply.ok(request.page(shop.isEmpty() || shop.equals("0") ? entries
                    : store.find("accountentries", Map.of("USER_ID", request.param("USER_ID"), "KSK_ID", shop))));
        });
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
            int amount = Integer.parseInt(Store.text(row.get("AMOUNT")));
            total += "Debit".equals(row.get("PAYMEMT_TYPE")) ? -amount : amount;
        }
        return total;
    }

    private static Map<String, Object> ledgerRow(String userId, int points, String type, String reason) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("USER_ID", userId);
        row.put("AMOUNT", String.valueOf(points));
        row.put("PAYMEMT_TYPE", type);
        row.put("REASON", reason);
        for (String field : new String[] {"KSK_NAME", "KSKPRODUCT_NAME", "TOTAL_AMT", "PAID_AMT", "PENDING_AMT"}) {
            row.put(field, "");
        }
        row.put("REG_DATE", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        return row;
    }
}
