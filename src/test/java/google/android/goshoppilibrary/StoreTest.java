/*
 * Walks the store screens under Robolectric against the runner's backend. Every test starts at the
 * launch screen and steps through the welcome screen to the landing screen, passing the sign-in
 * screen when there is no user. The helpers find drawer rows by the text their adapter draws, lay
 * recycler views out so their view holders exist, and take the next started intent from
 * Robolectric's shadow. Cart and selection state sit in ApplicationHolder statics and the local
 * cart database, and these carry over from one test to the next. Tests therefore clear or undo
 * that state where their counts depend on it.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.GsonBuilder;
import com.rendarex.kiranakingrider.rest.model.ResponseData;
import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.LocalDB.AppDB;
import google.android.goshoppilibrary.Searchrsults.Searchactivity;
import google.android.goshoppilibrary.Searchrsults.newkotlin.SearchActivity;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.cart.MyCart;
import google.android.goshoppilibrary.eventbus.GlobalBus;
import google.android.goshoppilibrary.events.Events;
import google.android.goshoppilibrary.restapi.ListingService;
import google.android.goshoppilibrary.sliderNavigations.GetMyFavoriteStores;
import google.android.goshoppilibrary.categorylandingpage.CategoryLandingScreen;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductModel;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.loyalityManagement.activities.MyMembership;
import google.android.goshoppilibrary.productDesription.Product_description;
import google.android.goshoppilibrary.sliderNavigations.Aboutus;
import google.android.goshoppilibrary.sliderNavigations.MyOrders;
import google.android.goshoppilibrary.sliderNavigations.MyShoppingList;
import google.android.goshoppilibrary.sliderNavigations.myprofile.MyProfile;
import google.android.goshoppilibrary.storelocations.StoreLocations;
import google.android.goshoppilibrary.storeproperties.GetHomeOffers;
import google.android.goshoppilibrary.storeproperties.GetProductsByBrand;
import google.android.goshoppilibrary.storeproperties.Shopbycategory;
import google.android.goshoppilibrary.storeproperties.Storediscounts;
import google.android.goshoppilibrary.storeproperties.Storediscounts_baseadapter;
import google.android.goshoppilibrary.storeproperties.Storeindivcart;
import google.android.goshoppilibrary.storeproperties.Storeindividual;
import google.android.goshoppilibrary.userauth.LoginOrSignupScreen;
import google.android.goshoppilibrary.util.AppColors;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

@RunWith(StubBackendRunner.class)
public class StoreTest {

    /** From the app's start to the landing screen: signed in as the seeded user, or as a guest. */
    private StoreLandingScreen landing(boolean signedIn) {
        // A signed-in start means the preferences the app reads hold a login flag, user id, name,
        // number and country code. commit writes them synchronously, so the launch below already
        // sees them.
        if (signedIn) {
            RuntimeEnvironment.getApplication().getSharedPreferences("GoShoppie", 0).edit()
                    .putBoolean("isUserLoggedIn", true).putString("user_id", "1").putString("first_name", "Sara")
                    .putString("number", "501234567").putString("country_code", "971").commit();
        } else {
            // A new process starts signed out (statics stay from the test before).
            ApplicationHolder.first_name = "";
            ApplicationHolder.registeredMobileNumber = "";
        }
        // setup() takes the launch screen through create, start and resume. From there each
        // Flow.next call is handed the screen expected to be started next.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StoreWelcomeActivity welcome = Flow.next(launch, StoreWelcomeActivity.class);
        // The click is held back until the button reports enabled, as in the start test, so it
        // does not race the welcome screen's own setup.
        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
        welcome.findViewById(R.id.orderOnlineButton).performClick();
        // A signed-in user goes from the welcome screen straight to the landing screen. A guest
        // meets the sign-in screen first and leaves it through the skip-and-browse link.
        if (signedIn) return Flow.next(welcome, StoreLandingScreen.class);
        LoginOrSignupScreen login = Flow.next(welcome, LoginOrSignupScreen.class);
        login.findViewById(R.id.skip_browseTxtId).performClick();
        return Flow.next(login, StoreLandingScreen.class);
    }

    /** The drawer row with this text, as its adapter draws it. */
    private static View drawerRow(Activity activity, int text) {
        // Each row is built fresh through getView with no recycled view, so rows off screen are
        // found too. The result is null when no row has the text, which the guest test uses to
        // prove a row is absent.
        ListView rows = activity.findViewById(R.id.slider_listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (((TextView) row.findViewById(R.id.slider_inflator_textview)).getText().toString().equals(activity.getString(text))) return row;
        }
        return null;
    }

    private static Intent started(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue. Each click expected to
        // open a screen therefore consumes exactly one intent, and the assertion fails when
        // nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void assertOpens(Activity from, Class<?> expected) {
        // Only the target class name is compared; extras and flags are not checked.
        assertEquals(expected.getName(), started(from).getComponent().getClassName());
    }

    /** Lays a recycler view out so that its rows exist, and gives row i. */
    private static View row(RecyclerView list, int i) {
        // Waits for the adapter to hold more than i items (at least 4 for i = 3). The list is then
        // measured and laid out at 1080 by 5000 pixels so RecyclerView creates holders for its
        // first rows. Without a layout, findViewHolderForAdapterPosition returns null.
        Flow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Landing as a guest, drawer "Store Locations", the first store: its page. */
    private Storeindividual storePage() {
        StoreLandingScreen landing = landing(false);
        drawerRow(landing, R.string.drawer_storelocation03).performClick();
        StoreLocations locations = Flow.next(landing, StoreLocations.class);
        row(locations.findViewById(R.id.stores_recyclerview), 0).findViewById(R.id.store_ll).performClick();
        return Flow.next(locations, Storeindividual.class);
    }

    @Test
    public void landingScreenShowsTheStoreItsCategoriesTheUsersAddressAndTheCartBadge() throws Exception {
        // Cleared so the wait further down sees the address the landing screen obtains, not one
        // left by an earlier test.
        ApplicationHolder.address = null;
        Context app = RuntimeEnvironment.getApplication();
        // Fetches products through the app's own ListingService with the arguments "1", "11" and
        // 1. The first product is parsed with an Expose-only Gson, so the cart row inserted below
        // has the shape the app's own parsing gives.
        ResponseData reply = new Retrofit.Builder().baseUrl("https://www.shop-backend.example/").addConverterFactory(GsonConverterFactory.create()).build()
                .create(ListingService.class).getProducts(app.getString(R.string.client_key), app.getString(R.string.store_id), "1", "11", 1).execute().body();
        ProductData apple = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(reply.getData(), ProductModel.class).getProducts().get(0);
        apple.getProductCount();
        // One product in the local cart should make the badge read "1". The same product is
        // deleted as the test's last step.
        AppDB.Companion.getInstance(app).appDao().insertToCart(apple);

        StoreLandingScreen landing = landing(true);
        TextView badge = landing.findViewById(R.id.cart_count_tv);
        Flow.waitFor(() -> "1".equals(badge.getText().toString()));
        // Visibility is checked on the badge's grandparent view, the container the count sits in.
        assertEquals(View.VISIBLE, ((View) badge.getParent().getParent()).getVisibility());
        TextView name = landing.findViewById(R.id.storeName);
        assertEquals("Fresh Basket", name.getText().toString());
        // The cast requires the toolbar background to be a ColorDrawable. Its colour must equal
        // the parsed AppColors.pageHeader string.
        assertEquals(Color.parseColor(AppColors.pageHeader), ((ColorDrawable) landing.findViewById(R.id.htab_toolbar).getBackground()).getColor());
        RecyclerView categories = landing.findViewById(R.id.category_listview);
        // Laying the category list out first creates its rows, so the category name can turn up in
        // the screen texts that Flow.texts reads.
        row(categories, 0);
        Flow.waitFor(() -> Flow.texts(landing).contains("Fruits & Vegetables"));
        // The address and the delivery flag are waited for, not read at once, because they are set
        // only after the screen is shown.
        Flow.waitFor(() -> ApplicationHolder.address != null);
        assertEquals("1", ApplicationHolder.address.getAddress_id());
        assertTrue(ApplicationHolder.isDeliveryAvailable);

        landing.findViewById(R.id.search).performClick();
        assertOpens(landing, SearchActivity.class);
        AppDB.Companion.getInstance(app).appDao().deleteItemFromCart(apple.getProduct_unique_id());
    }

    @Test
    public void drawerShowsTheUserAndEachRowOpensItsScreen() {
        StoreLandingScreen landing = landing(true);
        assertEquals("Sara", ((TextView) landing.findViewById(R.id.firstName)).getText().toString());
        // The number shown is "+" followed by the country code and the number from the
        // preferences: 971 and 501234567 give +971501234567.
        assertEquals("+971501234567", ((TextView) landing.findViewById(R.id.mobileNumber)).getText().toString());
        drawerRow(landing, R.string.drawer_myaccount01).performClick();
        assertOpens(landing, MyProfile.class);
        drawerRow(landing, R.string.drawer_storelocation03).performClick();
        assertOpens(landing, StoreLocations.class);
        drawerRow(landing, R.string.drawer_shoppinglist04).performClick();
        assertOpens(landing, MyShoppingList.class);
        drawerRow(landing, R.string.drawer_callstore05).performClick();
        // The call row starts ACTION_DIAL, which opens the dialer without placing a call. The
        // number it carries is not the user's number.
        Intent call = started(landing);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:971501110000", call.getData().toString());
        drawerRow(landing, R.string.drawer_orderlist06).performClick();
        assertOpens(landing, MyOrders.class);
        drawerRow(landing, R.string.drawer_mymembership07).performClick();
        assertOpens(landing, MyMembership.class);
        drawerRow(landing, R.string.drawer_aboutus08).performClick();
        assertOpens(landing, Aboutus.class);
        // The rate and share buttons are found directly, not as drawer rows. Rate starts a VIEW
        // intent and share a chooser.
        landing.findViewById(R.id.rateButton).performClick();
        assertEquals(Intent.ACTION_VIEW, started(landing).getAction());
        landing.findViewById(R.id.shareButton).performClick();
        assertEquals(Intent.ACTION_CHOOSER, started(landing).getAction());
        // The row under drawer_aboutus09 asks for confirmation through an AlertDialog. Confirming
        // must clear the first name, unset the login flag and finish the landing screen.
        drawerRow(landing, R.string.drawer_aboutus09).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The name is cleared a step after the click, so the test waits before reading the
        // preferences.
        Flow.waitFor(() -> ApplicationHolder.first_name.isEmpty());
        assertFalse(landing.getSharedPreferences("GoShoppie", 0).getBoolean("isUserLoggedIn", false));
        assertTrue(landing.isFinishing());
    }

    @Test
    public void guestDrawerGreetsTheGuestAndOffersLogin() {
        StoreLandingScreen landing = landing(false);
        assertEquals("Hi Guest", ((TextView) landing.findViewById(R.id.firstName)).getText().toString());
        assertEquals(View.GONE, landing.findViewById(R.id.mobileNumber).getVisibility());
        // A null from drawerRow means no row carries that text, so guests get neither the account
        // row nor the membership row.
        assertEquals(null, drawerRow(landing, R.string.drawer_myaccount01));
        assertEquals(null, drawerRow(landing, R.string.drawer_mymembership07));
        // For a guest, the drawer_aboutus10 row opens the sign-in screen.
        drawerRow(landing, R.string.drawer_aboutus10).performClick();
        assertOpens(landing, LoginOrSignupScreen.class);
    }

    /** The seeded user's favourite stores as the stub holds them. */
    private static GetMyFavoriteStores.Data[] favouriteStores() {
        try {
            // Asks the backend directly through ListingService, so the favourite check covers what
            // the server stored, not what the star shows.
            GetMyFavoriteStores reply = new Retrofit.Builder().baseUrl("https://www.shop.example/").addConverterFactory(JacksonConverterFactory.create())
                    .build().create(ListingService.class).getFavouriteStores(ApplicationHolder.client_key, "1").execute().body();
            // A null data field counts as no favourites, giving length 0 rather than a
            // NullPointerException.
            return reply.getData() == null ? new GetMyFavoriteStores.Data[0] : reply.getData();
        } catch (java.io.IOException e) {
            // An IOException becomes an AssertionError, so a network failure fails the test at
            // this point.
            throw new AssertionError(e);
        }
    }

    @Test
    public void storeLocationsListsTheStoresAndKeepsTheFavouriteStar() {
        StoreLandingScreen landing = landing(true);
        drawerRow(landing, R.string.drawer_storelocation03).performClick();
        StoreLocations locations = Flow.next(landing, StoreLocations.class);
        View row = row(locations.findViewById(R.id.stores_recyclerview), 0);
        String texts = Flow.texts(locations);
        // The assertion message is the whole screen text, so a failure shows what the screen held.
        assertTrue(texts, texts.contains("Fresh Basket") && texts.contains("50 AED") && texts.contains("45 mins"));
        View star = row.findViewById(R.id.favorite_store);
        star.performClick();
        // The star's tag holds the id of the drawable it shows. Once the tag turns to star_orange,
        // the server must hold exactly one favourite.
        Flow.waitFor(() -> Integer.valueOf(R.drawable.star_orange).equals(star.getTag()));
        assertEquals(1, favouriteStores().length);
        // the row bound again (scrolled back) still shows the store as a favourite
        RecyclerView stores = locations.findViewById(R.id.stores_recyclerview);
        // Binding position 0 again onto its existing holder acts like a row scrolled back into
        // view. The star must stay orange, so binding has to keep the favourite state rather than
        // reset it.
        stores.getAdapter().onBindViewHolder(stores.findViewHolderForAdapterPosition(0), 0);
        assertEquals(R.drawable.star_orange, star.getTag());
        // A second click undoes the favourite: the outline star comes back and the server holds
        // zero stores.
        star.performClick();
        Flow.waitFor(() -> Integer.valueOf(R.drawable.start_outline).equals(star.getTag()));
        assertEquals(0, favouriteStores().length);
        row.findViewById(R.id.store_ll).performClick();
        Flow.next(locations, Storeindividual.class);
    }

    @Test
    public void storePageShowsItsBannersAndButtonsOpenTheirScreens() {
        Storeindividual store = storePage();
        assertTrue(Flow.texts(store).contains("Fresh Basket - Al Barsha"));
        ViewPager pager = store.findViewById(R.id.pager);
        // This store's banner pager has three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // two releases on the pager itself (it takes a tap that lands mid-slide) restart the one
        // sliding chain: one page on after 3.5 s
        for (int tap = 0; tap < 2; tap++) pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The page after 3.5 s is one on from the current one, wrapping around: from page 2, (2 +
        // 1) % 3 gives 0.
        int shown = pager.getCurrentItem();
        // idleFor moves the paused main looper's clock on by 3.5 s and runs whatever falls due,
        // which is when the slide happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals((shown + 1) % 3, pager.getCurrentItem());

        store.findViewById(R.id.shopbycat).performClick();
        Shopbycategory categories = Flow.next(store, Shopbycategory.class);
        // Laying out row 3 requires at least four categories. The "50 AED\n" check needs a newline
        // straight after the amount in Flow.texts' result, so a longer amount beginning with those
        // characters would not pass.
        row(categories.findViewById(R.id.category_listview), 3);
        String categoryTexts = Flow.texts(categories);
        assertTrue(categoryTexts, categoryTexts.contains("Snacks") && categoryTexts.contains("50 AED\n"));

        store.findViewById(R.id.shopbybrands).performClick();
        Storeindivcart brands = Flow.next(store, Storeindivcart.class);
        // Row 1's brand must list Fresh Milk and no Apple, so the products must be filtered by
        // that brand.
        View brand = row(brands.findViewById(R.id.brands_recyclerview), 1);
        assertTrue(Flow.texts(brands).contains("Daily Farm"));
        brand.performClick();
        GetProductsByBrand products = Flow.next(brands, GetProductsByBrand.class);
        row(products.findViewById(R.id.rvProducts), 0);
        String texts = Flow.texts(products);
        assertTrue(texts, texts.contains("Fresh Milk") && !texts.contains("Apple"));

        store.findViewById(R.id.shopbycatdis).performClick();
        Storediscounts discounts = Flow.next(store, Storediscounts.class);
        // For discounts and offers only the adapter's arrival is checked here; the cart tests
        // below use these lists.
        Flow.waitFor(() -> ((ListView) discounts.findViewById(R.id.discounts_listview)).getAdapter() != null);

        store.findViewById(R.id.shopbyoffers).performClick();
        GetHomeOffers offers = Flow.next(store, GetHomeOffers.class);
        Flow.waitFor(() -> ((ListView) offers.findViewById(R.id.discounts_listview)).getAdapter() != null);

        store.findViewById(R.id.search).performClick();
        assertOpens(store, Searchactivity.class);
        // Opening search from the store page must leave a sticky SI2SA_Message on GlobalBus that
        // carries the store id "1".
        assertEquals("1", GlobalBus.getBus().getStickyEvent(Events.SI2SA_Message.class).getMessage());
        store.findViewById(R.id.carticon).performClick();
        assertOpens(store, MyCart.class);
    }

    @Test
    public void addingFromTheDiscountRowsCountsTheCart() {
        // Cart lines sit in ApplicationHolder statics, so those are cleared to start with an empty
        // cart.
        ApplicationHolder.clearAllVariables();
        Storeindividual store = storePage();
        store.findViewById(R.id.shopbycatdis).performClick();
        Storediscounts discounts = Flow.next(store, Storediscounts.class);
        ListView list = discounts.findViewById(R.id.discounts_listview);
        Flow.waitFor(() -> list.getAdapter() != null);
        // The row is built once and kept. Clicks on it update this same view, which is why its
        // count can be read after each click.
        View apple = list.getAdapter().getView(0, null, list);
        TextView count = apple.findViewById(R.id.cart_count_textview), badge = discounts.findViewById(R.id.cart_count_tv),
                amount = discounts.findViewById(R.id.cart_amt_tv);
        assertEquals("Apple", ((TextView) apple.findViewById(R.id.category_item_title)).getText().toString());
        // Add puts one unit in and plus makes two, so the row shows 2. The badge counts lines, so
        // it stays 1. The amount is 2 × 5.0 = 10.0.
        apple.findViewById(R.id.category_additems).performClick();
        apple.findViewById(R.id.plus_button).performClick();
        assertEquals("2", count.getText().toString());
        assertEquals("1", badge.getText().toString());
        assertEquals("10.0", amount.getText().toString());
        assertEquals(2, ApplicationHolder.myCartListArray.get(0).getProductCount());
        // Two minus clicks take the count from 2 to 0 and remove the line. The badge reads 0, the
        // amount 0.0, the cart list is empty and the add button is visible again.
        apple.findViewById(R.id.minus_button).performClick();
        apple.findViewById(R.id.minus_button).performClick();
        assertEquals("0", badge.getText().toString());
        assertEquals("0.0", amount.getText().toString());
        assertTrue(ApplicationHolder.myCartListArray.isEmpty());
        assertEquals(View.VISIBLE, apple.findViewById(R.id.category_additems).getVisibility());

        // Picking position 1 in the pack dialog switches the row to 1 kg at 9.50 AED. Adding that
        // size gives an amount of 9.5 and a cart line carrying the size and range id 1012.
        apple.findViewById(R.id.product_weight_range).performClick();
        ListView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.pack_listview);
        sizes.performItemClick(null, 1, 1);
        assertEquals("1 kg", ((TextView) apple.findViewById(R.id.category_item_weight_price)).getText().toString());
        assertEquals("9.50 AED", ((TextView) apple.findViewById(R.id.category_item_new_price)).getText().toString());
        apple.findViewById(R.id.category_additems).performClick();
        assertEquals("9.5", amount.getText().toString());
        assertEquals("1 kg", ApplicationHolder.myCartListArray.get(0).getProductQuantity());
        assertEquals("1012", ApplicationHolder.myCartListArray.get(0).getStoreRangeId());
        // a second line in and out: the bar stays; the store page shows the amount
        View second = list.getAdapter().getView(1, null, list);
        // Adding and then removing a second product leaves one line, so the cart bar stays
        // visible.
        second.findViewById(R.id.category_additems).performClick();
        second.findViewById(R.id.minus_button).performClick();
        assertEquals(View.VISIBLE, discounts.findViewById(R.id.cart_display_inflate).getVisibility());
        // callActivityOnResume runs the store page's onResume again. There it must show the cart
        // amount of 9.5.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(store);
        assertEquals("9.5", ((TextView) store.findViewById(R.id.cart_amt_tv)).getText().toString());

        // another list's adapter (as the search screen builds one) leaves this list's rows to it
        new Storediscounts_baseadapter(discounts, "discountcategory", ((Storediscounts_baseadapter) list.getAdapter()).storeProductsRespBuilder.subList(1, 2));
        apple.performClick();
        assertOpens(discounts, Product_description.class);
        assertEquals("Apple", ApplicationHolder.productDescriptionBuilder.getProductName());
        assertEquals("Apple", ApplicationHolder.storeProductResponseBuilder[ApplicationHolder.selectedItemPosition].getProductName());

    }

    @Test
    public void addingFromPromotionsAndBrandProductsCountsTheCart() {
        // Cleared again so the line counts below start from an empty cart.
        ApplicationHolder.clearAllVariables();
        Storeindividual store = storePage();
        store.findViewById(R.id.shopbyoffers).performClick();
        GetHomeOffers offers = Flow.next(store, GetHomeOffers.class);
        ListView list = offers.findViewById(R.id.discounts_listview);
        Flow.waitFor(() -> list.getAdapter() != null);
        View orange = list.getAdapter().getView(0, null, list);
        assertEquals("Orange", ((TextView) orange.findViewById(R.id.category_item_title)).getText().toString());
        // Orange at two units gives one line and 12.0, so one unit costs 6.0.
        orange.findViewById(R.id.category_additems).performClick();
        orange.findViewById(R.id.plus_button).performClick();
        assertEquals("2", ((TextView) orange.findViewById(R.id.cart_count_textview)).getText().toString());
        assertEquals("1", ((TextView) offers.findViewById(R.id.cart_count_tv)).getText().toString());
        assertEquals("12.0", ((TextView) offers.findViewById(R.id.cart_amt_tv)).getText().toString());
        orange.performClick();
        assertOpens(offers, Product_description.class);

        store.findViewById(R.id.shopbybrands).performClick();
        Storeindivcart brands = Flow.next(store, Storeindivcart.class);
        row(brands.findViewById(R.id.brands_recyclerview), 1).performClick();
        GetProductsByBrand products = Flow.next(brands, GetProductsByBrand.class);
        View milk = row(products.findViewById(R.id.rvProducts), 0);
        assertEquals("Fresh Milk", ((TextView) milk.findViewById(R.id.category_item_title)).getText().toString());
        // Milk at two units makes two lines. Of the 23.5 total, 12.0 is the orange's, which leaves
        // 11.5 for the milk.
        milk.findViewById(R.id.category_additems).performClick();
        milk.findViewById(R.id.plus_button).performClick();
        assertEquals("2", ((TextView) products.findViewById(R.id.cart_count_tv)).getText().toString());
        assertEquals("23.5", ((TextView) products.findViewById(R.id.cart_amt_tv)).getText().toString());
        assertEquals(2, ApplicationHolder.myCartListArray.size());
        // The description opens from the rlMain view inside the row, not from the row root.
        milk.findViewById(R.id.rlMain).performClick();
        assertOpens(products, Product_description.class);
    }

    @Test
    public void aStoreOpenedFromSearchHandsItsDetailsToTheBrandsScreen() {
        // landing(false) runs only for the state it leaves: a store loaded and a guest user. The
        // search screen is then built directly instead of being opened from the landing screen.
        landing(false);
        Searchactivity search = Robolectric.buildActivity(Searchactivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("Basket");
        ListView results = search.findViewById(R.id.search_listview);
        Flow.waitFor(() -> results.getAdapter() != null);
        // The first result is built through getView and clicked. It must open the store page with
        // the same three banners as the store-locations route.
        results.getAdapter().getView(0, null, results).performClick();
        Storeindividual store = Flow.next(search, Storeindividual.class);
        assertEquals(3, ((ViewPager) store.findViewById(R.id.pager)).getAdapter().getCount());
        store.findViewById(R.id.shopbybrands).performClick();
        Storeindivcart brands = Flow.next(store, Storeindivcart.class);
        String texts = Flow.texts(brands);
        // The store details shown on the brands screen, its name with " - ", 50 AED and 45 mins,
        // must also reach it when the store page came from search.
        assertTrue(texts, texts.contains("Fresh Basket - ") && texts.contains("50 AED") && texts.contains("45 mins"));
    }

    @Test
    public void tappingACategoryOpensItsLandingScreen() {
        Storeindividual store = storePage();
        store.findViewById(R.id.shopbycat).performClick();
        Shopbycategory categories = Flow.next(store, Shopbycategory.class);
        // Row 1, the second category, is clicked, and only the started intent's target class is
        // checked.
        row(categories.findViewById(R.id.category_listview), 1).performClick();
        Intent intent = started(categories);
        assertEquals(CategoryLandingScreen.class.getName(), intent.getComponent().getClassName());
    }
}
