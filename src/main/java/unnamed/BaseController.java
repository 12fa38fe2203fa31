package unnamed;

/** Common base of the controller, loader and operation classes; it holds no state of its own. */
public abstract class BaseController {
}
