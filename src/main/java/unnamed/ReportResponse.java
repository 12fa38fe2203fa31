/*
 * Holds the response id that a report refers to, fixed at construction.
 */
package unnamed;

/** The ad response a report is about: its response id. */
public final class ReportResponse {
    public final String responseId;

    public ReportResponse(String responseId) {
        this.responseId = responseId;
    }
}
