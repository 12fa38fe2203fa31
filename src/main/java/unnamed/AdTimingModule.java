package unnamed;

/** Provides the timing parts of an ad load: the timing sink and the component with the clock. */
public final class AdTimingModule implements Provider {
    public final TimingSink sink;
    public final ClockComponent component;

    public AdTimingModule(TimingSink sink, ClockComponent component) {
        this.sink = sink;
        this.component = component;
    }

    public TimingSink timer() {
        return sink;
    }
    
    @Override
    public Object get() {
        return sink;
    }
}
