/*
 * Binds one search-result row to a product through a bit mask of dirty inputs. executeBindings
 * reads the product's plain getters and four observable fields, registers for changes on those
 * fields, and pushes text, image, visibility, background and tint into the views. Setters and
 * field-change callbacks only set bits and request a rebind, so several changes made before the
 * rebind runs collapse into one pass. Four click listeners, attached once, go through
 * _internalCallbackOnClick, which reads the current product and interfaces at click time and
 * forwards to them. Every read and write of the mask synchronizes on the binding.
 */
package google.android.goshoppilibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import google.android.goshoppilibrary.BR;
import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.generated.callback.OnClickListener;

public class ItemSearchresultBindingImpl extends ItemSearchresultBinding implements google.android.goshoppilibrary.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The row layout includes no other binding layouts.
        sIncludes = null;
        // These four views are found by resource id rather than by binding tag and land in slots
        // 11–14 of the bindings array; none of them has its tag cleared below or receives data in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.store_ll, 11);
        sViewsWithIds.put(R.id.category_item_type, 12);
        sViewsWithIds.put(R.id.category_item_weight_price_ll, 13);
        sViewsWithIds.put(R.id.category_item_new_price, 14);
    }
    /**
     * The four click callbacks are built once in the constructor and never replaced; each carries
     * a source id that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ItemSearchresultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for 15 views; each view's index in the returned array is the
        // slot the private constructor reads it from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemSearchresultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, 0 image, 1 count, 2 price and 3 size, which
        // updateRegistration fills and onFieldChange reads back.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Clears the tags the layout used to mark these views for lookup; setRootTag then ties the
        // root view to this binding so a later bind on that view finds it.
        this.cardView.setTag(null);
        this.cartCountTextview.setTag(null);
        this.cartUpdateLl.setTag(null);
        this.categoryAdditems.setTag(null);
        this.categoryItemIcon.setTag(null);
        this.categoryItemOldPrice.setTag(null);
        this.categoryItemTitle.setTag(null);
        this.categoryItemWeightPrice.setTag(null);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        this.productWeightRange.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        mCallback16 = new OnClickListener(this, 4);
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        // Must come after the callbacks exist, because the first full bind attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit: every mask tested in executeBindings includes it,
                // so this alone rebinds every view and reattaches the listeners. The field starts
                // with all bits set and this assignment replaces that value.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any setter or field change sets a bit until executeBindings
            // takes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets a caller set variables by BR id alone; it returns false for any id this layout does
        // not declare, and nothing changes in that case.
        boolean variableSet = true;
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

    public void setProduct(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData Product) {
        this.mProduct = Product;
        synchronized(this) {
            // 0x10 appears in every product mask (0x90 to 0x98), so a new product refreshes title,
            // tint, background, image, count, price and size, and re-registers all four observable
            // fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    public void setProductViewInterface(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface ProductViewInterface) {
        this.mProductViewInterface = ProductViewInterface;
        synchronized(this) {
            // 0x20 is in no mask in executeBindings, so the rebind touches no view; the new
            // interface still takes effect because the click handler reads this field when a click
            // arrives.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.productViewInterface);
        super.requestRebind();
    }
    public void setItemClickListener(@Nullable google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface ItemClickListener) {
        this.mItemClickListener = ItemClickListener;
        synchronized(this) {
            // 0x40 is likewise in no mask; image clicks pick up the new listener at click time.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.itemClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; an unknown slot returns false,
        // and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeProductGetProductImage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeProductGetProductCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeProductGetProductPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeProductGetProductSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductGetProductImage(androidx.databinding.ObservableField<java.lang.String> ProductGetProductImage, int fieldId) {
        // Only whole-value notifications (BR._all, which ObservableField sends on set) mark the
        // image dirty. Returning true tells ViewDataBinding to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductGetProductCount(androidx.databinding.ObservableField<java.lang.Integer> ProductGetProductCount, int fieldId) {
        // Bit 0x2 drives the count text and the visibility of both the cart row and the add icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductGetProductPrice(androidx.databinding.ObservableField<java.lang.String> ProductGetProductPrice, int fieldId) {
        // Bit 0x4 refreshes only the price text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductGetProductSize(androidx.databinding.ObservableField<java.lang.String> ProductGetProductSize, int fieldId) {
        // Bit 0x8 refreshes only the size text.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the mask under the lock, so a change that arrives mid-bind sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int productCountProductCountVisibility = 0;
        google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData product = mProduct;
        int productCartUpdateBackgroundTint = 0;
        google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
        java.lang.String productProductImage = null;
        int productCountProductCountVisibility2 = 0;
        boolean productCountProductCountInt0 = false;
        java.lang.String productGetProductPrice = null;
        java.lang.Integer productCount = null;
        boolean productCountProductCountInt01 = false;
        google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface itemClickListener = mItemClickListener;
        java.lang.String productGetProductSize = null;
        androidx.databinding.ObservableField<java.lang.String> productProductImage1 = null;
        java.lang.String productGetProductName = null;
        java.lang.String productCountProductCountToString = null;
        androidx.databinding.ObservableField<java.lang.Integer> productCountProductCount = null;
        android.graphics.drawable.GradientDrawable productGetCartUpdateLlBg = null;
        androidx.databinding.ObservableField<java.lang.String> productGetProductSize1 = null;
        androidx.databinding.ObservableField<java.lang.String> productGetProductPrice1 = null;

        // 0x9f is 0x80, 0x10 and 0x0f together: a full refresh, a new product or any of the four
        // fields. A change to only the two interfaces skips every read.
        if ((dirtyFlags & 0x9fL) != 0) {


            // Name, tint and background come from plain getters, not observable fields, so they
            // refresh only on a new product or a full refresh, never on a field change alone.
            if ((dirtyFlags & 0x90L) != 0) {

                    if (product != null) {
                        // read product.productName
                        productGetProductName = product.getProduct_name();
                        // read product.tint
                        productCartUpdateBackgroundTint = product.getTint();
                        // read product.cartUpdateLlBg
                        productGetCartUpdateLlBg = product.getCart_update_ll_bg();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (product != null) {
                        // read product.productImage
                        productProductImage1 = product.getProductImage();
                    }
                    // Moves slot 0 onto the current image field; passing null (no product, or no
                    // field) drops the old listener so an earlier product's changes no longer
                    // reach this row.
                    updateRegistration(0, productProductImage1);


                    if (productProductImage1 != null) {
                        // read product.productImage.get()
                        productProductImage = productProductImage1.get();
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (product != null) {
                        // read product.productCount
                        productCountProductCount = product.getProductCount();
                    }
                    // Same slot swap for the count field, slot 1.
                    updateRegistration(1, productCountProductCount);


                    if (productCountProductCount != null) {
                        // read product.productCount.get()
                        productCount = productCountProductCount.get();
                    }

                    // A null count leaves the text null, but safeUnbox turns null into 0 for the
                    // comparison below, so null counts are treated as zero.
                    if (productCount != null) {
                        // read product.productCount.get().toString()
                        productCountProductCountToString = productCount.toString();
                    }
                    // read product.productCount.get() != 0
                    productCountProductCountInt0 = ((androidx.databinding.ViewDataBinding.safeUnbox(productCount)) != (0));
                    // read !(product.productCount.get() != 0)
                    productCountProductCountInt01 = !productCountProductCountInt0;
                if((dirtyFlags & 0x92L) != 0) {
                    if(productCountProductCountInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x92L) != 0) {
                    if(productCountProductCountInt01) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read (product.productCount.get() != 0) ? (View.VISIBLE) : (View.GONE)
                    productCountProductCountVisibility2 = ((productCountProductCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !(product.productCount.get() != 0) ? (View.VISIBLE) : (View.GONE)
                    productCountProductCountVisibility = ((productCountProductCountInt01) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x94L) != 0) {

                    if (product != null) {
                        // read product.productPrice
                        productGetProductPrice1 = product.getProductPrice();
                    }
                    // Same slot swap for the price field, slot 2.
                    updateRegistration(2, productGetProductPrice1);


                    if (productGetProductPrice1 != null) {
                        // read product.productPrice.get()
                        productGetProductPrice = productGetProductPrice1.get();
                    }
            }
            if ((dirtyFlags & 0x98L) != 0) {

                    if (product != null) {
                        // read product.productSize
                        productGetProductSize1 = product.getProductSize();
                    }
                    // Same slot swap for the size field, slot 3.
                    updateRegistration(3, productGetProductSize1);


                    if (productGetProductSize1 != null) {
                        // read product.productSize.get()
                        productGetProductSize = productGetProductSize1.get();
                    }
            }
        }
        // Example: with count 3 the text shows "3", the cart row is VISIBLE and the add icon GONE.
        // With count 0 or null the cart row is GONE and the add icon VISIBLE, so exactly one of
        // the two shows.
        if ((dirtyFlags & 0x92L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartCountTextview, productCountProductCountToString);
            this.cartUpdateLl.setVisibility(productCountProductCountVisibility2);
            this.categoryAdditems.setVisibility(productCountProductCountVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cartUpdateLl, productGetCartUpdateLlBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemTitle, productGetProductName);
            // Tint lists exist only from API 21; on older devices both views keep whatever tint
            // the layout gives them.
            if(getBuildSdkInt() >= 21) {

                this.categoryAdditems.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(productCartUpdateBackgroundTint));
                this.productWeightRange.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(productCartUpdateBackgroundTint));
            }
        }
        // Runs only on a full refresh, since the callback objects never change and read the
        // product and interfaces themselves when a click arrives.
        if ((dirtyFlags & 0x80L) != 0) {

            this.categoryAdditems.setOnClickListener(mCallback14);
            this.categoryItemIcon.setOnClickListener(mCallback13);
            this.minusButton.setOnClickListener(mCallback15);
            this.plusButton.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Receives null when there is no product, no image field or no image value.
            google.android.goshoppilibrary.util.CustomSetter.loadImage(this.categoryItemIcon, productProductImage);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // The product price goes into the old-price view; no value is written to the new-price
            // view here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemOldPrice, productGetProductPrice);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryItemWeightPrice, productGetProductSize);
        }
    }
    /**
     * Each OnClickListener calls this with its source id. Fields are copied to locals once, the
     * target is null-checked, and the product is passed on as is, possibly null. The position
     * argument is always 0.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // productViewInterface != null
        boolean productViewInterfaceJavaLangObjectNull = false;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // product
                google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData product = mProduct;
                // itemClickListener
                google.android.goshoppilibrary.categorylandingpage.neww.interfaces.RecyclerViewInterface itemClickListener = mItemClickListener;

                itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
                if (itemClickListenerJavaLangObjectNull) {

                    // Image click: reports the whole row as clicked to the item listener.
                    itemClickListener.onItemClicked(0, product);
                }
                break;
            }
            case 2: {
                // productViewInterface
                google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
                // product
                google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData product = mProduct;

                productViewInterfaceJavaLangObjectNull = (productViewInterface) != (null);
                if (productViewInterfaceJavaLangObjectNull) {


                    // Add icon: asks the product interface to add this product to the cart.
                    productViewInterface.onAddedtoCart(0, product);
                }
                break;
            }
            case 3: {
                // productViewInterface
                google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
                // product
                google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData product = mProduct;

                productViewInterfaceJavaLangObjectNull = (productViewInterface) != (null);
                if (productViewInterfaceJavaLangObjectNull) {


                    // Minus button: asks the product interface to lower this product's quantity.
                    productViewInterface.onAddedcountMinus(0, product);
                }
                break;
            }
            case 4: {
                // productViewInterface
                google.android.goshoppilibrary.categorylandingpage.neww.interfaces.ProductViewInterface productViewInterface = mProductViewInterface;
                // product
                google.android.goshoppilibrary.categorylandingpage.neww.model.ProductData product = mProduct;

                productViewInterfaceJavaLangObjectNull = (productViewInterface) != (null);
                if (productViewInterfaceJavaLangObjectNull) {


                    // Plus button: asks the product interface to raise this product's quantity.
                    productViewInterface.onAddedcountPlus(0, product);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product.productImage
        flag 1 (0x2L): product.productCount
        flag 2 (0x4L): product.productPrice
        flag 3 (0x8L): product.productSize
        flag 4 (0x10L): product
        flag 5 (0x20L): productViewInterface
        flag 6 (0x40L): itemClickListener
        flag 7 (0x80L): null
        flag 8 (0x100L): !(product.productCount != 0) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): !(product.productCount != 0) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): product.productCount != 0 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): product.productCount != 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
