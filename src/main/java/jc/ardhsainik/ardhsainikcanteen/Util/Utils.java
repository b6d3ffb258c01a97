package jc.ardhsainik.ardhsainikcanteen.Util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the fonts of res/font by name, each once.
 */
public class Utils {
    private static final Map<String, Typeface> fonts = new HashMap<>();

    /**
     * The font named ttfName ("quicksand_regular" or "quicksand_regular.ttf"), or null when the
     * app has no such font.
     */
    public static Typeface getFonts(Context context, String ttfName) {
        String name = ttfName.replaceFirst("\\.ttf$", "");
        if (!fonts.containsKey(name)) {
            int id = context.getResources().getIdentifier(name, "font", context.getPackageName());
            fonts.put(name, id == 0 ? null : ResourcesCompat.getFont(context, id));
        }
        return fonts.get(name);
    }
}
