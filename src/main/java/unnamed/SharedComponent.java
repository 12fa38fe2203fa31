package unnamed;

/** The shared ad-service component a {@link MultiRoleHolder} holds as its target. */
public class SharedComponent {
}
