package stubserver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in and first run: the OTP for a mobile number, login and registration (a user is found or
 * made by mobile number in the shared "users" table), the address of the first run, and the
 * sales team's report. A new number gets an OTP and registers (OtpActivity); a number that has an
 * account gets none, and LoginActivity then signs it in with Login, the one answer of sign-in
 * that the app takes the account's CONSULTANT_ID from.
 */
public class SignInEndpoints implements StubServer.Endpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("/api/GetOtp", request -> byNumber(store, request.param("MOBILE_NO")) == null
                ? issueOtp(store, request.param("MOBILE_NO")) : Reply.envelope("1", "Registered number: sign in", ""));
        server.on("/api/OtpMatch", request -> issueOtp(store, request.param("MOBILE_NO")));
        server.on("/api/Login", request -> account(store, request));
        server.on("/api/RegisterUser", request -> account(store, request));
        server.on("/api/FillAddress", request -> {
            Map<String, Object> address = new LinkedHashMap<>();
            for (String field : new String[]{"TALUKA_ID", "DISTRICT_ID", "ADDRESS", "STATE_ID"}) {
                address.put(field, request.param(field));
            }
            Map<String, Object> user = store.update("users", "USER_ID", request.param("USER_ID"), address);
            if (user == null) {
                return Reply.fail("User not found");
            }
            Map<String, Object> reply = Reply.envelope("0", "Address saved", "");
            reply.put("ID", user.get("USER_ID"));
            return reply;
        });
        server.list("/api/Report", "salesreports", "SALESTEAM_ID");
    }

    /**
     * Issues a new six-digit OTP for a mobile number, as the SMS would carry it; the app checks
     * what the user types against it (ID, and DATA on the first request).
     */
    private static Map<String, Object> issueOtp(Store store, String mobile) {
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Invalid mobile number");
        }
        String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
        store.delete("otps", Map.of("MOBILE_NO", mobile));
        store.insert("otps", Map.of("MOBILE_NO", mobile, "OTP", otp), null);
        Map<String, Object> reply = Reply.envelope("0", "OTP sent", otp);
        reply.put("ID", otp);
        return reply;
    }

    /** The account of a mobile number: a known number comes back to its row, a new one gets a row. */
    private static Map<String, Object> account(Store store, Request request) {
        String mobile = request.param("MOBILE_NO");
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Invalid mobile number");
        }
        Map<String, Object> user = byNumber(store, mobile);
        if (user == null) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("FULL_NAME", request.param("FULL_NAME"));
            row.put("MOBILE_NO", mobile);
            row.put("MOBILE_NUMBER", mobile);
            row.put("EMAIL", request.param("EMAIL"));
            row.put("PASSWORD", request.param("PASSWORD"));
            row.put("PROFILE_PHOTO", "");
            row.put("ADDRESS", request.param("ADDRESS"));
            row.put("TALUKA_ID", "");
            row.put("DISTRICT_ID", "");
            row.put("STATUS", "Active");
            row.put("IS_CONSULTANT", "No");
            row.put("IS_KSK", "No");
            row.put("CONSULTANT_ID", "0");
            row.put("C_PIN", "");
            user = newAccount(store, row);
        }
        return Reply.ok(List.of(user));
    }

    /** The account of a mobile number, found under MOBILE_NUMBER or MOBILE_NO; null when there is none. */
    private static Map<String, Object> byNumber(Store store, String mobile) {
        if (!mobile.matches("\\d{10}")) {
            return null;
        }
        Map<String, Object> user = store.first("users", Map.of("MOBILE_NUMBER", mobile));
        return user != null ? user : store.first("users", Map.of("MOBILE_NO", mobile));
    }

    /** Makes an account of the values, with a new USER_ID and its own code for My QR code (MYQR_CODE). */
    static Map<String, Object> newAccount(Store store, Map<String, Object> values) {
        Map<String, Object> user = store.insert("users", values, "USER_ID");
        user.put("MYQR_CODE", "AJ" + Store.text(user.get("USER_ID")));
        return user;
    }
}
