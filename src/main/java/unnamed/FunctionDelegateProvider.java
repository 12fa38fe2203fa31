package unnamed;

/**
 * Any type that can provide a FunctionDelegate.
 */
public interface FunctionDelegateProvider {

    /** Gets the FunctionDelegate. */
    FunctionDelegate getFunctionDelegate();
}
