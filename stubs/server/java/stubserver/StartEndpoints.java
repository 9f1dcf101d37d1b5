package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The start: banners, reference lists and the version and account state (crop stages: PlotEndpoints). */
public class StartEndpoints implements StubServer.Endpoints {
    /** The account fields that Version answers, with their values for an account that has none. */
    private static final String[] ACCOUNT_FIELDS = {"IS_KSK", "C_PIN", "IS_CONSULTANT", "LENQUIRY_STATUS", "SHAREPOINT",
            "LIKE_CNT", "MY_POST", "COMMENT_CNT", "FOLLOWER_CNT", "SHARECNT", "CONSULTANT_TYPE", "AGROJAY_VIDEO",
            "MY_ENQUIRY_CNT", "MYQR_CODE", "PROMOCODE_CNT", "CROP_FD_STATUS", "IS_BUSSINESS_ENQUIRY", "MORQUE_MSG_TC",
            "MORQUE_MSG_DESC", "MORQUE_MSG", "CURRENT_AVL_POINT", "COMPANY_INFO", "NEXT_LEVEL_MSG", "NEXT_LEVEL_POINT",
            "CURRENT_LEVEL", "PROFILE_MSG"};

    /** The newest version of the app; SplashActivity offers an update to any other build. */
    static final String LATEST_VERSION = "23";

    @Override
    public void register(StubServer server) {
        server.list("/api/Banner", "banners");
        server.list("/api/District", "districts");
        server.list("/api/Taluka", "talukas");
        server.on("/api/Version", request -> Reply.ok(List.of(account(server.store, request.param("USER_ID")))));
    }

    /**
     * The version and the state of an account: a known user is active (USER_STATUS "Yes"), an
     * unknown one must log in again ("No"); PLOT_STATUS tells whether the user has a plot.
     */
    static Map<String, Object> account(Store store, String userId) {
        Map<String, Object> user = userId.isEmpty() ? null : store.first("users", Map.of("USER_ID", userId));
        Map<String, Object> state = new LinkedHashMap<>();
        for (String field : ACCOUNT_FIELDS) {
            state.put(field, field.endsWith("CNT") || field.endsWith("POINT") ? "0" : field.startsWith("IS_") ? "No" : "");
            if (user != null && user.get(field) != null) {
                state.put(field, Store.text(user.get(field)));
            }
        }
        // the account names a type by its code (CON, LAB), where the lists name it Consultant, Lab; a farmer's is NO
        String type = Store.text(state.get("CONSULTANT_TYPE"));
        state.put("CONSULTANT_TYPE", type.equalsIgnoreCase("Consultant") ? "CON" : type.equalsIgnoreCase("Lab") ? "LAB"
                : type.isEmpty() ? "NO" : type);
        state.put("APP_VARSION", LATEST_VERSION);
        state.put("USER_STATUS", user == null ? "No" : "Yes");
        state.put("PLOT_STATUS", user != null && !store.find("plots", Map.of("USER_ID", userId)).isEmpty() ? "Yes" : "No");
        state.put("PLOT_CNT", String.valueOf(user == null ? 0 : store.find("plots", Map.of("USER_ID", userId)).size()));
        String points = String.valueOf(user == null ? 0 : RewardsEndpoints.balance(store, userId));
        state.put("SHAREPOINT", points);
        state.put("CURRENT_AVL_POINT", points);
        if (Store.text(state.get("CURRENT_LEVEL")).isEmpty()) {
            state.put("CURRENT_LEVEL", "1");
        }
        state.put("NOT_SCOUNT", String.valueOf(user == null ? 0 : store.find("notifications", Map.of("USER_ID", userId, "SEEN_STATUS", "No")).size()));
        return state;
    }
}
