/*
 * Static check on the java.vm.name property: a missing property counts as not OpenJDK, and the
 * match is a case-sensitive substring test.
 */
package unnamed;

/** Tells which Java runtime the code runs on. */
public final class RuntimeProbe {
    private RuntimeProbe() {
    }

    /** Whether the virtual machine is an OpenJDK build. */
    public static boolean isOpenJdk() {
        String vm = System.getProperty("java.vm.name");
        return vm != null && vm.contains("OpenJDK");
    }
}
