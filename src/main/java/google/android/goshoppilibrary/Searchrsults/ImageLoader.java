package google.android.goshoppilibrary.Searchrsults;

import android.content.Context;

/**
 * The search list's image loader. SearchAdapter only creates it (its rows show no images).
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }
}
