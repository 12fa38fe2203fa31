/*
 * A sized data source that feeds a byte range into several message digests in one call.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

public abstract interface DigestUpdater
{
  public abstract long getSize();
  
  public abstract void updateDigests(MessageDigest[] digests, long offset, int length)
    throws IOException;
}
