package unnamed;

/** The consent form a web view shows (stands in for the consent SDK's internal form holder). */
public class ConsentHolder {
    /** Receives the form's consent:// links and errors. */
    public PlanRow planRow;
    /** Set once the form page has finished loading. */
    public boolean pageFinished;
}
