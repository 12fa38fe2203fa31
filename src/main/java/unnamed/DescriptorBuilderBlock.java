package unnamed;

/** A one-argument function (here the builder block of a serial descriptor). */
public interface DescriptorBuilderBlock {
    Object invoke(Object argument);
}
