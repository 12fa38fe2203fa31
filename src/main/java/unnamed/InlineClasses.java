package unnamed;

import java.util.Set;

public abstract class InlineClasses {

    public static final Set INLINE_CLASSES = SetFactory.of(new Descriptor[]{bt1.b, gt1.b, ValueClassSerializer.descriptor, Codecs.descriptor});

    public static final boolean isInlineClass(Descriptor descriptor) {
        // Both must hold: the descriptor reports inline and is one of the four listed.
        return descriptor.isInline() && InlineClasses.INLINE_CLASSES.contains(descriptor);
    }
}
