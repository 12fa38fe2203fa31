/*
 * Empty abstract subclass of BaseStateMachine that adds no members of its own.
 */
package unnamed;

public abstract class BaseTransitionState extends BaseStateMachine {
}
