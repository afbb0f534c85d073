/*
 * Stand-in shop backend (see StubServer): the catalogue endpoints (categories, products, search,
 * brands, offers, stores that sell a product, favourite stores, cities and locations), computed
 * from the seed in data/catalog.json and the main store in DATA "store".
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
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class CatalogEndpoints {
    static final int PAGE_SIZE = 10;

    static void register() {
        on("getCategory", f -> ok(categories(f)));
        on("getSubCategory", CatalogEndpoints::subCategories);
        on("getProducts", f -> ok(page(products(f, p -> true), f)));
        on("getBrandProducts", f -> ok(page(products(f, p -> true), f)));
        on("productInStore", f -> orNone(products(f, p -> true), f));
        on("shopByDiscount", f -> orNone(products(f, CatalogEndpoints::discounted), f));
        on("getBrands", CatalogEndpoints::brands);
        on("getHomeOffers", CatalogEndpoints::homeOffers);
        on("getSearch", CatalogEndpoints::search);
        on("getProdStores", CatalogEndpoints::productStores);
        on("addStoreToFav", f -> favourite(f, true));
        on("removeStoreFromFav", f -> favourite(f, false));
        on("getFavouriteStores", CatalogEndpoints::favouriteStores);
        on("getCity", CatalogEndpoints::cities);
        on("getLocation", CatalogEndpoints::locations);
        on("getLocations", CatalogEndpoints::locations);
        on("getLocationByText", CatalogEndpoints::locationsByText);
        on("getLocationBySearch", CatalogEndpoints::locationsByText);
        on("getBusinessCateg", CatalogEndpoints::businessCategories);
        on("getDeliveryCities", CatalogEndpoints::deliveryCities);
    }

    // ---- stores

    /** The main store (DATA "store") first, then the other stores of the seed. */
    static List<JsonObject> stores() {
        List<JsonObject> stores = new ArrayList<>();
        if (!str(object("store"), "store_id").isEmpty()) stores.add(object("store"));
        for (JsonElement e : array("other_stores")) stores.add(e.getAsJsonObject());
        return stores;
    }

    static JsonObject store(String id) {
        for (JsonObject s : stores()) if (str(s, "store_id").equals(id)) return s;
        return null;
    }

    /** The request's store. Null when unknown. */
    static JsonObject store(Map<String, String> form) {
        return store(form.getOrDefault("store_id", ""));
    }

    /** The main store sells every product; another store sells those whose store_ids name it. */
    static boolean sells(JsonObject store, JsonObject product) {
        if (store == null) return false;
        if (store == object("store")) return true;
        return product.has("store_ids") && product.getAsJsonArray("store_ids").contains(store.get("store_id"));
    }

    static String currency(JsonObject store) {
        String c = store == null ? "" : str(store, "currency_title");
        return c.isEmpty() ? "AED" : c;
    }

    static JsonObject summary(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : List.of("store_id", "store_name", "store_logo", "store_location", "min_order_amt", "min_del_duration")) {
            o.addProperty(k, str(s, k));
        }
        o.addProperty("currency_title", currency(s));
        o.addProperty("city_name", str(s, "store_city"));
        o.addProperty("location_name", str(s, "store_location"));
        o.add("store_banners", s.has("store_banners") ? s.get("store_banners") : new JsonArray());
        return o;
    }

    // ---- categories, brands

    static JsonArray categories(Map<String, String> form) {
        JsonArray out = new JsonArray();
        List<JsonObject> sold = catalogue(form);
        for (JsonElement e : array("categories")) {
            String id = str(e.getAsJsonObject(), "category_id");
            if (sold.stream().anyMatch(p -> str(p, "category_id").equals(id))) out.add(e);
        }
        return out;
    }

    static Object subCategories(Map<String, String> form) {
        String id = form.getOrDefault("category_id", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (id.isEmpty() || id.equals(str(c, "category_id"))) out.addAll(c.getAsJsonArray("sub_categories"));
        }
        return out.size() == 0 ? fail("501", "No subcategories found") : ok(out);
    }

    static Object brands(Map<String, String> form) {
        List<JsonObject> sold = catalogue(form);
        JsonArray out = new JsonArray();
        for (JsonElement e : array("brands")) {
            String id = str(e.getAsJsonObject(), "brand_id");
            if (sold.stream().anyMatch(p -> str(p, "brand_id").equals(id))) out.add(e);
        }
        return out.size() == 0 ? fail("501", "No brands found") : ok(out);
    }

    /** What a category or brand list covers: the store's products, or every product when no store_id is sent. */
    static List<JsonObject> catalogue(Map<String, String> form) {
        if (!form.getOrDefault("store_id", "").isEmpty()) return products(form, p -> true);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : array("products")) all.add(e.getAsJsonObject());
        return all;
    }

    // ---- products

    /** The store's products that match the request's category_id, subcategory_id, brand_id and search_key. */
    static List<JsonObject> products(Map<String, String> form, Predicate<JsonObject> also) {
        JsonObject store = store(form);
        if (store == null) System.out.println("stub: unknown store_id '" + form.get("store_id") + "'");
        String key = form.getOrDefault("search_key", "").trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("products")) {
            JsonObject p = e.getAsJsonObject();
            if (sells(store, p) && same(form, p, "category_id") && same(form, p, "subcategory_id") && same(form, p, "brand_id")
                    && str(p, "product_name").toLowerCase().contains(key) && also.test(p)) out.add(p);
        }
        return out;
    }

    static boolean same(Map<String, String> form, JsonObject p, String member) {
        String want = form.getOrDefault(member, "");
        return want.isEmpty() || want.equals(str(p, member));
    }

    static boolean discounted(JsonObject p) {
        for (JsonElement v : p.getAsJsonArray("variants")) {
            JsonObject o = v.getAsJsonObject();
            if (Double.parseDouble(str(o, "offer_price")) < Double.parseDouble(str(o, "product_mrp"))) return true;
        }
        return false;
    }

    /** {total_products, products} for the request's page (1-based, PAGE_SIZE a page), or all when no page is sent. */
    static JsonObject page(List<JsonObject> list, Map<String, String> form) {
        JsonObject store = store(form);
        int from = 0, to = list.size();
        if (form.containsKey("page")) {
            int page = Math.max(1, Integer.parseInt(form.get("page").trim()));
            from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
            to = Math.min(list.size(), from + PAGE_SIZE);
        }
        JsonArray products = new JsonArray();
        for (JsonObject p : list.subList(from, to)) products.add(product(p, store));
        JsonObject data = new JsonObject();
        data.addProperty("total_products", String.valueOf(list.size()));
        data.add("products", products);
        return data;
    }

    /** A page, or status false / code 501 when nothing matches at all. */
    static Object orNone(List<JsonObject> list, Map<String, String> form) {
        return list.isEmpty() ? fail("501", "No products found") : ok(page(list, form));
    }

    /** A seed product as the app reads it: names, currency, tags and full variants, the first variant's values at the top. */
    static JsonObject product(JsonObject p, JsonObject store) {
        JsonObject o = p.deepCopy();
        o.remove("store_ids");
        JsonObject cat = find(array("categories"), "category_id", str(p, "category_id"));
        JsonObject sub = cat == null ? null : find(cat.getAsJsonArray("sub_categories"), "subcategory_id", str(p, "subcategory_id"));
        JsonObject brand = find(array("brands"), "brand_id", str(p, "brand_id"));
        o.addProperty("category_name", cat == null ? "" : str(cat, "category_name"));
        o.addProperty("subcategory_name", sub == null ? "" : str(sub, "subcategory_name"));
        o.addProperty("brand_name", brand == null ? "" : str(brand, "brand_name"));
        String currencyId = store == null ? "" : str(store, "currency_id");
        o.addProperty("currency_id", currencyId.isEmpty() ? "1" : currencyId);
        o.addProperty("currency_title", currency(store));
        JsonArray specs = p.getAsJsonArray("specifications");
        JsonArray tags = new JsonArray();
        if (specs.size() > 0) {
            StringBuilder text = new StringBuilder();
            for (JsonElement s : specs) text.append(str(s.getAsJsonObject(), "label")).append(": ").append(str(s.getAsJsonObject(), "data")).append("\n");
            JsonObject tag = new JsonObject();
            tag.addProperty("tag_title", "SPECIFICATIONS");
            tag.addProperty("tag_data", text.toString().trim());
            tags.add(tag);
        }
        o.add("product_tags", tags);
        JsonArray images = p.getAsJsonArray("product_images");
        JsonArray variants = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            String rangeId = str(v, "store_range_id");
            v.addProperty("product_image", images.get(0).getAsString());
            v.add("range_images", images);
            v.add("specifications", specs);
            v.addProperty("unlimited_stock", "0");
            v.addProperty("out_of_stock", "0".equals(str(v, "stock_balance")) ? "1" : "0");
            v.addProperty("purchase_limit", "10");
            v.addProperty("sku", "SKU-" + rangeId);
            v.addProperty("barcode", "6290000" + rangeId);
            variants.add(v);
        }
        o.add("variants", variants);
        JsonObject first = variants.get(0).getAsJsonObject();
        for (String k : List.of("store_range_id", "range_name", "unit_name", "product_mrp", "offer_price", "stock_balance",
                "unlimited_stock", "out_of_stock", "purchase_limit")) {
            o.add(k, first.get(k));
        }
        return o;
    }

    static Object homeOffers(Map<String, String> form) {
        JsonObject store = store(form);
        JsonArray data = new JsonArray();
        int newArrivals = 0, topProducts = 0;
        for (JsonElement e : array("home_offers")) {
            JsonObject offer = e.getAsJsonObject();
            JsonObject p = find(array("products"), "store_product_id", str(offer, "store_product_id"));
            if (p == null || !sells(store, p)) continue;
            JsonObject o = product(p, store);
            // home offers carry their tags as plain texts (GetHomeOffers' product_tags is a String[])
            JsonArray tags = new JsonArray();
            for (JsonElement t : o.getAsJsonArray("product_tags")) tags.add(str(t.getAsJsonObject(), "tag_data"));
            o.add("product_tags", tags);
            o.addProperty("offers_type", str(offer, "offers_type"));
            if ("1".equals(str(offer, "offers_type"))) newArrivals++; else topProducts++;
            data.add(o);
        }
        if (data.size() == 0) return fail("501", "No offers found");
        JsonObject reply = ok(data);
        reply.addProperty("total_products", String.valueOf(data.size()));
        reply.addProperty("total_newarrivals", String.valueOf(newArrivals));
        reply.addProperty("total_topproducts", String.valueOf(topProducts));
        return reply;
    }

    /** Stores (type "1") that deliver to the request's place and products (type "2") whose names hold search_key. */
    static Object search(Map<String, String> form) {
        String key = form.getOrDefault("search_key", "").trim().toLowerCase();
        JsonArray data = new JsonArray();
        for (JsonObject s : stores()) {
            if (!str(s, "store_name").toLowerCase().contains(key) || !delivers(s, form)) continue;
            JsonObject o = summary(s);
            o.addProperty("type", "1");
            data.add(o);
        }
        for (JsonElement e : array("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "product_name").toLowerCase().contains(key)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("type", "2");
            o.addProperty("product_id", str(p, "store_product_id"));
            o.addProperty("product_name", str(p, "product_name"));
            o.add("product_images", p.get("product_images"));
            data.add(o);
        }
        return data.size() == 0 ? fail("501", "No results found") : ok(data);
    }

    /** Whether the store delivers to location_id (a city when location_type is "1", else a location of a city); no location_id: anywhere. */
    static boolean delivers(JsonObject store, Map<String, String> form) {
        String id = form.getOrDefault("location_id", "");
        if (id.isEmpty()) return true;
        for (JsonElement e : array("cities")) {
            JsonObject c = e.getAsJsonObject();
            boolean here = "1".equals(form.get("location_type")) ? id.equals(str(c, "city_id")) : find(c.getAsJsonArray("locations"), "location_id", id) != null;
            if (here) return !store.has("delivery_city_ids") || store.getAsJsonArray("delivery_city_ids").contains(c.get("city_id"));
        }
        return false;
    }

    /** The stores that sell product_id, each with the product as that store sells it. */
    static Object productStores(Map<String, String> form) {
        JsonObject p = find(array("products"), "store_product_id", form.get("product_id"));
        JsonArray stores = new JsonArray();
        for (JsonObject s : p == null ? List.<JsonObject>of() : stores()) {
            if (!sells(s, p)) continue;
            JsonObject o = product(p, s);
            summary(s).entrySet().forEach(m -> o.add(m.getKey(), m.getValue()));
            stores.add(o);
        }
        if (stores.size() == 0) return fail("501", "No locations found");
        JsonObject data = new JsonObject();
        data.addProperty("product_id", str(p, "store_product_id"));
        data.addProperty("product_name", str(p, "product_name"));
        data.add("stores", stores);
        return ok(data);
    }

    // ---- favourite stores, kept per user in DATA "favourite_stores" {user_id: [store_id]}

    static JsonArray favourites(String user) {
        JsonObject all = object("favourite_stores");
        if (!all.has(user)) all.add(user, new JsonArray());
        return all.getAsJsonArray(user);
    }

    static Object favourite(Map<String, String> form, boolean add) {
        String user = form.getOrDefault("user_id", ""), id = form.getOrDefault("store_id", "");
        if (user.isEmpty() || store(id) == null) return fail("501", "Invalid user or store");
        JsonArray favourites = favourites(user);
        JsonPrimitive storeId = new JsonPrimitive(id);
        if (add && !favourites.contains(storeId)) favourites.add(storeId);
        if (!add) favourites.remove(storeId);
        JsonObject reply = ok(null);
        reply.addProperty("message", add ? "Store added to favourites" : "Store removed from favourites");
        return reply;
    }

    static Object favouriteStores(Map<String, String> form) {
        String user = form.getOrDefault("user_id", "");
        if (user.isEmpty()) return fail("501", "Please log in to see your favourite stores");
        JsonArray data = new JsonArray();
        for (JsonElement id : favourites(user)) {
            JsonObject s = store(id.getAsString());
            if (s != null) data.add(summary(s));
        }
        return ok(data);
    }

    // ---- cities, locations, business categories

    static boolean sameCountry(Map<String, String> form, JsonObject city) {
        String want = form.getOrDefault("country_code", "").replace("+", "").trim();
        return want.isEmpty() || want.equals(str(city, "country_code"));
    }

    static Object cities(Map<String, String> form) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (!sameCountry(form, c)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("city_id", str(c, "city_id"));
            o.addProperty("city_name", str(c, "city_name"));
            o.addProperty("country_code", str(c, "country_code"));
            data.add(o);
        }
        return data.size() == 0 ? fail("501", "No cities found") : ok(data);
    }

    static Object locations(Map<String, String> form) {
        JsonObject city = find(array("cities"), "city_id", form.get("city_id"));
        return city == null ? fail("501", "No locations found") : ok(city.getAsJsonArray("locations"));
    }

    /** Cities (location_type "1") and locations (location_type "2") whose names hold search_key. */
    static Object locationsByText(Map<String, String> form) {
        String key = form.getOrDefault("search_key", "").trim().toLowerCase();
        JsonArray data = new JsonArray();
        for (JsonElement e : array("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (!sameCountry(form, c)) continue;
            if (str(c, "city_name").toLowerCase().contains(key)) data.add(place(c, str(c, "city_id"), str(c, "city_name"), "1"));
            for (JsonElement l : c.getAsJsonArray("locations")) {
                JsonObject loc = l.getAsJsonObject();
                if (str(loc, "location_name").toLowerCase().contains(key)) {
                    data.add(place(c, str(loc, "location_id"), str(loc, "location_name"), "2"));
                }
            }
        }
        return data.size() == 0 ? fail("501", "Please select valid location") : ok(data);
    }

    static JsonObject place(JsonObject city, String id, String name, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("location_id", id);
        o.addProperty("location_name", name);
        o.addProperty("location_type", type);
        o.addProperty("country_code", str(city, "country_code"));
        o.addProperty("city_name", str(city, "city_name"));
        return o;
    }

    /** Business categories with stores_count (an int) of the stores of that type that deliver to the request's place; the main store counts as type "1" unless it says otherwise. */
    static Object businessCategories(Map<String, String> form) {
        JsonArray data = new JsonArray();
        for (JsonElement e : array("business_categories")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            String id = str(o, "business_type_id");
            o.addProperty("stores_count", stores().stream().filter(s -> delivers(s, form) && id.equals(str(s, "business_type_id").isEmpty() ? "1" : str(s, "business_type_id"))).count());
            data.add(o);
        }
        return ok(data);
    }

    /** The cities the store delivers to, with their locations: every city for the main store, delivery_city_ids for the others. */
    static Object deliveryCities(Map<String, String> form) {
        JsonObject store = store(form);
        if (store == null) return fail("501", "No delivery cities found");
        JsonArray ids = store.has("delivery_city_ids") ? store.getAsJsonArray("delivery_city_ids") : null;
        JsonArray data = new JsonArray();
        for (JsonElement e : array("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (ids == null || ids.contains(c.get("city_id"))) data.add(c);
        }
        return ok(data);
    }
}
