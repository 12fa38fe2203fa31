/*
 * Holds an integer value and limit plus two flags. copy duplicates all four fields into a new
 * instance, and setLimit keeps the limit within 40 to 50 and the value at most two below it.
 */
package unnamed;

public final class SliderState {
    public int value;
    public boolean autoAdjust;
    public boolean smoothing;
    public int limit;

    public SliderState() {
        value = 41;
        limit = 45;
    }

    public SliderState copy() {
        final SliderState sliderState = new SliderState();
        sliderState.autoAdjust = this.autoAdjust;
        sliderState.smoothing = this.smoothing;
        sliderState.value = this.value;
        sliderState.limit = this.limit;
        return sliderState;
    }

    public void setLimit(final int requested) {
        // A request of 60 clamps to 50, and value 41 is kept since it is at most 48; a request of
        // 40 gives 40, and value 41 is above 38, so it drops to 38.
        final int clamped = Math.max(40, Math.min(50, requested));
        this.limit = clamped;
        if (this.value > clamped - 2) {
            this.value = Math.max(36, clamped - 2);
        }
    }

    // Leaves every field at its default value.
    public SliderState(int unused) {}
}
