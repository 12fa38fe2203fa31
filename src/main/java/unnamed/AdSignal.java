package unnamed;

/** A reward signal of an ad: its type and amount. */
public final class AdSignal {
    public final String type;
    public final int amount;

    public AdSignal(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
