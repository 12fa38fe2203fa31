/*
 * Declares six Ads configuration keys, each pairing a "gads:" flag name with a default: five long
 * values and one boolean that defaults to true. ofLong takes the default first, while ofBoolean
 * takes it last.
 */
package unnamed;

/** Keys for Ads configuration. */
public abstract class GadsConfigKeys {

  public static final ConfigKey contentAgeWeight =
      ConfigKey.ofLong(1L, "gads:content_age_weight");

  public static final ConfigKey enableContentFetching =
      ConfigKey.ofBoolean("gads:enable_content_fetching", true);

  public static final ConfigKey fingerprintNumber =
      ConfigKey.ofLong(10L, "gads:fingerprint_number");

  public static final ConfigKey contentLengthWeight =
      ConfigKey.ofLong(1L, "gads:content_length_weight");

  public static final ConfigKey minContentLength = ConfigKey.ofLong(11L, "gads:min_content_len");

  public static final ConfigKey sleepSeconds = ConfigKey.ofLong(10L, "gads:sleep_sec");
}
