/*
 * Three callbacks that receive a HashMap of values; onBind also receives a Context and a View.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ChromeTabsHandler {
    void onCreate(HashMap values);
    void onBind(HashMap values, Context activity, View v);
    void onUpdate(HashMap values);
}
