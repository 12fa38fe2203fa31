/*
 * Joins pl1 and WriteChannel into one type without adding members.
 */
package unnamed;

public interface ReadWriteChannel extends pl1, WriteChannel {

}
