/*
 * Stand-in for the shop's backend, which can't be had here. A small HTTPS server on port 443 that
 * answers the endpoints the app calls, for both of the app's host names (the hosts file in stubs/
 * maps them to this machine). It keeps users, carts, wishlists, addresses and orders in memory,
 * starts from stubs/catalogue.json, and computes every reply from that state and the request.
 */
package shopstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopBackend {
    private static final String DIR = System.getProperty("stubs.dir", "stubs");
    private static final String[] STATUS = {"Pending", "Confirm", "Dispatch", "Delivered", "Return"};
    private static final Gson GSON = new Gson().newBuilder().serializeNulls().create();

    private final HttpsServer server;
    private final JsonObject catalogue;
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> cart = new ArrayList<>();
    private final List<JsonObject> wishlist = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextId = 1000;

    /** Starts a server with a fresh state from the catalogue. */
    public static ShopBackend start() throws Exception {
        return new ShopBackend();
    }

    private ShopBackend() throws Exception {
        try (FileReader reader = new FileReader(DIR + "/catalogue.json", StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement item : catalogue.getAsJsonArray("items")) {
            items.put(item.getAsJsonObject().get("id").getAsInt(), item.getAsJsonObject());
        }
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject().deepCopy());
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(DIR + "/server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/api/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject json = type.contains("json") && !body.isEmpty() ? JsonParser.parseString(body).getAsJsonObject() : null;
        if (type.contains("form")) {
            parse(body, p);
        }
        String endpoint = ex.getRequestURI().getPath().substring("/api/".length());
        int code = 200;
        JsonObject reply;
        try {
            reply = answer(endpoint, p, json);
        } catch (RuntimeException e) {
            code = 422;
            reply = message(false, e.getMessage());
        }
        if (reply == null) {
            code = 404;
            reply = message(false, "Not found");
        } else if (reply.has("error")) {
            code = 422;
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> p, JsonObject json) {
        JsonObject r = new JsonObject();
        switch (endpoint) {
            case "register": {
                if (find(users, "email", p.get("email")) != null) {
                    return message(false, "The email has already been taken.");
                }
                JsonObject user = new JsonObject();
                user.addProperty("id", nextId++);
                user.addProperty("name", p.get("name"));
                user.addProperty("email", p.get("email"));
                user.addProperty("password", p.get("password"));
                user.add("phone", JsonNull.INSTANCE);
                user.add("image", JsonNull.INSTANCE);
                users.add(user);
                return message(true, "Registered Successfully");
            }
            case "login": {
                JsonObject user = find(users, "email", p.get("email"));
                if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                    return message(false, "Invalid email or password");
                }
                r = message(true, "Login Successfully");
                r.add("user", publicUser(user));
                return r;
            }
            case "user/token_update":
                return message(true, "Token updated");
            case "user-profile":
            case "update-user-profile": {
                JsonObject user = find(users, "id", p.get("id"));
                if (user == null) {
                    return message(false, "User not found");
                }
                if (endpoint.startsWith("update")) {
                    for (String key : new String[]{"name", "email", "phone"}) {
                        user.addProperty(key, p.get(key));
                    }
                }
                r.addProperty("success", true);
                r.add("user", publicUser(user));
                return r;
            }
            case "categories":
                r.add("categories", catalogue.get("categories"));
                return r;
            case "items-by-category": {
                JsonArray list = new JsonArray();
                for (JsonObject item : items.values()) {
                    if (item.get("category_id").getAsString().equals(p.get("category_id"))) {
                        list.add(pick(item, "id", "name", "image", "price", "sale_price", "category_id"));
                    }
                }
                r.add("items", list);
                return r;
            }
            case "item-by-id": {
                JsonArray list = new JsonArray();
                list.add(item(p.get("id")));
                r.add("items", list);
                return r;
            }
            case "get-variant":
                r.add("variant", item(p.get("item_id")).get("variant"));
                return r;
            case "get-offers":
                r.add("offers", catalogue.get("offers"));
                return r;
            case "get-shipping": {
                JsonObject rates = catalogue.getAsJsonObject("shipping");
                return rates.getAsJsonObject(rates.has(p.get("pincode")) ? p.get("pincode") : "default").deepCopy();
            }
            case "add-cart": {
                int qty = Integer.parseInt(p.get("quantity"));
                item(p.get("item_id"));
                JsonObject line = find(cart, "user_id", p.get("user_id"), "item_id", p.get("item_id"));
                if (qty <= 0) {
                    cart.remove(line);
                    return message(true, "Item removed from cart");
                }
                if (line == null) {
                    line = row("user_id", p.get("user_id"), "item_id", p.get("item_id"));
                    cart.add(line);
                }
                line.addProperty("qty", qty);
                return message(true, "Cart updated: quantity " + qty);
            }
            case "update-cart": {
                JsonObject line = find(cart, "id", p.get("cart_id"));
                if (line == null) {
                    return message(false, "No such cart line");
                }
                int qty = Integer.parseInt(p.get("quantity"));
                if (qty <= 0) {
                    cart.remove(line);
                } else {
                    line.addProperty("qty", qty);
                }
                r = message(true, qty <= 0 ? "Item removed from cart" : "Cart updated");
                r.add("cart", cartOf(p.get("user_id") != null ? p.get("user_id") : line.get("user_id").getAsString()));
                return r;
            }
            case "view-cart":
                r.add("cart", cartOf(p.get("user_id")));
                return r;
            case "delete-cart":
                cart.removeIf(line -> line.get("user_id").getAsString().equals(p.get("user_id")));
                r.addProperty("message", "Cart deleted Successfully");
                return r;
            case "get-wishlist": {
                JsonArray list = new JsonArray();
                for (JsonObject row : wishlist) {
                    if (row.get("user_id").getAsString().equals(p.get("user_id"))) {
                        JsonObject entry = new JsonObject();
                        entry.add("id", row.get("id"));
                        entry.add("item", pick(item(row.get("item_id").getAsString()), "id", "name", "image", "price", "sale_price"));
                        list.add(entry);
                    }
                }
                r.add("wishlist", list);
                return r;
            }
            case "add-wishlist": {
                item(p.get("item_id"));
                JsonObject row = find(wishlist, "user_id", p.get("user_id"), "item_id", p.get("item_id"));
                if (row == null) {
                    row = row("user_id", p.get("user_id"), "item_id", p.get("item_id"));
                    wishlist.add(row);
                }
                r.addProperty("success", true);
                r.add("wishlist", row);
                return r;
            }
            case "delete-wishlist":
                return message(wishlist.remove(find(wishlist, "id", p.get("wishlist_id"))), "Removed from wishlist");
            case "add-address": {
                for (String key : new String[]{"user_id", "first_name", "last_name", "phone", "address", "city", "state", "country", "pincode"}) {
                    if (!json.has(key) || json.get(key).getAsString().isEmpty()) {
                        return required(key.replace('_', ' '));
                    }
                }
                JsonObject address = json.deepCopy();
                address.addProperty("id", nextId++);
                address.addProperty("pincode", json.get("pincode").getAsInt());
                addresses.add(address);
                r.addProperty("success", true);
                r.add("address", address);
                return r;
            }
            case "view-address": {
                JsonArray list = new JsonArray();
                for (JsonObject address : addresses) {
                    if (address.get("user_id").getAsString().equals(p.get("user_id"))) {
                        list.add(address);
                    }
                }
                r.add("address", list);
                return r;
            }
            case "place-order": {
                if (json.getAsJsonArray("cartCollection").size() == 0) {
                    return required("cart collection");
                }
                JsonObject order = new JsonObject();
                int id = nextId++;
                order.addProperty("id", id);
                order.addProperty("user_id", json.get("user_id").getAsInt());
                order.addProperty("order_no", String.format("ASCORD-%05d", id));
                order.addProperty("amount", json.get("amount").getAsDouble());
                order.addProperty("payment_type", json.get("payment_type").getAsString());
                order.addProperty("payment_status", json.get("payment_status").getAsString());
                order.addProperty("order_status", 0);
                order.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                order.add("shipping_address", json.get("shipping_address"));
                order.add("billing_address", json.get("billing_address"));
                order.add("payment_id", json.get("payment_id"));
                order.add("lines", json.get("cartCollection"));
                orders.add(order);
                r.addProperty("success", true);
                r.add("order", order);
                return r;
            }
            case "user-orders":
            case "active-orders": {
                JsonArray list = new JsonArray();
                for (JsonObject order : orders) {
                    int status = order.get("order_status").getAsInt();
                    if (order.get("user_id").getAsString().equals(p.get("user_id"))
                            && (endpoint.equals("user-orders") || status < 3)) {
                        JsonObject o = pick(order, "id", "order_no", "amount", "created_at");
                        o.addProperty("status", status == 9 ? "Cancel" : STATUS[status]);
                        list.add(o);
                    }
                }
                r.add("orders", list);
                return r;
            }
            case "recent-orders": {
                JsonArray list = new JsonArray();
                List<String> seen = new ArrayList<>();
                for (JsonObject order : orders) {
                    if (order.get("user_id").getAsString().equals(p.get("user_id"))) {
                        for (JsonElement line : order.getAsJsonArray("lines")) {
                            String itemId = line.getAsJsonObject().get("item_id").getAsString();
                            if (!seen.contains(itemId)) {
                                seen.add(itemId);
                                list.add(pick(item(itemId), "id", "name", "image", "price", "sale_price"));
                            }
                        }
                    }
                }
                r.add("item", list);
                return r;
            }
            case "order-details": {
                JsonObject order = order(p.get("order_id"));
                JsonObject o = pick(order, "id", "order_no", "amount", "order_status", "payment_type");
                JsonArray details = new JsonArray();
                for (JsonElement element : order.getAsJsonArray("lines")) {
                    JsonObject line = element.getAsJsonObject();
                    JsonObject d = pick(item(line.get("item_id").getAsString()), "id", "name", "image");
                    d.addProperty("price", Math.round(line.get("price").getAsDouble()));
                    d.add("qty", line.get("quantity"));
                    details.add(d);
                }
                o.add("details", details);
                r.add("orders", o);
                return r;
            }
            case "track-order": {
                JsonObject order = order(p.get("order_id"));
                JsonObject o = pick(order, "order_status", "order_no", "amount");
                o.addProperty("items", order.getAsJsonArray("lines").size());
                JsonObject address = find(addresses, "id", order.get("shipping_address").getAsString());
                JsonObject rates = catalogue.getAsJsonObject("shipping");
                String pin = address == null ? "default" : address.get("pincode").getAsString();
                o.add("expected_time", rates.getAsJsonObject(rates.has(pin) ? pin : "default").get("days"));
                r.add("order", o);
                return r;
            }
            case "order-cancel":
            case "order-return": {
                JsonObject order = order(p.get("order_id"));
                order.addProperty("order_status", endpoint.equals("order-cancel") ? 9 : 4);
                order.addProperty("reason", p.get("reason"));
                r = message(true, endpoint.equals("order-cancel") ? "Order cancelled" : "Return request placed");
                r.add("order", pick(order, "id", "order_no", "order_status"));
                return r;
            }
            default:
                return null;
        }
    }

    private static JsonObject message(boolean success, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", success);
        r.addProperty("message", message);
        return r;
    }

    /** A 422 reply that names the missing field. */
    private static JsonObject required(String field) {
        JsonObject error = new JsonObject();
        error.addProperty("message", "The " + field + " field is required.");
        JsonObject r = new JsonObject();
        r.add("error", error);
        return r;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject r = new JsonObject();
        for (String key : keys) {
            r.add(key, from.get(key));
        }
        return r;
    }

    private static JsonObject publicUser(JsonObject user) {
        return pick(user, "id", "name", "email", "phone", "image");
    }

    /** The first row whose fields equal the given key and value pairs (compared as text). */
    private static JsonObject find(List<JsonObject> rows, String... keysAndValues) {
        for (JsonObject row : rows) {
            boolean match = true;
            for (int i = 0; i < keysAndValues.length; i += 2) {
                JsonElement value = row.get(keysAndValues[i]);
                match &= value != null && !value.isJsonNull() && value.getAsString().equals(keysAndValues[i + 1]);
            }
            if (match) {
                return row;
            }
        }
        return null;
    }

    private JsonObject row(String... keysAndValues) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId++);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.addProperty(keysAndValues[i], Integer.parseInt(keysAndValues[i + 1]));
        }
        return row;
    }

    private JsonObject item(String id) {
        JsonObject item = items.get(Integer.parseInt(id));
        if (item == null) {
            throw new IllegalArgumentException("No such item");
        }
        return item;
    }

    public JsonObject order(String id) {
        JsonObject order = find(orders, "id", id);
        if (order == null) {
            throw new IllegalArgumentException("No such order");
        }
        return order;
    }

    private JsonArray cartOf(String userId) {
        JsonArray list = new JsonArray();
        for (JsonObject line : cart) {
            if (line.get("user_id").getAsString().equals(userId)) {
                JsonObject item = item(line.get("item_id").getAsString());
                JsonObject l = pick(line, "id", "item_id", "qty");
                l.add("name", item.get("name"));
                l.add("image", item.get("image"));
                l.addProperty("price", item.get("sale_price").getAsDouble());
                list.add(l);
            }
        }
        return list;
    }
}
