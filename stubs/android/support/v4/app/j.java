// Stand-in for the support library's FragmentManager: hands on to the framework's.
package android.support.v4.app;

import android.app.FragmentManager;

public class j {
    final FragmentManager manager;

    public j(FragmentManager manager) {
        this.manager = manager;
    }
}
