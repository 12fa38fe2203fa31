package unnamed;

/** Animation callback of the {@link LevelBar}: kind 0 the fill, kind 1 the thumb. */
public final class LevelBarUpdate implements AnimationCallback {
    public final LevelBar bar;
    public final int kind;

    public LevelBarUpdate(LevelBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void onProgress(float value) {
        if (kind == 0) bar.fillProgress = value;
        else bar.thumbProgress = value;
        bar.invalidate();
    }
}
