/*
 * Joins HostComponent and HostWriter, adding attach(Attachment) and panel() access.
 */
package unnamed;

public interface ActivityHost extends HostComponent, HostWriter {
    void attach(Attachment attachment);
    Panel panel();
}
