/*
 * Mutable holder for one cart line, filled through setters and read back through getters; it does
 * no checks or calculations of its own. Every field but productCount is a String and stays null
 * until set, while productCount starts at 0.
 */
package google.android.goshoppilibrary.util;

/**
 * One line of the store screens' cart (ApplicationHolder.myCartListArray): a product in one
 * quantity variant and how many of it.
 */
public class MyCartProducts {
    private String productStoreId;
    private String productStoreName;
    private String productId;
    private String productImage;
    private String productName;
    /**
     * Prices are kept as text, so whoever totals the cart must parse them; productMRP beside it is
     * kept the same way.
     */
    private String productPrice;
    private String productQuantity;
    private String productMRP;
    /**
     * Set separately from productId, so callers must keep the pair matched when they change the
     * line.
     */
    private String storeRangeId;
    /**
     * How many of this line are in the cart; a plain int with no bound enforced here, so zero or
     * negative values are stored as given.
     */
    private int productCount;

    public String getProductStoreId() {
        return productStoreId;
    }

    public void setProductStoreId(String productStoreId) {
        this.productStoreId = productStoreId;
    }

    public void setProductStoreName(String productStoreName) {
        this.productStoreName = productStoreName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductMRP() {
        return productMRP;
    }

    public void setProductMRP(String productMRP) {
        this.productMRP = productMRP;
    }

    public String getStoreRangeId() {
        return storeRangeId;
    }

    public void setStoreRangeId(String storeRangeId) {
        this.storeRangeId = storeRangeId;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
