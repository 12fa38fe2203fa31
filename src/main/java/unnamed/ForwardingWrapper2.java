/*
 * Pairs a coroutine context key with a function and always stores the innermost non-wrapper key as
 * target.
 */
package unnamed;

import java.util.Objects;

public final class ForwardingWrapper2 implements kotlin.coroutines.CoroutineContext.Key {
  public final kotlin.coroutines.CoroutineContext.Key target;
  
  public final kotlin.jvm.functions.Function1 metadata;
  
  public ForwardingWrapper2(final kotlin.coroutines.CoroutineContext.Key source, final kotlin.jvm.functions.Function1 metadata) {
    // A null source throws here, before any field is assigned.
    Objects.requireNonNull(source);
    this.metadata = metadata;
    //此处直接获取了原始的ContextKey而不是ForwardingWrapper2包装类
    this.target = (source instanceof ForwardingWrapper2) ? ((ForwardingWrapper2) source).target : source;
  }
}
