/*
 * Drives the shop's search, store, category, product and filter screens under Robolectric by
 * tapping real views and checking the texts shown, the intents started and the shared cart list.
 * The helpers reach a starting screen in a few ways: the location search, a store page found
 * through it, or the category grid hosted in a bare FragmentActivity. The row helpers lay lists
 * out at a fixed size so their rows exist before they are read. cart() turns
 * ApplicationHolder.myCartListArray into one string, so a whole cart can be checked in one
 * assertion.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.Filter.Filterby;
import google.android.goshoppilibrary.Searchrsults.Searchactivity;
import google.android.goshoppilibrary.Searchrsults.newkotlin.SearchActivity;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.categorylandingpage.CategoryFragment;
import google.android.goshoppilibrary.categorylandingpage.CategoryLandingScreen;
import google.android.goshoppilibrary.categorylandingpage.ImagePopup;
import google.android.goshoppilibrary.locationclass.SelectLocationScreen;
import google.android.goshoppilibrary.productDesription.ProductListActivity;
import google.android.goshoppilibrary.productDesription.Product_description;
import google.android.goshoppilibrary.storeproperties.GetHomeOffers;
import google.android.goshoppilibrary.storeproperties.Storediscounts;
import google.android.goshoppilibrary.storeproperties.Storeindividual;
import google.android.goshoppilibrary.util.ApplicationHolder;
import google.android.goshoppilibrary.util.MyCartProducts;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test begins with startApp, either directly or through a helper. The cart and the selected
 * store live in static fields of ApplicationHolder, and without that reset they would carry over
 * from one test to the next.
 */
@RunWith(StubBackendRunner.class)
public class ProductScreensTest {

    /** The app's start up to the welcome screen (store "1" loaded), with an empty cart. */
    private static void startApp() {
        // Clears the shared static state first, so cart() starts out empty and no store chosen by
        // an earlier test is still selected.
        ApplicationHolder.clearAllVariables();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StoreWelcomeActivity welcome = Flow.next(launch, StoreWelcomeActivity.class);
        // The tests treat the enabled order button as the sign that the launch flow has finished.
        // Later steps read data that this flow loads.
        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
    }

    /** The location's search (SelectLocationScreen's edit icon, which nothing starts) with the key typed in. */
    private static Searchactivity locationSearch(String key) {
        // SelectLocationScreen is built directly rather than reached from the welcome screen. Its
        // edit icon is the way into the location search.
        SelectLocationScreen location = Robolectric.buildActivity(SelectLocationScreen.class).setup().get();
        location.findViewById(R.id.edit_icon).performClick();
        // The key is set only once the search screen exists, so the text change reaches that
        // screen's own field.
        Searchactivity search = Flow.next(location, Searchactivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText(key);
        return search;
    }

    /** The app's start, then the store "Fresh Basket" found by the location's search: its page. */
    private static Storeindividual storePage() {
        startApp();
        Searchactivity search = locationSearch("basket");
        // Waits for at least one result, then taps the first row. The "basket" key gives that row
        // as Fresh Basket.
        row((ListView) search.findViewById(R.id.search_listview), 0, 1).performClick();
        return Flow.next(search, Storeindividual.class);
    }

    /**
     * The app's start, then the older category grid (CategoryFragment, which nothing adds) in a plain
     * activity: the tapped category's landing screen.
     */
    private static CategoryLandingScreen categoryLanding(int position, String name) {
        startApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CategoryFragment grid = new CategoryFragment();
        // commitNow attaches the fragment synchronously, so grid.getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        View category = row((RecyclerView) grid.getView().findViewById(R.id.category_listview), position);
        // Checks the tile's title before tapping it, so a change in the grid's order fails here
        // and not later on a wrong screen.
        assertEquals(name, text(category, R.id.category_item_title));
        category.performClick();
        return Flow.next(host, CategoryLandingScreen.class);
    }

    /** The Apple row of the first tab of "Fruits & Vegetables". */
    private static View appleRow(CategoryLandingScreen landing) {
        // Fragment index 0 is taken as the first tab's page. The category test relies on this when
        // it reads "Fresh Fruits".
        RecyclerView fruits = landing.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        return row(fruits, 0);
    }

    /** Lays a recycler view out so that its rows exist, and gives row i. */
    private static View row(RecyclerView list, int i) {
        // Waits until the adapter holds more than i items. Without this the layout could run on an
        // empty list.
        Flow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        // findViewHolderForAdapterPosition returns null for rows that were never laid out, so the
        // list is measured and laid out first.
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Lays a list view out once its adapter has count rows, and gives row i. */
    private static View row(ListView list, int i, int count) {
        // Waits for at least count rows, not exactly count, so calls that need only the first rows
        // can pass a lower count.
        Flow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
        layout(list);
        // getChildAt indexes laid-out children, not adapter positions. The two match here only
        // because the list was just laid out from the top with no scroll.
        return list.getChildAt(i);
    }

    private static void layout(View view) {
        // The height of 20000 px is far beyond any list these tests show, so every row gets a
        // child view. The width of 1080 px gives rows a realistic width for their text views.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    private static String text(View parent, int id) {
        // Reads the text of a view found under a row or other parent view, so the same id can be
        // read from different rows.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Same as the view overload, but searches the whole screen, such as the cart bar or the
        // header.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity from, Class<?> expected) {
        // Robolectric records each startActivity call. This takes the next one not yet consumed
        // and fails if none was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // Compares the class name of the component, so a started activity of the wrong class fails
        // even when some activity was started.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The cart lines as "id/variant x count". */
    private static String cart() {
        // Each line becomes storeRangeId/quantity xcount followed by ';'. For example, two 500 g
        // apples with range id 1011 give "1011/500 g x2;", and an empty cart gives "".
        StringBuilder lines = new StringBuilder();
        for (MyCartProducts p : ApplicationHolder.myCartListArray) {
            lines.append(p.getStoreRangeId()).append('/').append(p.getProductQuantity()).append(" x").append(p.getProductCount()).append(';');
        }
        return lines.toString();
    }

    @Test
    public void locationSearchListsStoresAndProductsAndAStoreRowOpensTheStore() {
        startApp();
        // a first search that matches nothing leaves the list empty
        Searchactivity search = locationSearch("zzz");
        // The location search runs on AsyncTask's thread pool. Waiting until that pool has no
        // active or queued task means a late result cannot set an adapter after the null check.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        Flow.waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        ListView list = search.findViewById(R.id.search_listview);
        assertNull(list.getAdapter());
        ((EditText) search.findViewById(R.id.search_edit)).setText("fresh");
        // "fresh" has to give three rows, and the first is then read as Fresh Basket.
        View basket = row(list, 0, 3);
        assertEquals("Fresh Basket", text(basket, R.id.store_name));
        View bakery = list.getChildAt(1);
        assertEquals("Fresh Bakery", text(bakery, R.id.store_name));
        assertEquals("Khalidiya", text(bakery, R.id.store_location));
        View milk = list.getChildAt(2);
        assertEquals("Fresh Milk", text(milk, R.id.store_name));
        // A store with no location text hides the location view instead of showing it empty.
        assertEquals(View.GONE, milk.findViewById(R.id.store_location).getVisibility());

        bakery.performClick();
        Storeindividual store = Flow.next(search, Storeindividual.class);
        // Flow.texts gathers the visible texts of the store page. The store name appears there
        // followed by " - ".
        assertTrue(Flow.texts(store).contains("Fresh Bakery - "));
        assertEquals("Fresh Bakery", ApplicationHolder.selectedStoreName);
        assertEquals("2002", Storeindividual.storeId);
        // another store's page leaves this page's one banner as it was
        basket.performClick();
        Storeindividual second = Flow.next(search, Storeindividual.class);
        // The second store shows three banners while the first still shows one, so each page keeps
        // its own banner list.
        assertEquals(3, ((ViewPager) second.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) store.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void storeSearchPagesTheStoresProductsAndCountsTheCart() {
        Storeindividual store = storePage();
        store.findViewById(R.id.search).performClick();
        Searchactivity search = Flow.next(store, Searchactivity.class);
        EditText key = search.findViewById(R.id.search_edit);
        // The hint shows that the search was opened from a store page, where it looks up products
        // instead of locations.
        assertEquals("Search for ProductData", key.getHint().toString());
        key.setText("apple");
        ListView list = search.findViewById(R.id.search_listview);
        View apple = row(list, 0, 2);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Apple", text(apple, R.id.category_item_title));
        assertEquals("5.00 AED", text(apple, R.id.category_item_new_price));
        assertEquals("Apple Juice", text(list.getChildAt(1), R.id.category_item_title));

        // Adding from a search row updates both the cart bar and the shared list. One 500 g pack
        // at 5.00 gives count 1, amount 5.0 and "1011/500 g x1;".
        apple.findViewById(R.id.category_additems).performClick();
        assertEquals("1", text(search, R.id.cart_count_tv));
        assertEquals("5.0", text(search, R.id.cart_amt_tv));
        assertEquals("1011/500 g x1;", cart());
        // The plus button raises this line's count to 2, so the amount becomes 2 × 5.0 = 10.0
        // while it is still one cart line.
        apple.findViewById(R.id.plus_button).performClick();
        assertEquals("10.0", text(search, R.id.cart_amt_tv));
        assertEquals("1011/500 g x2;", cart());
        apple.findViewById(R.id.minus_button).performClick();
        assertEquals("5.0", text(search, R.id.cart_amt_tv));
        assertEquals("1011/500 g x1;", cart());
        // Taking the last unit away removes the line entirely: count 0, amount 0.0 and an empty
        // cart string. The add button then shows again.
        apple.findViewById(R.id.minus_button).performClick();
        assertEquals("0", text(search, R.id.cart_count_tv));
        assertEquals("0.0", text(search, R.id.cart_amt_tv));
        assertEquals("", cart());
        assertEquals(View.VISIBLE, apple.findViewById(R.id.category_additems).getVisibility());
        apple.findViewById(R.id.product_weight_range).performClick();
        // Tapping the weight opens a dialog with the pack sizes. The next step picks one from that
        // dialog's list.
        ListView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.pack_listview);
        // Clicks position 1 with id 1 and a null view, the second pack size. The row then shows 1
        // kg at 9.50 AED.
        sizes.performItemClick(null, 1, 1);
        assertEquals("1 kg", text(apple, R.id.category_item_weight_price));
        assertEquals("9.50 AED", text(apple, R.id.category_item_new_price));
        search.findViewById(R.id.carticon).performClick();
        started(search, MyCart.class);

        // 21 names hold an "a": pages of 10 come in as the end of the list shows, up to the total.
        key.setText("a");
        // Each re-layout after a page arrives shows the end of the list, which loads the next
        // page: 10 rows, then 20, then 21.
        Flow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        layout(list);
        Flow.waitFor(() -> list.getAdapter().getCount() == 20);
        layout(list);
        Flow.waitFor(() -> list.getAdapter().getCount() == 21);

        key.setText("zzz");
        // A key with no product match shows a toast and then leaves the list with no adapter.
        Flow.waitFor(() -> "No productData found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, list.getAdapter());
    }

    @Test
    public void productRowListsTheStoresThatSellItAndAStoreRowOpensTheProduct() {
        startApp();
        Searchactivity search = locationSearch("apple");
        View apple = row((ListView) search.findViewById(R.id.search_listview), 0, 2);
        assertEquals("Apple", text(apple, R.id.store_name));
        apple.performClick();
        ProductListActivity stores = Flow.next(search, ProductListActivity.class);
        ListView list = stores.findViewById(R.id.search_product_listview);
        // Waits for two store rows and takes the second, Corner Market, which the rest of the test
        // follows.
        View corner = row(list, 1, 2);
        assertEquals("Apple", text(stores, R.id.product_text));
        // The label joins the store count with the current location address held in
        // ApplicationHolder, in this exact text.
        assertEquals("Apple available in 2store(s) at " + ApplicationHolder.currentLocationAddress, text(stores, R.id.product_text_label));
        assertEquals("Fresh Basket", text(list.getChildAt(0), R.id.store_name_for_prod));
        assertEquals("Corner Market", text(corner, R.id.store_name_for_prod));
        assertEquals("30", text(corner, R.id.min_order_amt));
        assertEquals("5.00 AED", text(corner, R.id.product_price));

        corner.performClick();
        Product_description product = Flow.next(stores, Product_description.class);
        // Opening the product from a store row also makes that store the selected one, both by
        // name and by id.
        assertEquals("Corner Market", ApplicationHolder.selectedStoreName);
        assertEquals("2001", ApplicationHolder.selectedStoreId);
        assertEquals("Apple", text(product, R.id.category_item_title));
        // The product page puts its pack sizes in views with ids 1000 and 1001, whose texts are
        // 500 g and 1 kg.
        assertEquals("500 g", ((TextView) product.findViewById(1000)).getText().toString());
        assertEquals("1 kg", ((TextView) product.findViewById(1001)).getText().toString());
        // Choosing the 1 kg pack changes the price shown. The add that follows stores range id
        // 1012, not 1011.
        product.findViewById(1001).performClick();
        assertEquals("9.50 AED", text(product, R.id.category_item_new_price));
        product.findViewById(R.id.category_additems).performClick();
        assertEquals("1012/1 kg x1;", cart());
    }

    @Test
    public void productPageShowsTheProductAndKeepsEachVariantInTheCart() {
        CategoryLandingScreen landing = categoryLanding(0, "Fruits & Vegetables");
        // The landing screen's first Apple row opens the product page, whose header shows the tab
        // name Fresh Fruits.
        appleRow(landing).performClick();
        Product_description product = Flow.next(landing, Product_description.class);
        assertEquals("Fresh Fruits", text(product, R.id.txt_cart_head));
        assertEquals("Apple", text(product, R.id.category_item_title));
        assertEquals("5.00 AED", text(product, R.id.category_item_new_price));
        TextView old = product.findViewById(R.id.category_item_old_price);
        assertEquals("6.00 AED", old.getText().toString());
        // The old price is shown struck through: the paint flags must include
        // STRIKE_THRU_TEXT_FLAG.
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("Crisp red apples, hand picked.", text(product, R.id.description_textview));
        // Tapping the specification header swaps the description text for the specification lines.
        product.findViewById(R.id.spec_header).performClick();
        assertEquals("Origin: Italy Storage: Keep refrigerated", text(product, R.id.description_textview));
        assertEquals(2, ((ViewPager) product.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, product.findViewById(R.id.indicator).getVisibility());

        product.findViewById(R.id.category_additems).performClick();
        product.findViewById(R.id.plus_button).performClick();
        // cart_count_textview shows the units of the selected pack (2). cart_count_tv shows the
        // number of cart lines (1).
        assertEquals("2", text(product, R.id.cart_count_textview));
        assertEquals("1", text(product, R.id.cart_count_tv));
        assertEquals("10.0", text(product, R.id.cart_amt_tv));
        assertEquals("1011/500 g x2;", cart());

        // Each pack keeps its own cart line. After switching to 1 kg the add button shows again
        // because that pack is not in the cart yet.
        product.findViewById(1001).performClick();
        assertEquals("9.50 AED", text(product, R.id.category_item_new_price));
        assertEquals(View.VISIBLE, product.findViewById(R.id.category_additems).getVisibility());
        product.findViewById(R.id.category_additems).performClick();
        assertEquals("1", text(product, R.id.cart_count_textview));
        assertEquals("2", text(product, R.id.cart_count_tv));
        // Two lines now: 2 × 5.0 plus 9.50 gives 19.5.
        assertEquals("19.5", text(product, R.id.cart_amt_tv));
        assertEquals("1011/500 g x2;1012/1 kg x1;", cart());
        // Taking the only 1 kg unit away removes its line. The cart bar stays visible because the
        // 500 g line remains.
        product.findViewById(R.id.minus_button).performClick();
        assertEquals("1011/500 g x2;", cart());
        assertEquals(View.VISIBLE, product.findViewById(R.id.cart_display_inflate).getVisibility());
        assertEquals("1", text(product, R.id.cart_count_tv));
        assertEquals("10.0", text(product, R.id.cart_amt_tv));
        // Switching back to the 500 g pack shows its count of 2 again. The count is kept per pack,
        // not per screen.
        product.findViewById(1000).performClick();
        assertEquals("2", text(product, R.id.cart_count_textview));
        product.findViewById(R.id.minus_button).performClick();
        assertEquals("1011/500 g x1;", cart());
        assertEquals("5.0", text(product, R.id.cart_amt_tv));

        ViewPager pager = product.findViewById(R.id.pager);
        // The pager has to be laid out before its first page has child views that can be clicked.
        layout(pager);
        pager.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent popup = started(product, ImagePopup.class);
        // The popup gets every image of the product, starts at the tapped index 0, and carries the
        // title. Building the popup from that intent shows the title.
        assertEquals(2, popup.getStringArrayListExtra("imageList").size());
        assertEquals(0, popup.getIntExtra("currentIndex", -1));
        assertEquals("Apple", popup.getStringExtra(ImagePopup.PRODUCTTITLE));
        assertTrue(Flow.texts(Robolectric.buildActivity(ImagePopup.class, popup).setup().get()).contains("Apple"));
        product.findViewById(R.id.carticon).performClick();
        started(product, MyCart.class);
    }

    @Test
    public void offerRowOpensTheProductPageWithItsImageAndCountsItsUnits() {
        Storeindividual store = storePage();
        store.findViewById(R.id.shopbyoffers).performClick();
        GetHomeOffers offers = Flow.next(store, GetHomeOffers.class);
        // The first offer row is Orange. It opens the same product page as the category rows do.
        row((ListView) offers.findViewById(R.id.discounts_listview), 0, 1).performClick();
        Product_description product = Flow.next(offers, Product_description.class);
        assertEquals("Orange", text(product, R.id.category_item_title));
        product.findViewById(R.id.spec_header).performClick();
        assertEquals("Origin: Egypt", text(product, R.id.description_textview));
        assertEquals(1, ((ViewPager) product.findViewById(R.id.pager)).getAdapter().getCount());
        // With a single image the page indicator is hidden.
        assertEquals(View.GONE, product.findViewById(R.id.indicator).getVisibility());
        product.findViewById(R.id.category_additems).performClick();
        product.findViewById(R.id.plus_button).performClick();
        assertEquals("2", text(product, R.id.cart_count_textview));
        // Two 1 kg oranges give 12.0, which puts one unit at 6.0.
        assertEquals("12.0", text(product, R.id.cart_amt_tv));
        assertEquals("1031/1 kg x2;", cart());
    }

    @Test
    public void categoryGridOpensTheCategoryWhoseTabsPageItsProductsAndKeepCartAndFavourites() {
        CategoryLandingScreen landing = categoryLanding(0, "Fruits & Vegetables");
        assertEquals("Fruits & Vegetables", text(landing, R.id.sub_cat_header));
        TabLayout tabs = landing.findViewById(R.id.htab_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Fresh Fruits", tabs.getTabAt(0).getText().toString());
        assertEquals("Herbs", tabs.getTabAt(2).getText().toString());
        // Fragments 0 and 1 are the first two tabs. Both are read before any tap, and each holds
        // its own recycler view.
        RecyclerView fruits = landing.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        RecyclerView vegetables = landing.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        View apple = row(fruits, 0);
        assertEquals("Apple", text(apple, R.id.category_item_title));
        assertEquals(5, fruits.getAdapter().getItemCount());
        // The second tab's list loads its own products, with Tomato first.
        assertEquals("Tomato", text(row(vegetables, 0), R.id.category_item_title));

        apple.findViewById(R.id.category_additems).performClick();
        apple.findViewById(R.id.plus_button).performClick();
        assertEquals("2", text(apple, R.id.cart_count_textview));
        assertEquals("1", text(landing, R.id.cart_count_tv));
        assertEquals("10.0", text(landing, R.id.cart_amt_tv));
        apple.findViewById(R.id.minus_button).performClick();
        assertEquals("1011/500 g x1;", cart());
        assertEquals("5.0", text(landing, R.id.cart_amt_tv));

        apple.findViewById(R.id.favButton).performClick();
        // Mode 0 is Context.MODE_PRIVATE. The favourites live in the GoShoppie preferences file.
        SharedPreferences prefs = landing.getSharedPreferences("GoShoppie", 0);
        // A favourite is stored twice: its product id in the "favorites" set, and the product as
        // JSON in "favoriteProducts".
        assertTrue(prefs.getStringSet("favorites", null).contains("101"));
        assertTrue(prefs.getString("favoriteProducts", "").contains("\"productName\":\"Apple\""));
        // A second tap removes the id again, so the button toggles.
        apple.findViewById(R.id.favButton).performClick();
        assertTrue(!prefs.getStringSet("favorites", null).contains("101"));

        apple.performClick();
        Product_description product = Flow.next(landing, Product_description.class);
        assertEquals("Fresh Fruits", text(product, R.id.txt_cart_head));
        // The product page shows the one unit already added on the landing row, because it reads
        // the shared cart.
        assertEquals("1", text(product, R.id.cart_count_textview));
        landing.findViewById(R.id.filter).performClick();
        // The landing screen's filter, search and cart icons open Filterby, the newer
        // SearchActivity and MyCart.
        started(landing, Filterby.class);
        landing.findViewById(R.id.search).performClick();
        started(landing, SearchActivity.class);
        landing.findViewById(R.id.carticon).performClick();
        started(landing, MyCart.class);
    }

    @Test
    public void filterSwitchesBetweenTheListsAndThePricePanelAndCloses() {
        Storeindividual store = storePage();
        store.findViewById(R.id.shopbycatdis).performClick();
        Storediscounts discounts = Flow.next(store, Storediscounts.class);
        discounts.findViewById(R.id.search).performClick();
        Filterby filter = Flow.next(discounts, Filterby.class);
        ListView categories = filter.findViewById(R.id.filtercat_listview);
        ListView items = filter.findViewById(R.id.filteritems_listview);
        // Waits for the three filter categories and takes the third, Price & Offers.
        View price = row(categories, 2, 3);
        assertEquals("Brands", text(categories.getChildAt(0), R.id.filtercat_ttle));
        assertEquals("Price & Offers", text(price, R.id.filtercat_ttle));
        assertEquals(View.VISIBLE, items.getVisibility());
        // The item list starts with one row per entry of the filteritemslist string array.
        assertEquals(filter.getResources().getStringArray(R.array.filteritemslist).length, items.getAdapter().getCount());
        assertEquals(View.GONE, filter.findViewById(R.id.pricerange_ll).getVisibility());

        price.performClick();
        // Lays the category list out again after the tap, so its rows are bound anew before the
        // next row is read.
        layout(categories);
        assertEquals(View.GONE, items.getVisibility());
        assertEquals(View.VISIBLE, filter.findViewById(R.id.pricerange_ll).getVisibility());
        // Picking another category brings the item list back and hides the price panel.
        categories.getChildAt(1).performClick();
        layout(categories);
        assertEquals(View.VISIBLE, items.getVisibility());

        filter.findViewById(R.id.ok_button).performClick();
        assertTrue(filter.isFinishing());
        // A fresh Filterby, built directly, checks that its back button also closes the screen.
        Filterby again = Robolectric.buildActivity(Filterby.class).setup().get();
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }
}
