/*
 * Binder interface for a native ad's AdChoices: its text and a raw list of its image binders, both
 * read remotely.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The AdChoices part of a native ad as it crosses the binder: its text and its image binders.
 */
public interface NativeVideo extends IInterface {
    String getAdChoicesText() throws RemoteException;

    List getAdChoicesImages() throws RemoteException;
}
