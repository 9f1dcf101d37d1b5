package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Crop information, diseases and their products, audio and video lessons, the TV section, blogs,
 * the farmers' schemes and the crop analysis report. Lists answer the rows from START to END
 * (counted from 1, both included); WORD, when it is not "None", keeps the rows whose title holds it.
 */
public class LearningEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("/api/CropMain", request -> Reply.ok(request.page(withFields(store.find("crops", Map.of()), "DESCRIPTION", "SHORT_NOTE"))));
        server.on("/api/CropGroup", request -> Reply.ok(request.page(store.find("cropgroups", Map.of()))));
        server.on("/api/Disease", request -> Reply.ok(request.page(request.search(store.find("diseases",
                request.filters("CROPGROUP_ID", "CROP_ID")), "DISEASE_NAME"))));
        server.on("/api/ProductInfo", request -> Reply.ok(request.page(request.search(store.find("products",
                request.filters("DISEASE_ID")), "PRODUCT_NAME"))));
        server.on("/api/ProductEnquiry", request -> {
            if (request.param("MESSAGE").trim().isEmpty()) {
                return Reply.fail("Enter your enquiry");
            }
            Map<String, Object> reply = Reply.envelope("0", "Success", "");
            reply.put("ID", store.insert("productenquiries", request.params(), "ENQUIRY_ID").get("ENQUIRY_ID"));
            return reply;
        });

        // Lessons: those of the plot's crop, and those for every crop (no CROP_ID).
        server.on("/api/Audio", request -> Reply.ok(request.page(request.search(lessons(store, "audiolessons", request), "AUDIO_TITLE"))));
        server.on("/api/Video", request -> Reply.ok(request.page(request.search(lessons(store, "videolessons", request), "VIDEO_TITLE"))));

        // The TV section: CAT_ID "0" lists the video categories, another CAT_ID that category's videos.
        server.on("/api/AgrojayTV", request -> {
            String category = request.param("CAT_ID");
            if (category.isEmpty() || category.equals("0")) {
                List<Map<String, Object>> categories = new ArrayList<>();
                for (Map<String, Object> row : store.find("tvcategories", Map.of())) {
                    Map<String, Object> copy = new LinkedHashMap<>(row);
                    copy.put("VIDEO_CNT", String.valueOf(store.find("tvvideos", Map.of("CAT_ID", Store.text(row.get("ATV_ID")))).size()));
                    categories.add(copy);
                }
                return Reply.ok(request.page(categories));
            }
            return Reply.ok(request.page(store.find("tvvideos", Map.of("CAT_ID", category))));
        });
        server.on("/api/AgrojayPodcast", request -> Reply.ok(request.page(store.find("podcasts", request.filters("CAT_ID")))));

        // Blogs: a list (or, with BLOG_ID, that blog's comments), one blog, likes, comments, views, follows.
        server.on("/api/GetBlog", request -> {
            if (!request.param("TASK").isEmpty() || !request.param("AUTHOR_ID").isEmpty() && !request.param("AUTHOR_ID").equals("0")) {
                return ConsultantDashboardEndpoints.consultantBlog(store, request);
            }
            if (!request.param("BLOG_ID").isEmpty()) {
                return Reply.ok(store.find("blogcomments", Map.of("BLOG_ID", request.param("BLOG_ID"))));
            }
            Map<String, String> filters = request.filters("CAT_ID");
            filters.remove("CAT_ID", "0");
            List<Map<String, Object>> blogs = new ArrayList<>();
            for (Map<String, Object> blog : request.search(store.find("blogs", filters), "BLOG_TITLE")) {
                blogs.add(blogFor(store, blog, request.param("USER_ID")));
            }
            return Reply.ok(request.page(blogs));
        });
        server.on("/api/GetBlogHome", request -> {
            Map<String, Object> blog = store.first("blogs", Map.of("BLOG_ID", request.param("BLOG_ID")));
            return blog == null ? Reply.fail("Blog not found") : Reply.ok(List.of(blogFor(store, blog, request.param("USER_ID"))));
        });
        server.on("/api/FavoirateGet", request -> {
            String blogId = request.param("BLOG_ID");
            String userId = request.param("USER_ID");
            if (store.first("blogs", Map.of("BLOG_ID", blogId)) == null) {
                return Reply.fail("Blog not found");
            }
            Map<String, String> mine = Map.of("BLOG_ID", blogId, "USER_ID", userId);
            switch (request.param("ACTION").toLowerCase(Locale.ROOT)) {
                case "add":
                    if (request.param("USER_COM").trim().isEmpty()) {
                        return Reply.fail("Enter your comment");
                    }
                    Map<String, Object> user = store.first("users", Map.of("USER_ID", userId));
                    Map<String, Object> comment = new LinkedHashMap<>();
                    comment.put("BLOG_ID", blogId);
                    comment.put("USER_ID", userId);
                    comment.put("USER_COM", request.param("USER_COM"));
                    comment.put("REG_TIME", new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
                    comment.put("REG_TIME1", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date()));
                    comment.put("FULL_NAME", user == null ? "" : Store.text(user.get("FULL_NAME")));
                    comment.put("MOBILE_NO", user == null ? "" : Store.text(user.get("MOBILE_NUMBER")));
                    return Reply.ok(List.of(store.insert("blogcomments", comment, "BLOGCOM_ID")));
                case "like":
                    if (store.first("bloglikes", mine) == null) {
                        store.insert("bloglikes", new LinkedHashMap<>(mine), null);
                    }
                    return Reply.ok(List.of());
                case "dislike":
                    store.delete("bloglikes", mine);
                    return Reply.ok(List.of());
                default:
                    return Reply.fail("Unknown action");
            }
        });
        server.on("/api/Blog_visitor", request -> {
            store.insert("blogviews", Map.of("BLOG_ID", request.param("BLOG_ID"), "USER_ID", request.param("USER_ID")), null);
            return Reply.ok(List.of());
        });
        server.on("/api/FollowConsultant", request -> {
            Map<String, String> follow = Map.of("USER_ID", request.param("USER_ID"), "CONSULTANT_ID", request.param("CONSULTANT_ID"));
            if (request.param("TASK").equalsIgnoreCase("ADD")) {
                if (store.first("follows", follow) == null) {
                    store.insert("follows", new LinkedHashMap<>(follow), null);
                }
            } else {
                store.delete("follows", follow);
            }
            return Reply.ok(List.of());
        });

        // The crop analysis report of the plot's crop group over FROM_DATE to TO_DATE.
        server.on("/api/CropAnalysis", request -> {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            format.setLenient(false);
            try {
                return Reply.ok(request.page(cropAnalysis(store, request, format.parse(request.param("FROM_DATE")),
                        format.parse(request.param("TO_DATE")), format)));
            } catch (ParseException e) {
                return Reply.fail("Choose the dates");
            }
        });

        // The farmers' schemes: a list by category, or with F_ID one scheme.
        server.on("/api/GetFarmerScheme", request -> {
            if (!request.param("F_ID").isEmpty()) {
                return Reply.ok(store.find("schemes", Map.of("F_ID", request.param("F_ID"))));
            }
            Map<String, String> filters = request.filters("CAT_ID");
            filters.remove("CAT_ID", "0");
            return Reply.ok(request.page(store.find("schemes", filters)));
        });
    }

    private static List<Map<String, Object>> withFields(List<Map<String, Object>> rows, String... fields) {
        List<Map<String, Object>> filled = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>(row);
            for (String field : fields) {
                copy.putIfAbsent(field, "");
            }
            filled.add(copy);
        }
        return filled;
    }

    private static List<Map<String, Object>> lessons(Store store, String table, Request request) {
        Map<String, Object> plot = store.first("plots", Map.of("PLOT_ID", request.param("PLOT_ID")));
        String crop = plot == null ? "" : Store.text(plot.get("CROP_ID"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.find(table, Map.of())) {
            String lessonCrop = Store.text(row.get("CROP_ID"));
            if (crop.isEmpty() || lessonCrop.isEmpty() || lessonCrop.equals(crop)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * One row a crop of the asked crop's group, over the plots of farmers who live in DISTRICT_ID and
     * TALUKA_ID whose pruning date (WORD "planting") or harvest day (pruning date plus HARVESTING_DAY,
     * "harvesting") falls from "from" to "to": PLOT_CNT plots, the first PRUNING_DATE, and their acres
     * in PLOT_CNT_PERCENT, which the screen charts and adds into its total acres.
     */
    private static List<Map<String, Object>> cropAnalysis(Store store, Request request, Date from, Date to, SimpleDateFormat format) {
        Map<String, Object> asked = store.first("crops", Map.of("CROP_ID", request.param("CROP_ID")));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (asked == null) {
            return rows;
        }
        Map<String, String> area = request.filters("DISTRICT_ID", "TALUKA_ID");
        for (Map<String, Object> crop : store.find("crops", Map.of("CROPGROUP_ID", Store.text(asked.get("CROPGROUP_ID"))))) {
            int plots = 0;
            double acres = 0;
            Date first = null;
            for (Map<String, Object> plot : store.find("plots", Map.of("CROP_ID", Store.text(crop.get("CROP_ID"))))) {
                Map<String, String> owner = new LinkedHashMap<>(area);
                owner.put("USER_ID", Store.text(plot.get("USER_ID")));
                Calendar day = Calendar.getInstance();
                try {
                    day.setTime(format.parse(Store.text(plot.get("PRUNING_DATE"))));
                } catch (ParseException e) {
                    continue;
                }
                Date pruned = day.getTime();
                if (request.param("WORD").equals("harvesting")) {
                    day.add(Calendar.DATE, (int) Store.number(plot.get("HARVESTING_DAY")));
                }
                if (store.first("users", owner) == null || day.getTime().before(from) || day.getTime().after(to)) {
                    continue;
                }
                plots++;
                try {
                    acres += Double.parseDouble(Store.text(plot.get("TOTAL_AREA")));
                } catch (NumberFormatException e) {
                    // a plot registered without its area counts, with no acres
                }
                first = first == null || pruned.before(first) ? pruned : first;
            }
            if (plots > 0) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("CROP_NAME", crop.get("CROP_NAME"));
                row.put("PLOT_CNT", String.valueOf(plots));
                row.put("PRUNING_DATE", format.format(first));
                row.put("PLOT_CNT_PERCENT", String.valueOf(acres));
                rows.add(row);
            }
        }
        return rows;
    }

    /** A blog as one user sees it: its counts, and whether that user liked, commented and follows. */
    private static Map<String, Object> blogFor(Store store, Map<String, Object> blog, String userId) {
        String blogId = Store.text(blog.get("BLOG_ID"));
        String consultantId = Store.text(blog.get("CONSULTANT_ID"));
        Map<String, Object> row = new LinkedHashMap<>(blog);
        row.put("LIKE_CNT", String.valueOf(store.find("bloglikes", Map.of("BLOG_ID", blogId)).size()));
        row.put("COMMENT_CNT", String.valueOf(store.find("blogcomments", Map.of("BLOG_ID", blogId)).size()));
        row.put("VIEW_CNT", String.valueOf(store.find("blogviews", Map.of("BLOG_ID", blogId)).size()));
        row.put("CONSULTANT_FOLLOWER", String.valueOf(store.find("follows", Map.of("CONSULTANT_ID", consultantId)).size()));
        row.put("LIKE_STATUS", store.first("bloglikes", Map.of("BLOG_ID", blogId, "USER_ID", userId)) == null ? "No" : "Yes");
        row.put("COMMENT_STATUS", store.first("blogcomments", Map.of("BLOG_ID", blogId, "USER_ID", userId)) == null ? "No" : "Yes");
        row.put("FOLLOW_STATUS", store.first("follows", Map.of("CONSULTANT_ID", consultantId, "USER_ID", userId)) == null ? "No" : "Yes");
        for (String field : new String[]{"BLOG_TITLE", "BLOG_SHORT", "BLOG", "BLOG_IMAGE", "BLOG_DATE", "REFERENCE", "BLOG_AUTHOR", "BLOG_CAT", "PHOTO"}) {
            row.putIfAbsent(field, "");
        }
        row.putIfAbsent("CONSULTANT_ID", "");
        return row;
    }
}
