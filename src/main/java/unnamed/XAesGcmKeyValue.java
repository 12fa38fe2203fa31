package unnamed;

/** An XAES-256-GCM key. */
public class XAesGcmKeyValue {
}
