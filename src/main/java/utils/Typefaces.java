package utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each typeface from the assets' fonts/<name>.ttf once and keeps it by name.
 */
public class Typefaces {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * Returns null when the font can't be loaded; every caller checks for that.
     */
    public static Typeface get(Context context, String name) {
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                try {
                    cache.put(name, Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf"));
                } catch (Exception e) {
                    return null;
                }
            }
            return cache.get(name);
        }
    }
}
