package unnamed;

/** Creates the instance it provides. */
public interface InstanceProvider {
    Object createProvider();
}
