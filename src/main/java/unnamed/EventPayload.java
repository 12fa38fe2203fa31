package unnamed;

/** An event on its way to a transport backend, before and after the backend encodes it. */
public class EventPayload {
}
