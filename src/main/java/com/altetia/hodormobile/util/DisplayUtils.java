/*
 * Converts dp to whole pixels with the application's display density; adding 0.5 before truncating
 * rounds non-negative results, so 3 dp at density 1.5 gives 5.
 */
package com.altetia.hodormobile.util;

import com.altetia.hodormobile.BaseApplication;

public class DisplayUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * BaseApplication.getInstance().getResources()
                .getDisplayMetrics().density + 0.5f);
    }
}
