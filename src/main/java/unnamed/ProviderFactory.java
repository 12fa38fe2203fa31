/*
 * A provider whose get builds one of two objects, chosen by which constructor was used and
 * recorded in factoryId. After the first constructor (id 0), get builds an AdEventDispatcher from
 * the values of the three providers. After the second (id 1), get builds a RequestSignalSource
 * from a context, the global app context holder, a set and request info. Every call to get builds
 * a new object.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class ProviderFactory implements AdValueSource {
  public final int factoryId;
  public final ProviderBase firstProvider;
  public final SetProvider setProvider;
  public final Provider3 contextProvider;

  public ProviderFactory(
      ProviderBase firstProvider, SetProvider setProvider, ProviderBase contextProvider) {
    factoryId = 0;
    this.firstProvider = firstProvider;
    this.setProvider = setProvider;
    this.contextProvider = contextProvider;
  }

  public ProviderFactory(
      Provider3 contextProvider, SetProvider setProvider, ProviderBase firstProvider) {
    factoryId = 1;
    this.contextProvider = contextProvider;
    this.setProvider = setProvider;
    this.firstProvider = firstProvider;
  }

  public RequestSignalSource createChoiceRow() {
    Context context =
        ((ContextSource) contextProvider).getContext();
    AppContextHolder appContextHolder =
        AppGlobals.holder;
    // The global holder is passed to Checks.notNull before the set and the request info are
    // fetched.
    Checks.notNull(appContextHolder);
    Set set = setProvider.get();
    AdRequestInfo requestInfo = (AdRequestInfo) firstProvider.get();
    return new RequestSignalSource(context, appContextHolder, set, requestInfo);
  }

  @Override
  public final Object get() {
    switch (factoryId) {
      case 0:
        return new AdEventDispatcher(
            (EventConfig) firstProvider.get(),
            setProvider.get(),
            (TimeSource) contextProvider.get());
      default:
        return createChoiceRow();
    }
  }
}
