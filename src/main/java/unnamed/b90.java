package unnamed;

/** A one-argument function (here the builder block of a serial descriptor). */
public interface b90 {
    Object invoke(Object argument);
}
