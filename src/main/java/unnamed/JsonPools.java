/*
 * Holds a shared deque and a pool size read once from the kotlinx.serialization.json.pool.size
 * system property, which defaults to 1048576.
 */
package unnamed;

public final class JsonPools
{
  public static int poolCounter = 0;
  public static final JsonPools INSTANCE = new JsonPools();
  public static final kotlin.collections.ArrayDeque pool = new kotlin.collections.ArrayDeque();
  public static final int POOL_SIZE;
  
  static
  {
    Object parsed;
    try
    {
      String property = System.getProperty("kotlinx.serialization.json.pool.size");
      // getClass throws when the property is unset, so the catch sends both a missing value and a
      // failure to the default.
      property.getClass();
      parsed = kotlin.text.StringsKt.toIntOrNull(property);
    }
    catch (Throwable throwable)
    {
      parsed = new kotlin.Result.Failure(throwable);
    }
    Integer size = (Integer)(parsed instanceof kotlin.Result.Failure ? null : parsed);
    POOL_SIZE = size != null ? size.intValue() : 1048576;
  }
}
