/*
 * Forwards both event callbacks to a replaceable delegate and does nothing while it is null; each
 * method locks this instance while checking and calling the delegate.
 */
package unnamed;

public final class ForwardingAdListener extends ForwarderBase implements EventDelegate {
   public EventDelegate delegate;

   @Override
   public final synchronized void onEvent() {
      if (this.delegate != null) {
         this.delegate.onEvent();
      }

   }

   @Override
   public final synchronized void onSecondaryEvent() {
      if (this.delegate != null) {
         this.delegate.onSecondaryEvent();
      }

   }
}
