/*
 * Abstract BaseController subtype that adds no members of its own.
 */
package unnamed;

public abstract class BaseLoader extends BaseController {}
