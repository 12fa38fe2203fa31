/*
 * A Robolectric package manager shadow, enabled per test through @Config, that answers a versioned
 * feature query just as it answers the unversioned one. A feature set with setSystemFeature
 * therefore counts as present at any version.
 */
package com.selderel.optimize.ui.gamespace;

import android.app.ApplicationPackageManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Robolectric's package manager answers no to every feature asked with a version (such as Vulkan
 * 1.1 for the texture feature); this one answers from the features set with setSystemFeature,
 * for any version.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class FeatureVersionPackageManager extends ShadowApplicationPackageManager {
    @Implementation
    @Override
    protected boolean hasSystemFeature(String name, int version) {
        // The version is ignored, so asking for version 0 or any higher version gives the same
        // answer.
        return hasSystemFeature(name);
    }
}
