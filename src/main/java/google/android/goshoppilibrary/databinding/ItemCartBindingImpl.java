/*
 * Fills a cart row from a ProductData and passes its plus and minus clicks to a
 * ProductViewInterface. Setters and observable field changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes the bits, zeroes them under the lock, and refreshes only the
 * views whose bits were set. The product's size, price, count and image ObservableFields sit in
 * slots 0 to 3, so their changes come back through onFieldChange. Clicks reach
 * _internalCallbackOnClick through two listener objects tagged 1 and 2.
 */
package google.android.goshoppilibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.R;

public class ItemCartBindingImpl extends ItemCartBinding implements google.android.goshoppilibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views 9 and 10 have ids but no bound expression, so mapBindings finds them by id and
        // stores them at those indexes of the bindings array.
        sViewsWithIds.put(R.id.cartinfl_ll, 9);
        sViewsWithIds.put(R.id.cart_additems_icon, 10);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ItemCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 11 views into an array indexed 0 to 10, which the
        // private constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 of onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            );
        // Clears the tags mapBindings used to find each bound view; views 9 and 10 were found by
        // id and are not touched here.
        this.cardView.setTag(null);
        this.cartCountTextview.setTag(null);
        this.cartItemIcon.setTag(null);
        this.cartItemPrice.setTag(null);
        this.cartItemTitle.setTag(null);
        this.cartItemWeightPrice.setTag(null);
        this.cartUpdateLl.setTag(null);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 1);
        mCallback12 = new google.android.goshoppilibrary.generated.callback.OnClickListener(this, 2);
        // Construction ends with a full refresh, so the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Keeps only bit 0x40, which every mask in executeBindings includes. A full
                // invalidation therefore refreshes every view and reattaches the listeners; for
                // example, 0x40 & 0x54 is nonzero, so the count text is reset.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a refresh is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so generic callers can
        // tell the value was ignored.
        boolean variableSet = true;
        if (BR.cart == variableId) {
            setCart((google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData) variable);
        }
        else if (BR.productViewInterface == variableId) {
            setProductViewInterface((google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCart(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData Cart) {
        // Bit 0x10 is in every mask that reads cart, so a new product re-reads all of its fields
        // and re-registers all four observables.
        this.mCart = Cart;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cart);
        super.requestRebind();
    }
    @Override
    public void setProductViewInterface(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface ProductViewInterface) {
        // Bit 0x20 is in no mask of executeBindings. The interface is read at click time, so no
        // view needs redrawing.
        this.mProductViewInterface = ProductViewInterface;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.productViewInterface);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers match the updateRegistration calls: 0 size, 1 price, 2 count, 3
                // image. Any other slot reports no change.
                return onChangeCartGetProductSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCartGetProductPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCartGetProductCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeCartGetProductImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCartGetProductSize(androidx.databinding.ObservableField<java.lang.String> CartGetProductSize, int fieldId) {
        // ObservableField reports a new value with BR._all, so each set() lands here and marks the
        // size bit; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCartGetProductPrice(androidx.databinding.ObservableField<java.lang.String> CartGetProductPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCartGetProductCount(androidx.databinding.ObservableField<java.lang.Integer> CartGetProductCount, int fieldId) {
        // Bit 0x4 sits only in mask 0x54 and the outer 0x5f, so a count change redraws just the
        // count text.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCartGetProductImage(androidx.databinding.ObservableField<java.lang.String> CartGetProductImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock lets setters that run in the meantime set
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData cart = mCart;
        androidx.databinding.ObservableField<java.lang.String> cartGetProductSize = null;
        java.lang.String cartGetProductSizeCartGetProductPricej = null;
        java.lang.String cartCountTextviewAndroidStringCartGetProductCo = null;
        android.graphics.drawable.GradientDrawable cartCartGetCartUpdateLlBg = null;
        google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
        androidx.databinding.ObservableField<java.lang.String> cartGetProductPrice = null;
        androidx.databinding.ObservableField<java.lang.Integer> cartGetProductCount = null;
        java.lang.Integer cartGetProductCount1 = null;
        java.lang.String cartGetProductImageCartItemIcon = null;
        java.lang.String cartGetProductPrice1 = null;
        java.lang.String cartGetProductName = null;
        androidx.databinding.ObservableField<java.lang.String> cartGetProductImage = null;

        // 0x5f covers every bit except 0x20, so a change of the interface alone reads nothing from
        // the product.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x51 is the size bit plus the product and full-refresh bits. After setCart the flags
            // are 0x10, and 0x10 & 0x51 is nonzero, so size is re-read. After only a size change
            // the flags are 0x1, and 0x1 & 0x52 is zero, so the price is left as is.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (cart != null) {
                        // read cart.getProductSize()
                        cartGetProductSize = cart.getProductSize();
                    }
                    // Runs even when cart is null; the null field then detaches the earlier
                    // product's size field from slot 0.
                    updateRegistration(0, cartGetProductSize);


                    if (cartGetProductSize != null) {
                        // read cart.getProductSize().get()
                        cartGetProductSizeCartGetProductPricej = cartGetProductSize.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (cart != null) {
                        // read cart.getProductPrice()
                        cartGetProductPrice = cart.getProductPrice();
                    }
                    updateRegistration(1, cartGetProductPrice);


                    if (cartGetProductPrice != null) {
                        // read cart.getProductPrice().get()
                        cartGetProductPrice1 = cartGetProductPrice.get();
                    }
            }
            // Name and background are plain values, not observables, so they are re-read only when
            // the product changes or on a full refresh.
            if ((dirtyFlags & 0x50L) != 0) {

                    if (cart != null) {
                        // read cart.getProduct_name()
                        cartGetProductName = cart.getProduct_name();
                        // read cart.getCart_update_ll_bg()
                        cartCartGetCartUpdateLlBg = cart.getCart_update_ll_bg();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (cart != null) {
                        // read cart.getProductCount()
                        cartGetProductCount = cart.getProductCount();
                    }
                    updateRegistration(2, cartGetProductCount);


                    if (cartGetProductCount != null) {
                        // read cart.getProductCount().get()
                        cartGetProductCount1 = cartGetProductCount.get();
                    }


                    // A null count leaves the text null instead of showing a number.
                    if (cartGetProductCount1 != null) {
                        // read cart.getProductCount().get().toString()
                        cartCountTextviewAndroidStringCartGetProductCo = cartGetProductCount1.toString();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (cart != null) {
                        // read cart.getProductImage()
                        cartGetProductImage = cart.getProductImage();
                    }
                    updateRegistration(3, cartGetProductImage);


                    if (cartGetProductImage != null) {
                        // read cart.getProductImage().get()
                        cartGetProductImageCartItemIcon = cartGetProductImage.get();
                    }
            }
        }
        // The view updates reuse the masks of the reads, so each view is set exactly when its
        // value was recomputed, which may be null.
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartCountTextview, cartCountTextviewAndroidStringCartGetProductCo);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // Image loading is handed to CustomSetter.loadImage with the image string, which may
            // be null.
            google.android.goshoppilibrary.util.CustomSetter.loadImage(this.cartItemIcon, cartGetProductImageCartItemIcon);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemPrice, cartGetProductPrice1);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemTitle, cartGetProductName);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cartUpdateLl, cartCartGetCartUpdateLlBg);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The weight/price view shows the productSize string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemWeightPrice, cartGetProductSizeCartGetProductPricej);
        }
        // Listeners are attached only on a full refresh, because the same two listener objects
        // serve every product the row shows.
        if ((dirtyFlags & 0x40L) != 0) {

            this.minusButton.setOnClickListener(mCallback11);
            this.plusButton.setOnClickListener(mCallback12);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Both fields are read at click time, so the interface and product set most
                // recently before the click are used.
                google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
                google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData cart = mCart;
                // productViewInterface != null
                boolean productViewInterfaceJavaLangObjectNull = false;



                productViewInterfaceJavaLangObjectNull = (productViewInterface) != (null);
                // With no interface set, the click does nothing; cart may still be null and is
                // passed on as it is.
                if (productViewInterfaceJavaLangObjectNull) {




                    productViewInterface.onAddedcountMinus(0, cart);
                }
                break;
            }
            case 2: {
                google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
                google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData cart = mCart;
                // productViewInterface != null
                boolean productViewInterfaceJavaLangObjectNull = false;



                productViewInterfaceJavaLangObjectNull = (productViewInterface) != (null);
                if (productViewInterfaceJavaLangObjectNull) {




                    // Same as the minus case, but calls onAddedcountPlus.
                    productViewInterface.onAddedcountPlus(0, cart);
                }
                break;
            }
            // Any other source id does nothing.
            default:
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cart.productSize
        flag 1 (0x2L): cart.productPrice
        flag 2 (0x4L): cart.productCount
        flag 3 (0x8L): cart.productImage
        flag 4 (0x10L): cart
        flag 5 (0x20L): productViewInterface
        flag 6 (0x40L): null
    flag mapping end*/
}
