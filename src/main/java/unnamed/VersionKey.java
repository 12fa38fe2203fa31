package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

/**
 * A composite key made of a {@code name}, an optional {@code tag}, an optional {@code extraId}
 * and a {@code major}/{@code minor} version pair.
 *
 * <p>The {@link #toString} form is:
 *
 * <ul>
 *   <li>{@code <name>.<major>.<minor>[.<tag>[.<extraId>]]}
 * </ul>
 *
 * <p>The {@code extraId} part is only added when the flag allows it.
 */
public final class VersionKey {
  public final String name;

  public final String tag;
  public final Integer extraId;
  public int major;

  public long minor;

  public VersionKey(String name, String tag, int major, long minor, Integer extraId) {
    this.name = name;
    this.tag = tag;
    this.major = major;
    this.minor = minor;
    this.extraId = extraId;
  }

  @Override
  public final String toString() {
    String key = name + "." + major + "." + minor;
    if (!TextUtils.isEmpty(tag)) {
      key += "." + tag;
    }
    if ((Boolean) zzba.zzc().a(Flags.appendExtraId)
        && extraId != null
        && !TextUtils.isEmpty(tag)) { // requires tag
      key += "." + extraId;
    }
    return key;
  }
}
