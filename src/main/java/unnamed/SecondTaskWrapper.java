/*
 * Adds nothing to ForwardingBase; its constructor hands the wrapped message straight up.
 */
package unnamed;

public final class SecondTaskWrapper
  extends ForwardingBase
{
  public SecondTaskWrapper(ProtoMessageBase2 base)
  {
    super(base);
  }
}
