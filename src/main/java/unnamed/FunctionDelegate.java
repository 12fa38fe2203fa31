package unnamed;

/** The delegate a {@link FunctionDelegateProvider} hands out. */
public interface FunctionDelegate {
}
