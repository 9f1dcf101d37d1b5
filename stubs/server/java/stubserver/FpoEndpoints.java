package stubserver;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Producer groups (FPO) and buyers. The groups are consultants of type "buyernew" (listed by
 * ConsultantEndpoints' GetConsultant); what a group wants of a product is in fpoproducts (read by
 * ShopEndpoints' GetBuyerCat). Here: a farmer says he is interested to sell; it is kept in
 * enquiries with ENQUIRY_FOR "Buyer", where my enquiries list it.
 */
public class FpoEndpoints implements StubServer.Endpoints {
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.on("POST", "/api/Inerestedtosell", request -> {
            if (request.param("AVAILABLE_QTY").isEmpty()) {
                return Reply.fail("Enter the quantity");
            }
            Map<String, Object> row = request.params();
            row.put("EXPECTED_QUANTITY", request.param("AVAILABLE_QTY") + " " + request.param("AVAILABLE_QTY_UNIT"));
            row.put("ENQIURY_MSG", request.param("REMARK"));
            row.put("ENQUIRY_FOR", "Buyer");
            row.put("STATUS", "Pending");
            row.put("REG_DATE", LocalDate.now().toString());
            Map<String, Object> product = store.first("buyerproducts", Map.of("BUYER_PRODUCTID", request.param("PRODUCT_ID")));
            row.put("CS_TITLE", product == null ? "" : Store.text(product.get("BPRODUCT_NAME")));
            store.insert("enquiries", row, "SEEDENQUIRY_ID");
            return Reply.envelope("0", "Your interest to sell is registered", List.of());
        });
    }
}
