// Stand-in for the promo apps library's set-up call.
package promo.apps;

import android.content.Context;

public class PromoApps {
    public static void init(Context context) {
    }
}
