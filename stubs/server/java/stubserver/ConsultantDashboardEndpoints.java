/*
 * Serves the consultant dashboard paths from the shared Store. register binds each path to a
 * handler; a handler writes a row when its trigger parameter is set (TASK ADD, a non-empty
 * REEMARK, UQUESTION_ID with no TYPE, TYPE 1) and otherwise lists rows. Lists go through searched,
 * which keeps rows whose named fields contain WORD and whose REG_DATE, read as MM/dd/yyyy, lies
 * within FROM_DATE..TO_DATE. They then go through page, which takes the slice request.page gives
 * and copies each row to a fixed field list, with "" for absent fields, plus its Row. pay adds the
 * request's AMOUNT to the plot's PAID_AMOUNT, rounded, and stores a consultantpayments row;
 * ConsultantConfirmEnquiry and GetConsultant_Account with TYPE 1 both call it. Otherwise
 * GetConsultant_Account joins each payment with its plot and user, then puts the AMOUNT and
 * PENDING_AMT totals of the kept rows into every row.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The consultant's own dashboard: the farmers and plots under a consultant, their questions,
 * schedules and chats, plot enquiries that the consultant confirms, the payments farmers give (account), offline farmers and their visits, the consultant's blogs, and image upload.
 * Lists answer the rows START..END (1-based, "Row" numbered) of what matches.
 */
public class ConsultantDashboardEndpoints implements StubServer.Endpoints {
    private static final String[] USER_FIELDS = {"USER_ID", "FULL_NAME", "MOBILE_NO", "EMAIL", "PASSWORD", "ADDRESS",
            "STATUS", "PROFILE_PHOTO", "TALUKA_ID", "DISTRICT_ID", "IS_CONSULTANT", "C_PIN", "CONSULTANT_ID",
            "UQUESTION", "USER_PLOT", "TALUKA_NAME", "DISTRICT_NAME", "REG_DATE"};
    private static final String[] PLOT_FIELDS = {"PLOT_ID", "PLOT_NAME", "CROP_ID", "CROPGROUP_ID", "LATITUDE", "LONGITUDE",
            "SOIL_TYPE", "REFERANCE_NO", "SOURCE_OF_WATER", "TOTAL_AREA", "PLOT_PRICE", "TRANSACTION_ID", "PAYMENT_STATUS",
            "AMMOUNT", "PAYMENT_DATE", "SERVICE_END_DATE", "NOTE", "REG_DATE", "STATUS", "CROPGROUP_NAME", "CROP_NAME",
            "PRUNING_DATE", "AGE", "CS_ID", "CS_NAME", "PLOT_DAY", "FULL_NAME", "USER_ID", "MOBILE_NO", "PROFILE_PHOTO",
            "PENDING_AMT", "PAID_AMOUNT", "VISIT_COUNT", "NEXT_VISIT_DATE", "PACKAGE_NAME", "NEW_MSG", "CONSULTANT_ID"};
    private static final String[] QUESTION_FIELDS = {"UQUESTION_ID", "USER_ID", "FULL_NAME", "EMAIL", "MOBILE_NO", "PLOT_NAME",
            "SOIL_TYPE", "PRUNING_DATE", "PLOT_DAY", "SOURCE_OF_WATER", "UQUESTION", "UQUESTION_IMAGE", "UQUESTION_ANSWER",
            "REG_DATE", "STATUS", "PLOT_ID"};
    private static final String[] SCHEDULE_FIELDS = {"SCHEDULE_ID", "SCHEDULE_TITLE", "SCHEDULE_MESSAGE", "SCHEDULE_PDF",
            "SCHEDULE_TYPE", "ST_NAME"};
    private static final String[] VISIT_FIELDS = {"C_VISITREPORT_ID", "CONSULTANT_ID", "CV_IMAGE", "DESCRIPTION", "PLOT_ID",
            "REG_DATE", "STATUS", "TITLE"};
    private static final String[] CHAT_FIELDS = {"USERCHAT_ID", "QUESTION", "STATUS", "USER_ID", "PLOT_ID", "CONSULTANT_ID",
            "QUESTION_TYPE", "IS_IMAGE", "LATTITUDE", "LONGITUDE", "STATUS_USR", "STATUS_CON", "REG_DATE"};
    private static final String[] ACCOUNT_FIELDS = {"AMOUNT", "CONSULTANT_NOTE", "CONSULTANTPAYMENTREG_DATE", "FULL_NAME",
            "MOBILE_NO", "NEXT_VISIT_DATE", "NOTE", "PACKAGE_AMT", "PACKAGE_NAME", "PLOT_ID", "PLOT_NAME", "TOTALPAID_AMT",
            "TOTALPENDING_AMT", "PENDING_AMT"};
    private static final String[] BLOG_FIELDS = {"BLOG_ID", "BLOG_TITLE", "BLOG_SHORT", "BLOG", "BLOG_IMAGE", "BLOG_DATE",
            "REFERENCE", "BLOG_AUTHOR", "LIKE_STATUS", "COMMENT_STATUS", "LIKE_CNT", "COMMENT_CNT", "STATUS", "BLOG_CAT"};

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("/api/GetUserAndPlotQA", request -> userAndPlotQA(store, request));
        server.on("/api/AddOfflineFarmer", request -> {
            Map<String, Object> values = request.params();
            values.remove("USER_ID"); // the consultant who adds the farmer
            values.put("REG_DATE", today());
            values.put("IS_CONSULTANT", "No");
            return Reply.ok(List.of(SignInEndpoints.newAccount(store, values)));
        });
        server.on("/api/OfflineFarmerVisit", request -> {
            if (request.param("TASK").equalsIgnoreCase("ADD")) {
                Map<String, Object> values = request.params();
                values.put("REG_DATE", today());
                values.put("STATUS", "Active");
                return Reply.ok(List.of(store.insert("farmervisits", values, "C_VISITREPORT_ID")));
            }
            return page(request, store.find("farmervisits", request.filters("CONSULTANT_ID")), VISIT_FIELDS);
        });
        server.on("/api/Note", request -> {
            if (!request.param("REEMARK").isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"USER_ID", "PLOT_ID", "CONSULTANT_ID", "LATTITUDE", "LONGITUDE"}) {
                    row.put(field, request.param(field));
                }
                row.put("QUESTION", request.param("REEMARK"));
                row.put("QUESTION_TYPE", request.param("REEMARK_TYPE"));
                row.put("IS_IMAGE", request.param("IS_IMG"));
                row.put("REG_DATE", today());
                return Reply.ok(List.of(store.insert("chats", row, "USERCHAT_ID")));
            }
            return page(request, store.find("chats", request.filters("PLOT_ID", "CONSULTANT_ID")), CHAT_FIELDS);
        });
        server.on("POST", "/api/ConsultantConfirmEnquiry", request -> {
            if (store.first("plots", request.filters("PLOT_ID", "CONSULTANT_ID")) == null) {
                return Reply.fail("Record not found");
            }
            store.update("plots", "PLOT_ID", request.param("PLOT_ID"), Map.of("STATUS", request.param("STATUS"),
                    "PLOT_CONSULTANT_STATUS", request.param("STATUS"))); // the farmer's plot screens read the latter
            return Reply.ok(List.of(pay(store, request)));
        });
        server.on("/api/GetConsultant_Account", request -> {
            if (request.param("TYPE").equals("1")) {
                return Reply.ok(List.of(pay(store, request)));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            double paid = 0, pending = 0;
            for (Map<String, Object> payment : store.find("consultantpayments", request.filters("CONSULTANT_ID", "USER_ID", "PLOT_ID"))) {
                Map<String, Object> row = new LinkedHashMap<>(payment);
                row.put("REG_DATE", payment.get("CONSULTANTPAYMENTREG_DATE"));
                Map<String, Object> plot = store.first("plots", Map.of("PLOT_ID", Store.text(payment.get("PLOT_ID"))));
                Map<String, Object> user = store.first("users", Map.of("USER_ID", Store.text(payment.get("USER_ID"))));
                for (String field : new String[]{"PLOT_NAME", "PACKAGE_NAME", "NEXT_VISIT_DATE", "NOTE", "PENDING_AMT"}) {
                    row.put(field, plot == null ? "" : Store.text(plot.get(field)));
                }
                row.put("PACKAGE_AMT", plot == null ? "" : Store.text(plot.get("AMMOUNT")));
                row.put("FULL_NAME", user == null ? "" : Store.text(user.get("FULL_NAME")));
                row.put("MOBILE_NO", user == null ? "" : Store.text(user.get("MOBILE_NO")));
                rows.add(row);
            }
            rows = searched(request, rows);
            for (Map<String, Object> row : rows) {
                paid += Store.number(row.get("AMOUNT"));
                pending += Store.number(row.get("PENDING_AMT"));
            }
            for (Map<String, Object> row : rows) {
                row.put("TOTALPAID_AMT", String.valueOf(Math.round(paid)));
                row.put("TOTALPENDING_AMT", String.valueOf(Math.round(pending)));
            }
            return page(request, rows, ACCOUNT_FIELDS);
        });
        server.on("/api/UploadImage", request -> {
            for (Object value : request.params().values()) {
                String text = Store.text(value);
                if (text.contains("/files/")) {
                    Map<String, Object> reply = Reply.ok(text); // ServiceResponse reads DATA as text
                    reply.put("ID", text);
                    return reply;
                }
            }
            return Reply.fail("No image");
        });
    }

    /** The consultant's lists by TYPE; with UQUESTION_ANSWER and no TYPE, answers a question. */
    private static Object userAndPlotQA(Store store, Request request) {
        String type = request.param("TYPE");
        String consultant = request.param("CONSULTANT_ID");
        if (type.isEmpty() && !request.param("UQUESTION_ID").isEmpty()) {
            Map<String, Object> row = store.update("userquestions", "UQUESTION_ID", request.param("UQUESTION_ID"),
                    Map.of("UQUESTION_ANSWER", request.param("UQUESTION_ANSWER"), "STATUS", "Answered"));
            return row == null ? Reply.fail("Record not found") : Reply.ok(List.of(row));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if (type.equalsIgnoreCase("user")) {
            for (Map<String, Object> user : store.find("users", Map.of("CONSULTANT_ID", consultant))) {
                if ("Yes".equalsIgnoreCase(Store.text(user.get("IS_CONSULTANT")))) {
                    continue; // the consultant's own account, left out of the count too
                }
                Map<String, Object> row = new LinkedHashMap<>(user);
                row.put("UQUESTION", String.valueOf(store.find("userquestions", Map.of("USER_ID", Store.text(user.get("USER_ID")))).size()));
                row.put("USER_PLOT", String.valueOf(store.find("plots", Map.of("USER_ID", Store.text(user.get("USER_ID")))).size()));
                rows.add(row);
            }
            return page(request, searched(request, rows, "FULL_NAME", "MOBILE_NO"), USER_FIELDS);
        } else if (type.equalsIgnoreCase("plot") || type.equalsIgnoreCase("NEWPLOT")) {
            for (Map<String, Object> plot : store.find("plots", Map.of("CONSULTANT_ID", consultant))) {
                boolean confirmed = Store.text(plot.get("STATUS")).equalsIgnoreCase("Confirm");
                if (type.equalsIgnoreCase("NEWPLOT") == confirmed) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>(plot);
                Map<String, Object> user = store.first("users", Map.of("USER_ID", Store.text(plot.get("USER_ID"))));
                for (String field : new String[]{"FULL_NAME", "MOBILE_NO", "PROFILE_PHOTO"}) {
                    row.put(field, user == null ? "" : Store.text(user.get(field)));
                }
                row.put("NEW_MSG", String.valueOf(store.find("userquestions", Map.of("PLOT_ID", Store.text(plot.get("PLOT_ID")), "STATUS", "Pending")).size()));
                rows.add(row);
            }
            return page(request, searched(request, rows, "FULL_NAME", "PLOT_NAME", "MOBILE_NO"), PLOT_FIELDS);
        } else if (type.equalsIgnoreCase("oldq")) {
            return page(request, store.find("userquestions", request.filters("PLOT_ID")), QUESTION_FIELDS);
        } else if (type.equalsIgnoreCase("schedule")) {
            return page(request, store.find("schedules", request.filters("USER_ID")), SCHEDULE_FIELDS);
        }
        return Reply.fail("Unknown TYPE " + type);
    }

    /** A payment the farmer gave the consultant for a plot, added to the plot's PAID_AMOUNT. */
    private static Map<String, Object> pay(Store store, Request request) {
        Map<String, Object> plot = store.first("plots", Map.of("PLOT_ID", request.param("PLOT_ID")));
        if (plot != null) {
            store.update("plots", "PLOT_ID", request.param("PLOT_ID"), Map.of("PAID_AMOUNT",
                    String.valueOf(Math.round(Store.number(plot.get("PAID_AMOUNT")) + Store.number(request.param("AMOUNT"))))));
        }
        Map<String, Object> payment = new LinkedHashMap<>();
        for (String field : new String[]{"PLOT_ID", "USER_ID", "CONSULTANT_ID", "AMOUNT"}) {
            payment.put(field, request.param(field));
        }
        payment.put("CONSULTANT_NOTE", request.param("NOTE"));
        payment.put("CONSULTANTPAYMENTREG_DATE", today());
        return store.insert("consultantpayments", payment, "CONSULTANTPAYMENT_ID");
    }

    /** Rows that hold WORD (any case; "None" or "All" for any) in one of the fields, and were registered FROM_DATE..TO_DATE. */
    private static List<Map<String, Object>> searched(Request request, List<Map<String, Object>> rows, String... fields) {
        String word = request.param("WORD").toLowerCase(Locale.ROOT);
        Date from = date(request.param("FROM_DATE"));
        Date to = date(request.param("TO_DATE"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            boolean hit = word.isEmpty() || word.equals("none") || word.equals("all");
            for (String field : fields) {
                hit |= Store.text(row.get(field)).toLowerCase(Locale.ROOT).contains(word);
            }
            Date registered = date(Store.text(row.get("REG_DATE")));
            if (hit && (registered == null || ((from == null || !registered.before(from)) && (to == null || !registered.after(to))))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The rows START..END, each with every field the app reads ("" when not kept) and its Row. */
    private static Map<String, Object> page(Request request, List<Map<String, Object>> rows, String[] fields) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> row : request.page(rows)) {
            Map<String, Object> shown = new LinkedHashMap<>();
            shown.put("Row", row.get("Row"));
            for (String field : fields) {
                shown.put(field, Store.text(row.get(field)));
            }
            page.add(shown);
        }
        return Reply.ok(page);
    }

    private static String today() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }

    /** A date as the app writes it (MM/dd/yyyy); null when empty or unreadable. */
    private static Date date(String text) {
        try {
            return text.isEmpty() ? null : new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(text.replace("-", "/"));
        } catch (ParseException e) {
            return null;
        }
    }

    /** A consultant's blog: TASK ADD stores a new one, EDIT changes it; else the author's blogs. Served under GetBlog (LearningEndpoints). */
    static Object consultantBlog(Store store, Request request) {
        if (request.param("TASK").equalsIgnoreCase("ADD") || request.param("TASK").equalsIgnoreCase("EDIT")) {
            Map<String, Object> values = request.params();
            values.remove("TASK");
            values.put("BLOG_CAT", "1");
            // a new blog's picture is uploaded first (UploadImage) and sent as its URL, an edited one as Base64
            values.put("BLOG_IMAGE", request.picture("BLOG_IMAGE", store));
            if (request.param("TASK").equalsIgnoreCase("ADD")) {
                values.remove("BLOG_ID");
                values.put("BLOG_DATE", today());
                // its author's name, from the consultant account that writes it (AUTHOR_ID is its CONSULTANT_ID)
                Map<String, Object> author = store.first("users", Map.of("IS_CONSULTANT", "Yes", "CONSULTANT_ID", request.param("AUTHOR_ID")));
                String name = author == null ? "" : Store.text(author.get("C_NAME"));
                values.put("BLOG_AUTHOR", name.isEmpty() && author != null ? Store.text(author.get("FULL_NAME")) : name);
                return Reply.ok(List.of(store.insert("blogs", values, "BLOG_ID")));
            }
            Map<String, Object> row = store.update("blogs", "BLOG_ID", request.param("BLOG_ID"), values);
            return row == null ? Reply.fail("Record not found") : Reply.ok(List.of(row));
        }
        return page(request, store.find("blogs", request.filters("AUTHOR_ID", "BLOG_ID")), BLOG_FIELDS);
    }
}
