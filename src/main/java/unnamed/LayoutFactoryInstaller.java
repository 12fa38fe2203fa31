package unnamed;

import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class LayoutFactoryInstaller implements ContextListener {

    public final AppCompatActivity activity;

    public LayoutFactoryInstaller(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public final void attachFactory(ComponentActivity activity) {
        AppCompatActivity appCompatActivity = this.activity;
        ActivityDelegate delegate = appCompatActivity.getDelegate();
        AppCompatDelegateImpl delegateImpl = (AppCompatDelegateImpl) delegate;
        // Install the delegate as the view factory unless one is already set
        LayoutInflater inflater = LayoutInflater.from(delegateImpl.context);
        if (inflater.getFactory() == null) {
            inflater.setFactory2(delegateImpl);
        } else {
            inflater.getFactory2();
        }
        appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.prepare();
    }
}
