package unnamed;

public final class WrappedException extends Exception {
  public WrappedException(String message, EglException cause) {
    super(message);
    EglErrors.check(cause);
  }
}
