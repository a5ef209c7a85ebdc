package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

public class Utils {
    /** How many suktas mandalas 1 to 10 hold, as the mandala lists show them. */
    private static final String[] SECTION_COUNTS = {"191", "43", "62", "58", "87", "75", "104", "103", "114", "191"};

    /**
     * Gives the view the Sanskrit_2003 font where there is one, and leaves its own otherwise.
     */
    public static void SetSanskritFont(Context context, TextView textView) {
        Typeface typeface = Typefaces.get(context, "Sanskrit_2003");
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * mandala is "1" to "10"; anything else throws, and the caller's catch takes it.
     */
    public static String getSectionCount(String mandala) {
        return SECTION_COUNTS[Integer.parseInt(mandala) - 1];
    }

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
