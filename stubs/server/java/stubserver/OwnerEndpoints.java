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
 * The shop owner's account (KSKAccount): the owner's stock of products (taken from the general
 * products), customers, bills, payments and the report of both. Tables: generalproducts
 * (reference), shopstock, customers, bills, payments; each row belongs to the owner's USER_ID.
 * A customer's due is the sum of the bills' totals less the payments.
 */
public class OwnerEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("/api/GetGenralProduct", request -> Reply.ok(request.page(request.search(store.find("generalproducts", request.filters("CAT_ID")), "P_NAME"))));
        server.on("/api/Product", request -> {
            String task = request.param("TASK");
            if (task.equalsIgnoreCase("NEW")) {
                Map<String, Object> row = request.params();
                row.remove("TASK");
                Map<String, Object> general = store.first("generalproducts", Map.of("PM_ID", request.param("PRODUCT_ID")));
                row.put("P_ICON", general == null ? "" : Store.text(general.get("P_ICON")));
                row.put("STATUS", "Active");
                row.put("REG_DATE", now());
                return Reply.ok(List.of(store.insert("shopstock", row, "USER_PROD_ID")));
            }
            if (task.equalsIgnoreCase("EDIT")) {
                Map<String, Object> row = store.first("shopstock", Map.of("USER_ID", request.param("USER_ID"), "PRODUCT_ID", request.param("PRODUCT_ID")));
                if (row == null) {
                    return Reply.fail("Product not found");
                }
                row.put("PRODUCT_NAME", request.param("PRODUCT_NAME"));
                row.put("RATE", request.param("RATE"));
                row.put("QTY", request.param("QTY"));
                return Reply.ok(List.of(row));
            }
            return stock(store, request, "Active");
        });
        // with STATUS: a product is deactivated or made active again; without: the deactivated ones.
        // The list names the owner by USER_ID, the (de)activate buttons by the CONSULTANT_ID that sign-in stored.
        server.on("/api/ProductActiveDeactive", request -> {
            if (request.param("STATUS").isEmpty()) {
                return stock(store, request, "Deactive");
            }
            Map<String, Object> owner = request.param("USER_ID").isEmpty() ? null
                    : store.first("users", Map.of("CONSULTANT_ID", request.param("USER_ID")));
            Map<String, Object> row = owner == null ? null
                    : store.first("shopstock", Map.of("USER_ID", Store.text(owner.get("USER_ID")), "PRODUCT_ID", request.param("PRODUCT_ID")));
            if (row == null) {
                return Reply.fail("Product not found");
            }
            row.put("STATUS", request.param("STATUS"));
            return Reply.ok(List.of(row));
        });
        server.on("/api/Customer", request -> {
            String task = request.param("TASK");
            if (task.equalsIgnoreCase("NEW")) {
                Map<String, Object> row = request.params();
                row.remove("TASK");
                row.remove("CUSTOMER_ID");
                row.put("USER_CUST_ID", String.valueOf(store.find("customers", request.filters("USER_ID")).size() + 1));
                row.put("REG_DATE", now());
                return Reply.ok(List.of(store.insert("customers", row, "CUSTOMER_ID")));
            }
            if (task.equalsIgnoreCase("EDIT")) {
                Map<String, Object> values = request.params();
                values.remove("TASK");
                Map<String, Object> row = store.update("customers", "CUSTOMER_ID", request.param("CUSTOMER_ID"), values);
                return row == null ? Reply.fail("Customer not found") : Reply.ok(List.of(row));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> customer : store.find("customers", request.filters("USER_ID"))) {
                Map<String, Object> row = new LinkedHashMap<>(customer);
                double due = due(store, Store.text(customer.get("CUSTOMER_ID")));
                row.put("AMOUNT", String.valueOf(due));
                total += due;
                rows.add(row);
            }
            // the shop's outstanding total, in each row (the list and the customers' PDF read the first's)
            for (Map<String, Object> row : rows) {
                row.put("TOTAL_PENDAMOUNT", String.valueOf(total));
            }
            return Reply.ok(request.page(request.search(rows, "CUSTOMER_NAME", "MOB_NO")));
        });
        // TASK New adds a payment, D deletes it; ID answers the customer's due after it
        server.on("/api/Payment", request -> {
            String task = request.param("TASK");
            String customerId = request.param("CUSTOMER_ID");
            if (task.equalsIgnoreCase("New")) {
                Map<String, Object> row = request.params();
                row.remove("TASK");
                row.remove("PAYMENT_ID");
                row.put("REG_DATE", now());
                store.insert("payments", row, "PAYMENT_ID");
                return withId(Reply.ok(List.of()), String.valueOf(due(store, customerId)));
            }
            if (task.equalsIgnoreCase("D")) {
                store.delete("payments", Map.of("PAYMENT_ID", request.param("PAYMENT_ID")));
                return withId(Reply.ok(List.of()), String.valueOf(due(store, customerId)));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> payment : store.find("payments", request.filters("USER_ID", "CUSTOMER_ID"))) {
                Map<String, Object> row = new LinkedHashMap<>(payment);
                row.put("CUSTOMER_NAME", customerName(store, Store.text(payment.get("CUSTOMER_ID"))));
                rows.add(0, row);
            }
            return Reply.ok(request.page(request.search(rows, "CUSTOMER_NAME")));
        });
        // TASK New adds a bill, EDIT changes it, D deletes it; else the customer's bills
        server.on("/api/Bill", request -> {
            String task = request.param("TASK");
            if (task.equalsIgnoreCase("New") || task.equalsIgnoreCase("EDIT")) {
                Map<String, Object> row = request.params();
                row.remove("TASK");
                row.remove("EXTRA");
                row.put("TOTAL_AMT", String.valueOf(Store.number(request.param("QTY")) * Store.number(request.param("RATE"))));
                if (task.equalsIgnoreCase("EDIT")) {
                    Map<String, Object> bill = store.update("bills", "BILL_ID", request.param("BILL_ID"), row);
                    return bill == null ? Reply.fail("Bill not found") : Reply.ok(List.of(bill));
                }
                row.remove("BILL_ID");
                return Reply.ok(List.of(store.insert("bills", row, "BILL_ID")));
            }
            if (task.equalsIgnoreCase("D")) {
                store.delete("bills", Map.of("BILL_ID", request.param("BILL_ID")));
                return Reply.ok(List.of());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> bill : store.find("bills", request.filters("USER_ID", "CUSTOMER_ID"))) {
                Map<String, Object> row = new LinkedHashMap<>(bill);
                row.put("PRODUCT_NAME", productName(store, bill));
                row.put("DUE_AMOUNT", String.valueOf(due(store, Store.text(bill.get("CUSTOMER_ID")))));
                rows.add(row);
            }
            return Reply.ok(request.page(rows));
        });
        // the report: each bill and payment of the owner in the dates, with the owner's totals.
        // CUSTOMER_ID and PRODUCT_ID, which the report screen sends fixed at 1, choose nothing.
        server.on("/api/MYReportVendorKSK", request -> Reply.ok(request.page(report(store, request,
                store.find("bills", request.filters("USER_ID")), store.find("payments", request.filters("USER_ID"))))));
    }

    /**
     * Each of the bills and payments in the request's dates (FROM_DATE to TO_DATE), newest first,
     * with the totals billed, paid and pending up to it (the screens show the first row's).
     */
    static List<Map<String, Object>> report(Store store, Request request, List<Map<String, Object>> bills, List<Map<String, Object>> payments) {
        Date from = date(request.param("FROM_DATE"), false);
        Date to = date(request.param("TO_DATE"), true);
        List<Map<String, Object>> events = new ArrayList<>();
        for (Map<String, Object> bill : bills) {
            events.add(entry(bill, "BILL_DATE", "TOTAL_AMT", "Bill", productName(store, bill)));
        }
        for (Map<String, Object> payment : payments) {
            events.add(entry(payment, "REG_DATE", "AMOUNT", Store.text(payment.get("P_TYPE")), Store.text(payment.get("REMARK"))));
        }
        events.sort((a, b) -> ((Date) a.get("DATE")).compareTo((Date) b.get("DATE")));
        double[] total = new double[2];
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> event : events) {
            total["Bill".equals(event.get("PAYMEMT_TYPE")) ? 0 : 1] += Store.number(event.get("AMOUNT"));
            Date when = (Date) event.remove("DATE");
            if ((from != null && when.before(from)) || (to != null && when.after(to))) {
                continue;
            }
            event.put("CUSTOMER_NAME", customerName(store, Store.text(event.get("CUSTOMER_ID"))));
            event.put("TOTAL_AMT", String.valueOf(total[0]));
            event.put("PAID_AMT", String.valueOf(total[1]));
            event.put("PENDING_AMT", String.valueOf(total[0] - total[1]));
            rows.add(0, event);
        }
        return rows;
    }

    private static Map<String, Object> withId(Map<String, Object> reply, String id) {
        reply.put("ID", id);
        return reply;
    }

    private static Map<String, Object> stock(Store store, Request request, String status) {
        Map<String, String> filters = new LinkedHashMap<>(request.filters("USER_ID"));
        filters.put("STATUS", status);
        return Reply.ok(request.page(request.search(store.find("shopstock", filters), "PRODUCT_NAME")));
    }

    private static Map<String, Object> entry(Map<String, Object> row, String dateField, String amountField, String type, String reason) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("CUSTOMER_ID", Store.text(row.get("CUSTOMER_ID")));
        event.put("AMOUNT", Store.text(row.get(amountField)));
        event.put("PAYMEMT_TYPE", type);
        event.put("REASON", reason);
        event.put("REG_DATE", Store.text(row.get(dateField)));
        Date date = date(Store.text(row.get(dateField)), false);
        event.put("DATE", date == null ? new Date(0) : date);
        return event;
    }

    /** The bills' totals of a customer less the payments. */
    static double due(Store store, String customerId) {
        double due = 0;
        for (Map<String, Object> bill : store.find("bills", Map.of("CUSTOMER_ID", customerId))) {
            due += Store.number(bill.get("TOTAL_AMT"));
        }
        for (Map<String, Object> payment : store.find("payments", Map.of("CUSTOMER_ID", customerId))) {
            due -= Store.number(payment.get("AMOUNT"));
        }
        return due;
    }

    private static String customerName(Store store, String customerId) {
        Map<String, Object> customer = store.first("customers", Map.of("CUSTOMER_ID", customerId));
        return customer == null ? "" : Store.text(customer.get("CUSTOMER_NAME"));
    }

    private static String productName(Store store, Map<String, Object> bill) {
        Map<String, Object> product = store.first("shopstock", Map.of("USER_ID", Store.text(bill.get("USER_ID")),
                "PRODUCT_ID", Store.text(bill.get("PRODUCT_ID"))));
        if (product == null) {
            product = store.first("generalproducts", Map.of("PM_ID", Store.text(bill.get("PRODUCT_ID"))));
            return product == null ? "" : Store.text(product.get("P_NAME"));
        }
        return Store.text(product.get("PRODUCT_NAME"));
    }

    private static String now() {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.US).format(new Date());
    }

    /** A month/day/year date (the app's month may be 0, read leniently); to the day's end if asked. */
    private static Date date(String text, boolean endOfDay) {
        if (text.trim().isEmpty()) {
            return null;
        }
        try {
            Date day = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(text.trim());
            return endOfDay ? new Date(day.getTime() + 24L * 60 * 60 * 1000 - 1) : day;
        } catch (ParseException e) {
            return null;
        }
    }
}
