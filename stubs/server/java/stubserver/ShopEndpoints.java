package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shops (KSK), their brands, product categories and products, enquiries for products, the
 * buyers' categories and products, vendorship enquiries (my business), feedback on a shop and
 * ratings of an enquiry's product. Tables: shops, brands, productcategories, products, enquiries,
 * buyercategories, buyerproducts, vendorenquiries, shopfeedback, productratings (see /work/notes/TABLES.md).
 */
public class ShopEndpoints implements StubServer.Endpoints {
    static final String[] SHOP_FIELDS = {"Row", "KSK_ID", "CONSULTANT_ID", "KSK_NAME", "MOBILE_NO", "COMPANY_NAME", "EMAIL",
            "ADDRESS", "LATITUDE", "LONGITUDE", "KSK_PHOTO", "DESCRIPTION", "STATUS", "REG_DATE", "LICENCE_NO", "KSK_VIEWER",
            "RATING_KSK", "KSK_DISTANCE", "OWNER_NAME", "C_ADDRESS", "C_COMPANYNAME", "C_DETAILS", "C_EMAIL", "C_MOB",
            "C_EXPERIANCE", "C_NAME", "CAT_ID", "CON_CATEGORY", "CONSULTANT_FOLLOWER", "DISTRICT_ID", "DISTRICT_NAME",
            "C_MOB1", "EDUCATION", "FB_LINK", "FOLLOW_STATUS", "PHOTO", "RATING", "REVIEW_STATUS", "SHORT_DESC", "TALUKA_ID",
            "TALUKA_NAME", "USER_ID", "VERIFIED_STATUS", "VISITOR_CNT", "WEBSITE_LINK", "YOUTUBE_LINK"};
    static final String[] PRODUCT_FIELDS = {"Row", "PRODUCT_ID", "CONSULTANT_ID", "CAT_ID", "PRODUCT_NAME", "PRODUCT_DESCRIPTION",
            "DESCRIPTION_E", "DESCRIPTION_H", "PRICE", "PRODUCT_DESCOUNT", "UNIT", "PRODUCT_IMAGE", "PRODUCT_PRICE_VEIW",
            "PRODUCT_VIEWER", "PRODUCT_RATING", "PRODUCT_EXTRA", "C_NAME", "C_COMPANYNAME", "C_COMPANYNAME1", "PHOTO", "FOLLOW_STATUS"};
    static final String[] ENQUIRY_FIELDS = {"Row", "SEEDENQUIRY_ID", "USER_ID", "CROPSEED_ID", "CONSULTANT_ID", "KSK_ID", "CS_TITLE",
            "SEED_IMAGE", "PRICE", "DISCOUNT", "UNIT", "PRODUCT_PRICE_VEIW", "C_COMPANYNAME", "C_NAME", "C_MOB", "ENQIURY_MSG",
            "EXPECTED_QUANTITY", "REG_DATE", "STATUS", "REVIEW_STATUS", "TOTAL_RATING", "ENQUIRY_FOR", "ENQUIRY_TYPE", "TOTAL_AMT",
            "PACKUPCHAGE", "LAB_CHARGES", "ENQUIRY_STATUS"};
    /** The fields of an enquiry that the rows read as numbers. */
    private static final String[] ENQUIRY_NUMBERS = {"PRICE", "DISCOUNT", "TOTAL_AMT", "PACKUPCHAGE", "LAB_CHARGES"};

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        // shops near the user (or a shop's brands, when TYPE is BRANDS)
        server.on("/api/KrushiSevaKendra", request -> {
            if (request.param("TYPE").equalsIgnoreCase("BRANDS")) {
                return Reply.ok(request.page(numbered(store.find("brands", request.filters("KSK_ID")), "BRAND_ID", "CONSULTANT_ID",
                        "BRAND_NAME", "BRAND_LOGO", "BRAND_NOTE")));
            }
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Map<String, Object> shop : store.find("shops", idFilters(request, "CONSULTANT_ID"))) {
                if (matchesPlace(request, shop) && matchesWord(request.param("WORD"), shop.get("KSK_NAME"))) {
                    Map<String, Object> row = new LinkedHashMap<>(shop);
                    row.put("KSK_DISTANCE", distance(request, shop));
                    shops.add(row);
                }
            }
            shops.sort(Comparator.comparingDouble(row -> Double.parseDouble(Store.text(row.get("KSK_DISTANCE")))));
            return Reply.ok(request.page(numbered(shops, SHOP_FIELDS)));
        });
        // a visit to a shop counts
        server.on("/api/KSKVisitor", request -> {
            Map<String, Object> shop = store.first("shops", request.filters("KSK_ID"));
            if (shop == null) {
                return Reply.fail("Record not found");
            }
            shop.put("KSK_VIEWER", String.valueOf((int) Store.number(shop.get("KSK_VIEWER")) + 1));
            return Reply.ok(List.of(shop));
        });
        // feedback on a shop, listed by Feedback_adn_Package/<KSK_ID> with WORD "KSK" (ConsultantEndpoints)
        server.on("/api/KSKFeedbackByUser", request -> {
            Map<String, Object> shop = shopOf(store, request);
            if (shop == null) {
                return Reply.fail("Record not found");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("KSK_ID", request.param("KSK_ID"));
            row.put("CONSULTANT_ID", Store.text(shop.get("CONSULTANT_ID")));
            row.put("USER_ID", request.param("USER_ID"));
            row.put("RATING", request.param("RATINGS"));
            row.put("REVIEW", request.param("FEEDBACK"));
            row.put("REG_DATE", today());
            return Reply.ok(List.of(store.insert("shopfeedback", row, "FEEDBACK_ID")));
        });
        // product categories: all, or those of one shop's products
        server.on("/api/AgribuzCategory", request -> {
            Map<String, Object> shop = shopOf(store, request);
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> category : store.table("productcategories")) {
                if (shop == null || !store.find("products", Map.of("CAT_ID", Store.text(category.get("AC_ID")),
                        "CONSULTANT_ID", Store.text(shop.get("CONSULTANT_ID")))).isEmpty()) {
                    categories.add(category);
                }
            }
            return Reply.ok(request.page(numbered(categories, "AC_ID", "AC_NAME", "AC_IMAGE", "SHORT_DESC")));
        });
        // products of a shop and/or a category (those of the search word, where one is given), or one product
        server.on("/api/AgribuzProduct", request -> {
            List<Map<String, Object>> products = products(store, idFilters(request, "CONSULTANT_ID", "CAT_ID", "PRODUCT_ID"));
            products.removeIf(product -> !matchesWord(request.param("WORD"), product.get("PRODUCT_NAME")));
            return Reply.ok(request.page(numbered(products, PRODUCT_FIELDS)));
        });
        // shops, each with its products of a category (those of the search word, where one is given)
        server.on("/api/AgribuzShopProductArray", request -> {
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Map<String, Object> shop : store.table("shops")) {
                Map<String, String> filters = idFilters(request, "CAT_ID");
                filters.put("CONSULTANT_ID", Store.text(shop.get("CONSULTANT_ID")));
                List<Map<String, Object>> products = new ArrayList<>();
                boolean shopMatches = matchesWord(request.param("WORD"), shop.get("KSK_NAME"));
                for (Map<String, Object> product : products(store, filters)) {
                    if (shopMatches || matchesWord(request.param("WORD"), product.get("PRODUCT_NAME"))) {
                        products.add(product);
                    }
                }
                if (!products.isEmpty()) {
                    Map<String, Object> row = numbered(List.of(shop), SHOP_FIELDS).get(0);
                    if (Store.text(row.get("C_COMPANYNAME")).isEmpty()) {
                        row.put("C_COMPANYNAME", shop.get("KSK_NAME"));
                    }
                    if (Store.text(row.get("VISITOR_CNT")).isEmpty()) {
                        row.put("VISITOR_CNT", String.valueOf((int) Store.number(shop.get("KSK_VIEWER"))));
                    }
                    row.put("PRODUCT_LIST", numbered(products, PRODUCT_FIELDS));
                    shops.add(row);
                }
            }
            return Reply.ok(request.page(shops));
        });
        // an enquiry for a product is kept; with a TYPE, the user's enquiries of that kind are listed
        StubServer.Handler enquiry = request -> request.param("TYPE").isEmpty() ? addEnquiry(store, request)
                : Reply.ok(request.page(enquiryRows(store, enquiries(store, request))));
        server.on("/api/AgribuzProductEnquiry", enquiry);
        server.on("/api/AgribuzzProductEnquiry", enquiry);
        // the user rates the product of one of his enquiries, with a comment
        server.on("/api/ProductRatingandreview", request -> {
            if (store.first("enquiries", Map.of("SEEDENQUIRY_ID", request.param("ENQUIRY_ID"), "USER_ID", request.param("USER_ID"))) == null) {
                return Reply.fail("Record not found");
            }
            Map<String, Object> rating = new LinkedHashMap<>();
            for (String field : new String[]{"ENQUIRY_ID", "PRODUCT_ID", "USER_ID", "CONSULTANT_ID", "KSK_ID", "RATINGS", "FEEDBACK"}) {
                rating.put(field, request.param(field));
            }
            rating.put("REG_DATE", today());
            store.insert("productratings", rating, "RATING_ID");
            return Reply.envelope("0", "Thank you for your feedback", List.of());
        });
        // a shop owner completes or cancels an enquiry sent to his shop
        server.on("/api/ProductEnquiryAcceptANDCancelKSK", request -> {
            Map<String, Object> row = store.first("enquiries", Map.of("SEEDENQUIRY_ID", request.param("ENQUIRY_ID"), "KSK_ID", request.param("KSK_ID")));
            if (row == null) {
                return Reply.fail("Record not found");
            }
            row.put("ENQUIRY_STATUS", request.param("STATUS"));
            row.put("STATUS", request.param("STATUS"));
            return Reply.ok(List.of(row));
        });
        // buyers' categories, and the products of one of them
        // (with a CONSULTANT_ID other than 0: what a producer group wants of one product, table fpoproducts)
        server.on("/api/GetBuyerCat", request -> !request.param("TYPE").equalsIgnoreCase("CatProduct")
                ? Reply.ok(store.table("buyercategories"))
                : request.param("CONSULTANT_ID").isEmpty() || request.param("CONSULTANT_ID").equals("0")
                ? Reply.ok(store.find("buyerproducts", Map.of("BUYER_CATID", request.param("CAT_ID"))))
                : Reply.ok(store.find("fpoproducts", Map.of("CONSULTANT_ID", request.param("CONSULTANT_ID"),
                        "BUYER_PRODUCTID", request.param("CAT_ID")))));
        // my business: an enquiry for vendorship (TYPE user when it names the business), kept as sent
        server.on("/api/EnquiryForVendorShip", request -> {
            Map<String, Object> values = request.params();
            values.remove("TYPE");
            values.put("STATUS", "Pending");
            values.put("REG_DATE", today());
            return Reply.ok(List.of(store.insert("vendorenquiries", values, "VE_ID")));
        });
        // the user's vendorship enquiries, newest first, with the remark given on each
        server.on("/api/GetRemarkOfMyEnquiry", request -> {
            List<Map<String, Object>> rows = new ArrayList<>(store.find("vendorenquiries", request.filters("USER_ID")));
            java.util.Collections.reverse(rows);
            return Reply.ok(request.page(numbered(rows, "VE_ID", "USER_ID", "REMARK", "REG_DATE", "MOBILE_NO", "ALT_MOB_NO",
                    "STATUS", "ENQUIRY_FOR", "ADDRESS", "LATITUDE", "LONGITUDE", "BUSUNESS_NAME", "OWNER_NAME", "AGROJAY_REMARK",
                    "AGROJAY_DATE")));
        });
    }

    private static Object addEnquiry(Store store, Request request) {
        // a producer group's product (FpoproductdetailsActivity) names it CROPSEED_ID, with ENQIURY_MSG and EXPECTED_QUANTITY
        String productId = request.param("PRODUCT_ID").isEmpty() ? request.param("CROPSEED_ID") : request.param("PRODUCT_ID");
        // with the names that the product holds, or its shop's (as the product lists answer them)
        List<Map<String, Object>> found = productId.isEmpty() ? List.of() : products(store, Map.of("PRODUCT_ID", productId));
        if (found.isEmpty()) {
            return Reply.fail("Product not found");
        }
        Map<String, Object> product = found.get(0);
        Map<String, Object> shop = store.first("shops", Map.of("CONSULTANT_ID", Store.text(product.get("CONSULTANT_ID"))));
        String kskId = request.param("KSK_ID");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("USER_ID", request.param("USER_ID"));
        row.put("CROPSEED_ID", Store.text(product.get("PRODUCT_ID")));
        row.put("CONSULTANT_ID", Store.text(product.get("CONSULTANT_ID")));
        row.put("KSK_ID", kskId);
        row.put("CS_TITLE", product.get("PRODUCT_NAME"));
        row.put("SEED_IMAGE", product.get("PRODUCT_IMAGE"));
        row.put("PRICE", product.get("PRICE"));
        row.put("DISCOUNT", product.get("PRODUCT_DESCOUNT"));
        row.put("UNIT", product.get("UNIT"));
        row.put("PRODUCT_PRICE_VEIW", product.get("PRODUCT_PRICE_VEIW"));
        row.put("C_COMPANYNAME", Store.text(product.get("C_COMPANYNAME")));
        row.put("C_NAME", Store.text(product.get("C_NAME")));
        if (shop != null) {
            row.put("C_MOB", Store.text(shop.get("C_MOB") != null ? shop.get("C_MOB") : shop.get("MOBILE_NO")));
        }
        row.put("ENQIURY_MSG", request.param("PE_MESSAGE").isEmpty() ? request.param("ENQIURY_MSG") : request.param("PE_MESSAGE"));
        row.put("EXPECTED_QUANTITY", request.param("QTY").isEmpty() ? request.param("EXPECTED_QUANTITY") : request.param("QTY"));
        row.put("ENQUIRY_TYPE", request.param("ENQUIRY_TYPE"));
        row.put("REG_DATE", today());
        row.put("STATUS", "Pending");
        row.put("ENQUIRY_FOR", kskId.isEmpty() || kskId.equals("0") ? "Agribuzz" : "KSK");
        return Reply.ok(List.of(store.insert("enquiries", row, "SEEDENQUIRY_ID")));
    }

    /** The user's enquiries, newest first; TYPE Allnew is every kind, else ENQUIRY_FOR. */
    private static List<Map<String, Object>> enquiries(Store store, Request request) {
        if (request.param("TYPE").equalsIgnoreCase("MYKSK")) {
            // a shop owner's: those sent to the shops of his consultant account
            Map<String, Object> owner = store.first("users", Map.of("USER_ID", request.param("USER_ID")));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> shop : store.find("shops", Map.of("CONSULTANT_ID", owner == null ? "" : Store.text(owner.get("CONSULTANT_ID"))))) {
                rows.addAll(store.find("enquiries", Map.of("KSK_ID", Store.text(shop.get("KSK_ID")))));
            }
            return rows;
        }
        Map<String, String> filters = new LinkedHashMap<>(request.filters("USER_ID"));
        if (!request.param("TYPE").equalsIgnoreCase("Allnew")) {
            filters.put("ENQUIRY_FOR", request.param("TYPE"));
        }
        List<Map<String, Object>> rows = new ArrayList<>(store.find("enquiries", filters));
        java.util.Collections.reverse(rows);
        return rows;
    }

    /**
     * Enquiries as the rows read them, whichever part kept them: every field, "0" for a number
     * not given, and REVIEW_STATUS and TOTAL_RATING from the enquiry's rating (productratings).
     */
    private static List<Map<String, Object>> enquiryRows(Store store, List<Map<String, Object>> enquiries) {
        List<Map<String, Object>> rows = numbered(enquiries, ENQUIRY_FIELDS);
        for (Map<String, Object> row : rows) {
            for (String field : ENQUIRY_NUMBERS) {
                if (Store.text(row.get(field)).isEmpty()) {
                    row.put(field, "0");
                }
            }
            Map<String, Object> rating = store.first("productratings", Map.of("ENQUIRY_ID", Store.text(row.get("SEEDENQUIRY_ID"))));
            row.put("REVIEW_STATUS", rating == null ? "No" : "Yes");
            row.put("TOTAL_RATING", rating == null ? "0" : Store.text(Store.number(rating.get("RATINGS"))));
        }
        return rows;
    }

    /** Products with their shop's name and photo. */
    private static List<Map<String, Object>> products(Store store, Map<String, String> filters) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> product : store.find("products", filters)) {
            Map<String, Object> row = new LinkedHashMap<>(product);
            Map<String, Object> shop = store.first("shops", Map.of("CONSULTANT_ID", Store.text(product.get("CONSULTANT_ID"))));
            if (shop != null) {
                row.putIfAbsent("C_NAME", shop.get("C_NAME") != null ? shop.get("C_NAME") : shop.get("OWNER_NAME"));
                row.putIfAbsent("C_COMPANYNAME", shop.get("C_COMPANYNAME") != null ? shop.get("C_COMPANYNAME") : shop.get("KSK_NAME"));
                row.putIfAbsent("C_COMPANYNAME1", row.get("C_COMPANYNAME"));
                row.putIfAbsent("PHOTO", shop.get("KSK_PHOTO"));
            }
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> shopOf(Store store, Request request) {
        String kskId = request.param("KSK_ID");
        return kskId.isEmpty() || kskId.equals("0") ? null : store.first("shops", Map.of("KSK_ID", kskId));
    }

    /** The named ids that the request gives; "0" stands for any. */
    private static Map<String, String> idFilters(Request request, String... names) {
        Map<String, String> filters = new LinkedHashMap<>();
        for (Map.Entry<String, String> filter : request.filters(names).entrySet()) {
            if (!filter.getValue().equals("0")) {
                filters.put(filter.getKey(), filter.getValue());
            }
        }
        return filters;
    }

    /** A shop is in the user's place when its district (and taluka, where both are given) match. */
    private static boolean matchesPlace(Request request, Map<String, Object> shop) {
        String district = request.param("CITY_ID");
        String taluka = request.param("TALUKA_ID");
        return (district.isEmpty() || district.equals(Store.text(shop.get("DISTRICT_ID"))))
                && (taluka.isEmpty() || shop.get("TALUKA_ID") == null || taluka.equals(Store.text(shop.get("TALUKA_ID"))));
    }

    /** The search word; "none" (any case) or empty is no search. */
    private static boolean matchesWord(String word, Object name) {
        return word.isEmpty() || word.equalsIgnoreCase("none")
                || Store.text(name).toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** Kilometres from the user's location to the shop's, one decimal; "0" when either is unknown. */
    private static String distance(Request request, Map<String, Object> shop) {
        String kilometres = Store.kilometres(request.param("LATITUDE"), request.param("LONGITUDE"), shop.get("LATITUDE"), shop.get("LONGITUDE"));
        return kilometres == null ? "0" : kilometres;
    }

    /** Copies of the rows numbered from 1 in Row, with every named field present ("" when unset). */
    private static List<Map<String, Object>> numbered(List<Map<String, Object>> rows, String... fields) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (String field : fields) {
                copy.put(field, "");
            }
            copy.putAll(row);
            copy.put("Row", String.valueOf(answer.size() + 1));
            answer.add(copy);
        }
        return answer;
    }

    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date());
    }
}
