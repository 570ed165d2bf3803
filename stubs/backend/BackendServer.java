/*
 * STAND-IN for the app's backend server, which can't be had here. A small HTTP server on this
 * machine's loopback address that answers the commands network/Api.java sends (see
 * ../shared/BACKEND.md), keeping its data in memory and computing every answer from what earlier
 * calls stored. Its outside services are plain stand-ins: M-Pesa's STK push is accepted and pays
 * nothing, the OTP "SMS" is printed on this server's log, and the admin's approval stays
 * "Pending"; only a test's own call (markPaid, setAdminApproval, otpOf) changes or reads those.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer {
    /**
     * Interest in percent of the order's total, by repayment period in days.
     */
    private static final Map<Integer, Double> INTEREST_RATES = Map.of(7, 5.0, 14, 7.5, 21, 10.0, 30, 12.5);

    private final HttpServer server;
    private final List<JSONObject> agrodealers = new ArrayList<>();
    private final List<JSONObject> farmers = new ArrayList<>();
    private final List<JSONObject> suppliers = new ArrayList<>();
    private final List<JSONObject> categories = new ArrayList<>();
    private final List<JSONObject> products = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a new, empty server on a free loopback port.
     */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Test call: the OTP last sent to this user's phone, as the SMS would have carried it.
     */
    public synchronized String otpOf(String user, String phone) {
        return otps.get(user + ":" + phone);
    }

    /**
     * Test call standing in for the admin's program: "Approved", "Rejected" or "Pending".
     */
    public synchronized void setAdminApproval(int orderId, String approval) throws JSONException {
        find(orders, "order_id", orderId).put("admin_approval", approval);
    }

    /**
     * Test call standing in for a completed M-Pesa payment of this amount on the order.
     */
    public synchronized void markPaid(int orderId, double amount) throws JSONException {
        JSONObject order = find(orders, "order_id", orderId);
        double paid = order.optDouble("partial_payment_amount", 0) + amount;
        order.put("partial_payment_amount", paid);
        order.put("paid", paid >= order.getDouble("total_repayment") ? 1 : 2);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JSONObject answer;
        try {
            answer = contentType.startsWith("multipart/form-data")
                    ? upload(contentType, body)
                    : command(new JSONObject(new String(body, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            answer = new JSONObject(Map.of("STATUS", "2", "DESCRIPTION", "Bad request: " + e.getMessage()));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject command(JSONObject req) throws JSONException {
        switch (req.getString("command")) {
            case "agrodealer_signup":
                return signUp(agrodealers, "agrodealer_id", req);
            case "farmer_signup":
                if (find(agrodealers, "agrodealer_id", req.getInt("agrodealer_id")) == null) {
                    return status("2", "Agrodealer not found");
                }
                return signUp(farmers, "farmer_id", req);
            case "agrodealer_login":
                return login(agrodealers, req, "agrodealer_id", "name", "phone");
            case "farmer_login":
                return login(farmers, req, "farmer_id", "name", "phone", "agrodealer_id");
            case "forgot_password":
                return forgotPassword(req);
            case "verify_otp":
                return req.getString("otp").equals(otps.get(req.getString("user") + ":" + req.getString("phone")))
                        ? status("1", "OTP verified") : status("2", "Invalid OTP");
            case "reset_password":
                return resetPassword(req);
            case "get_agrodealer_by_county":
                return list(agrodealers, "county", req.getString("county"), "agrodealer_id", "name", "phone", "county");
            case "get_agrodealer_farmers":
                return list(farmers, "agrodealer_id", req.getInt("agrodealer_id"), "farmer_id", "name", "id_number",
                        "phone", "county", "ward", "value_chain", "acreage", "age", "gender");
            case "get_agrodealer_metrics":
                return agrodealerMetrics(req.getInt("agrodealer_id"));
            case "get_farmer_metrics":
                return farmerMetrics(req.getInt("farmer_id"));
            case "create_supplier":
                return create(suppliers, "supplier_id", req, "name", "email", "phone");
            case "get_suppliers":
                return list(suppliers, "agrodealer_id", req.getInt("agrodealer_id"), "supplier_id", "name", "email", "phone");
            case "create_category":
                return create(categories, "category_id", req, "name");
            case "get_category":
                return list(categories, "agrodealer_id", req.getInt("agrodealer_id"), "category_id", "name");
            case "create_product":
                if (find(categories, req.getInt("agrodealer_id"), "name", req.getString("category")) == null) {
                    return status("2", "Category not found");
                }
                JSONObject created = create(products, "product_id", req, "name", "size", "unit_of_measure", "category",
                        "buying_price", "selling_price", "description");
                products.get(products.size() - 1).put("quantity", 0)
                        .put("image_file_name", JSONObject.wrap(req.opt("image_file_name")));
                return created;
            case "get_products":
                return list(products, "agrodealer_id", req.getInt("agrodealer_id"), PRODUCT_FIELDS);
            case "get_products_by_category":
                return list(filter(products, "category", req.getString("category")), "agrodealer_id",
                        req.getInt("agrodealer_id"), PRODUCT_FIELDS);
            case "get_inventory":
                return list(products, "agrodealer_id", req.getInt("agrodealer_id"), "product_id", "name", "category",
                        "buying_price", "selling_price", "quantity");
            case "receive_stock":
                return receiveStock(req);
            case "place_order":
                return placeOrder(req);
            case "get_orders":
                return getOrders(req);
            case "update_order":
                return updateOrder(req.getInt("order_id"), req.getInt("status"));
            case "stk_push":
                return stkPush(req);
            default:
                return status("2", "Unknown command");
        }
    }

    private static final String[] PRODUCT_FIELDS = {"product_id", "category", "name", "description", "size",
            "unit_of_measure", "buying_price", "selling_price", "image_file_name"};

    private JSONObject signUp(List<JSONObject> accounts, String idKey, JSONObject req) throws JSONException {
        if (find(accounts, "phone", req.getString("phone")) != null) {
            return status("2", "An account with this phone number already exists");
        }
        JSONObject account = new JSONObject(req.toString());
        account.remove("command");
        account.put(idKey, nextId++);
        accounts.add(account);
        return status("1", "Account created successfully").put(idKey, account.getInt(idKey));
    }

    private JSONObject login(List<JSONObject> accounts, JSONObject req, String... fields) throws JSONException {
        JSONObject account = find(accounts, "phone", req.getString("phone"));
        if (account == null || !account.getString("password").equals(req.getString("password"))) {
            return status("2", "Invalid phone number or password");
        }
        return status("1", "Signed in successfully").put("data", pick(account, fields));
    }

    private JSONObject forgotPassword(JSONObject req) throws JSONException {
        String user = req.getString("user");
        List<JSONObject> accounts = user.equals("farmer") ? farmers : user.equals("agrodealer") ? agrodealers : null;
        if (accounts == null || find(accounts, "phone", req.getString("phone")) == null) {
            return status("2", "No account with this phone number");
        }
        String otp = String.format("%06d", new SecureRandom().nextInt(1000000));
        otps.put(user + ":" + req.getString("phone"), otp);
        System.out.println("[backend stand-in] SMS to " + req.getString("phone") + ": your ClimateForce OTP is " + otp);
        return status("1", "An OTP has been sent to your phone");
    }

    private JSONObject resetPassword(JSONObject req) throws JSONException {
        String key = req.getString("user") + ":" + req.getString("phone");
        if (!req.getString("otp").equals(otps.get(key))) {
            return status("2", "Invalid OTP");
        }
        otps.remove(key);
        List<JSONObject> accounts = req.getString("user").equals("farmer") ? farmers : agrodealers;
        find(accounts, "phone", req.getString("phone")).put("password", req.getString("password"));
        return status("1", "Password reset successfully");
    }

    private JSONObject agrodealerMetrics(int agrodealerId) throws JSONException {
        List<JSONObject> dealerOrders = filter(orders, "agrodealer_id", agrodealerId);
        List<JSONObject> approved = filter(dealerOrders, "status", 1);
        return status("1", "Metrics")
                .put("TOTAL_FARMERS", filter(farmers, "agrodealer_id", agrodealerId).size())
                .put("TOTAL_APPROVED_ORDERS", approved.size())
                .put("TOTAL_PENDING_ORDERS", filter(dealerOrders, "status", 0).size())
                .put("TOTAL_ORDER_VALUE", sum(approved, "total_amount"));
    }

    /**
     * Credit counts the orders that both the dealer and the admin approved; the balance is what
     * of their repayment is still unpaid.
     */
    private JSONObject farmerMetrics(int farmerId) throws JSONException {
        List<JSONObject> approved = filter(filter(orders, "farmer_id", farmerId), "status", 1);
        List<JSONObject> credit = filter(approved, "admin_approval", "Approved");
        double paid = 0;
        for (JSONObject order : credit) {
            paid += order.optDouble("partial_payment_amount", 0);
        }
        double totalCredit = sum(credit, "total_repayment");
        return status("1", "Metrics")
                .put("TOTAL_APPROVED_ORDERS", approved.size())
                .put("TOTAL_ORDER_VALUE", sum(approved, "total_amount"))
                .put("OUTSTANDING_BALANCE", Math.max(0, totalCredit - paid))
                .put("TOTAL_CREDIT", totalCredit);
    }

    private JSONObject create(List<JSONObject> rows, String idKey, JSONObject req, String... fields) throws JSONException {
        JSONObject row = pick(req, fields);
        row.put("agrodealer_id", req.getInt("agrodealer_id"));
        row.put(idKey, nextId++);
        rows.add(row);
        return status("1", "Created successfully").put(idKey, row.getInt(idKey));
    }

    private JSONObject receiveStock(JSONObject req) throws JSONException {
        int agrodealerId = req.getInt("agrodealer_id");
        JSONObject supplier = req.optString("supplier_id").isEmpty() ? null : find(suppliers, "supplier_id", req.getInt("supplier_id"));
        if (supplier == null || supplier.getInt("agrodealer_id") != agrodealerId) {
            return status("2", "Supplier not found");
        }
        JSONArray items = req.getJSONArray("items");
        List<JSONObject> received = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject product = find(products, "product_id", items.getJSONObject(i).getInt("product_id"));
            if (product == null || product.getInt("agrodealer_id") != agrodealerId || items.getJSONObject(i).getInt("quantity") <= 0) {
                return status("2", "Invalid stock item");
            }
            received.add(product);
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject product = received.get(i);
            product.put("quantity", product.getInt("quantity") + items.getJSONObject(i).getInt("quantity"));
        }
        return status("1", "Stock received successfully");
    }

    private JSONObject placeOrder(JSONObject req) throws JSONException {
        JSONObject farmer = find(farmers, "farmer_id", req.getInt("farmer_id"));
        Double rate = INTEREST_RATES.get(req.getInt("repayment_period"));
        if (farmer == null || farmer.getInt("agrodealer_id") != req.getInt("agrodealer_id")) {
            return status("2", "Farmer not found");
        }
        if (rate == null) {
            return status("2", "Invalid repayment period");
        }
        JSONArray items = req.getJSONArray("items");
        if (items.length() == 0) {
            return status("2", "An order needs at least one item");
        }
        JSONArray orderItems = new JSONArray();
        double total = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject product = find(products, "product_id", item.getInt("product_id"));
            if (product == null || product.getInt("agrodealer_id") != req.getInt("agrodealer_id") || item.getInt("quantity") <= 0) {
                return status("2", "Invalid order item");
            }
            double lineTotal = item.getInt("quantity") * item.getDouble("unit_price");
            total += lineTotal;
            orderItems.put(new JSONObject().put("id", nextId++).put("product_id", product.getInt("product_id"))
                    .put("product_name", product.getString("name")).put("quantity", item.getInt("quantity"))
                    .put("unit_price", item.getDouble("unit_price")).put("total_price", lineTotal));
        }
        double interest = Math.round(total * rate) / 100.0;
        orders.add(new JSONObject().put("order_id", nextId++).put("agrodealer_id", req.getInt("agrodealer_id"))
                .put("farmer_id", farmer.getInt("farmer_id")).put("farmer_name", farmer.getString("name"))
                .put("status", 0).put("paid", 0).put("admin_approval", "Pending").put("partial_payment_amount", JSONObject.NULL)
                .put("date_created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .put("total_amount", total).put("interest_rate", rate).put("interest_amount", interest)
                .put("total_repayment", total + interest).put("repayment_period", req.getInt("repayment_period"))
                .put("items", orderItems));
        return status("1", "Order placed successfully");
    }

    private JSONObject getOrders(JSONObject req) throws JSONException {
        List<JSONObject> found = req.has("farmer_id")
                ? filter(orders, "farmer_id", req.getInt("farmer_id"))
                : filter(orders, "agrodealer_id", req.getInt("agrodealer_id"));
        JSONArray data = new JSONArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            data.put(found.get(i));
        }
        return status("1", "Orders").put("data", data);
    }

    private JSONObject updateOrder(int orderId, int newStatus) throws JSONException {
        JSONObject order = find(orders, "order_id", orderId);
        if (order == null) {
            return status("2", "Order not found");
        }
        if (order.getInt("status") != 0 || (newStatus != 1 && newStatus != 2)) {
            return status("2", "Only a pending order can be approved or rejected");
        }
        order.put("status", newStatus);
        return status("1", newStatus == 1 ? "Order approved" : "Order rejected");
    }

    /**
     * M-Pesa stand-in: checks that the push is well formed (the amount at most the balance, in
     * cents) and accepts it; no payment follows.
     */
    private JSONObject stkPush(JSONObject req) throws JSONException {
        Matcher ref = Pattern.compile("ORD-(\\d+)").matcher(req.getString("ref"));
        JSONObject order = ref.matches() ? find(orders, "order_id", Integer.parseInt(ref.group(1))) : null;
        String message = null;
        if (order == null) {
            message = "Unknown order reference";
        } else if (!req.getString("msisdn").matches("254[17]\\d{8}")) {
            message = "Invalid phone number";
        } else if (req.getDouble("amount") <= 0
                || Math.round(req.getDouble("amount") * 100)
                > Math.round((order.getDouble("total_repayment") - order.optDouble("partial_payment_amount", 0)) * 100)) {
            message = "Invalid amount";
        }
        return new JSONObject().put("ResponseCode", message == null ? "0" : "2")
                .put("CustomerMessage", message == null ? "Success. Request accepted for processing" : message);
    }

    private JSONObject upload(String contentType, byte[] body) throws JSONException {
        String boundary = "--" + contentType.replaceAll(".*boundary=", "");
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String content = part.substring(split + 4, part.length() - 2);
            if (part.substring(0, split).contains("filename=")) {
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name.group(1), content);
            }
        }
        if (!"upload_file".equals(fields.get("command")) || file == null || file.length == 0) {
            return status("2", "No file was uploaded");
        }
        String fileName = fields.get("file_type") + "_" + nextId++ + ".jpg";
        files.put(fileName, file);
        return status("1", "File uploaded successfully").put("file_name", fileName);
    }

    private static JSONObject status(String status, String description) throws JSONException {
        return new JSONObject().put("STATUS", status).put("DESCRIPTION", description);
    }

    private static JSONObject pick(JSONObject from, String... fields) throws JSONException {
        JSONObject row = new JSONObject();
        for (String field : fields) {
            row.put(field, from.get(field));
        }
        return row;
    }

    private static JSONObject list(List<JSONObject> rows, String key, Object value, String... fields) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject row : filter(rows, key, value)) {
            data.put(pick(row, fields));
        }
        return status("1", "Found " + data.length()).put("data", data);
    }

    /**
     * Rows whose key holds the value; numbers sent as strings match their numbers.
     */
    private static List<JSONObject> filter(List<JSONObject> rows, String key, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (String.valueOf(row.opt(key)).equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    private static JSONObject find(List<JSONObject> rows, String key, Object value) {
        List<JSONObject> found = filter(rows, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JSONObject find(List<JSONObject> rows, int agrodealerId, String key, Object value) {
        return find(filter(rows, "agrodealer_id", agrodealerId), key, value);
    }

    private static double sum(List<JSONObject> rows, String key) throws JSONException {
        double total = 0;
        for (JSONObject row : rows) {
            total += row.getDouble(key);
        }
        return total;
    }
}
