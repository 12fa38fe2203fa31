/*
 * Installs the AppCompat delegate as the activity's layout inflater factory, then starts the
 * delegate with the state saved for it.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class LayoutFactoryInstaller implements ContextListener {

    public final AppCompatActivity activity;

    public LayoutFactoryInstaller(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final void attachFactory(ComponentActivity activity) {
        // The activity argument is not used; all work targets the stored activity, whose delegate
        // must be an AppCompatDelegateImpl or the cast throws.
        AppCompatActivity appCompatActivity = this.activity;
        AppCompatDelegate delegate = appCompatActivity.getDelegate();
        AppCompatDelegateImpl delegateImpl = (AppCompatDelegateImpl) delegate;
        // Install the delegate as the view factory unless one is already set
        LayoutInflater inflater = LayoutInflater.from(appCompatActivity);
        // LayoutInflater allows its factory to be set only once, so an existing one is left in
        // place.
        if (inflater.getFactory() == null) {
            inflater.setFactory2(delegateImpl);
        } else {
            inflater.getFactory2();
        }
        // Consuming removes the bundle from the registry, so onCreate gets it once; it is null
        // when nothing was saved.
        android.os.Bundle state = appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate(state);
    }
}
