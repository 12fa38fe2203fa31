package unnamed;

/** Simple linked list node of a thread waiting on a future. */
public final class WaiterNode {
  public static final WaiterNode SENTINEL = new WaiterNode(0);

  public volatile Thread thread;
  public volatile WaiterNode next;

  public WaiterNode() {
    this.thread = Thread.currentThread();
  }

  // creates a node without recording the current thread
  public WaiterNode(int unused) {}
}
