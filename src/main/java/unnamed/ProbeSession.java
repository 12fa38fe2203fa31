/*
 * Declares a session that reports whether it is alive and can be closed.
 */
package unnamed;

public interface ProbeSession {
   boolean alive();

   void close();
}
