/*
 * Binds one product list item: it writes a ProductData's name, price, size, image, favourite
 * state, cart count and styling onto the item's views, and routes ten click listeners to a
 * ProductViewInterface or a RecyclerViewInterface. Setters and observable-field change handlers
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits and recomputes only the values whose masks match. Each value mask combines one observable
 * field's bit with 0x20 (product replaced) and 0x100 (everything invalid), so a new product or a
 * full invalidation recomputes every bound value. Click handlers read the current product and
 * interfaces when the click happens, so the listeners are attached once and never rebuilt.
 */
package google.android.goshoppilibrary.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface;
import google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface;
import google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData;
import google.android.goshoppilibrary.categorylandingpage.neww.model.Variant;

import java.util.ArrayList;

/**
 * Implements the click listener callback so that each click wrapper built in the constructor calls
 * back into _internalCallbackOnClick with its own source id.
 */
public class ItemProductviewBindingImpl extends ItemProductviewBinding implements google.android.goshoppilibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id instead of by tag. The
        // old price view lands at index 20 of the bindings array and is handed to the superclass,
        // but it gets no setTag(null) call below and no value in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_item_old_price, 20);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Each callback wrapper carries the source id passed to it in the constructor. That id, not
     * the field name, decides which branch of _internalCallbackOnClick runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the root's view tree and fills a 21-slot array, indices 0 to 20, with the
     * views it matches by tag or through the id table above.
     */
    public ItemProductviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemProductviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding may listen to, matching local ids
        // 0 to 4 in updateRegistration and onFieldChange. The casts assume the layout puts each
        // view type at its index; a mismatched layout fails here with ClassCastException.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clearing the tags that were used to locate the views stops them from being matched
        // again. The root instead gets this binding attached as its tag through setRootTag.
        this.addButton.setTag(null);
        this.cartCountTextview.setTag(null);
        this.cartUpdateLl.setTag(null);
        this.favButton.setTag(null);
        this.itemCountTxt.setTag(null);
        // The RelativeLayout at index 1 has no field in the superclass, so it is kept here to
        // receive its click listener.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        this.productAdditems.setTag(null);
        this.productItemIcon.setTag(null);
        this.productItemNewPrice.setTag(null);
        this.productItemTitle.setTag(null);
        this.productItemWeightPrice.setTag(null);
        this.productItemWeightPriceLl.setTag(null);
        this.productWeightRange.setTag(null);
        this.rellayAddremoveNodetailview.setTag(null);
        this.removeButton.setTag(null);
        this.rlMain.setTag(null);
        this.smallAddButtonLayout.setTag(null);
        this.storeLl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 2);
        mCallback9 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 9);
        mCallback1 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 1);
        mCallback8 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 8);
        mCallback7 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 7);
        mCallback6 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 6);
        mCallback5 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 5);
        mCallback4 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 4);
        mCallback10 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 10);
        mCallback3 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 3);
        // Sets only the 0x100 bit, which every mask in executeBindings contains. The first pass
        // therefore reads all values and attaches all listeners, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed. Any pending bits can be dropped because
                // 0x100 on its own already triggers every block.
                mDirtyFlags = 0x100L;
        }
        // The rebind is requested after the lock is released. The view updates themselves run
        // later in executeBindings, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the flags. That includes
            // 0x100 and an interface bit that changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is cast without a check, so a value of the wrong type for a known id throws
        // ClassCastException. An unknown id returns false and changes nothing.
        if (BR.product == variableId) {
            setProduct((google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData) variable);
        }
        else if (BR.productViewInterface == variableId) {
            setProductViewInterface((google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData Product) {
        // The field is written before the 0x20 bit is set, so a bind triggered by that bit sees
        // the new product. Null is accepted, and every product-derived value then falls back to
        // its default.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    @Override
    public void setProductViewInterface(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface ProductViewinterface) {
        // Sets bit 0x40, which no block in executeBindings tests, so no view changes. The new
        // interface still takes effect because the click handlers read this field at click time.
        this.mProductViewInterface = ProductViewinterface;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.productViewInterface);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface itemClickListener) {
        // Bit 0x80, like 0x40, is in no view mask. The item click branches pick up the new
        // listener the next time a click arrives.
        this.mItemClickListener = itemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration in executeBindings: 0 favourite, 1
        // image, 2 count, 3 price, 4 size. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeProductGetFav((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeProductGetProductImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeProductGetProductCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeProductGetProductPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeProductGetProductSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-field change marks bit 0x1; this is BR._all, which ObservableField.set sends.
     * Returning true tells the base class to schedule a rebind, and any other field id returns
     * false.
     */
    private boolean onChangeProductGetFav(androidx.databinding.ObservableField<java.lang.Integer> ProductGetFav, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the image field, marking bit 0x2 so that only the icon is reloaded on the
     * next pass.
     */
    private boolean onChangeProductGetProductImage(androidx.databinding.ObservableField<java.lang.String> ProductGetProductImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The count field marks bit 0x4, which drives both count texts and three visibilities.
     */
    private boolean onChangeProductGetProductCount(androidx.databinding.ObservableField<java.lang.Integer> ProductGetProductCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * The price field marks bit 0x8, which refreshes only the new price text.
     */
    private boolean onChangeProductGetProductPrice(androidx.databinding.ObservableField<java.lang.String> ProductGetProductPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The size field marks bit 0x10, which refreshes only the weight price text.
     */
    private boolean onChangeProductGetProductSize(androidx.databinding.ObservableField<java.lang.String> ProductGetProductSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits and leads to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works on one consistent set
        // even if a setter runs meanwhile.
        ProductData product = mProduct;
        ProductViewInterface productViewInterface = mProductViewInterface;
        RecyclerViewInterface itemClickListener = mItemClickListener;
        ObservableField<Integer> productFav = null;
        boolean productFavIsZero = false;
        Drawable productFavDrawable = null;
        String productName = null;
        int productFavTint = 0;
        boolean productIsAddButtonEnabled = false;
        int productTint = 0;
        GradientDrawable productAddButtonDrawable = null;
        boolean productIsVariationsEnabled = false;
        ArrayList<Variant> productVariants = null;
        GradientDrawable productRemoveButtonDrawable = null;
        GradientDrawable productCartUpdateLlBg = null;
        int addButtonVisibility = 0;
        int variationsVisibility = 0;
        int variantsSize = 0;
        boolean singleVariant = false;
        boolean multipleVariants = false;
        int weightRangeVisibility = 0;
        ObservableField<String> productImage = null;
        String productImageUrl = null;
        ObservableField<Integer> productCount = null;
        boolean productIsDetailEnabled = false;
        Integer productCountValue = null;
        boolean productNoDetail = false;
        String productCountText = null;
        int productCountUnboxed = 0;
        boolean productHasCount = false;
        boolean productCountIsZero = false;
        boolean showNoDetailView = false;
        int cartUpdateVisibility = 0;
        int addItemsVisibility = 0;
        int noDetailViewVisibility = 0;
        ObservableField<String> productPrice = null;
        String productPriceText = null;
        ObservableField<String> productSize = null;
        String productSizeText = null;

        // 0x13f covers the five field bits, the product bit 0x20 and the invalidation bit 0x100. A
        // change to an interface alone (0x40 or 0x80) skips every value read.
        if ((dirtyFlags & 0x13fL) != 0) {


            // 0x121 is the favourite bit 0x1 plus 0x20 and 0x100. This block runs when the
            // favourite value changes, when the product is replaced, or when everything is
            // invalid.
            if ((dirtyFlags & 0x121L) != 0) {

                    if (product != null) {
                        // read Product.getFav()
                        productFav = product.getFav();
                    }
                // Registering slot 0 to the current field moves the listener off any earlier
                // product's field. With a null product the slot is cleared and no favourite
                // changes are observed.
                updateRegistration(0, productFav);


                    // read Product.getFav().get() == 0
                    productFavIsZero = ViewDataBinding.safeUnbox(productFav != null ? productFav.get() : null) == 0;
                // The higher bits set in this method exist only on the local copy and never reach
                // mDirtyFlags. safeUnbox turns a null field or null value into 0. For example, a
                // favourite value of 1 gives fav_select, while 0, a null value or a null product
                // gives fav_deselect.
                if((dirtyFlags & 0x121L) != 0) {
                    if(productFavIsZero) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // an unset favourite shows the deselected icon
                    productFavDrawable = productFavIsZero ? getDrawableFromResource(this.favButton, R.drawable.fav_deselect) : getDrawableFromResource(this.favButton, R.drawable.fav_select);
            }

            // These plain getters are not observed. Their values refresh only when the product is
            // set again or the binding is invalidated; a later change inside the same product
            // object does not show.
            if ((dirtyFlags & 0x120L) != 0) {

                    // With a null product, every value below keeps its default: null name and
                    // drawables, tints of 0, add button and variations disabled, and no variants.
                    if (product != null) {
                        // read Product.getProduct_name()
                        productName = product.getProduct_name();
                        // read Product.getFavTint()
                        productFavTint = product.getFavTint();
                        // read Product.isAddButtonEnabled()
                        productIsAddButtonEnabled = product.isAddButtonEnabled();
                        // read Product.getTint()
                        productTint = product.getTint();
                        // read Product.getAddButtonDrawable()
                        productAddButtonDrawable = product.getAddButtonDrawable();
                        // read Product.isVariationsEnabled()
                        productIsVariationsEnabled = product.isVariationsEnabled();
                        // read Product.getVariants()
                        productVariants = product.getVariants();
                        // read Product.getRemoveButtonDrawable()
                        productRemoveButtonDrawable = product.getRemoveButtonDrawable();
                        // read Product.getCart_update_ll_bg()
                        productCartUpdateLlBg = product.getCart_update_ll_bg();
                    }
                if((dirtyFlags & 0x120L) != 0) {
                    if(productIsAddButtonEnabled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x120L) != 0) {
                    if(productIsVariationsEnabled) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read (Product.isAddButtonEnabled())?(View.VISIBLE):(View.GONE)
                    addButtonVisibility = (productIsAddButtonEnabled) ? View.VISIBLE : View.GONE;
                    // read (Product.isVariationsEnabled())?(View.VISIBLE):(View.GONE)
                    variationsVisibility = (productIsVariationsEnabled) ? View.VISIBLE : View.GONE;
                    // read ((Product.getVariants()) != (null)) ? ((Product.getVariants()).size()) : (0)
                    variantsSize = (productVariants != null) ? productVariants.size() : 0;
                    // read ((Product.getVariants()).size()) == (1)
                    singleVariant = variantsSize == 1;
                    // read ((Product.getVariants()).size()) != (1)
                    multipleVariants = variantsSize != 1;
                // Worked example: a null variant list counts as size 0, so singleVariant is false,
                // the weight range stays visible and its row stays clickable. Exactly one variant
                // hides the range and makes the row not clickable. Two or more variants show the
                // range and keep the row clickable.
                if((dirtyFlags & 0x120L) != 0) {
                    if(singleVariant) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read (((Product.getVariants()).size()) == (1))?(View.GONE):(View.VISIBLE)
                    weightRangeVisibility = (singleVariant) ? View.GONE : View.VISIBLE;
            }

            // 0x122 adds the image bit 0x2. The URL is null when either the product or its image
            // field is null.
            if ((dirtyFlags & 0x122L) != 0) {

                    if (product != null) {
                        // read Product.getProductImage()
                        productImage = product.getProductImage();
                    }
                // Slot 1 follows the current product's image field, so setting a new URL on it
                // marks bit 0x2 alone.
                updateRegistration(1, productImage);


                    // read Product.getProductImage().get()
                    productImageUrl = productImage != null ? productImage.get() : null;
            }

            // 0x124 reacts to the count field. isDetailEnabled is read here as a plain value, so
            // it refreshes only on a product change or full invalidation, not on its own.
            if ((dirtyFlags & 0x124L) != 0) {

                    if (product != null) {
                        // read Product.getProductCount()
                        productCount = product.getProductCount();
                        // read Product.isDetailEnabled()
                        productIsDetailEnabled = product.isDetailEnabled();
                    }
                // Slot 2 follows the count field, so cart-count changes reach this block without
                // the product being set again.
                updateRegistration(2, productCount);


                    // read Product.getProductCount().get()
                    productCountValue = productCount != null ? productCount.get() : null;
                    // read !(Product.isDetailEnabled())
                    productNoDetail = !productIsDetailEnabled;
                    // read Product.getProductCount().get().toString()
                    productCountText = productCountValue != null ? productCountValue.toString() : null;
                    // safeUnbox maps a null count to 0. A missing count therefore acts like an
                    // empty cart, while the count text stays null.
                    productCountUnboxed = ViewDataBinding.safeUnbox(productCountValue);
                    // read (Product.getProductCount().get()) != (0)
                    productHasCount = productCountUnboxed != 0;
                    // read (Product.getProductCount().get()) == (0)
                    productCountIsZero = productCountUnboxed == 0;
                if((dirtyFlags & 0x124L) != 0) {
                    if(productHasCount) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x124L) != 0) {
                    if(productCountIsZero) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read ((Product.getProductCount().get()) != (0)) & (!(Product.isDetailEnabled()))
                    showNoDetailView = productHasCount & productNoDetail;
                    // read ((Product.getProductCount().get()) != (0))?(View.VISIBLE):(View.GONE)
                    cartUpdateVisibility = (productHasCount) ? View.VISIBLE : View.GONE;
                    // read ((Product.getProductCount().get()) == (0))?(View.VISIBLE):(View.GONE)
                    addItemsVisibility = (productCountIsZero) ? View.VISIBLE : View.GONE;
                if((dirtyFlags & 0x124L) != 0) {
                    if(showNoDetailView) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // Worked example: a count of 3 with details disabled shows the cart update row
                    // and the no-detail add/remove view, and hides the add-items view. A count of
                    // 3 with details enabled shows the cart update row but not the no-detail view.
                    // A count of 0 shows only the add-items view.
                    noDetailViewVisibility = (showNoDetailView) ? View.VISIBLE : View.GONE;
            }
            // 0x128 reacts to the price bit 0x8 as well as the product and invalidation bits.
            if ((dirtyFlags & 0x128L) != 0) {

                    if (product != null) {
                        // read Product.getProductPrice()
                        productPrice = product.getProductPrice();
                    }
                // Slot 3 follows the price field, so a price change refreshes only the new price
                // text.
                updateRegistration(3, productPrice);


                    // read Product.getProductPrice().get()
                    productPriceText = productPrice != null ? productPrice.get() : null;
            }
            // 0x130 reacts to the size bit 0x10 as well as the product and invalidation bits.
            if ((dirtyFlags & 0x130L) != 0) {

                    if (product != null) {
                        // read Product.getProductSize()
                        productSize = product.getProductSize();
                    }
                // Slot 4 follows the size field, so a size change refreshes only the weight price
                // text.
                updateRegistration(4, productSize);


                    // read Product.getProductSize().get()
                    productSizeText = productSize != null ? productSize.get() : null;
            }
        }

        // The views are written only after all reads and use the same masks as the reads. Each
        // view is touched only when one of its inputs could have changed.
        if ((dirtyFlags & 0x120L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.addButton, productAddButtonDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cartUpdateLl, productCartUpdateLlBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productItemTitle, productName);
            this.productItemWeightPriceLl.setVisibility(variationsVisibility);
            // setOnClick both attaches the id 4 callback and sets clickable from multipleVariants.
            // With exactly one variant, the weight price row is not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.productItemWeightPriceLl, mCallback4, multipleVariants);
            this.productWeightRange.setVisibility(weightRangeVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.removeButton, productRemoveButtonDrawable);
            this.smallAddButtonLayout.setVisibility(addButtonVisibility);
            // Background and image tint lists need API 21. On older builds the tint values are
            // read but not applied.
            if(getBuildSdkInt() >= 21) {

                this.favButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(productFavTint));
                this.favButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(productFavTint));
                this.productAdditems.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(productTint));
                this.productWeightRange.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(productTint));
            }
        }
        // The listeners depend on no value, so they are attached only when the 0x100 bit is set,
        // that is, after construction or invalidateAll. A product change alone does not reattach
        // them.
        if ((dirtyFlags & 0x100L) != 0) {

            // Source ids map to views as follows: 6 add button, 7 favourite, 1 the index-1 layout,
            // 9 minus, 10 plus, 2 icon, 5 remove, 8 small add layout, 3 store row. Id 4 is
            // attached to the weight price row above.
            this.addButton.setOnClickListener(mCallback6);
            this.favButton.setOnClickListener(mCallback7);
            this.mboundView1.setOnClickListener(mCallback1);
            this.minusButton.setOnClickListener(mCallback9);
            this.plusButton.setOnClickListener(mCallback10);
            this.productItemIcon.setOnClickListener(mCallback2);
            this.removeButton.setOnClickListener(mCallback5);
            this.smallAddButtonLayout.setOnClickListener(mCallback8);
            this.storeLl.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // Both count views show the same text, which is null when there is no count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartCountTextview, productCountText);
            this.cartUpdateLl.setVisibility(cartUpdateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCountTxt, productCountText);
            this.productAdditems.setVisibility(addItemsVisibility);
            this.rellayAddremoveNodetailview.setVisibility(noDetailViewVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The favourite drawable changes only through the favourite field's notification or a
            // product change, never from the click itself.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favButton, productFavDrawable);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // The image URL, possibly null, goes to CustomSetter.loadImage for the icon view.
            google.android.goshoppilibrary.util.CustomSetter.loadImage(this.productItemIcon, productImageUrl);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productItemNewPrice, productPriceText);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            // The size text, possibly null, is shown in the weight price view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productItemWeightPrice, productSizeText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Ids 1, 2 and 3 (the index-1 layout, the icon and the store row) all report an item
            // click with position 0 and the current product, which may be null. Nothing happens
            // when no item click listener is set.
            case 1: {
                ProductData product = mProduct;
                RecyclerViewInterface itemClickListener = mItemClickListener;

                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(0, product);
                }
                break;
            }
            // The product icon sends the same item click as id 1.
            case 2: {
                ProductData product = mProduct;
                RecyclerViewInterface itemClickListener = mItemClickListener;

                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(0, product);
                }
                break;
            }
            // The store row also sends the same item click, so it cannot be told apart from ids 1
            // and 2 by the listener.
            case 3: {
                ProductData product = mProduct;
                RecyclerViewInterface itemClickListener = mItemClickListener;

                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(0, product);
                }
                break;
            }
            // Id 4 comes from the weight price row and passes position 0 and the current product
            // to onProductVariantclick.
            case 4: {
                ProductViewInterface productViewInterface = mProductViewInterface;
                ProductData product = mProduct;

                if (productViewInterface != null) {
                    productViewInterface.onProductVariantclick(0, product);
                }
                break;
            }
            // Ids 5 and 9 (remove and minus buttons) both call onAddedcountMinus, and ids 6 and 10
            // (add and plus buttons) both call onAddedcountPlus. Each pair of buttons therefore
            // behaves the same.
            case 5: {
                ProductViewInterface productViewInterface = mProductViewInterface;
                ProductData product = mProduct;

                if (productViewInterface != null) {
                    productViewInterface.onAddedcountMinus(0, product);
                }
                break;
            }
            // Add button, id 6. The count views update only when the product's count field is set,
            // which marks bit 0x4.
            case 6: {
                ProductViewInterface productViewInterface = mProductViewInterface;
                ProductData product = mProduct;

                if (productViewInterface != null) {
                    productViewInterface.onAddedcountPlus(0, product);
                }
                break;
            }
            // Favourite button, id 7, calls onAdededtoFavorite. It is skipped when no product view
            // interface is set.
            case 7: {
                ProductViewInterface productViewInterface = mProductViewInterface;
                ProductData product = mProduct;

                if (productViewInterface != null) {
                    productViewInterface.onAdededtoFavorite(0, product);
                }
                break;
            }
            // Small add layout, id 8, calls onAddedtoCart. The add-items and cart update
            // visibilities follow later through the count field.
            case 8: {
                ProductViewInterface productViewInterface = mProductViewInterface;
                ProductData product = mProduct;

                if (productViewInterface != null) {
                    productViewInterface.onAddedtoCart(0, product);
                }
                break;
            }
            // Minus button, id 9, is the counterpart of remove id 5.
            case 9: {
                ProductViewInterface productViewInterface = mProductViewInterface;
                ProductData product = mProduct;

                if (productViewInterface != null) {
                    productViewInterface.onAddedcountMinus(0, product);
                }
                break;
            }
            // Plus button, id 10, is the counterpart of add id 6.
            case 10: {
                ProductViewInterface productViewInterface = mProductViewInterface;
                ProductData product = mProduct;

                if (productViewInterface != null) {
                    productViewInterface.onAddedcountPlus(0, product);
                }
                break;
            }
        }
    }
}
