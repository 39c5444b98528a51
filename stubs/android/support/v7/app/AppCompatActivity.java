// Stand-in for the support library's AppCompatActivity: a plain Activity whose e() gives its
// fragment manager as j.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.j;

public class AppCompatActivity extends Activity {

    public j e() {
        return new j(getFragmentManager());
    }
}
