/*
 * Declares a media source: observers can be added, open takes a StreamSpec and returns a long, and
 * headers default to an empty map.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public interface MediaStreamSource extends DataSourceBase {
   void addTransferObserver(TransferObserver observer);

   long open(StreamSpec spec) throws CodedIOException;

   default Map getResponseHeaders() {
      return Collections.emptyMap();
   }

   Uri getUri();

   void close() throws CodedIOException;
}
