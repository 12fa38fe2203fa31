/*
 * Groups overlay-permission handling, meaning the permission check and opening the system screen
 * that grants it, with unrelated single-call adapters for Firebase, messaging events, web view
 * events and the installer name. The static helpers each build a message from a prefix and values
 * and then throw; none of them returns normally. Those that raise checked exceptions without
 * declaring them go through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay;
import com.selderel.optimize.overlay.OverlayService;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.util.NoSuchElementException;

/**
 * Implements many single-method interfaces in one class. kind changes behaviour only in
 * isGranted, and every other method ignores it.
 */
public final class OverlayPermissionHelper implements InstallerInfoProvider, ByteArrayMapper, OverlayServiceHook, OverlayPermissionLauncher, ActivityResultListener, ComponentFactory, InstallationProvider, ServiceEventListener {
   public final int kind;

   public OverlayPermissionHelper(int kind) {
      this.kind = kind;
   }

   @Override
   public boolean isGranted(Context context) {
      switch(this.kind) {
      // Kind 27 asks the platform directly; any other kind delegates to OverlayPermissionChecker.
      case 27:
         return Settings.canDrawOverlays(context);
      default:
         return OverlayPermissionChecker.isGranted(context);
      }
   }

   @Override
   public Object apply(Object value) {
      // The value must be a MessagingClientEventExtension, or the cast fails with
      // ClassCastException; the same applies to WebViewEvent in onActivityResult.
      return ((MessagingClientEventExtension)value).toByteArray();
   }

   @Override
   public void onActivityResult(Object result) {
      FullScreenWebViewDisplay.g((WebViewEvent)result);
   }

   @Override
   public Object create(ComponentContainer message) {
      // Looks up the FirebaseApp in the container and returns the FirebaseInstallations instance
      // for that app.
      return FirebaseInstallations.getInstance(message.get(FirebaseApp.class));
   }

   @Override
   public void refreshOverlayState() {
      boolean active = OverlayService.isRunning;
   }

   @Override
   public String getInstallerPackage(Context context) {
      String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
      // The installer is null when it is unknown. The caller then gets an empty string; spaces
      // and slashes are made underscores.
      return installer != null ? installer.replace(' ', '_').replace('/', '_') : "";
   }

   @Override
   public void openAccessSettings(Activity activity) {
      // The package: URI points the settings screen at this app's own entry.
      Uri uri = Uri.parse("package:" + activity.getPackageName());
      // On API 30 and later, the per-app overlay screen is tried first. If no activity handles it,
      // or starting it is refused, control falls through to the general overlay action with the
      // same URI.
      if (Build.VERSION.SDK_INT >= 30) {
         try {
            activity.startActivity(new Intent("android.settings.MANAGE_APP_OVERLAY_PERMISSION", uri));
            return;
         } catch (ActivityNotFoundException | SecurityException e) {
         }
      }
      // A failure here is also swallowed, so if both attempts fail, nothing opens and the caller
      // gets no error.
      Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri);
      try {
         activity.startActivity(intent);
      } catch (ActivityNotFoundException | SecurityException e) {
      }
   }

   public static void throwNoSuchElement() {
      throw new NoSuchElementException();
   }

   /**
    * Example: index 3 with parent "p" gives the message "Source subfield 3 is present but null:
    * p".
    */
   public static void throwSubfieldNull(int index, Object parent) {
      throw new IllegalStateException("Source subfield " + index + " is present but null: " + parent);
   }

   public static void throwWithIndex(int index, String prefix) {
      throw new IllegalArgumentException(new StringBuilder(prefix).append(index).toString());
   }

   /**
    * A null value makes value.toString() throw NullPointerException, not the intended
    * IllegalStateException.
    */
   public static void throwIllegalState(Object value) {
      throw new IllegalStateException(value.toString());
   }

   public static void throwIllegalStateWithMessage(Object value, String prefix) {
      throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
   }

   /**
    * IOException is checked, yet the method declares nothing; sneakyThrow lets it escape, and so
    * do the key and algorithm helpers below.
    */
   public static void throwIo(String message) {
      throw sneakyThrow(new IOException(message));
   }

   public static void throwIllegalStateWithTwo(String prefix, Object first, Object second) {
      throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
   }

   public static void throwIllegalStateWithFour(String prefix, Object first, Object second, Object third, Object fourth) {
      throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
   }

   public static void throwRuntimeWithCause(String message, Object value, Throwable cause) {
      throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
   }

   /**
    * Appends the index to the caller's own builder, so that builder is changed even though the
    * method then throws.
    */
   public static void throwIndexOutOfBounds(StringBuilder message, int index) {
      message.append(index);
      throw new IndexOutOfBoundsException(message.toString());
   }

   public static void throwRuntime(Throwable cause) {
      throw new RuntimeException(cause);
   }

   /**
    * The second toString is called on a String and returns that same text.
    */
   public static void throwIllegalStateMessage(Object value, String message) {
      throw new IllegalStateException((new StringBuilder(message)).append(value).toString().toString());
   }

   public static void throwInvalidKey(String reason) {
      throw sneakyThrow(new InvalidKeyException(reason));
   }

   public static void throwRuntimeWithMessageCause(String prefix, Object value, Throwable cause) {
      throw new RuntimeException((new StringBuilder(prefix)).append(value).toString(), cause);
   }

   public static void throwInvalidKeyCause(Throwable cause) {
      throw sneakyThrow(new InvalidKeyException(cause));
   }

   /**
    * The message comes first in the text, although value is the first parameter: value 5 with
    * message "bad: " gives "bad: 5".
    */
   public static void throwIllegalArgument(Object value, String message) {
      throw new IllegalArgumentException((new StringBuilder(message)).append(value).toString());
   }

   public static void throwInvalidKeySpec(String reason) {
      throw sneakyThrow(new InvalidKeySpecException(reason));
   }

   /**
    * Unlike its neighbours, this helper declares InvalidKeyException, so callers must catch it or
    * declare it themselves.
    */
   public static void throwInvalidKeyMessage(Object value, String message) throws InvalidKeyException {
      throw new InvalidKeyException((new StringBuilder(message)).append(value).toString());
   }

   public static void throwInvalidAlgorithm(String reason) {
      throw sneakyThrow(new InvalidAlgorithmParameterException(reason));
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so nothing checks it at run time. With T appearing
      // only in the throws clause, each call site infers RuntimeException and needs no
      // declaration. The throw written in front of each call only tells the compiler that the call
      // never returns.
      throw (T) thrown;
   }
}
