package unnamed;

/** Kind 3: the sound profile applied for the session is undone as it ends. */
public final class SoundTask implements Runnable {
    public final SaveData owner;
    public final int kind;

    public SoundTask(SaveData owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 3) throw new IllegalStateException("kind " + this.kind);
        this.owner.releaseEffect();
        this.owner.state = 0;
    }
}
