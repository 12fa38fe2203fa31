/*
 * Registers an activity-result contract for a fragment when the task runs and hands the resulting
 * launcher back through a shared AtomicReference. The key comes from the fragment's id and its
 * request counter, and the registry comes from the holder's owner.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultRegistration extends RegistrationTask {

  public final GameLabFragment fragment;
  public final FailureListener fragmentHolder;
  public final AtomicReference launcherRef;
  public final ResultContract contract;
  public final ProfileCallbacks callback;

  public ActivityResultRegistration(GameLabFragment fragment, FailureListener holder, AtomicReference launcherRef, ResultContract contract, ProfileCallbacks callback) {
    this.fragment = fragment;
    fragmentHolder = holder;
    this.launcherRef = launcherRef;
    this.contract = contract;
    this.callback = callback;
  }

  // Registers the contract under a unique "fragment_<id>_rq#<n>" key and stores the launcher.
  @Override
  public final void register() {
    final CallbackHolder holderFragment = fragment;

    // Each call takes the next counter value, so repeated registrations get distinct keys; with id
    // "a1" and counter 0 the key is "fragment_a1_rq#0" and the next one ends in "#1".
    String key = "fragment_" + holderFragment.fragmentId + "_rq#" + holderFragment.nextRequestCode.getAndIncrement();
    CallbackHolder ref = (GameLabFragment) fragmentHolder.owner;
    FragmentHost h = ref.host;

    // The registry is taken from the owner's attached host activity when there is one, otherwise
    // from requireActivity().
    ResultLauncher launcher = ((h != null) ? h.activity.getActivityResultRegistry() : ref.requireActivity().getActivityResultRegistry())
        .register(key, holderFragment, contract, callback);

    // Whoever shares launcherRef can read the launcher only after register() has run.
    launcherRef.set(launcher);
  }
}
