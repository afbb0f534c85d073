package google.android.goshoppilibrary.Searchrsults;

import android.content.Context;

/**
 * The search list's image loader. SearchAdapter only creates it (its rows show no images), so it
 * holds just the application context it is made with.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }
}
