/*
 * Stand-in shop backend (see StubServer): the store, sign-up and login (OTP, password), profile,
 * address, order, promo code, wallet, loyalty, CMS, help and FAQ endpoints. Every reply is computed
 * from the request and the state seeded by data/shop.json (users, addresses, orders, ...), which the
 * handlers change as the app calls them. Users are found by country_code + number when both are sent.
 */
package stubserver;

import static stubserver.StubServer.array;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.find;
import static stubserver.StubServer.object;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.on;
import static stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountEndpoints {

    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("H:mm", Locale.US);
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final String IMAGES = "https://www.storefront.example/images/";
    static final Random RANDOM = new Random();

    static void register() {
        // Store
        on("getStoreDetails", f -> str(store(), "store_id").equals(f.get("store_id")) ? ok(store()) : fail("501", "Store not found"));
        on("getMobileBanners", f -> ok(store().get("store_banners")));
        on("getAppVersion", f -> {
            JsonObject r = ok(null);
            r.add("app_version", object("app_version").get("app_version"));
            r.add("force_update", object("app_version").get("force_update"));
            return r;
        });

        // OTP, sign-up and login
        on("getUserOTP", AccountEndpoints::sendOtp);
        on("getOTP", f -> registered(f) != null ? fail("501", "You are already registered. Please log in.") : sendOtp(f));
        on("getForgotOTP", f -> registered(f) == null ? fail("501", "Sorry no user found") : sendOtp(f));
        on("validateOTP", f -> {
            String cc = cc(f), n = phone(f);
            JsonObject otp = otpFor(cc, n);
            if (otp == null || !str(otp, "otp").equals(first(f, "otp", "OTP"))) return fail("501", "Invalid OTP. Please try again.");
            array("otps").remove(otp);
            JsonObject u = user(str(otp, "country_code"), n);
            if (u == null) u = newUser(str(otp, "country_code"), n, str(otp, "name"), str(otp, "email"));
            u.addProperty("verified", true);
            JsonObject r = ok(profile(u));
            r.addProperty("msg", "Mobile number verified");
            return r;
        });
        on("registerUserDetails", f -> {
            JsonObject u = user(cc(f), phone(f)), r;
            if (u != null && !str(u, "password").isEmpty()) r = fail("501", "Sorry customer already exists.");
            else if (u == null || !u.get("verified").getAsBoolean()) r = fail("500", "Please verify your mobile number first.");
            else if (first(f, "password").isEmpty()) r = fail("500", "Please enter a password.");
            else {
                u.addProperty("password", f.get("password"));
                u.addProperty("pin", first(f, "pin"));
                device(u, f);
                walletTxn(str(u, "user_id"), "0", "3", true, "", dbl(store(), "registration_credit"));
                JsonObject referrer = find(array("users"), "referral_code", first(f, "referral_code"));
                if (referrer != null && referrer != u) walletTxn(str(referrer, "user_id"), "0", "2", true, "", dbl(store(), "referral_amount"));
                r = ok(profile(u));
                r.addProperty("message", "Registered successfully");
            }
            r.addProperty("newreg_image", IMAGES + "wallet_credit.png");
            return r;
        });
        on("validateUser", AccountEndpoints::login);
        on("getUserDetails", f -> {
            if (f.containsKey("password")) return login(f);
            JsonObject u = user(cc(f), phone(f));
            if (u == null) return fail("501", "No user found");
            JsonArray data = new JsonArray();
            data.add(customer(u));
            return ok(data);
        });
        on("setForgotPwd", f -> {
            JsonObject u = registered(f), otp = otpFor(cc(f), phone(f));
            if (u == null) return fail("500", "Sorry no user found");
            if (otp == null || !str(otp, "otp").equals(first(f, "otp"))) return fail("500", "Invalid OTP. Please try again.");
            if (first(f, "password").isEmpty()) return fail("500", "Please enter a new password.");
            u.addProperty("password", f.get("password"));
            array("otps").remove(otp);
            JsonObject r = ok(null);
            r.addProperty("message", "Password changed successfully. Please log in.");
            return r;
        });
        on("changePassword", f -> {
            JsonObject u = find(array("users"), "user_id", first(f, "user_id"));
            if (u == null) return fail("501", "No user found");
            if (!str(u, "password").equals(f.get("old_pwd"))) return fail("501", "Your current password is incorrect.");
            if (first(f, "new_pwd").isEmpty()) return fail("501", "Please enter a new password.");
            if (!f.get("new_pwd").equals(f.get("reenter_pwd"))) return fail("501", "The new passwords do not match.");
            u.addProperty("password", f.get("new_pwd"));
            JsonObject r = ok(null);
            r.addProperty("message", "Password changed successfully. Please log in again.");
            return r;
        });

        // Profile
        on("getCreateCustomerDetails", f -> {
            JsonObject u = user(cc(f), phone(f)), o = object("profile_options"), d = new JsonObject();
            d.add("gender", o.get("gender"));
            d.add("occupations", o.get("occupations"));
            d.add("nationalities", o.get("nationalities"));
            JsonArray cities = new JsonArray(), locations = new JsonArray();
            for (JsonElement c : array("cities")) cities.add(pick(c.getAsJsonObject(), "city_id", "city_name"));
            JsonObject city = u == null ? null : find(array("cities"), "city_id", str(u, "city_id"));
            if (city != null) for (JsonElement l : city.getAsJsonArray("locations")) {
                JsonObject loc = pick(l.getAsJsonObject(), "location_id", "location_name", "pincode");
                loc.addProperty("pincode_search", str(loc, "pincode"));
                locations.add(loc);
            }
            d.add("cities", cities);
            d.add("locations", locations);
            d.add("additional_fields", fields(u));
            JsonArray data = new JsonArray();
            data.add(d);
            return ok(data);
        });
        on("saveCustomer", f -> {
            JsonObject d = JsonParser.parseString(first(f, "customer_details").isEmpty() ? "{}" : f.get("customer_details")).getAsJsonObject();
            JsonObject u = user(digits(str(d, "country_code")), digits(str(d, "mobile")));
            if (u == null) u = user("", digits(str(d, "mobile")));
            if (u == null) return fail("501", "No user found");
            String[][] keys = {{"first_name", "first_name"}, {"last_name", "last_name"}, {"email", "email"}, {"date_of_birth", "dob"},
                    {"gender", "gender_id"}, {"occupation", "occupation_id"}, {"nationality", "nationality_id"}, {"city", "city_id"}, {"location", "location_id"}};
            for (String[] k : keys) if (d.has(k[0]) && !str(d, k[0]).equals("null")) u.addProperty(k[1], str(d, k[0]));
            u.addProperty("full_name", (str(u, "first_name") + " " + str(u, "last_name")).trim());
            if (!u.has("fields")) u.add("fields", new JsonObject());
            if (d.has("adtnl_fields")) for (JsonElement e : d.getAsJsonArray("adtnl_fields")) {
                JsonObject a = e.getAsJsonObject();
                JsonElement v;
                if (str(a, "interval_allowed").equals("1")) {
                    JsonArray pair = new JsonArray();
                    pair.add(str(a, "field_data"));
                    pair.add(str(a, "field_range_data"));
                    v = pair;
                } else if (str(a, "fix_field_type").equals("2")) {
                    JsonArray ids = new JsonArray();
                    JsonElement chosen = a.get("fix_field_value");
                    if (chosen != null && chosen.isJsonArray()) for (JsonElement id : chosen.getAsJsonArray()) ids.add(id.getAsString());
                    v = ids;
                } else {
                    v = a.get(str(a, "fix_field_type").equals("0") ? "field_data" : "fix_field_value");
                }
                if (v != null && !v.isJsonNull() && !(v.isJsonPrimitive() && (v.getAsString().isEmpty() || v.getAsString().equals("null"))))
                    u.getAsJsonObject("fields").add(str(a, "field_id"), v);
            }
            JsonObject r = ok(customer(u));
            r.addProperty("message", "Profile updated successfully");
            return r;
        });

        // Addresses
        on("getUserAddress", f -> {
            JsonObject u = userOf(f);
            if (u == null) return fail("501", "No user found");
            JsonArray data = new JsonArray();
            for (JsonElement e : array("addresses")) if (str(e.getAsJsonObject(), "user_id").equals(str(u, "user_id"))) data.add(address(e.getAsJsonObject()));
            JsonObject r = ok(data);
            r.addProperty("status", data.size() == 0 || delivers(str(data.get(0).getAsJsonObject(), "city_id")));
            return r;
        });
        on("setUserAddress", f -> {
            JsonObject u = userOf(f);
            if (u == null) return fail("501", "No user found");
            if (first(f, "flat_no").isEmpty() || first(f, "building_name").isEmpty() || first(f, "address").isEmpty()) return fail("501", "Please enter the full address.");
            if (first(f, "city_id").isEmpty() || first(f, "location_id").isEmpty()) return fail("501", "Please select a city and a location.");
            String type = first(f, "address_type").isEmpty() ? "1" : f.get("address_type");
            JsonObject a = null;
            for (JsonElement e : array("addresses")) {
                JsonObject x = e.getAsJsonObject();
                if (str(x, "user_id").equals(str(u, "user_id")) && (f.containsKey("address_id") ? str(x, "address_id").equals(f.get("address_id")) : str(x, "address_type").equals(type))) a = x;
            }
            if (a == null) {
                a = new JsonObject();
                a.addProperty("address_id", nextId(array("addresses"), "address_id"));
                a.addProperty("user_id", str(u, "user_id"));
                array("addresses").add(a);
            }
            for (String k : new String[] {"title", "first_name", "last_name", "flat_no", "building_name", "address", "city_id", "city_name",
                    "location_id", "location_name", "zipcode", "email", "lat", "long"}) a.addProperty(k, first(f, k));
            JsonObject city = find(array("cities"), "city_id", str(a, "city_id"));
            if (str(a, "city_name").isEmpty() && city != null) a.addProperty("city_name", str(city, "city_name"));
            a.addProperty("address_type", type);
            a.addProperty("country_code", cc(f).isEmpty() ? str(u, "country_code") : cc(f));
            a.addProperty("number", digits(first(f, "mobile", "customer_phone")));
            JsonObject r = ok(address(a));
            r.add("delivery_slots", slots());
            r.addProperty("message", delivers(str(a, "city_id")) ? "Address saved" : "Address saved. Sorry, we do not deliver to " + str(a, "city_name") + " yet.");
            return r;
        });
        on("deleteUserAddress", f -> {
            JsonObject a = find(array("addresses"), "address_id", first(f, "address_id"));
            if (a == null) {
                JsonObject r = fail("501", "Address not found");
                r.addProperty("msg", "Address not found");
                return r;
            }
            array("addresses").remove(a);
            JsonObject r = ok(null);
            r.addProperty("msg", "Address deleted");
            return r;
        });

        // Orders
        on("saveStoreOrder", AccountEndpoints::placeOrder);
        on("saveOrder", AccountEndpoints::placeOrder);
        on("getStoreOrders", f -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : array("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "user_mobile").equals(phone(f)) && (first(f, "store_id").isEmpty() || str(o, "store_id").equals(f.get("store_id")))) mine.add(o);
            }
            mine.sort(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(str(o, "order_id"))).reversed());
            JsonArray orders = new JsonArray();
            for (JsonObject o : page(mine, f.get("page"))) {
                JsonObject x = pick(o, "order_id", "order_prefix", "order_num", "order_date", "order_status", "delivery_option", "delivery_date",
                        "delivery_time", "pickup_date", "pickup_stime", "pickup_etime", "address", "city_name", "state_name", "pincode",
                        "total_order_amt", "order_discount", "order_baseamount", "delivery_charge", "wallet_amount", "currency_title");
                x.addProperty("store_name", str(store(), "store_name"));
                JsonArray lines = new JsonArray();
                for (JsonElement l : o.getAsJsonArray("order_details")) lines.add(pick(l.getAsJsonObject(), "product_image", "product_name", "price", "base_price", "quantity"));
                x.add("order_details", lines);
                orders.add(x);
            }
            JsonObject d = new JsonObject();
            d.addProperty("total_orders", String.valueOf(mine.size()));
            d.add("orders", orders);
            return ok(d);
        });
        on("cancelOrder", f -> {
            JsonObject o = find(array("orders"), "order_id", first(f, "order_id"));
            if (o == null) return fail("501", "Order not found");
            if (!str(o, "order_status").equals("0") && !str(o, "order_status").equals("1")) return fail("501", "This order can no longer be cancelled.");
            o.addProperty("order_status", "6");
            String uid = str(o, "user_id"), num = str(o, "order_num");
            for (JsonElement w : o.getAsJsonArray("wallets_used")) walletTxn(uid, str(w.getAsJsonObject(), "store_id"), "4", true, num, dbl(w.getAsJsonObject(), "amount"));
            if (dbl(o, "cashback") > 0) walletTxn(uid, str(o, "store_id"), "4", false, num, dbl(o, "cashback"));
            JsonObject u = find(array("users"), "user_id", uid);
            if (u != null && dbl(o, "loyalty_points") > 0) points(u, (int) dbl(o, "loyalty_points"), "Debit", "4", "Points refunded", num);
            if (u != null && dbl(o, "points_earned") > 0) points(u, (int) dbl(o, "points_earned"), "Credit", "5", "Points reversed", num);
            JsonObject r = ok(null);
            r.addProperty("message", "Order " + num + " has been cancelled.");
            return r;
        });
        on("getReOrder", f -> {
            JsonObject o = find(array("orders"), "order_id", first(f, "order_id"));
            if (o == null) return fail("501", "Order not found");
            JsonObject d = pick(store(), "store_id", "store_logo", "store_name", "store_location");
            JsonObject details = pick(store(), "store_id", "store_logo", "favorite_store", "business_type", "business_type_id", "business_type_image",
                    "store_name", "store_about", "store_add1", "store_add2", "store_pincode", "store_country", "store_city", "store_location", "store_lat",
                    "store_long", "store_phone1", "store_phone2", "store_shopiurl", "store_email", "store_timings", "store_workdays", "min_order_amt",
                    "min_del_duration", "min_delivery_charge", "min_delivery_text", "default_delivery_charge", "view_type", "currency_title",
                    "store_banners", "store_payoptions", "store_web");
            details.addProperty("store_long", str(store(), "store_lang"));
            details.addProperty("favorite_store", "0");
            JsonArray lines = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("order_details")) {
                JsonObject l = e.getAsJsonObject(), p = find(array("products"), "store_product_id", str(l, "store_product_id"));
                JsonObject v = p == null ? null : find(p.getAsJsonArray("variants"), "store_range_id", str(l, "store_range_id"));
                double mrp = v == null ? dbl(l, "product_mrp") : dbl(v, "product_mrp"), offer = v == null ? dbl(l, "base_price") : dbl(v, "offer_price");
                JsonObject x = pick(l, "store_product_id", "store_range_id", "product_name", "range_name", "unit_name", "quantity");
                x.addProperty("product_exists", v == null ? "0" : "1");
                JsonArray images = new JsonArray();
                images.add(str(l, "product_image"));
                x.add("product_images", p == null ? images : p.get("product_images"));
                x.addProperty("currency_id", "1");
                x.addProperty("currency_title", str(store(), "currency_title"));
                x.addProperty("old_base_price", str(l, "product_mrp"));
                x.addProperty("old_quantity", str(l, "quantity"));
                x.addProperty("old_discount", str(l, "discount"));
                x.addProperty("old_discount_percent", percent(dbl(l, "discount"), dbl(l, "product_mrp")));
                x.addProperty("old_offer_price", str(l, "base_price"));
                x.addProperty("old_amount", str(l, "price"));
                x.addProperty("base_price", money(mrp));
                x.addProperty("discount", money(mrp - offer));
                x.addProperty("discount_percent", percent(mrp - offer, mrp));
                x.addProperty("offer_price", money(offer));
                x.addProperty("stock_balance", v == null ? "0" : str(v, "stock_balance"));
                x.addProperty("out_of_stock", v == null || dbl(v, "stock_balance") <= 0 ? "1" : "0");
                x.addProperty("unlimited_stock", "0");
                x.addProperty("purchase_limit", "0");
                x.add("store_details", details);
                lines.add(x);
            }
            d.add("order_details", lines);
            return ok(d);
        });
        on("getProductStatus", f -> {
            JsonArray data = new JsonArray();
            for (String id : first(f, "product_ids").split("[^0-9A-Za-z_-]+")) {
                if (id.isEmpty()) continue;
                JsonObject p = find(array("products"), "store_product_id", id), x = new JsonObject();
                boolean inStock = false;
                if (p != null) for (JsonElement v : p.getAsJsonArray("variants")) inStock |= dbl(v.getAsJsonObject(), "stock_balance") > 0;
                x.addProperty("store_product_id", id);
                x.addProperty("product_name", p == null ? "" : str(p, "product_name"));
                x.addProperty("product_exists", p == null ? "0" : "1");
                x.addProperty("out_of_stock", inStock ? "0" : "1");
                data.add(x);
            }
            return ok(data);
        });

        // Promo codes
        on("getPromoCodes", f -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : array("promo_codes")) {
                JsonObject p = e.getAsJsonObject();
                if (storeMatches(p, f) && live(p)) list.add(pick(p, "promo_id", "promo_code", "promo_code_type", "promo_short_text", "promo_long_text", "start_date", "end_date"));
            }
            if (list.size() == 0) return fail("501", "No promo codes available right now.");
            JsonObject d = new JsonObject();
            d.add("promocodes", list);
            d.addProperty("total_promo", String.valueOf(list.size()));
            return ok(d);
        });
        on("applyPromoCode", f -> {
            Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(first(f, "total_price"));
            double amount = 0;
            while (m.find()) amount = Double.parseDouble(m.group());
            JsonObject c = promo(first(f, "promo_code"), f, first(f, "user_id"), amount);
            if (c.has("error")) return fail("500", str(c, "error"));
            JsonObject p = c.getAsJsonObject("promo"), r = ok(null);
            double off = dbl(c, "discount"), cashback = dbl(c, "cashback");
            r.addProperty("promo_id", str(p, "promo_id"));
            r.addProperty("promo_code_type", str(p, "promo_code_type"));
            r.addProperty("promo_code", str(p, "promo_code"));
            r.addProperty("order_amt", money(amount - off));
            r.addProperty("promo_order_amt", money(off));
            r.addProperty("delivery_charge", money(deliveryCharge(amount - off, true)));
            r.addProperty("cashback", money(cashback));
            r.add("freeBeeArr", new JsonArray());
            r.addProperty("success_text", off > 0 ? "Promo code applied: you save " + currency() + " " + money(off)
                    : "Promo code applied: " + currency() + " " + money(cashback) + " cashback goes to your store wallet");
            return r;
        });

        // Wallets and loyalty
        on("getStoreWallet", f -> {
            JsonObject u = find(array("users"), "user_id", first(f, "user_id"));
            if (u == null) return intCode(fail("501", "No user found"));
            JsonObject r = intCode(ok(null));
            r.addProperty("shoppi_wallet", balance(str(u, "user_id"), "0"));
            r.addProperty("store_wallet", balance(str(u, "user_id"), first(f, "store_id")));
            r.addProperty("wallet_usage_percent", dbl(store(), "wallet_usage_percent"));
            return r;
        });
        on("getWallets", f -> {
            JsonObject u = find(array("users"), "user_id", first(f, "user_id"));
            if (u == null) return fail("501", "No user found");
            JsonArray wallets = new JsonArray();
            double total = 0;
            for (String wid : new String[] {"0", str(store(), "store_id")}) {
                JsonObject w = new JsonObject();
                double amount = balance(str(u, "user_id"), wid);
                String expiry = "";
                for (JsonObject t : transactions(str(u, "user_id"))) if (str(t, "store_id").equals(wid) && expiry.isEmpty()) expiry = str(t, "expiry_date");
                w.addProperty("wallet_type", wid.equals("0") ? "1" : "2");
                w.addProperty("store_id", wid);
                w.addProperty("store", wid.equals("0") ? "Shop wallet" : str(store(), "store_name"));
                w.addProperty("wallet_amount", money(amount));
                w.addProperty("currency_title", currency());
                w.addProperty("expiry_date", expiry);
                wallets.add(w);
                total += amount;
            }
            JsonObject r = ok(null);
            r.addProperty("total_wallet_amount", money(total));
            r.add("wallets", wallets);
            return r;
        });
        on("getWalletTrans", f -> {
            JsonObject u = find(array("users"), "user_id", first(f, "user_id"));
            if (u == null) return fail("501", "No user found");
            List<JsonObject> all = transactions(str(u, "user_id"));
            JsonArray list = new JsonArray();
            for (JsonObject t : page(all, f.get("page"))) list.add(pick(t, "transaction_id", "source_type", "transaction_type", "order_num", "wallet_amount",
                    "transaction_date", "wallet_type", "store_id", "expiry_date"));
            JsonObject r = ok(null);
            r.addProperty("total_transactions", String.valueOf(all.size()));
            r.add("transactions", list);
            return r;
        });
        on("getUserLoyaltyLog", f -> {
            JsonObject u = user(cc(f), phone(f));
            if (u == null) return fail("501", "No user found");
            JsonArray data = new JsonArray();
            JsonArray log = array("loyalty_log");
            for (int i = log.size() - 1; i >= 0; i--) {
                JsonObject l = log.get(i).getAsJsonObject();
                if (str(l, "user_id").equals(str(u, "user_id")) && storeMatches(l, f)) data.add(pick(l, "loyalty_type", "loyalty_type_title", "loyalty_points",
                        "loyalty_amount", "transaction_date", "transaction_type", "order_num", "merchant_id", "merchant_name"));
            }
            return ok(data);
        });

        // Content
        on("getStoreCMS", f -> {
            JsonArray data = new JsonArray();
            String type = first(f, "cms_type");
            for (JsonElement e : array("cms")) {
                JsonObject c = e.getAsJsonObject();
                // cms_type "1" asks for the store's whole set; the app picks its page by type from it.
                if (storeMatches(c, f) && (type.isEmpty() || type.equals("1") || type.equals(str(c, "cms_type"))))
                    data.add(pick(c, "cms_type", "cms_title", "cms_details", "added_date"));
            }
            return data.size() == 0 ? fail("501", "No content found") : ok(data);
        });
        on("getHelp", f -> list("help", "helps", "total_helps", f));
        on("getFAQ", f -> list("faq", "faqs", "total_faqs", f));
    }

    // ---- accounts

    static JsonObject store() {
        return object("store");
    }

    static String currency() {
        return str(store(), "currency_title");
    }

    /** The first non-empty form field of those named, trimmed; "" when none. */
    static String first(Map<String, String> f, String... keys) {
        for (String k : keys) if (f.get(k) != null && !f.get(k).trim().isEmpty()) return f.get(k).trim();
        return "";
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "").replaceFirst("^0+", "");
    }

    static String cc(Map<String, String> f) {
        return digits(f.get("country_code"));
    }

    /** The caller's mobile number, whichever field it came in. */
    static String phone(Map<String, String> f) {
        return digits(first(f, "customer_phone", "user_mobile", "number", "mobile", "username"));
    }

    /** The user with this number (and country code, when one is given). */
    static JsonObject user(String cc, String number) {
        if (number.isEmpty()) return null;
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "number").equals(number) && (cc.isEmpty() || str(u, "country_code").equals(cc))) return u;
        }
        return null;
    }

    static JsonObject userOf(Map<String, String> f) {
        return first(f, "user_id").isEmpty() ? user(cc(f), phone(f)) : find(array("users"), "user_id", f.get("user_id"));
    }

    /** The user of the form's number who has set a password. */
    static JsonObject registered(Map<String, String> f) {
        JsonObject u = user(cc(f), phone(f));
        return u == null || str(u, "password").isEmpty() ? null : u;
    }

    static JsonObject otpFor(String cc, String number) {
        for (JsonElement e : array("otps")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "number").equals(number) && (cc.isEmpty() || str(o, "country_code").equals(cc))) return o;
        }
        return null;
    }

    static JsonObject sendOtp(Map<String, String> f) {
        String cc = cc(f), n = phone(f);
        if (n.length() < 6 || cc.isEmpty()) return fail("500", "Please enter a valid country code and mobile number.");
        JsonObject o = otpFor(cc, n);
        if (o == null) {
            o = new JsonObject();
            o.addProperty("country_code", cc);
            o.addProperty("number", n);
            array("otps").add(o);
        }
        o.addProperty("otp", String.format("%04d", RANDOM.nextInt(10000)));
        if (!first(f, "name").isEmpty()) o.addProperty("name", f.get("name").trim());
        if (!first(f, "email").isEmpty()) o.addProperty("email", f.get("email").trim());
        JsonObject r = ok(pick(o, "otp", "number", "country_code"));
        r.addProperty("message", "OTP sent to +" + cc + " " + n);
        return r;
    }

    static JsonObject newUser(String cc, String number, String name, String email) {
        JsonObject u = new JsonObject();
        String id = nextId(array("users"), "user_id");
        int space = name.indexOf(' ');
        u.addProperty("user_id", id);
        u.addProperty("first_name", space < 0 ? name : name.substring(0, space));
        u.addProperty("last_name", space < 0 ? "" : name.substring(space + 1).trim());
        u.addProperty("full_name", name);
        u.addProperty("email", email);
        u.addProperty("number", number);
        u.addProperty("country_code", cc);
        u.addProperty("password", "");
        u.addProperty("verified", false);
        for (String k : new String[] {"gender_id", "nationality_id", "occupation_id", "city_id", "location_id", "dob"}) u.addProperty(k, "");
        u.addProperty("referral_code", String.format("REF%04d", Integer.parseInt(id)));
        u.addProperty("referral_image", IMAGES + "referral_" + id + ".png");
        u.addProperty("referral_amount", str(store(), "referral_amount"));
        u.addProperty("initial_points", "0");
        u.addProperty("loyalty_points", 0);
        u.add("fields", new JsonObject());
        array("users").add(u);
        return u;
    }

    static void device(JsonObject u, Map<String, String> f) {
        for (String k : new String[] {"device_id", "notification_token", "platform"}) if (!first(f, k).isEmpty()) u.addProperty(k, f.get(k));
    }

    /** Number (or e-mail) and password login. */
    static JsonObject login(Map<String, String> f) {
        String name = first(f, "number", "username");
        JsonObject u = name.contains("@") ? find(array("users"), "email", name) : user(cc(f), digits(name));
        if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(f.get("password"))) return fail("501", "Invalid mobile number or password");
        device(u, f);
        return ok(profile(u));
    }

    static String option(String list, String idKey, String id, String nameKey) {
        JsonObject o = find(object("profile_options").getAsJsonArray(list), idKey, id);
        return o == null ? "" : str(o, nameKey);
    }

    /** The user as the services/ login replies carry it. */
    static JsonObject profile(JsonObject u) {
        JsonObject p = pick(u, "user_id", "full_name", "first_name", "last_name", "country_code", "email", "number", "referral_image", "referral_code", "referral_amount");
        p.addProperty("gender", option("gender", "gender_id", str(u, "gender_id"), "gender_name"));
        return p;
    }

    /** The user as storeservices/getUserDetails carries it (the app's loyalty User model). */
    static JsonObject customer(JsonObject u) {
        JsonObject c = new JsonObject(), s = store(), tier = null;
        int points = u.get("loyalty_points").getAsInt();
        for (JsonElement t : s.getAsJsonArray("loyalty_memberships")) if (t.getAsJsonObject().get("min_points").getAsInt() <= points) tier = t.getAsJsonObject();
        JsonObject city = find(array("cities"), "city_id", str(u, "city_id"));
        JsonObject location = city == null ? null : find(city.getAsJsonArray("locations"), "location_id", str(u, "location_id"));
        c.addProperty("customer_id", str(u, "user_id"));
        c.addProperty("customer_first_name", str(u, "first_name"));
        c.addProperty("customer_last_name", str(u, "last_name"));
        c.addProperty("customer_email", str(u, "email"));
        c.addProperty("customer_mobile", str(u, "number"));
        c.addProperty("country_code", str(u, "country_code"));
        c.addProperty("qrcode_img", IMAGES + "qr_" + str(u, "user_id") + ".png");
        for (String k : new String[] {"loyalty_membership_id", "loyalty_membership_name", "loyalty_membership_image"}) c.addProperty(k, tier == null ? "" : str(tier, k));
        c.addProperty("loyalty_type_flag", str(s, "loyalty_type_flag"));
        c.addProperty("loyalty_points", (double) points);
        c.addProperty("loyalty_points_value", dbl(s, "loyalty_point_value"));
        c.addProperty("gender_id", str(u, "gender_id"));
        c.addProperty("gender", option("gender", "gender_id", str(u, "gender_id"), "gender_name"));
        c.addProperty("nationality_id", str(u, "nationality_id"));
        c.addProperty("nationality", option("nationalities", "nationality_id", str(u, "nationality_id"), "nationality_title"));
        c.addProperty("occupation_id", str(u, "occupation_id"));
        c.addProperty("occupation", option("occupations", "occupation_id", str(u, "occupation_id"), "occupation_title"));
        c.addProperty("city_id", str(u, "city_id"));
        c.addProperty("city_name", city == null ? "" : str(city, "city_name"));
        c.addProperty("location_id", str(u, "location_id"));
        c.addProperty("location_name", location == null ? "" : str(location, "location_name"));
        c.addProperty("dob", str(u, "dob"));
        c.addProperty("initial_points", str(u, "initial_points"));
        c.add("additional_field", fields(u));
        return c;
    }

    /** The profile's extra fields, each with the user's answer in customer_data. */
    static JsonArray fields(JsonObject u) {
        JsonArray out = new JsonArray();
        JsonObject answers = u != null && u.has("fields") ? u.getAsJsonObject("fields") : new JsonObject();
        for (JsonElement e : object("profile_options").getAsJsonArray("additional_fields")) {
            JsonObject field = e.getAsJsonObject().deepCopy();
            JsonArray data = new JsonArray();
            JsonElement v = answers.get(str(field, "field_id"));
            if (v != null && (field.get("interval_allowed").getAsInt() == 1 || field.get("fixed_field_type").getAsInt() == 0)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", str(field, "field_id"));
                answer.add("value", v);
                data.add(answer);
            } else if (v != null) {
                JsonArray ids = v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
                if (v.isJsonPrimitive()) ids.add(v);
                for (JsonElement id : ids) {
                    JsonObject chosen = find(field.getAsJsonArray("data"), "id", id.getAsString());
                    if (chosen != null) data.add(pick(chosen, "id", "value"));
                }
            }
            field.add("customer_data", data);
            out.add(field);
        }
        return out;
    }

    // ---- addresses

    static boolean delivers(String cityId) {
        for (JsonElement c : store().getAsJsonArray("delivery_city_ids")) if (c.getAsString().equals(cityId)) return true;
        return false;
    }

    static JsonObject address(JsonObject a) {
        JsonObject x = pick(a, "address_id", "address_type", "title", "first_name", "last_name", "flat_no", "building_name", "address", "city_id",
                "city_name", "location_id", "location_name", "zipcode", "country_code", "number", "email", "lat", "long");
        x.addProperty("longi", str(a, "long"));
        x.add("delivery_slots", slots());
        return x;
    }

    /** Hourly delivery slots over the next delivery_days days, from the store's working hours. */
    static JsonObject slots() {
        JsonObject s = store(), days = s.getAsJsonObject("store_workdays"), out = new JsonObject();
        JsonArray dates = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        int earliest = now.getHour() * 60 + now.getMinute() + s.get("imm_delivery_duration").getAsInt();
        for (int i = 0; i < s.get("delivery_days").getAsInt(); i++) {
            LocalDate date = now.toLocalDate().plusDays(i);
            String day = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US).toLowerCase(Locale.US);
            if (!str(days, day).equals("1")) continue;
            JsonArray list = new JsonArray();
            int open = LocalTime.parse(str(days, day + "_open"), HM).toSecondOfDay() / 60, close = LocalTime.parse(str(days, day + "_close"), HM).toSecondOfDay() / 60;
            for (int m = open; m < close; m += 60) if (i > 0 || m >= earliest) list.add(LocalTime.ofSecondOfDay(m * 60L).format(SLOT));
            if (list.size() == 0) continue;
            JsonObject d = new JsonObject();
            d.addProperty("date", date.format(DMY));
            d.addProperty("start_time", list.get(0).getAsString());
            d.addProperty("today", i == 0 ? 1 : 0);
            d.add("slots", list);
            dates.add(d);
        }
        out.addProperty("delivery_dur", str(s, "min_del_duration"));
        out.add("avail_dates", dates);
        return out;
    }

    // ---- orders

    static double deliveryCharge(double amount, boolean home) {
        JsonObject s = store();
        if (!home) return 0;
        return amount < dbl(s, "min_order_amt") && dbl(s, "min_delivery_charge") > 0 ? dbl(s, "min_delivery_charge") : dbl(s, "default_delivery_charge");
    }

    /** Stores order_details (a JSON text) as an order of its user, applying promo, points and wallets. */
    static Object placeOrder(Map<String, String> f) {
        JsonObject d;
        try {
            d = JsonParser.parseString(first(f, "order_details")).getAsJsonObject();
        } catch (RuntimeException e) {
            return intCode(fail("501", "Invalid order details"));
        }
        JsonArray products = d.has("products") && d.get("products").isJsonArray() ? d.getAsJsonArray("products") : new JsonArray(), lines = new JsonArray();
        JsonObject s = store();
        String storeId = first(f, "store_id").isEmpty() ? str(s, "store_id") : f.get("store_id");
        double base = 0, discount = 0;
        for (JsonElement e : products) {
            JsonObject l = e.getAsJsonObject(), p = find(array("products"), "store_product_id", str(l, "store_product_id"));
            JsonObject v = p == null ? null : find(p.getAsJsonArray("variants"), "store_range_id", str(l, "store_range_id"));
            double mrp = dbl(v == null ? l : v, "product_mrp"), offer = dbl(v == null ? l : v, "offer_price"), q = dbl(l, "quantity");
            if (q <= 0) continue;
            if (offer <= 0) offer = mrp;
            JsonObject x = pick(l, "store_product_id", "store_range_id", "item_type", "product_name", "range_name", "unit_name");
            x.addProperty("product_image", p == null ? IMAGES + "product_" + str(l, "store_product_id") + ".png" : p.getAsJsonArray("product_images").get(0).getAsString());
            x.addProperty("product_mrp", money(mrp));
            x.addProperty("base_price", money(offer));
            x.addProperty("discount", money(mrp - offer));
            x.addProperty("quantity", String.valueOf((int) q));
            x.addProperty("price", money(offer * q));
            lines.add(x);
            base += mrp * q;
            discount += (mrp - offer) * q;
        }
        if (lines.size() == 0) return intCode(fail("501", "Your order has no products."));
        JsonObject u = str(d, "user_id").isEmpty() ? null : find(array("users"), "user_id", str(d, "user_id"));
        if (u == null) u = user(digits(str(d, "country_code")), digits(str(d, "user_mobile")));
        if (u == null) return intCode(fail("501", "Please log in to place your order."));
        String uid = str(u, "user_id");
        double sub = base - discount, promoOff = 0, cashback = 0;
        if (!str(d, "promo_code").isEmpty()) {
            JsonObject c = promo(str(d, "promo_code"), f, uid, sub);
            if (c.has("error")) return intCode(fail("501", str(c, "error")));
            promoOff = dbl(c, "discount");
            cashback = dbl(c, "cashback");
        }
        boolean home = str(d, "delivery_option").equals("1");
        if (dbl(s, "min_delivery_charge") == 0 && sub < dbl(s, "min_order_amt")) return intCode(fail("501", "The minimum order is " + currency() + " " + str(s, "min_order_amt") + "."));
        double charge = deliveryCharge(sub - promoOff, home), total = sub - promoOff + charge;
        int points = str(d, "loyalty_type").equals("1") ? (int) dbl(d, "loyalty_points") : 0;
        if (points > u.get("loyalty_points").getAsInt()) return intCode(fail("501", "You have only " + u.get("loyalty_points").getAsInt() + " loyalty points."));
        double pointsAmount = Math.min(points * dbl(s, "loyalty_point_value"), total);
        total -= pointsAmount;
        double walletAmount = 0;
        JsonArray used = new JsonArray();
        if (d.has("wallets_selected") && d.get("wallets_selected").isJsonArray()) for (JsonElement w : d.getAsJsonArray("wallets_selected")) {
            String wid = w.getAsString();
            double cap = wid.equals("0") ? total * dbl(s, "wallet_usage_percent") / 100 : total;
            double take = Math.round(Math.min(Math.min(balance(uid, wid), cap), total - walletAmount) * 100) / 100.0;
            if (take <= 0) continue;
            JsonObject x = new JsonObject();
            x.addProperty("store_id", wid);
            x.addProperty("amount", money(take));
            used.add(x);
            walletAmount += take;
        }
        int earned = str(s, "loyalty_type_flag").equals("1") ? (int) Math.floor(total * dbl(s, "loyalty_points_per_amount")) : 0;

        JsonObject o = new JsonObject();
        String id = nextId(array("orders"), "order_id"), num = str(s, "order_prefix") + id;
        o.addProperty("order_id", id);
        o.addProperty("order_prefix", str(s, "order_prefix"));
        o.addProperty("order_num", num);
        o.addProperty("store_id", storeId);
        o.addProperty("user_id", uid);
        o.addProperty("user_mobile", str(u, "number"));
        o.addProperty("country_code", str(u, "country_code"));
        for (String k : new String[] {"user_first_name", "user_last_name", "user_email", "delivery_option", "delivery_type", "payment_type",
                "delivery_time", "pickup_date", "pickup_stime", "pickup_etime", "location_id", "pincode", "note", "promo_code"}) o.addProperty(k, str(d, k));
        o.addProperty("order_date", LocalDate.now().format(DAY));
        o.addProperty("order_status", "0");
        o.addProperty("delivery_date", str(d, "delivery_date").isEmpty() ? LocalDate.now().format(DMY) : str(d, "delivery_date"));
        StringBuilder where = new StringBuilder();
        for (String k : new String[] {"flat_no", "building_name", "address"}) if (!str(d, k).isEmpty()) where.append(where.length() > 0 ? ", " : "").append(str(d, k));
        o.addProperty("address", where.toString());
        String cityName = "";
        for (JsonElement c : array("cities")) if (find(c.getAsJsonObject().getAsJsonArray("locations"), "location_id", str(d, "location_id")) != null) cityName = str(c.getAsJsonObject(), "city_name");
        o.addProperty("city_name", cityName);
        o.addProperty("state_name", cityName);
        o.addProperty("order_baseamount", money(base));
        o.addProperty("order_discount", money(discount + promoOff));
        o.addProperty("promo_discount", money(promoOff));
        o.addProperty("cashback", money(cashback));
        o.addProperty("delivery_charge", money(charge));
        o.addProperty("loyalty_points", String.valueOf(points));
        o.addProperty("loyalty_amount", money(pointsAmount));
        o.addProperty("points_earned", String.valueOf(earned));
        o.addProperty("total_order_amt", money(total));
        o.addProperty("wallet_amount", money(walletAmount));
        o.add("wallets_used", used);
        o.addProperty("currency_title", currency());
        o.add("order_details", lines);
        array("orders").add(o);

        for (JsonElement w : used) walletTxn(uid, str(w.getAsJsonObject(), "store_id"), "1", false, num, dbl(w.getAsJsonObject(), "amount"));
        if (cashback > 0) walletTxn(uid, storeId, "1", true, num, cashback);
        if (points > 0) points(u, points, "Credit", "2", "Points redeemed", num);
        if (earned > 0) points(u, earned, "Debit", "1", "Points earned", num);

        JsonObject r = intCode(ok(pick(o, "order_id", "order_num", "total_order_amt", "wallet_amount")));
        r.addProperty("order_num", num);
        r.addProperty("order_id", id);
        r.addProperty("message", "Order " + num + " placed successfully");
        return r;
    }

    // ---- promo codes

    static boolean storeMatches(JsonObject o, Map<String, String> f) {
        return first(f, "store_id").isEmpty() || !o.has("store_id") || str(o, "store_id").equals(f.get("store_id"));
    }

    static boolean live(JsonObject p) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(str(p, "start_date"))) && !today.isAfter(LocalDate.parse(str(p, "end_date")));
    }

    /** {promo, discount, cashback} for the code on an order amount, or {error}. */
    static JsonObject promo(String code, Map<String, String> f, String userId, double amount) {
        JsonObject p = null, r = new JsonObject();
        for (JsonElement e : array("promo_codes")) if (str(e.getAsJsonObject(), "promo_code").equalsIgnoreCase(code) && storeMatches(e.getAsJsonObject(), f)) p = e.getAsJsonObject();
        if (p == null) r.addProperty("error", "Invalid promo code");
        else if (!live(p)) r.addProperty("error", "This promo code has expired");
        else if (amount < dbl(p, "min_order_amt")) r.addProperty("error", "Add " + currency() + " " + money(dbl(p, "min_order_amt") - amount) + " more to use this promo code");
        if (r.has("error")) return r;
        int uses = 0;
        for (JsonElement e : array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(userId) && str(o, "promo_code").equalsIgnoreCase(code) && !str(o, "order_status").equals("6")) uses++;
        }
        if (p.get("uses_per_user").getAsInt() > 0 && uses >= p.get("uses_per_user").getAsInt()) {
            r.addProperty("error", "You have already used this promo code");
            return r;
        }
        double value = dbl(p, "promo_value"), max = dbl(p, "max_discount");
        double off = str(p, "promo_code_type").equals("1") ? amount * value / 100 : str(p, "promo_code_type").equals("2") ? value : 0;
        double cashback = str(p, "promo_code_type").equals("3") ? amount * value / 100 : 0;
        if (max > 0) {
            off = Math.min(off, max);
            cashback = Math.min(cashback, max);
        }
        r.add("promo", p);
        r.addProperty("discount", Math.round(Math.min(off, amount) * 100) / 100.0);
        r.addProperty("cashback", Math.round(cashback * 100) / 100.0);
        return r;
    }

    // ---- wallets and loyalty

    /** The user's wallet transactions, newest first. */
    static List<JsonObject> transactions(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("wallet_transactions")) if (str(e.getAsJsonObject(), "user_id").equals(userId)) list.add(0, e.getAsJsonObject());
        return list;
    }

    /** Balance of the user's wallet: walletStoreId "0" is the shop-wide wallet, a store id that store's wallet. */
    static double balance(String userId, String walletStoreId) {
        double sum = 0;
        for (JsonObject t : transactions(userId)) if (str(t, "store_id").equals(walletStoreId)) sum += str(t, "transaction_type").equals("2") ? -dbl(t, "wallet_amount") : dbl(t, "wallet_amount");
        return Math.round(sum * 100) / 100.0;
    }

    /** Source 1 order, 2 referral, 3 registration, 4 order cancellation. */
    static void walletTxn(String userId, String walletStoreId, String source, boolean credit, String orderNum, double amount) {
        if (amount <= 0) return;
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", nextId(array("wallet_transactions"), "transaction_id"));
        t.addProperty("user_id", userId);
        t.addProperty("wallet_type", walletStoreId.equals("0") ? "1" : "2");
        t.addProperty("store_id", walletStoreId);
        t.addProperty("source_type", source);
        t.addProperty("transaction_type", credit ? "1" : "2");
        t.addProperty("order_num", orderNum);
        t.addProperty("wallet_amount", money(amount));
        t.addProperty("transaction_date", LocalDate.now().format(DAY));
        t.addProperty("expiry_date", credit ? LocalDate.now().plusYears(1).format(DAY) : "");
        array("wallet_transactions").add(t);
    }

    /** Logs a loyalty change; as the app shows it, "Credit" takes points off and "Debit" adds them. */
    static void points(JsonObject u, int points, String type, String loyaltyType, String title, String orderNum) {
        JsonObject s = store(), l = new JsonObject();
        l.addProperty("user_id", str(u, "user_id"));
        l.addProperty("store_id", str(s, "store_id"));
        l.addProperty("loyalty_type", loyaltyType);
        l.addProperty("loyalty_type_title", title);
        l.addProperty("loyalty_points", String.valueOf(points));
        l.addProperty("loyalty_amount", money(points * dbl(s, "loyalty_point_value")));
        l.addProperty("transaction_date", LocalDate.now().format(DAY));
        l.addProperty("transaction_type", type);
        l.addProperty("order_num", orderNum);
        l.addProperty("merchant_id", str(s, "store_id"));
        l.addProperty("merchant_name", str(s, "store_name"));
        array("loyalty_log").add(l);
        u.addProperty("loyalty_points", u.get("loyalty_points").getAsInt() + (type.equals("Credit") ? -points : points));
    }

    // ---- shared

    /** A paged list (help, faq) as {total_key: "n", item_key: [...]}. */
    static JsonObject list(String name, String itemKey, String totalKey, Map<String, String> f) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array(name)) all.add(e.getAsJsonObject());
        if (all.isEmpty()) return fail("501", "No questions found");
        JsonObject d = new JsonObject();
        d.addProperty(totalKey, String.valueOf(all.size()));
        JsonArray items = new JsonArray();
        page(all, f.get("page")).forEach(items::add);
        d.add(itemKey, items);
        return ok(d);
    }

    static List<JsonObject> page(List<JsonObject> all, String page) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page.trim()));
        } catch (RuntimeException e) {
            p = 1;
        }
        return all.subList(Math.min(all.size(), (p - 1) * PAGE_SIZE), Math.min(all.size(), p * PAGE_SIZE));
    }

    /** A copy of the named members, "" for those missing. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) o.add(k, src.get(k).deepCopy());
            else o.addProperty(k, "");
        }
        return o;
    }

    /** For replies the app maps to an int code (order and wallet payloads). */
    static JsonObject intCode(JsonObject reply) {
        reply.addProperty("code", reply.get("code").getAsInt());
        return reply;
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String percent(double part, double whole) {
        return whole <= 0 ? "0" : String.valueOf(Math.round(part * 100 / whole));
    }

    static String nextId(JsonArray a, String key) {
        int max = 0;
        for (JsonElement e : a) {
            try {
                max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }
}
