/*
 * Drives the library's browse flows under Robolectric, from launch through the welcome screen to
 * the store landing, the category grid, subcategory tabs, product detail, the image popup, search
 * and speech input. Static helpers chain the screens: landing() seeds the sign-in preferences and
 * returns the landing screen, category() taps a grid cell, and products() returns a tab's list
 * once its first page is shown. row(), click() and badge() then press rows and read the cart
 * count. Tests check the same state three ways: on screen, through the Room DAO, and in the stub
 * server's log, which shows page requests.
 */
package google.android.goshoppilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ai.api.AIServiceException;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.rendarex.truepack.LaunchActivity;

import google.android.goshoppilibrary.LocalDB.AppDB;
import google.android.goshoppilibrary.LocalDB.AppDao;
import google.android.goshoppilibrary.Searchrsults.newkotlin.SearchActivity;
import google.android.goshoppilibrary.bannerscreen.StoreWelcomeActivity;
import google.android.goshoppilibrary.categorylandingpage.ImagePopup;
import google.android.goshoppilibrary.categorylandingpage.neww.CategoryFragment;
import google.android.goshoppilibrary.categorylandingpage.neww.CategoryProductScreen;
import google.android.goshoppilibrary.categorylandingpage.neww.ProductDetailview;
import google.android.goshoppilibrary.categorylandingpage.neww.ProductsFragment;
import google.android.goshoppilibrary.databinding.ItemProductviewBinding;
import google.android.goshoppilibrary.databinding.ItemSearchresultBinding;
import google.android.goshoppilibrary.landingpage.StoreLandingScreen;
import google.android.goshoppilibrary.util.ApplicationHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * The class sets up no backend of its own, so every screen's network call is answered by whatever
 * this runner provides.
 */
@RunWith(StubBackendRunner.class)
public class BrowseTest {

    /** Each test's Room database is new: drop the singleton a previous test opened. */
    @Before
    public void freshDatabase() {
        // It runs before each test's landing(), so the app's first getInstance call reopens Room.
        // Without it, cart and favourite rows from one test would show in the next test's badge
        // and rows.
        AppDB.Companion.destroyInstance();
    }

    /** From the app's start to the store's landing screen, signed in as the seeded user. */
    private static StoreLandingScreen landing() {
        // setup() takes the launch activity through create, start and resume; Flow.next is then
        // used to reach each following screen by its class.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StoreWelcomeActivity welcome = Flow.next(launch, StoreWelcomeActivity.class);
        // The preferences are written before the order button is pressed, so the welcome screen
        // treats the user as signed in and goes to the landing screen. CartOrderTest shows a guest
        // being sent to LoginOrSignupScreen instead; apply() makes the values visible in memory at
        // once.
        welcome.getSharedPreferences("GoShoppie", Context.MODE_PRIVATE).edit().putString("user_id", "1")
                .putString("country_code", "971").putString("number", "501234567").putBoolean("isUserLoggedIn", true).apply();
        // The click waits until the welcome screen has enabled its button.
        Flow.waitFor(() -> welcome.findViewById(R.id.orderOnlineButton).isEnabled());
        welcome.findViewById(R.id.orderOnlineButton).performClick();
        return Flow.next(welcome, StoreLandingScreen.class);
    }

    /** The landing screen's category grid, a category tapped, and the product screen it opens. */
    private static CategoryProductScreen category(StoreLandingScreen landing, int index) {
        // The grid fragment is found by its tag; the cast fails if the landing screen adds it
        // under another tag.
        CategoryFragment categories = (CategoryFragment) landing.getSupportFragmentManager().findFragmentByTag("CategoryFragment");
        RecyclerView grid = categories.requireView().findViewById(R.id.category_listview);
        // getChildAt only sees attached cells, so index must be a cell the grid has laid out; the
        // wait holds until at least index + 1 of them exist.
        Flow.waitFor(() -> grid.getChildCount() > index);
        grid.getChildAt(index).performClick();
        return Flow.next(landing, CategoryProductScreen.class);
    }

    /** The product list of one subcategory tab, once its first page is shown. */
    private static RecyclerView products(CategoryProductScreen screen, String subcategoryId, int count) {
        // The pager can hold fragments for several tabs, so the tab is matched by its subcategory
        // id; only fragments already created are searched, and otherwise an AssertionError is
        // thrown.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductsFragment && ((ProductsFragment) f).getSubCategory().getSubcategory_id().equals(subcategoryId)) {
                RecyclerView list = f.requireView().findViewById(R.id.recycler_view);
                // count is the size of the first page, for example 5 for subcategory "11".
                // Requiring more than two attached children makes sure rows are bound before row()
                // looks for one by title.
                Flow.waitFor(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 2);
                return list;
            }
        }
        throw new AssertionError("no tab for subcategory " + subcategoryId);
    }

    /**
     * Only attached rows are searched, so a product scrolled out of view is reported as missing.
     */
    private static ItemProductviewBinding row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is data-bound, so its binding gives typed access to the title, the buttons
            // and the count.
            ItemProductviewBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (row.productItemTitle.getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, such as adapter updates and badge
        // refreshes, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String badge(android.app.Activity screen) {
        TextView count = screen.findViewById(R.id.cart_count_tv);
        // The count text sits three levels inside the container whose visibility shows or hides
        // the badge. The method returns the count only while that container is visible; for
        // example, an emptied cart gives "hidden".
        return ((View) count.getParent().getParent().getParent()).getVisibility() == View.VISIBLE ? count.getText().toString() : "hidden";
    }

    private static String stubLog() {
        try {
            // The whole log is read on every call, so callers that poll it see requests as soon as
            // the stub has written them.
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("target/stub-server.log")));
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked, so the tests that poll the log need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void categoryTappedShowsOneTabPerSubcategoryWithItsProductsInPages() {
        String page2 = "subcategory_id=11, page=2}";
        // split with a limit of -1 keeps trailing empty strings, so the length is the number of
        // matches plus one. For example, two earlier page-2 requests give 3. asked is the baseline
        // from earlier tests, taken before this test's own flow starts.
        int asked = stubLog().split(page2, -1).length;
        CategoryProductScreen screen = category(landing(), 0);
        assertEquals("Fruits & Vegetables", ((TextView) screen.findViewById(R.id.sub_cat_header)).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.htab_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Fresh Fruits", tabs.getTabAt(0).getText().toString());
        assertEquals("Herbs", tabs.getTabAt(2).getText().toString());

        // Subcategory "11" is the first tab, "Fresh Fruits", and its first page has 5 products.
        RecyclerView fruits = products(screen, "11", 5);
        String shown = Flow.texts(screen);
        // The shown text is the assertion message, so a failure prints what the screen actually
        // held.
        assertTrue(shown, shown.contains("Apple") && shown.contains("Banana") && shown.contains("5.00 AED"));
        // the list's end in view asks for page 2, which comes back empty and ends the paging
        fruits.scrollToPosition(4);
        // Scrolling to the last of the 5 items makes the list ask for the next page; the wait
        // holds until the log has one more page-2 request than the baseline.
        Flow.waitFor(() -> stubLog().split(page2, -1).length > asked);
        ProductsFragment tab = (ProductsFragment) FragmentManager.findFragment(fruits);
        // The fragment's page counter reading 1 is taken as the sign that the empty page-2 reply
        // has been handled.
        Flow.waitFor(() -> tab.getPage_number() == 1);
        fruits.scrollToPosition(0);
        // Reaching the end a second time must not ask again: the item count stays 5, and the log
        // holds exactly one page-2 request more than asked.
        fruits.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, fruits.getAdapter().getItemCount());
        assertEquals(asked + 1, stubLog().split(page2, -1).length);
    }

    /** A rotation makes each screen's fragments again with what they showed; a reply for the view gone is dropped. */
    @Test
    public void screensComeBackWithTheirFragmentsAfterARotation() {
        // This screen comes from the normal flow; its list is used again below to open the product
        // detail with the intent the app itself builds.
        CategoryProductScreen screen = category(landing(), 0);
        ActivityController<StoreLandingScreen> landing = Robolectric.buildActivity(StoreLandingScreen.class).setup();
        // recreate() destroys the activity and builds it again from its saved state, as a rotation
        // would; the grid must then be filled again.
        landing.recreate();
        RecyclerView grid = ((CategoryFragment) landing.get().getSupportFragmentManager().findFragmentByTag("CategoryFragment")).requireView().findViewById(R.id.category_listview);
        Flow.waitFor(() -> grid.getChildCount() > 0);

        ActivityController<CategoryProductScreen> tabs = Robolectric.buildActivity(CategoryProductScreen.class).setup();
        tabs.recreate();
        // products() waits on the rebuilt activity's own fragment for tab "11" to show its 5
        // products again.
        products(tabs.get(), "11", 5);

        click(row(products(screen, "11", 5), "Apple").storeLl);
        // getNextStartedActivity hands over the intent the row's click started, so the detail
        // screen gets the product extras the app passes.
        ActivityController<ProductDetailview> detail = Robolectric.buildActivity(ProductDetailview.class, shadowOf(screen).getNextStartedActivity()).setup();
        detail.recreate();
        // The wait holds until the rebuilt detail screen shows the description.
        Flow.waitFor(() -> Flow.texts(detail.get()).contains("Crisp red apples, hand picked."));
    }

    @Test
    public void productsAddedChangedAndFavouredAreKeptInRoomAndSurviveReopening() {
        CategoryProductScreen screen = category(landing(), 0);
        RecyclerView fruits = products(screen, "11", 5);
        // The DAO comes from the same Room singleton the app writes to, so its reads show what the
        // screens stored.
        AppDao dao = AppDB.Companion.getInstance(screen).appDao();

        ItemProductviewBinding apple = row(fruits, "Apple");
        // The small add button puts one unit in the cart: the row's count becomes 1 and the badge
        // counts one product.
        click(apple.smallAddButtonLayout);
        assertEquals("1", apple.cartCountTextview.getText().toString());
        assertEquals("1", badge(screen));
        click(apple.plusButton);
        click(apple.plusButton);
        // Starting from 1, plus, plus and minus give 2. The cart keeps one Room row for the
        // product, whose variant quantity is 2, not one row per press.
        click(apple.minusButton);
        assertEquals("2", apple.cartCountTextview.getText().toString());
        assertEquals(1, dao.getAllCartItems().size());
        assertEquals(2, dao.getAllCartItems().get(0).getProduct_variant().getQuantity());

        ItemProductviewBinding orange = row(fruits, "Orange");
        // Tapping the weight and price opens the variant dialog. Item 1, the second variant, is
        // "2kg"; the row then shows it, and the add that follows uses that variant.
        click(orange.productItemWeightPriceLl);
        ListView variants = ShadowDialog.getLatestDialog().findViewById(R.id.pack_listview);
        shadowOf(variants).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2kg", orange.productItemWeightPrice.getText().toString());
        click(orange.smallAddButtonLayout);
        assertEquals("2", badge(screen));
        // The app's in-memory cart list holds the same two products, Apple and Orange, as Room.
        assertEquals(2, ApplicationHolder.arraylist_cart_products.size());

        click(row(fruits, "Banana").favButton);
        // The favourite goes to its own table; the cart still has its 2 rows.
        assertEquals("Banana", dao.getAllFavItems().get(0).getProduct_name());
        assertEquals(2, dao.getAllCartItems().size());

        // the app again from its start: the cart and the favourite come back from Room
        StoreLandingScreen landing = landing();
        // The badge is filled after the cart is read back, so the check waits for "2" rather than
        // reading it at once.
        Flow.waitFor(() -> "2".equals(badge(landing)));
        CategoryProductScreen again = category(landing, 0);
        RecyclerView fruitsAgain = products(again, "11", 5);
        assertEquals("2", row(fruitsAgain, "Apple").cartCountTextview.getText().toString());
        assertEquals("2kg", row(fruitsAgain, "Orange").productItemWeightPrice.getText().toString());
        // The product's fav value is 1 for a favoured product after the reload.
        assertEquals(1, (int) row(fruitsAgain, "Banana").getProduct().getFav().get());

        ItemProductviewBinding appleAgain = row(fruitsAgain, "Apple");
        click(appleAgain.minusButton);
        // Two minus presses from 2 take Apple out of the cart entirely, leaving Orange as the only
        // Room row and a badge of 1.
        click(appleAgain.minusButton);
        assertEquals("1", badge(again));
        assertEquals(1, dao.getAllCartItems().size());
        assertEquals("Orange", dao.getAllCartItems().get(0).getProduct_name());
        // A second tap on the favourite button unfavours Banana, which empties the favourites
        // table.
        click(row(fruitsAgain, "Banana").favButton);
        assertTrue(dao.getAllFavItems().isEmpty());
    }

    @Test
    public void productDetailShowsImagesVariantsTabsAndCartButtonsAndOpensTheImagePopup() {
        CategoryProductScreen screen = category(landing(), 0);
        click(row(products(screen, "11", 5), "Apple").storeLl);
        ProductDetailview detail = Flow.next(screen, ProductDetailview.class);

        assertEquals("Apple", ((TextView) detail.findViewById(R.id.category_item_title)).getText().toString());
        // The detail shows the first variant, 500g, until another chip is chosen.
        assertEquals("500g", ((TextView) detail.findViewById(R.id.category_item_weight_price)).getText().toString());
        String shown = Flow.texts(detail);
        assertTrue(shown, shown.contains("5.00 AED") && shown.contains("Crisp red apples, hand picked."));
        ViewPager images = detail.findViewById(R.id.pager);
        // Two pager pages, two variant chips and two tabs match the stub's data for Apple; the
        // second tab holds the storage note.
        assertEquals(2, images.getAdapter().getCount());
        LinearLayout chips = detail.findViewById(R.id.llVarians);
        assertEquals(2, chips.getChildCount());
        TabLayout tabs = detail.findViewById(R.id.htab_tabs);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        assertTrue(Flow.texts(detail).contains("Keep refrigerated"));

        click(detail.findViewById(R.id.category_additems));
        click(detail.findViewById(R.id.plus_button));
        click(detail.findViewById(R.id.plus_button));
        click(detail.findViewById(R.id.minus_button));
        // The detail's buttons follow the same rule as the list's: add gives 1, then plus, plus
        // and minus leave 2. The badge still counts one product.
        assertEquals("2", ((TextView) detail.findViewById(R.id.cart_count_textview)).getText().toString());
        assertEquals("1", badge(detail));
        AppDao dao = AppDB.Companion.getInstance(detail).appDao();
        assertEquals(2, dao.getAllCartItems().get(0).getProduct_variant().getQuantity());

        // Choosing the second chip switches the price and the weight shown to the 1kg variant.
        click(chips.getChildAt(1));
        assertTrue(Flow.texts(detail).contains("9.50 AED"));
        assertEquals("1kg", ((TextView) detail.findViewById(R.id.category_item_weight_price)).getText().toString());

        // The first pager page is looked up through getChildAt(0), and tapping its image opens
        // ImagePopup with the product title as an extra.
        click(images.getChildAt(0).findViewById(R.id.imageView));
        ImagePopup popup = Flow.next(detail, ImagePopup.class);
        assertEquals("Apple", popup.getIntent().getStringExtra(ImagePopup.PRODUCTTITLE));
        ViewPager zoomable = popup.findViewById(R.id.imageViewPager);
        assertEquals(2, zoomable.getAdapter().getCount());
        // The popup's pages are PhotoView instances, which can be zoomed.
        assertTrue(zoomable.getChildAt(0) instanceof PhotoView);
    }

    @Test
    public void searchFindsTheStoresProductsInPagesSaysWhenNothingMatchesAndFillsTheCart() {
        StoreLandingScreen landing = landing();
        click(landing.findViewById(R.id.search));
        SearchActivity search = Flow.next(landing, SearchActivity.class);
        RecyclerView results = search.findViewById(R.id.recycler_view);

        ((EditText) search.findViewById(R.id.search_edit)).setText("a");
        // The main looper is paused under Robolectric; idleFor moves its clock 600 ms so the work
        // delayed after the text change runs and the request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // "a" matches 21 products, delivered in pages of 10. Scrolling to the last loaded item
        // asks for the next page, so the count goes 10, then 20, then 21.
        Flow.waitFor(() -> results.getAdapter().getItemCount() == 10);
        results.scrollToPosition(9);
        Flow.waitFor(() -> results.getAdapter().getItemCount() == 20);
        results.scrollToPosition(19);
        Flow.waitFor(() -> results.getAdapter().getItemCount() == 21);

        // "e" is sent, then typed over before its reply comes: only "app"'s reply is shown
        ((EditText) search.findViewById(R.id.search_edit)).setText("e");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((EditText) search.findViewById(R.id.search_edit)).setText("app");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // "app" matches two products. Without dropping the stale reply, the count or the rows
        // could come from the "e" request instead.
        Flow.waitFor(() -> results.getAdapter().getItemCount() == 2);
        results.scrollToPosition(0);
        // Scrolling to the top and idling binds row 0, so its binding can be read.
        shadowOf(Looper.getMainLooper()).idle();
        ItemSearchresultBinding apple = DataBindingUtil.getBinding(results.getChildAt(0));
        assertEquals("Apple", apple.categoryItemTitle.getText().toString());
        click(apple.categoryAdditems);
        click(apple.plusButton);
        // Add then plus gives a count of 2; the badge counts one product, and Room holds quantity
        // 2.
        assertEquals("2", apple.cartCountTextview.getText().toString());
        assertEquals("1", badge(search));
        AppDao dao = AppDB.Companion.getInstance(search).appDao();
        assertEquals(2, dao.getAllCartItems().get(0).getProduct_variant().getQuantity());
        click(apple.minusButton);
        click(apple.minusButton);
        assertTrue(dao.getAllCartItems().isEmpty());
        // Two minus presses from 2 remove the product, so Room is empty and the badge container is
        // hidden.
        assertEquals("hidden", badge(search));

        click(apple.categoryItemIcon);
        ProductDetailview detail = Flow.next(search, ProductDetailview.class);
        assertEquals("Apple", ((TextView) detail.findViewById(R.id.category_item_title)).getText().toString());

        ((EditText) search.findViewById(R.id.search_edit)).setText("zzz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Flow.waitFor(() -> search.findViewById(R.id.linlay_noitems).getVisibility() == View.VISIBLE);
        assertTrue(Flow.texts(search).contains("Your search 'zzz' did not match any products."));
        assertEquals(0, results.getAdapter().getItemCount());
        LottieAnimationView animation = search.findViewById(R.id.av_from_code);
        Flow.waitFor(() -> animation.getComposition() != null);
    }

    @Test
    public void speechIsPublishedAsTextAndTheQueryGoesToTheUnreachableApiAiService() throws Exception {
        StoreLandingScreen landing = landing();
        SpeechViewModel speech = new SpeechViewModel(landing);
        AtomicReference<String> heard = new AtomicReference<>();
        // observeForever needs no lifecycle owner, so every value the model publishes lands in
        // heard.
        speech.observeForever(heard::set);
        speech.startSpeechRecog();
        ShadowSpeechRecognizer recognizer = shadowOf(speech.getSpeechRecognizer());
        // A recorded recognizer intent shows that startSpeechRecog made the recognizer start
        // listening.
        assertNotNull(recognizer.getLastRecognizerIntent());

        AtomicReference<Throwable> aiFailure = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The failed AI request surfaces as an uncaught exception on another thread. The handler
        // captures it instead of letting it end the run, and finally puts the previous handler
        // back for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> aiFailure.set(e));
        try {
            Bundle results = new Bundle();
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(java.util.List.of("apple")));
            // The shadow delivers these results to the model's recognition listener as if the
            // recognizer had heard "apple".
            recognizer.triggerOnResults(results);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("apple", heard.get());
            // onResults hands the text to AIViewModel, whose request to api.ai can't connect here
            Flow.waitFor(() -> aiFailure.get() != null);
            // The expected failure is AIServiceException caused by an IOException, which is what a
            // refused connection produces.
            assertTrue(String.valueOf(aiFailure.get()), aiFailure.get() instanceof AIServiceException
                    && aiFailure.get().getCause() instanceof java.io.IOException);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
