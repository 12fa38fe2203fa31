package unnamed;

/**
 * A simple data structure to encapsulate a size
 * (width and height).
 */
public final class Size {

  public int width;
  public int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public Size() {

  }

  public Size(Resolution resolution, int width, int height) {
    this.width = width;
    this.height = height;
  }
}
