/*
 * Fills a list by walking the vector's native iterator once.
 */
package ui.data.design;

/**
 * A native vector of file sets that native calls fill.
 */
public class DesignGroupVector extends FileSetVector
{
  public DesignGroupVector()
  {
    super();
  }

  /** The sets of the vector, in order */
  public DesignGroupList asList()
  {
    DesignGroupList list = new DesignGroupList();
    // Each set comes out of the iterator as a new DesignGroup wrapper.
    FileSetIterator it = createIterator();
    while (it.hasNext())
      list.add(it.nextFileSet());
    return list;
  }
}
