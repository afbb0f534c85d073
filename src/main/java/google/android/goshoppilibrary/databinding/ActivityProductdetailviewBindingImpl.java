/*
 * Binds the product detail layout: it maps 37 view positions to fields, copies ProductData values
 * into the views, and turns three clicks into ProductViewInterface calls. Changes are tracked in
 * mDirtyFlags. Setters and observable-field listeners OR in bits, requestRebind schedules
 * executeBindings, and executeBindings takes and clears the bits under the lock, then recomputes
 * only the views whose bits are set. The product's count, price and size ObservableFields are
 * registered in local slots 0, 1 and 2, so their changes come back through onFieldChange. The
 * included cart_display_inflator binding is invalidated, rebound and given the lifecycle owner
 * together with this binding.
 */
package google.android.goshoppilibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.R;

public class ActivityProductdetailviewBindingImpl extends ActivityProductdetailviewBinding implements google.android.goshoppilibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 37 positions. Position 11 is the LinearLayout that hosts the
        // cart_display_inflator include, and that include's own binding is placed at position 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(11, 
            new String[] {"cart_display_inflator"},
            new int[] {13},
            new int[] {R.layout.cart_display_inflator});
        // Maps ids of views that carry no binding expression to array positions 12 and 14 through
        // 36. mapBindings stores each view it finds at its mapped position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 12);
        sViewsWithIds.put(R.id.scrollview_nested, 14);
        sViewsWithIds.put(R.id.pdp_mainll, 15);
        sViewsWithIds.put(R.id.imagesLayout, 16);
        sViewsWithIds.put(R.id.pager, 17);
        sViewsWithIds.put(R.id.product_desc_img, 18);
        sViewsWithIds.put(R.id.indicator, 19);
        sViewsWithIds.put(R.id.store_ll, 20);
        sViewsWithIds.put(R.id.llVarians, 21);
        sViewsWithIds.put(R.id.category_item_weight_price_ll, 22);
        sViewsWithIds.put(R.id.category_item_range, 23);
        sViewsWithIds.put(R.id.category_item_new_price, 24);
        sViewsWithIds.put(R.id.desc_cart_plus_minus, 25);
        sViewsWithIds.put(R.id.desc_minus_button, 26);
        sViewsWithIds.put(R.id.desc_count_textview, 27);
        sViewsWithIds.put(R.id.desc_plus_button, 28);
        sViewsWithIds.put(R.id.htab_tabs, 29);
        sViewsWithIds.put(R.id.htab_viewpager_detailview, 30);
        sViewsWithIds.put(R.id.desc_header, 31);
        sViewsWithIds.put(R.id.spec_layout, 32);
        sViewsWithIds.put(R.id.spec_header, 33);
        sViewsWithIds.put(R.id.spec_underline, 34);
        sViewsWithIds.put(R.id.description_textview, 35);
        sViewsWithIds.put(R.id.linlay_specifications, 36);
    }
    /**
     * Root FrameLayout of the layout, taken from position 0 of the bindings array.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Binding of the included cart_display_inflator layout, taken from position 13. invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings all forward to it.
     */
    @Nullable
    private final google.android.goshoppilibrary.databinding.CartDisplayInflatorBinding mboundView11;
    /**
     * Each of the three listeners carries a source id that _internalCallbackOnClick switches on:
     * this one 3, the next two 1 and 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ActivityProductdetailviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills a 37-element array, so every cast in the
        // private constructor indexes into that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityProductdetailviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots (count, price and size) used by
        // updateRegistration. Each argument picks its view by array position; for example
        // cartCountTextview comes from position 8 and cartDisplayInflate from position 11.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[28]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[29]
            , (androidx.viewpager.widget.ViewPager) bindings[30]
            , (android.widget.LinearLayout) bindings[16]
            , (google.android.goshoppilibrary.viewpager.CirclePageIndicator) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.view.View) bindings[34]
            , (android.widget.LinearLayout) bindings[20]
            );
        // Clears the tags that marked these views during mapping, so the tag slot of each bound
        // view starts empty.
        this.cartCountTextview.setTag(null);
        this.cartDisplayInflate.setTag(null);
        this.cartUpdateLl.setTag(null);
        this.categoryAdditems.setTag(null);
        this.categoryItemOldPrice.setTag(null);
        this.categoryItemTitle.setTag(null);
        this.categoryItemWeightPrice.setTag(null);
        this.descUnderline.setTag(null);
        this.linlayMain.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (google.android.goshoppilibrary.databinding.CartDisplayInflatorBinding) bindings[13];
        // Registers the included binding as a child, so it rebinds and is managed along with this
        // one.
        setContainedBinding(this.mboundView11);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        // Stores this binding on the root view so that a later DataBindingUtil lookup on the root
        // finds it.
        setRootTag(root);
        // listeners
        mCallback19 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 3);
        mCallback17 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 1);
        mCallback18 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 2);
        // Forces a full first pass, so the texts, visibilities, background and click listeners are
        // all set before the views are shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x20, the full-refresh bit. Every mask tested in
                // executeBindings (0x2f, 0x28, 0x29, 0x2a, 0x2c, 0x20) contains 0x20, so every
                // branch runs on the next pass.
                mDirtyFlags = 0x20L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than product and productViewInterface, leaving both
     * fields untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData) variable);
        }
        else if (BR.productViewInterface == variableId) {
            setProductViewInterface((google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Bit 0x8 is contained in masks 0x28, 0x29, 0x2a and 0x2c, so a new product refreshes
            // the title, tint, count, price and size views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    public void setProductViewInterface(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface ProductViewInterface) {
        this.mProductViewInterface = ProductViewInterface;
        synchronized(this) {
            // Bit 0x10 is not contained in any mask tested in executeBindings, so this rebind
            // changes no view. Clicks read mProductViewInterface at the moment they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.productViewInterface);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Propagates the owner to the included binding so that it observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings: 0 for
        // count, 1 for price and 2 for size. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeProductGetProductCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeProductGetProductPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeProductGetProductSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductGetProductCount(androidx.databinding.ObservableField<java.lang.Integer> ProductGetProductCount, int fieldId) {
        // ObservableField reports a set with BR._all, so changing the count sets bit 0x1, which
        // falls within mask 0x29 and refreshes only the count-driven views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductGetProductPrice(androidx.databinding.ObservableField<java.lang.String> ProductGetProductPrice, int fieldId) {
        // A price change sets bit 0x2, which mask 0x2a picks up to refresh categoryItemOldPrice
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductGetProductSize(androidx.databinding.ObservableField<java.lang.String> ProductGetProductSize, int fieldId) {
        // A size change sets bit 0x4, which mask 0x2c picks up to refresh categoryItemWeightPrice
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. A setter or field change that arrives during
        // this pass then sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productPriceProductGetProductPrice = null;
        int productTint = 0;
        int productCountInt = 0;
        androidx.databinding.ObservableField<java.lang.Integer> productCount = null;
        java.lang.String productProductName = null;
        java.lang.String productProductSizeProductGetProductSize = null;
        google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData product = mProduct;
        java.lang.String productCountProductCountToString = null;
        boolean productCountInt0 = false;
        boolean productCountInt1 = false;
        androidx.databinding.ObservableField<java.lang.String> productProductSize = null;
        google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
        androidx.databinding.ObservableField<java.lang.String> productPrice = null;
        java.lang.Integer productCountGet = null;
        int productCountInt1ViewVISIBLEViewGONE = 0;
        java.lang.Integer productCountJavaLangObjectNull = null;
        java.lang.String productPriceProductGetProductPriceJavaLangObjectNull = null;
        java.lang.String productSizeProductGetProductSizeJavaLangObjectNull = null;
        int productCountInt0ViewVISIBLEViewGONE = 0;

        // 0x2f combines the count, price, size, product and full-refresh bits, so product values
        // are read only when one of them is set.
        if ((dirtyFlags & 0x2fL) != 0) {


                if ((dirtyFlags & 0x28L) != 0) {

                        if (product != null) {
                            // read product.productName
                            productProductName = product.getProduct_name();
                            // read product.tint
                            productTint = product.getTint();
                        }
                }
                // Re-registers slot 0 on the current product's count field. This drops the
                // listener from a previous product's field, and a null field leaves the slot
                // unregistered. Example: count 2 gives text "2", cartUpdateLl VISIBLE and
                // categoryAdditems GONE. A null product or count unboxes to 0, giving null text,
                // cartUpdateLl GONE and categoryAdditems VISIBLE.
                if ((dirtyFlags & 0x29L) != 0) {

                        if (product != null) {
                            // read product.productCount
                            productCount = product.getProductCount();
                        }
                        updateRegistration(0, productCount);


                        if (productCount != null) {
                            // read product.productCount.get()
                            productCountJavaLangObjectNull = productCount.get();
                        }


                        if (productCountJavaLangObjectNull != null) {
                            // read product.productCount.get().toString()
                            productCountProductCountToString = productCountJavaLangObjectNull.toString();
                        }


                        // read safeUnbox(product.productCount.get())
                        productCountInt = androidx.databinding.ViewDataBinding.safeUnbox(productCountJavaLangObjectNull);
                    // read safeUnbox(product.productCount.get()) != 0
                    productCountInt0 = (productCountInt) != (0);
                    // read safeUnbox(product.productCount.get()) == 0
                    productCountInt1 = (productCountInt) == (0);
                    if((dirtyFlags & 0x29L) != 0) {
                        if(productCountInt0) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(productCountInt1) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read safeUnbox(product.productCount.get()) != 0 ? View.VISIBLE : View.GONE
                        productCountInt0ViewVISIBLEViewGONE = ((productCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read safeUnbox(product.productCount.get()) == 0 ? View.VISIBLE : View.GONE
                        productCountInt1ViewVISIBLEViewGONE = ((productCountInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Re-registers slot 1 on the current price field. A null product or field leaves
                // the price text null.
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (product != null) {
                            // read product.productPrice
                            productPrice = product.getProductPrice();
                        }
                        updateRegistration(1, productPrice);


                        if (productPrice != null) {
                            // read product.productPrice.get()
                            productPriceProductGetProductPriceJavaLangObjectNull = productPrice.get();
                        }
                        productPriceProductGetProductPrice = productPriceProductGetProductPriceJavaLangObjectNull;
                }
                // Re-registers slot 2 on the current size field. A null product or field leaves
                // the size text null.
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (product != null) {
                            // read product.productSize
                            productProductSize = product.getProductSize();
                        }
                        updateRegistration(2, productProductSize);


                        if (productProductSize != null) {
                            // read product.productSize.get()
                            productSizeProductGetProductSizeJavaLangObjectNull = productProductSize.get();
                        }
                        productProductSizeProductGetProductSize = productSizeProductGetProductSizeJavaLangObjectNull;
                }
        }
        // The count text and the two mutually exclusive visibilities are applied together, so
        // exactly one of cartUpdateLl and categoryAdditems is visible.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartCountTextview, productCountProductCountToString);
            this.cartUpdateLl.setVisibility(productCountInt0ViewVISIBLEViewGONE);
            this.categoryAdditems.setVisibility(productCountInt1ViewVISIBLEViewGONE);
        }
        // Listeners do not depend on the product, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.categoryAdditems.setOnClickListener(mCallback17);
            this.minusButton.setOnClickListener(mCallback18);
            this.plusButton.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemOldPrice, productPriceProductGetProductPrice);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemTitle, productProductName);
            // The tint int is wrapped as a color drawable for the underline's background. With no
            // product the tint stays 0, the same as a fully transparent color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.descUnderline, androidx.databinding.adapters.Converters.convertColorToDrawable(productTint));
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemWeightPrice, productProductSizeProductGetProductSize);
        }
        // Runs the included binding's pending work in the same pass, after this layout's views are
        // updated.
        executeBindingsOn(mboundView11);
    }
    // Dispatches clicks by the source id given to each generated OnClickListener
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current interface and product at click time and always passes 0 as
        // the first argument. The product may be null, and the call is skipped while the interface
        // is null.
        switch(sourceId) {
            case 1: {
                // productViewInterface != null
                boolean productViewInterfaceJavaLangObjectNull = false;
                google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
                google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData product = mProduct;


                productViewInterfaceJavaLangObjectNull = (productViewInterface) != (null);
                if (productViewInterfaceJavaLangObjectNull) {



                    productViewInterface.onAddedtoCart(0, product);
                }
                break;
            }
            case 2: {
                // productViewInterface != null
                boolean productViewInterfaceJavaLangObjectNull = false;
                google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
                google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData product = mProduct;


                productViewInterfaceJavaLangObjectNull = (productViewInterface) != (null);
                if (productViewInterfaceJavaLangObjectNull) {



                    productViewInterface.onAddedcountMinus(0, product);
                }
                break;
            }
            case 3: {
                // productViewInterface != null
                boolean productViewInterfaceJavaLangObjectNull = false;
                google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
                google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData product = mProduct;


                productViewInterfaceJavaLangObjectNull = (productViewInterface) != (null);
                if (productViewInterfaceJavaLangObjectNull) {



                    productViewInterface.onAddedcountPlus(0, product);
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x20
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
