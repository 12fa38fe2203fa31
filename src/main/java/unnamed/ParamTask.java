/*
 * read submits the source's getParams to the held executor and returns the pending task, so the
 * bundle arrives later.
 */
package unnamed;

/** Reads the parameters of an ad request on an executor. */
public final class ParamTask {
    public final ParamSource source;
    public final AppContextHolder executor;

    public ParamTask(ParamSource source, AppContextHolder executor) {
        this.source = source;
        this.executor = executor;
    }

    public ListenableTask read() {
        return executor.submit(source::getParams);
    }
}
