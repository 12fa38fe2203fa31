/*
 * Holds one shared static ThreadPool, built with the argument 4.
 */
package unnamed;

public abstract class ThreadPools {

    public static final ThreadPool POOL = new ThreadPool(4);
}
