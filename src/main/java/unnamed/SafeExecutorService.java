package unnamed;

/** An ads executor: {@link AppContextHolder} under the name some of the ads code uses. */
public interface SafeExecutorService extends AppContextHolder {
}
