/*
 * Groups an API's name, factory and client key in three final fields that the constructor sets.
 */
package unnamed;

/** A Play services API: its name, client factory and client key. */
public final class ApiInfo {
    public final String name;
    public final ApiFactory factory;
    public final ApiClientKey key;

    public ApiInfo(String name, ApiFactory factory, ApiClientKey key) {
        this.name = name;
        this.factory = factory;
        this.key = key;
    }
}
