package unnamed;

import androidx.activity.ComponentActivity;

/** Called once the activity has a context, to set up what needs one (stands in for AndroidX's context-available listener). */
public interface ContextListener {
    void attachFactory(ComponentActivity activity);
}
