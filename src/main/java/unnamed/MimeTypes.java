/*
 * Classifies MIME strings by the text before the first slash; null or slash-less input makes every
 * test false. The comparison is case-sensitive, so "Video/mp4" does not count as video.
 */
package unnamed;

/** MIME type families: {@link #b} video, {@link #a} audio, {@link #c} image. */
public final class MimeTypes {
    private MimeTypes() {
    }

    static String top(String mimeType) {
        if (mimeType == null) return null;
        int i = mimeType.indexOf('/');
        return i < 0 ? null : mimeType.substring(0, i);
    }

    public static boolean a(String mimeType) {
        return "audio".equals(top(mimeType));
    }

    public static boolean b(String mimeType) {
        return "video".equals(top(mimeType));
    }

    public static boolean c(String mimeType) {
        return "image".equals(top(mimeType));
    }
}
