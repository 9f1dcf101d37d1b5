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
 * entries at shops are the bills and payments that shop owners recorded (OwnerEndpoints) for a
 * customer with the farmer's mobile number.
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
        // without TYPE the shops (by their CONSULTANT_ID) where the farmer is a customer; with TYPE
        // the farmer's bills and payments there (at the shop KSK_ID, when it is not 0), as the owner's report has them
        server.on("/api/AccountDataFintech", request -> {
            Map<String, Object> farmer = store.first("users", Map.of("USER_ID", request.param("USER_ID")));
            String mobile = farmer == null ? "" : Store.text(farmer.get("MOBILE_NUMBER") != null ? farmer.get("MOBILE_NUMBER") : farmer.get("MOBILE_NO"));
            String kskId = request.param("KSK_ID");
            Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
            Map<String, Object> shopNames = new LinkedHashMap<>();
            List<Map<String, Object>> bills = new ArrayList<>(), payments = new ArrayList<>();
            for (Map<String, Object> customer : mobile.isEmpty() ? List.<Map<String, Object>>of() : store.find("customers", Map.of("MOB_NO", mobile))) {
                Map<String, Object> shop = shop(store, Store.text(customer.get("USER_ID")));
                if (!kskId.isEmpty() && !kskId.equals("0") && !kskId.equals(shop.get("CONSULTANT_ID"))) {
                    continue;
                }
                shops.putIfAbsent(Store.text(shop.get("CONSULTANT_ID")), shop);
                Map<String, String> mine = Map.of("CUSTOMER_ID", Store.text(customer.get("CUSTOMER_ID")));
                shopNames.put(mine.get("CUSTOMER_ID"), shop.get("C_COMPANYNAME"));
                bills.addAll(store.find("bills", mine));
                payments.addAll(store.find("payments", mine));
            }
            if (request.param("TYPE").isEmpty()) {
                return Reply.ok(request.page(new ArrayList<>(shops.values())));
            }
            List<Map<String, Object>> rows = OwnerEndpoints.report(store, request, bills, payments);
            for (Map<String, Object> row : rows) {
                row.put("KSK_NAME", shopNames.get(Store.text(row.get("CUSTOMER_ID"))));
                row.put("KSKPRODUCT_NAME", "Bill".equals(row.get("PAYMEMT_TYPE")) ? row.get("REASON") : "");
            }
            return Reply.ok(request.page(rows));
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

    /** The shop of an owner (a user): its id (the owner's CONSULTANT_ID), its name and the owner's name, number and address. */
    private static Map<String, Object> shop(Store store, String ownerId) {
        Map<String, Object> owner = store.first("users", Map.of("USER_ID", ownerId));
        String id = owner == null ? "" : Store.text(owner.get("CONSULTANT_ID"));
        Map<String, Object> kept = id.isEmpty() ? null : store.first("shops", Map.of("CONSULTANT_ID", id));
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("CONSULTANT_ID", id);
        shop.put("C_NAME", owner == null ? "" : Store.text(owner.get("FULL_NAME")));
        shop.put("C_COMPANYNAME", kept == null ? shop.get("C_NAME") : Store.text(kept.get("KSK_NAME")));
        shop.put("C_MOB", owner == null ? "" : Store.text(owner.get("MOBILE_NUMBER")));
        shop.put("C_ADDRESS", owner == null ? "" : Store.text(owner.get("ADDRESS")));
        return shop;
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
