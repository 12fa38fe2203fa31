package unnamed;

import java.util.Objects;

/**
 * Information about the media being extracted, sent as part of the response to a request for ICY
 * metadata.
 */
public final class IcyHeaders implements MediaMetadataEntry {

  public final int bitrate;

  public final String genre;

  public final String name;

  public final String url;

  public final boolean enabled;

  public final int metadataInterval;

  public IcyHeaders(
      int bitrate,
      int metadataInterval,
      String genre,
      String name,
      String url,
      boolean enabled) {
    BitMathUtils.checkArgument(metadataInterval == -1 || metadataInterval > 0);
    this.bitrate = bitrate;
    this.genre = genre;
    this.name = name;
    this.url = url;
    this.enabled = enabled;
    this.metadataInterval = metadataInterval;
  }

  @Override
  public void applyTo(MetadataBuilder builder) {
    if (this.name != null) {
      builder.title = this.name;
    }
    if (this.genre != null) {
      builder.genre = this.genre;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || IcyHeaders.class != other.getClass()) {
      return false;
    }
    IcyHeaders that = (IcyHeaders) other;
    return this.bitrate == that.bitrate
        && Objects.equals(genre, that.genre)
        && Objects.equals(name, that.name)
        && Objects.equals(url, that.url)
        && enabled == that.enabled
        && metadataInterval == that.metadataInterval;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + this.bitrate;
    result = 31 * result + ((this.genre != null) ? this.genre.hashCode() : 0);
    result = 31 * result + ((this.name != null) ? this.name.hashCode() : 0);
    result = 31 * result + ((this.url != null) ? this.url.hashCode() : 0);
    result = 31 * result + (this.enabled ? 1 : 0);
    result = 31 * result + this.metadataInterval;
    return result;
  }

  @Override
  public String toString() {
    return "IcyHeaders: name=\""
        + this.name
        + "\", genre=\""
        + this.genre
        + "\", bitrate="
        + this.bitrate
        + ", metadataInterval="
        + this.metadataInterval;
  }
}
