/*
 * Abstract class that declares nothing of its own, so subclasses get all behaviour from
 * BaseController.
 */
package unnamed;

public abstract class BaseOperation extends BaseController {
}
