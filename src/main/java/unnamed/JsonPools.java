package unnamed;

public final class JsonPools
{
  public static int poolCounter = 0;
  public static final JsonPools INSTANCE = new JsonPools();
  public static final ArrayQueue pool = new ArrayQueue();
  public static final int POOL_SIZE;
  
  static
  {
    Object parsed;
    try
    {
      String property = System.getProperty("kotlinx.serialization.json.pool.size");
      property.getClass();
      parsed = NumberParsing.toIntOrNull(property);
    }
    catch (Throwable throwable)
    {
      parsed = new ResultFailure(throwable);
    }
    Integer size = (Integer)(parsed instanceof ResultFailure ? null : parsed);
    POOL_SIZE = size != null ? size.intValue() : 1048576;
  }
}
