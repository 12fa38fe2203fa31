package unnamed;

public interface EventCallback {
    void handle(EventPayload event);
}
