/*
 * A plain data holder for one product's details: its ids, name, store, currency, range, unit,
 * description, prices, images, tags and variants. Every value, including prices, is kept as a
 * String, so callers must parse numbers themselves. Each field has a matching getter and setter
 * that only read or assign it, with no checks. Two nested static classes carry list items:
 * ProductTag pairs a title with data, and ProductVariant holds one variant's own ids, stock, price
 * fields and images.
 */
package google.android.goshoppilibrary.productDesription;

public class ProductDescriptionBuilder {
    /**
     * An array of logo strings, kept apart from the single productImage string.
     */
    private String[] productLogo;
    private String productId;
    private String productName;
    private String currencyTitle;
    private String productRange;
    private String productDescription;
    private String productStoreName;
    private String productStoreId;
    private String oldPrice;
    private String offerPrice;
    private String productImage;
    /**
     * Tag entries, each a title and data pair.
     */
    private ProductTag[] productTags;

    private String productUnit;
    /**
     * Unlike the other fields this one is public, so code can set it either directly or through
     * setProductVariants.
     */
    public ProductVariant[] productVariants;

    public String getProductStoreId() {
        return productStoreId;
    }

    public void setProductStoreId(String productStoreId) {
        this.productStoreId = productStoreId;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductStoreName() {
        return productStoreName;
    }

    public void setProductStoreName(String productStoreName) {
        this.productStoreName = productStoreName;
    }

    public String[] getProductLogo() {
        return productLogo;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through the getter.
     * The same holds for the tag and variant setters.
     */
    public void setProductLogo(String[] productLogo) {
        this.productLogo = productLogo;
    }

    public ProductTag[] getProductTags() {
        return productTags;
    }

    public void setProductTags(ProductTag[] productTags) {
        this.productTags = productTags;
    }

    public String getCurrencyTitle() {
        return currencyTitle;
    }

    public void setCurrencyTitle(String currencyTitle) {
        this.currencyTitle = currencyTitle;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductRange() {
        return productRange;
    }

    public void setProductRange(String productRange) {
        this.productRange = productRange;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public ProductVariant[] getProductVariants() {
        return productVariants;
    }

    public void setProductVariants(ProductVariant[] productVariants) {
        this.productVariants = productVariants;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    /**
     * Old and offer prices are plain strings; comparing or formatting them needs parsing first.
     */
    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     * A title and data pair. The fields have package access, so code in this package can read them
     * without the getters.
     */
    public static class ProductTag {
        String productTagTitle, productTagData;

        public String getProductTagTitle() {
            return productTagTitle;
        }

        public void setProductTagTitle(String productTagTitle) {
            this.productTagTitle = productTagTitle;
        }

        public String getProductTagData() {
            return productTagData;
        }

        public void setProductTagData(String productTagData) {
            this.productTagData = productTagData;
        }
    }


    /**
     * Variant fields mirror the top-level product fields (range, unit, MRP, offer price, logo) for
     * one variant, plus stock and purchase-limit values.
     */
    static public class ProductVariant {
        /**
         * Stock, limit and flag values are strings too, so a check such as out of stock must
         * compare or parse text.
         */
        String rangeIdVariant, unitIdVariant, unitNameVariant,
                purchaseLimitVariant, unlimitedStockVariant, stockBalanceVariant,
                outOfStockVariant, storeRangeIdVariant, productMRPVariant, offerPriceVariant, rangeNameVariant, productLogoVariant;
        /**
         * The variant's own image list, separate from the product-level logo array.
         */
        String[] productVariantImages;


        public String getRangeIdVariant() {
            return rangeIdVariant;
        }

        public void setRangeIdVariant(String rangeIdVariant) {
            this.rangeIdVariant = rangeIdVariant;
        }

        public String getUnitIdVariant() {
            return unitIdVariant;
        }

        public void setUnitIdVariant(String unitIdVariant) {
            this.unitIdVariant = unitIdVariant;
        }

        public String getUnitNameVariant() {
            return unitNameVariant;
        }

        public void setUnitNameVariant(String unitNameVariant) {
            this.unitNameVariant = unitNameVariant;
        }

        public String getPurchaseLimitVariant() {
            return purchaseLimitVariant;
        }

        public void setPurchaseLimitVariant(String purchaseLimitVariant) {
            this.purchaseLimitVariant = purchaseLimitVariant;
        }

        public String getUnlimitedStockVariant() {
            return unlimitedStockVariant;
        }

        public void setUnlimitedStockVariant(String unlimitedStockVariant) {
            this.unlimitedStockVariant = unlimitedStockVariant;
        }

        public String getStockBalanceVariant() {
            return stockBalanceVariant;
        }

        public void setStockBalanceVariant(String stockBalanceVariant) {
            this.stockBalanceVariant = stockBalanceVariant;
        }

        public String getOutOfStockVariant() {
            return outOfStockVariant;
        }

        public void setOutOfStockVariant(String outOfStockVariant) {
            this.outOfStockVariant = outOfStockVariant;
        }

        public String getStoreRangeIdVariant() {
            return storeRangeIdVariant;
        }

        public void setStoreRangeIdVariant(String storeRangeIdVariant) {
            this.storeRangeIdVariant = storeRangeIdVariant;
        }

        public String getProductMRPVariant() {
            return productMRPVariant;
        }

        public void setProductMRPVariant(String productMRPVariant) {
            this.productMRPVariant = productMRPVariant;
        }

        public String getOfferPriceVariant() {
            return offerPriceVariant;
        }

        public void setOfferPriceVariant(String offerPriceVariant) {
            this.offerPriceVariant = offerPriceVariant;
        }

        public String getRangeNameVariant() {
            return rangeNameVariant;
        }

        public void setRangeNameVariant(String rangeNameVariant) {
            this.rangeNameVariant = rangeNameVariant;
        }

        public String getProductLogoVariant() {
            return productLogoVariant;
        }

        public void setProductLogoVariant(String productLogoVariant) {
            this.productLogoVariant = productLogoVariant;
        }

        public String[] getProductVariantImages() {
            return productVariantImages;
        }

        /**
         * Stores the caller's array as is.
         */
        public void setProductVariantImages(String[] productVariantImages) {
            this.productVariantImages = productVariantImages;
        }
    }
}
