/*
 * Wraps a Set as a ListenerSet whose notifyEvent dispatches Dispatchers.notifyEvent.
 */
package unnamed;

import java.util.Set;

public final class SetBackedCollection extends ListenerSet implements Notifiable {
   @Override
   public final void notifyEvent() {
      this.dispatch(Dispatchers.notifyEvent);
   }

   public SetBackedCollection(Set set) { super(set);}
}
