package unnamed;

/** The tracks selected from one track group. */
public interface TrackSelectionInfo {
}
