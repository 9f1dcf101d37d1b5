package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Labs. A lab is a consultant (table users, IS_CONSULTANT "Yes") whose CONSULTANT_TYPE is "Lab";
 * labs are listed by ConsultantList and their packages by Feedback_adn_Package (ConsultantEndpoints).
 * A sampler visit or a self test (LabEnquirynew) goes into the shared table enquiries with
 * ENQUIRY_FOR "Lab", its coupon checked against the promocodes (rewards); a package enquiry (LabEnquiry?TYPE=1) into labenquiries; a package
 * enquiry's report values are the rows of labreports (LE_ID, LP_NAME, PARA_ID_VALUE, UNIT, LIMIT,
 * REMARK), which the lab fills outside the app.
 */
public class LabEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("POST", "/api/LabEnquirynew", request -> {
            Map<String, Object> row = request.params();
            Map<String, Object> lab = lab(store, request.param("CONSULTANT_ID"));
            // an applied coupon (its PROMOCODE_ID) must be one of the promocodes, for charges above its minimum
            String code = request.param("COUPEN_CODE");
            if (!code.isEmpty() && !code.equals("0")) {
                Map<String, Object> coupon = store.first("promocodes", Map.of("PROMOCODE_ID", code));
                if (coupon == null || Store.number(request.param("LAB_CHARGES")) <= Store.number(coupon.get("MIN_AMOUNT"))) {
                    return Reply.fail("This coupon can not be applied");
                }
                row.put("COUPEN_CODE_AMT", Store.text(coupon.get("DISCOUNT")));
            }
            row.put("ENQUIRY_FOR", "Lab");
            row.put("CS_TITLE", request.param("ENQUIRY_TYPE"));
            row.put("ENQIURY_MSG", request.param("REMARK"));
            row.put("C_COMPANYNAME", Store.text(lab.get("C_COMPANYNAME")));
            row.put("C_NAME", Store.text(lab.get("C_NAME")));
            row.put("C_MOB", Store.text(lab.get("C_MOB")));
            row.put("REG_DATE", today());
            row.put("STATUS", "Pending");
            return Reply.ok(List.of(store.insert("enquiries", row, "SEEDENQUIRY_ID")));
        });
        server.on("POST", "/api/LabEnquiry", request -> {
            if (request.param("TYPE").equals("1")) {
                Map<String, Object> row = request.params();
                row.remove("TYPE");
                row.put("REG_DATE", today());
                row.put("STATUS", "Pending");
                return Reply.ok(List.of(store.insert("labenquiries", row, "LE_ID")));
            }
            if (!request.param("LE_ID").isEmpty()) {
                return Reply.ok(request.page(store.find("labreports", request.filters("LE_ID"))));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> enquiry : store.find("labenquiries", request.filters("USER_ID"))) {
                Map<String, Object> row = new LinkedHashMap<>(enquiry);
                Map<String, Object> lab = lab(store, Store.text(enquiry.get("CONSULTANT_ID")));
                Map<String, Object> pack = store.first("consultantpackages", Map.of("PACKAGE_ID", Store.text(enquiry.get("PACKAGE_ID"))));
                row.put("C_COMPANYNAME", Store.text(lab.get("C_COMPANYNAME")));
                row.put("C_MOB", Store.text(lab.get("C_MOB")));
                for (String field : new String[]{"PACKAGE_NAME", "PACKAGE_AMT", "PACKAGE_DESC", "PACKAGE_TYPE"}) {
                    row.put(field, pack == null ? "" : Store.text(pack.get(field)));
                }
                for (String field : new String[]{"NOTE", "PLOT_ID", "AMOUNT", "REEMARK"}) {
                    row.put(field, Store.text(enquiry.get(field)));
                }
                rows.add(0, row);
            }
            return Reply.ok(request.page(rows));
        });
        // a lab's business: how many sampler and self-test enquiries and package enquiries it has had
        server.on("/api/GetReportOfEnquiryCnt", request -> {
            String lab = request.param("CONSULTANT_ID");
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(count("Lab test enquiries", store.find("enquiries", Map.of("CONSULTANT_ID", lab, "ENQUIRY_FOR", "Lab")).size()));
            rows.add(count("Package enquiries", store.find("labenquiries", Map.of("CONSULTANT_ID", lab)).size()));
            return Reply.ok(rows);
        });
    }

    private static Map<String, Object> lab(Store store, String consultantId) {
        Map<String, Object> lab = store.first("users", Map.of("IS_CONSULTANT", "Yes", "CONSULTANT_ID", consultantId));
        return lab == null ? Map.of() : lab;
    }

    private static Map<String, Object> count(String name, int count) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("NAME", name);
        row.put("ICON", "");
        row.put("COUNT", String.valueOf(count));
        row.put("STATUS", "Yes");
        return row;
    }

    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date());
    }
}
