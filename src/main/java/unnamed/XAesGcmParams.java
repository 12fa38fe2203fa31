package unnamed;

/** Parameters of an XAES-256-GCM key. */
public class XAesGcmParams {
}
