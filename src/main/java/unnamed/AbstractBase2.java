/*
 * Declares an abstract type that adds nothing to BaseController.
 */
package unnamed;

public abstract class AbstractBase2 extends BaseController {}
