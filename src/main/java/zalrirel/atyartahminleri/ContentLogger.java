/*
 * Wraps Firebase Analytics to log a select_content event whose item name is fixed when the object
 * is built; each logSelection call sends one event carrying that name.
 */
package zalrirel.atyartahminleri;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ContentLogger {
    String itemName;
    private FirebaseAnalytics analytics;

    public ContentLogger(Context context, String name) {

        analytics = FirebaseAnalytics.getInstance(context);
        itemName = name;
    }

    public void logSelection() {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        analytics.logEvent("select_content", bundle);
    }

}
