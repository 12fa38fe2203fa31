package unnamed;

/**
 * Abstract component stub.
 */
public abstract class AbstractComponent extends BaseController {
}
