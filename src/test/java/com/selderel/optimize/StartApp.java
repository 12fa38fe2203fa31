/*
 * Launches one app component, named by the component system property, and records what it shows.
 * start runs on the plain JVM: it checks that SelderelApp and the component both resolve to
 * loadable classes, brings up a ZyServerStub and puts its base URL in the selderel.core.url
 * property. It then runs the nested Launch class through JUnitCore so that it executes under
 * Robolectric, and stops the server afterwards. Inside that run, capture drives the activity or
 * service through its lifecycle and idles the paused main looper. It then draws every window root
 * to a PNG and gathers the visible texts into out/<name>.txt.
 */
package com.selderel.optimize;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selderel.optimize.core.stub.ZyServerStub;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts one component of the app under Robolectric with its own controller, lets 3 s of the app's
 * time pass, and writes a PNG screenshot and the visible texts to out/. Not a test of its own: run
 * `mvn -q test -Dtest=StartApp [-Dcomponent=GameSpaceActivity|TouchTestActivity|OverlayService]`.
 */
public class StartApp {

    /**
     * Suffixes that find appends to com.selderel.optimize after trying the bare name; the empty
     * entry is the base package itself. So OverlayService is tried bare, then in the base package,
     * then under .ui.gamespace, .ui.gamelab and .overlay.
     */
    private static final String[] PACKAGES = {"", ".ui.gamespace", ".ui.gamelab", ".overlay"};

    @Test
    public void start() throws Exception {
        String name = System.getProperty("component", "MainActivity");
        // Both the application class and the component must load, or Launch could not start. On a
        // miss the reason goes to out/<name>.txt and start returns normally, so the run still
        // passes.
        for (String needed : new String[] {"SelderelApp", name}) {
            if (find(needed) == null) {
                String message = needed + " isn't built yet (its class does not compile), so "
                        + name + " can't start.";
                System.out.println(message);
                new File("out").mkdirs();
                write(new File("out", name + ".txt"), List.of(message));
                return;
            }
        }
        // The app's server can't be had here: its stand-in answers on this machine.
        ZyServerStub server = new ZyServerStub(0);
        server.start();
        System.setProperty("selderel.core.url", server.baseUrl());
        try {
            // The nested run lets Launch use its Robolectric runner; the first failure's trace is
            // rethrown so that the outer test fails with it.
            Result result = new JUnitCore().run(Launch.class);
            for (Failure failure : result.getFailures()) throw new AssertionError(failure.getTrace());
        } finally {
            server.stop();
        }
    }

    /** Runs under Robolectric, with the app's own application class from the manifest. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // The class is looked up again inside the Robolectric sandbox rather than passed in;
            // start has already checked that it resolves.
            capture(find(System.getProperty("component", "MainActivity")));
        }
    }

    private static void capture(Class<?> component) throws Exception {
        File out = new File("out");
        out.mkdirs();
        List<View> roots = new ArrayList<>();
        Context context;
        // Anything that is not an Activity is treated as a Service; a class that is neither makes
        // asSubclass throw.
        if (Activity.class.isAssignableFrom(component)) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(component.asSubclass(Activity.class)).create();
            Activity activity = controller.get();
            // An activity whose gate finishes it in onCreate goes no further, as on a device.
            if (activity.isFinishing()) {
                String message = component.getSimpleName() + " finished itself in onCreate (its gate).";
                System.out.println(message);
                write(new File(out, component.getSimpleName() + ".txt"), List.of(message));
                return;
            }
            controller.start().postCreate(null).resume().visible();
            idle();
            roots.add(activity.getWindow().getDecorView());
            context = activity;
        } else {
            Service service = Robolectric.buildService(component.asSubclass(Service.class))
                    .create().startCommand(0, 1).get();
            idle();
            context = service;
        }
        ShadowWindowManagerImpl windows =
                Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (!roots.contains(view)) roots.add(view);
        }
        List<String> texts = new ArrayList<>();
        if (roots.isEmpty()) texts.add(component.getSimpleName() + " shows no window.");
        int index = 0;
        for (View root : roots) {
            collectTexts(root, texts);
            // index++ yields the old value. The first root gets Name.png and the second
            // Name-2.png, because the suffix reads index after it has been raised to 2.
            String file = component.getSimpleName() + (index++ == 0 ? "" : "-" + index) + ".png";
            screenshot(root, new File(out, file));
            System.out.println("wrote out/" + file);
        }
        write(new File(out, component.getSimpleName() + ".txt"), texts);
        texts.forEach(System.out::println);
    }

    /** Draws the view tree under root into a PNG file. */
    static void screenshot(View root, File file) throws IOException {
        // Each side is at least 1 pixel because createBitmap rejects zero sizes, so a root that
        // was never laid out still gives a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static Class<?> find(String name) {
        List<String> candidates = new ArrayList<>(List.of(name));
        for (String pkg : PACKAGES) candidates.add("com.selderel.optimize" + pkg + "." + name);
        for (String candidate : candidates) {
            try {
                // The first candidate that loads wins. NoClassDefFoundError is caught too, so a
                // class whose own dependencies fail to load counts as absent.
                return Class.forName(candidate);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // try the next package
            }
        }
        return null;
    }

    /** 3 s of the app's time, with real time for its threads (the server calls) to answer. */
    private static void idle() throws InterruptedException {
        // Each round sleeps 30 ms of real time so background threads can answer, then moves the
        // paused main looper on by 100 ms: 30 rounds give 3 s of app time in about 0.9 s.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE keeps its whole subtree out of the list; texts come out depth
        // first, in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    private static void write(File file, List<String> lines) throws Exception {
        try (PrintWriter writer = new PrintWriter(file, "UTF-8")) {
            lines.forEach(writer::println);
        }
    }
}
