package unnamed;

/** Makes a component from the container that asks for it. */
public interface StoreFunction {
    Object resolve(RemoteMessage2 message);
}
