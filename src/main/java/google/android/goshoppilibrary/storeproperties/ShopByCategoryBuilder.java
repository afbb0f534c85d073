package google.android.goshoppilibrary.storeproperties;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of storeservices/getCategory: status and the store's categories, each with its
 * subcategories. Shopbycategory reads it with Jackson and categorylandingpage.CategoryFragment
 * with Gson, so every field carries both names. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShopByCategoryBuilder {

    @JsonProperty("status")
    @SerializedName("status")
    boolean status;

    @JsonProperty("data")
    @SerializedName("data")
    Data[] data;

    public boolean isStatus() {
        return status;
    }

    public Data[] getData() {
        return data;
    }

    /**
     * One category. categoryName and categoryImage are read directly by ShopByCategoryAdapter.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {

        @JsonProperty("category_id")
        @SerializedName("category_id")
        String categoryId;

        @JsonProperty("category_name")
        @SerializedName("category_name")
        String categoryName;

        @JsonProperty("category_image")
        @SerializedName("category_image")
        String categoryImage;

        @JsonProperty("sub_categories")
        @SerializedName("sub_categories")
        SubCategories[] subCategories;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public SubCategories[] getSubCategories() {
            return subCategories;
        }

        /**
         * One subcategory of the category; CategoryLandingScreen makes a tab of each.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class SubCategories {

            @JsonProperty("subcategory_id")
            @SerializedName("subcategory_id")
            String subCategoryId;

            @JsonProperty("subcategory_name")
            @SerializedName("subcategory_name")
            String subCategoryName;

            @JsonProperty("subcategory_image")
            @SerializedName("subcategory_image")
            String subCategoryImage;

            public String getSubCategoryId() {
                return subCategoryId;
            }

            public String getSubCategoryName() {
                return subCategoryName;
            }

            public String getSubCategoryImage() {
                return subCategoryImage;
            }
        }
    }
}
