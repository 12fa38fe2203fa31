/*
 * Finds a page entry by name in the supplied map and ignores the index argument.
 */
package unnamed;

import java.util.Map;

public final class FieldLookup
  implements EntryResolver
{
  public final Map descriptorsByName;
  
  public FieldLookup(Map descriptors)
  {
    descriptorsByName = descriptors;
  }
  
  @Override
  public final PageEntry find(int index, String name)
  {
    return (PageEntry)descriptorsByName.get(name);
  }
}
