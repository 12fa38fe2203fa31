/*
 * Bundles several unrelated jobs into one Callable, choosing the job from an integer kind fixed at
 * construction and casting the stored target to the type that job expects. Depending on kind, call
 * wraps a config string or a list in a result, runs a pending task, builds a key from the app's
 * package name and version code, or loads a file under the loader's lock. Other kinds run an
 * init/release pair, schedule a settings transform on a Starter, or register a screen receiver. A
 * target of the wrong type for its kind fails with ClassCastException only when call runs.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object target;

    /**
     * The caller must pair kind with a matching target type; any kind of 8 or more reaches the
     * screen-receiver branch.
     */
    public DispatchCallable(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * Shorthand for kind 0, which expects a ConfigHolder2 whose value is a String.
     */
    public DispatchCallable(ConfigHolder2 configHolder2) {
        this.kind = 0;
        ConfigHolder2 defaultHolder = ConfigHolder2.DEFAULT;
        this.target = configHolder2;
    }

    @Override
    public final Object call() throws PackageManager.NameNotFoundException, ProcessingException {
        switch (this.kind) {
            case 0:
                String str = (String) ((ConfigHolder2) this.target).value;
                ConfigHolder2 configHolder2 = ConfigHolder2.DEFAULT;
                return new TaskResult(1, str, null);
            case 1:
                return new ListWrapper((List) ((ListHolder) this.target).items, 3);
            case 2:
                ((PendingTask) this.target).runTask();
                return null;
            case 3:
                Context context = (Context) ((AppListLoader) this.target).context;
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // The key combines the package name with versionCode as a decimal string, so it
                // differs for each installed version.
                return BaseStateMachine.buildKey(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
            case 4:
                FileLoader fileLoader = (FileLoader) this.target;
                Object obj;
                // Reading happens under the loader's monitor, so concurrent loads through the same
                // loader are serialized.
                synchronized (fileLoader) {
                    try {
                        File file = fileLoader.file;
                        try (FileInputStream fileInputStream = new FileInputStream(file)) {
                            return fileLoader.reader.read(fileInputStream);
                        }
                    } catch (FileNotFoundException unused) {
                        obj = fileLoader.reader.createDefault();
                    } catch (LoadException e) {
                        obj = fileLoader.errorHandler.apply(e);
                    } catch (IOException e2) {
                        // Other I/O failures are wrapped so the error handler always receives a
                        // LoadException.
                        obj = fileLoader.errorHandler.apply(new LoadException(e2));
                    }
                }
                return obj;
            case 5:
                DualHolder dualHolder = (DualHolder) this.target;
                ((Initializer) dualHolder.first.get()).init();
                ((Releasable) dualHolder.second.get()).release();
                return null;
            case 6:
                return ((ResultSource) this.target).get();
            case 7:
                Starter starter = (Starter) this.target;
                ResultTransform resultTransform = new ResultTransform(starter, 12);
                synchronized (starter) {
                    Scheduler scheduler = starter.scheduler;
                    Context context2 = starter.context;
                    SettingsHolder settingsHolder = starter.settings;
                    FutureHandle transform = DispatchHelper.transform(Wrappers.wrap(new PanelActions(0, context2, settingsHolder)), resultTransform, starter.executor);
                    // The combined future is scheduled and also stored on the starter, both while
                    // its lock is held.
                    scheduler.schedule(52, transform);
                    starter.future = transform;
                }
                return "";
            default:
                ScreenReceiver screenReceiver = (ScreenReceiver) this.target;
                IntentFilter intentFilter = new IntentFilter();
                // The receiver hears both unlock and screen-off broadcasts through this one
                // filter.
                intentFilter.addAction("android.intent.action.USER_PRESENT");
                intentFilter.addAction("android.intent.action.SCREEN_OFF");
                Context context3 = screenReceiver.context;
                context3.registerReceiver(screenReceiver, intentFilter);
                return null;
        }
    }
}
