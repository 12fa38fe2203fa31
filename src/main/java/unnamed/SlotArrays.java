package unnamed;

public final class SlotArrays {
    public final Object[] values;
    public final SlotHandler[] handlers;

    public SlotArrays(int size, SlotContext context) {
        this.values = new Object[size];
        this.handlers = new SlotHandler[size];
    }
}
