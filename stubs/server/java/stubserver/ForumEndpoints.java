package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The farmers' forum and the consultants' discussion: posts, their comments and replies, likes,
 * and the crops a farmer follows. Both discussions keep their posts in one table, told apart by
 * DISCUSSION; a consultant discussion belongs to one consultant and plot.
 */
public class ForumEndpoints implements StubServer.Endpoints {
    private static final String POSTS = "forumposts", COMMENTS = "forumcomments", REPLIES = "forumreplies", LIKES = "forumlikes";

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("/api/FarmDiscussion", request -> discussion(server, request, "FARM"));
        server.on("/api/Consultant_Discussion", request -> discussion(server, request, "CONSULTANT"));
        server.on("/api/FDNew", request -> Reply.ok(List.of(addPost(server, request, "FARM"))));
        server.on("/api/FD_Update", request -> updatePost(server, request));
        server.on("/api/CD_Update", request -> updatePost(server, request));
        server.on("/api/Comment_of_Comment", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("FD_ID", request.param("FD_ID"));
            reply.put("FDC_ID", request.param("FDC_ID"));
            reply.put("FDCC_DESCRIPTION", request.param("FDC_DESCRIPTION"));
            reply.put("USER_ID", request.param("USER_ID"));
            reply.put("REG_DATE", today());
            return Reply.ok(List.of(store.insert(REPLIES, reply, "FDCC_ID")));
        });
        server.on("/api/FarmDiscuLike", request -> {
            String fdId = request.param("FD_ID");
            Map<String, String> like = Map.of("FD_ID", fdId, "USER_ID", request.param("USER_ID"));
            if (store.first(POSTS, Map.of("FD_ID", fdId)) == null) {
                return Reply.fail("Post not found");
            }
            switch (request.param("TASK").toUpperCase()) {
                case "LIKE":
                    if (store.first(LIKES, like) == null) {
                        store.insert(LIKES, new LinkedHashMap<>(like), null);
                    }
                    break;
                case "DISLIKE":
                    store.delete(LIKES, like);
                    break;
                case "DELETE":
                    store.delete(POSTS, Map.of("FD_ID", fdId, "USER_ID", request.param("USER_ID")));
                    break;
                default:
                    return Reply.fail("Unknown task");
            }
            return Reply.ok(List.of());
        });
        server.on("/api/UpdateCropFD", request -> {
            Map<String, Object> values = new LinkedHashMap<>(request.params());
            values.put("CROP_FD_STATUS", "Yes");
            Map<String, Object> user = store.update("users", "USER_ID", request.param("USER_ID"), values);
            return user == null ? Reply.fail("User not found") : Reply.ok(List.of());
        });
    }

    /**
     * One path, read by its parameters: a comment's text adds a comment (a consultant post's TASK
     * "add" adds a post); FD_ID alone lists the post's comments; TYPE lists posts; else the crops.
     */
    private static Object discussion(StubServer server, Request request, String kind) {
        Store store = server.store;
        if (!request.param("FDC_DESCRIPTION").isEmpty()) {
            if (store.first(POSTS, Map.of("FD_ID", request.param("FD_ID"))) == null) {
                return Reply.fail("Post not found");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("FD_ID", request.param("FD_ID"));
            comment.put("FDC_DESCRIPTION", request.param("FDC_DESCRIPTION"));
            comment.put("USER_ID", request.param("USER_ID"));
            comment.put("FD_IMAGE", request.param("FD_IMAGE"));
            comment.put("STATUS", "Active");
            comment.put("REG_DATE", today());
            return Reply.ok(List.of(store.insert(COMMENTS, comment, "FDC_ID")));
        }
        if (request.param("TASK").equalsIgnoreCase("add")) {
            return Reply.ok(List.of(addPost(server, request, kind)));
        }
        if (!request.param("FD_ID").isEmpty()) {
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> row : store.find(COMMENTS, Map.of("FD_ID", request.param("FD_ID")))) {
                Map<String, Object> comment = withUser(store, row);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> reply : store.find(REPLIES, Map.of("FDC_ID", Store.text(row.get("FDC_ID"))))) {
                    replies.add(withUser(store, reply));
                }
                comment.put("COMMENT_OF_COMMENT", replies);
                comments.add(comment);
            }
            return Reply.ok(request.page(comments));
        }
        if (request.param("TYPE").isEmpty()) {
            // the crops to choose from, or with a CROP_ID other than 0 that crop's details
            String cropId = request.param("CROP_ID");
            List<Map<String, Object>> crops = new ArrayList<>();
            for (Map<String, Object> crop : store.table("crops")) {
                if (!cropId.isEmpty() && !cropId.equals("0") && !cropId.equals(Store.text(crop.get("CROP_ID")))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("CROP_ID", crop.get("CROP_ID"));
                row.put("CROP_NAME", crop.get("CROP_NAME"));
                row.put("CROP_IMAGE", crop.get("CROP_IMAGE"));
                row.put("DESCRIPTION", Store.text(crop.get("DESCRIPTION")));
                crops.add(row);
            }
            return Reply.ok(crops);
        }
        return Reply.ok(request.page(posts(store, request, kind)));
    }

    /**
     * The posts, newest first, that the request selects: CROP_ID -1 the user's own, a crop's id
     * those about that crop, 0 or any other value all; a consultant's discussion only its own
     * consultant's and plot's; WORD (other than "none") searches the text.
     */
    private static List<Map<String, Object>> posts(Store store, Request request, String kind) {
        String userId = request.param("USER_ID"), cropId = request.param("CROP_ID");
        String word = request.param("WORD").equalsIgnoreCase("none") ? "" : request.param("WORD").toLowerCase();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> post : store.find(POSTS, Map.of("DISCUSSION", kind))) {
            String crops = "," + Store.text(post.get("CROP_ID")) + ",";
            boolean mine = Store.text(post.get("USER_ID")).equals(userId);
            if ((cropId.equals("-1") && !mine) || (cropId.matches("[1-9]\\d*") && !crops.contains("," + cropId + ","))
                    || (kind.equals("CONSULTANT") && !(Store.text(post.get("CONSULTANT_ID")).equals(request.param("CONSULTANT_ID"))
                    && Store.text(post.get("PLOT_ID")).equals(request.param("PLOT_ID"))))
                    || !Store.text(post.get("FD_DESCRIPTION")).toLowerCase().contains(word)) {
                continue;
            }
            Map<String, Object> row = withUser(store, post);
            String fdId = Store.text(post.get("FD_ID"));
            row.put("LIKE_CNT", String.valueOf(store.find(LIKES, Map.of("FD_ID", fdId)).size()));
            row.put("COMMENT_CNT", String.valueOf(store.find(COMMENTS, Map.of("FD_ID", fdId)).size()));
            row.put("LIKE_STATUS", store.first(LIKES, Map.of("FD_ID", fdId, "USER_ID", userId)) == null ? "No" : "Yes");
            row.put("COMMENT_STATUS", store.first(COMMENTS, Map.of("FD_ID", fdId, "USER_ID", userId)) == null ? "No" : "Yes");
            rows.add(row);
        }
        Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> addPost(StubServer server, Request request, String kind) {
        Store store = server.store;
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("DISCUSSION", kind);
        post.put("FD_DESCRIPTION", request.param("FD_DESCRIPTION"));
        post.put("USER_ID", request.param("USER_ID"));
        post.put("FD_IMAGE", request.picture("FD_IMAGE", store));
        post.put("CONSULTANT_ID", request.param("CONSULTANT_ID"));
        post.put("PLOT_ID", request.param("PLOT_ID"));
        post.put("STATUS", "Active");
        post.put("VIEWR_CNT", "0");
        post.put("REG_DATE", today());
        crops(store, post, request.param("CROP_ID"));
        return store.insert(POSTS, post, "FD_ID");
    }

    private static Object updatePost(StubServer server, Request request) {
        Store store = server.store;
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("FD_DESCRIPTION", request.param("FD_DESCRIPTION"));
        values.put("FD_IMAGE", request.picture("FD_IMAGE", store));
        crops(store, values, request.param("CROP_ID"));
        Map<String, Object> post = store.first(POSTS, Map.of("FD_ID", request.param("FD_ID"), "USER_ID", request.param("USER_ID")));
        return post == null ? Reply.fail("Post not found") : Reply.ok(List.of(store.update(POSTS, "FD_ID", request.param("FD_ID"), values)));
    }

    /** Keeps the crops of a comma list of ids that name a crop, with their names beside them. */
    private static void crops(Store store, Map<String, Object> post, String ids) {
        List<String> kept = new ArrayList<>(), names = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> crop = store.first("crops", Map.of("CROP_ID", id.trim()));
            if (crop != null) {
                kept.add(id.trim());
                names.add(Store.text(crop.get("CROP_NAME")));
            }
        }
        post.put("CROP_ID", String.join(",", kept));
        post.put("CROP_NAME", String.join(",", names));
    }

    /** A copy of a row with its writer's name, number, photo, address and company. */
    private static Map<String, Object> withUser(Store store, Map<String, Object> row) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        Map<String, Object> user = store.first("users", Map.of("USER_ID", Store.text(row.get("USER_ID"))));
        Map<String, Object> known = user == null ? Map.of() : user;
        copy.put("FULL_NAME", Store.text(known.get("FULL_NAME")));
        copy.put("MOBILE_NO", Store.text(known.get("MOBILE_NO") != null ? known.get("MOBILE_NO") : known.get("MOBILE_NUMBER")));
        copy.put("PROFILE_PHOTO", Store.text(known.get("PROFILE_PHOTO")));
        copy.put("ADDRESS", Store.text(known.get("ADDRESS")));
        copy.put("C_COMPANYNAME", known.get("C_COMPANYNAME") == null ? "null" : Store.text(known.get("C_COMPANYNAME")));
        return copy;
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ROOT).format(new Date());
    }
}
