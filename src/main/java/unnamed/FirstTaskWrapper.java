/*
 * Adds nothing to ForwardingBase; its constructor hands the wrapped message straight up.
 */
package unnamed;

public final class FirstTaskWrapper
  extends ForwardingBase
{
  public FirstTaskWrapper(ProtoMessageBase2 base)
  {
    super(base);
  }
}
