/*
 * Writes "E" through the delegate's writer, then writes a URL-safe Base64 form of a string
 * obtained from a reflective static call with the context. That string is cached per package name
 * in the shared ENCODER, so the reflective call runs at most once per package. verify must run
 * after the base class has set delegate and method.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageCertificateCheck extends CertificateCheckBase {

    public static final ViewHolder ENCODER;

    public final Context context;

    static {
        ENCODER = new ViewHolder(18);
    }

    public PackageCertificateCheck(CheckConfig root, CheckRegistry registry, int checkPosition, Context context) {
        // The two strings and the number 29 are fixed arguments to the base class.
        super(root, "1bSMI9gtrb/6DFih4hkOd9khQZ24/v9AA5GSj7Q51UAxl5p5xEQJQqApre3l/qe1", "sKQcJmt2Y5CCra93mMKp8imJbWnEO7kxeAvbY1EsgKo=", registry, checkPosition, 29);
        this.context = context;
    }

    @Override
    public final void verify() throws IllegalAccessException, InvocationTargetException {
        BaseDelegate delegate = this.delegate;
        delegate.prepare();
        ((ByteWriter)delegate.writer).write("E");
        Context ctx = this.context;
        // The reflective result is computed once per package name and cached.
        AtomicReference<String> ref = ENCODER.lookup(ctx.getPackageName());
        // Double-checked locking on the per-package AtomicReference keeps concurrent callers from
        // invoking the method twice for the same package.
        String result = ref.get();
        if (result == null) {
            synchronized(ref) {
                result = ref.get();
                if (result == null) {
                    result = (String)method.invoke((Object)null, ctx);
                    ref.set(result);
                }
            }
        }

        BaseDelegate delegate1 = this.delegate;
        // Locking the delegate keeps prepare and the write of the tag together relative to other
        // code that locks the same delegate.
        synchronized(delegate1) {
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            String tag = Base64.encodeToString(result.getBytes(), 11);
            delegate1.prepare();
            ((ByteWriter)delegate1.writer).write(tag);
        }
    }
}
