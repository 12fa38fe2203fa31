/*
 * Recognises the unsigned-integer serial descriptors from UIntSerializer, ULongSerializer and the
 * kotlinx UByte and UShort serializers. isInlineClass needs isInline() to be true and the
 * descriptor to be in INLINE_CLASSES, so other inline descriptors give false.
 */
package unnamed;

import java.util.Set;

public abstract class InlineClasses {

    public static final Set INLINE_CLASSES = kotlin.collections.SetsKt.setOf(new kotlinx.serialization.descriptors.SerialDescriptor[]{UIntSerializer.UINT_DESCRIPTOR, ULongSerializer.descriptor, kotlinx.serialization.internal.UByteSerializer.INSTANCE.getDescriptor(), kotlinx.serialization.internal.UShortSerializer.INSTANCE.getDescriptor()});

    public static final boolean isInlineClass(kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        return descriptor.isInline() && InlineClasses.INLINE_CLASSES.contains(descriptor);
    }
}
