package unnamed;

/** A {@link ForwardingBase} created for a given message. */
public final class ResponseWrapper extends ForwardingBase {

  public ResponseWrapper(final ProtoMessageBase2 decryptedContent) {
    super(decryptedContent);
  }
}
