package unnamed;

/** A listener told of the reports of an ad request; it is bound to an executor with {@link BoundListener}. */
public interface ReportSender {
}
