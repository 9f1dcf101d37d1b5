package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plots: registration and updates, my plots, crop stages with their advice, schedules, soil, leaf
 * and photo reports, FAQ categories and questions, a farmer's questions and the chat on a plot.
 */
public class PlotEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("/api/Crop", request -> Reply.ok(request.page(request.search(store.find("crops", request.filters("CROPGROUP_ID")),
                "CROP_NAME"))));
        server.on("/api/PlotMaster", request -> "GET".equals(request.method) ? Reply.ok(request.page(myPlots(store, request))) : savePlot(store, request));
        server.on("/api/UpdatePlotInfo", request -> savePlot(store, request));
        server.update("/api/PlotUpdate", "plots", "PLOT_ID");
        server.on("/api/GetCropStages", request -> cropStages(store, request));
        server.on("/api/Schedule", request -> Reply.ok(request.page(store.find("schedules", request.filters("PLOT_ID", "TYPE")))));
        server.on("/api/SoilReport", request -> report(store, request, "soilreports", "SOILREPORT_ID"));
        server.on("/api/LeafReport", request -> report(store, request, "leafreports", "LEAFREPORT_ID"));
        server.on("/api/ReportMasterImage", request -> report(store, request, "reportimages", "REPORT_ID"));
        server.on("/api/QuestionCategory", request -> Reply.ok(request.page(store.find("questioncategories", Map.of()))));
        server.on("/api/QuestionList", request -> Reply.ok(request.page(request.search(store.find("questions", request.filters("QC_ID")),
                "QUESTION"))));
        server.on("/api/UserQuestion", request -> request.param("UQUESTION").isEmpty()
                ? Reply.ok(request.page(store.find("userquestions", request.filters("PLOT_ID", "USER_ID"))))
                : Reply.ok(List.of(store.insert("userquestions", withStatus(request.params()), "UQUESTION_ID"))));
    }

    /** The user's plots (or a consultant's farmers' plots), with their crop, group, stage and consultant (rating 0 without one). */
    private static List<Map<String, Object>> myPlots(Store store, Request request) {
        List<Map<String, Object>> plots = new ArrayList<>();
        for (Map<String, Object> plot : store.find("plots", request.filters("USER_ID", "CONSULTANT_ID"))) {
            Map<String, Object> row = new LinkedHashMap<>(plot);
            join(row, store.first("crops", Map.of("CROP_ID", Store.text(plot.get("CROP_ID")))), "CROP_NAME");
            join(row, store.first("cropgroups", Map.of("CROPGROUP_ID", Store.text(plot.get("CROPGROUP_ID")))), "CROPGROUP_NAME");
            join(row, store.first("cropstages", Map.of("CS_ID", Store.text(plot.get("CS_ID")))), "CS_NAME");
            Map<String, Object> consultant = store.first("users", Map.of("IS_CONSULTANT", "Yes", "CONSULTANT_ID", Store.text(plot.get("CONSULTANT_ID"))));
            join(row, consultant == null ? null : ConsultantEndpoints.view(store, consultant, request.param("USER_ID")),
                    "C_NAME", "C_MOB", "C_EMAIL", "C_COMPANYNAME", "RATING", "REVIEW_STATUS", "PHOTO", "EDUCATION", "C_DETAILS", "C_EXPERIANCE");
            if (Store.text(row.get("RATING")).isEmpty()) {
                row.put("RATING", "0");
            }
            plots.add(row);
        }
        return plots;
    }

    private static void join(Map<String, Object> row, Map<String, Object> from, String... fields) {
        for (String field : fields) {
            if (row.get(field) == null || Store.text(row.get(field)).isEmpty()) {
                row.put(field, from == null ? "" : Store.text(from.get(field)));
            }
        }
    }

    /**
     * Registers a plot (a PLOT_ID that names no plot; a new one gets its own id, is Active, registered today) or updates it; the reply's ID is the plot's id. The
     * edit screen sends the harvesting day and the expected output as EXTRA and EXTRA1.
     */
    private static Map<String, Object> savePlot(Store store, Request request) {
        Map<String, Object> values = request.params();
        if (values.containsKey("EXTRA")) {
            values.put("HARVESTING_DAY", values.remove("EXTRA"));
            values.put("EXPECTED_OUTPUT", values.remove("EXTRA1"));
        }
        if (request.param("USER_ID").isEmpty() || request.param("CROP_ID").isEmpty()) {
            return Reply.fail("USER_ID and CROP_ID are required");
        }
        Map<String, Object> plot = store.update("plots", "PLOT_ID", request.param("PLOT_ID"), values);
        if (plot == null) {
            values.remove("PLOT_ID"); // the registration screens send "1" until the reply names the new plot
            values.put("STATUS", "Active");
            values.put("REG_DATE", new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.ROOT).format(new java.util.Date()));
            plot = store.insert("plots", values, "PLOT_ID");
        }
        Map<String, Object> reply = Reply.ok(List.of(plot));
        reply.put("ID", Store.text(plot.get("PLOT_ID")));
        return reply;
    }

    /**
     * The stages of a crop (all stages without CROP_ID), the plot's own marked SELECTED_CS "Yes";
     * a POST with STAGE_ID sets the plot's stage.
     */
    private static Map<String, Object> cropStages(Store store, Request request) {
        Map<String, Object> plot = store.first("plots", request.filters("PLOT_ID"));
        if (!request.param("STAGE_ID").isEmpty()) {
            if (plot == null || request.param("PLOT_ID").isEmpty()) {
                return Reply.fail("Plot not found");
            }
            plot.put("CS_ID", request.param("STAGE_ID"));
            return Reply.ok(List.of(plot));
        }
        List<Map<String, Object>> stages = new ArrayList<>();
        for (Map<String, Object> stage : store.find("cropstages", request.filters("CROP_ID"))) {
            Map<String, Object> row = new LinkedHashMap<>(stage);
            row.putIfAbsent("CS_DESC", "");
            row.put("SELECTED_CS", plot != null && Store.text(stage.get("CS_ID")).equals(Store.text(plot.get("CS_ID"))) ? "Yes" : "No");
            stages.add(row);
        }
        return Reply.ok(request.page(stages));
    }

    /** A plot's reports of one kind: a POST stores one, a GET lists the user's for the plot (and TYPE). */
    private static Map<String, Object> report(Store store, Request request, String table, String idField) {
        if ("GET".equals(request.method)) {
            return Reply.ok(store.find(table, request.filters("USER_ID", "PLOT_ID", "TYPE")));
        }
        if (request.param("PLOT_ID").isEmpty()) {
            return Reply.fail("PLOT_ID is required");
        }
        Map<String, Object> values = request.params();
        values.putIfAbsent("REG_DATE", java.time.LocalDate.now().toString());
        return Reply.ok(List.of(store.insert(table, values, idField)));
    }

    /** A farmer's new question waits for its answer. */
    private static Map<String, Object> withStatus(Map<String, Object> values) {
        values.putIfAbsent("STATUS", "Pending");
        values.putIfAbsent("REG_DATE", java.time.LocalDate.now().toString());
        values.putIfAbsent("UQUESTION_ANSWER", "");
        return values;
    }


}
