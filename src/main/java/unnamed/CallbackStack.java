package unnamed;

import java.util.ArrayDeque;

/** The back-press callbacks of a dispatcher, newest last. */
public final class CallbackStack extends ArrayDeque<OnBackCallback> {
}
