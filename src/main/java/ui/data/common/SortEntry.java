package ui.data.common;

import ui.frmwork.NamedItem;

/**
 * Pairs an item with its name, computed once when constructed, for sorting.
 */
class SortEntry
{
  // Make sure to introduce a comparable cast
  // iff type printed is different from NamedItem
  NamedItem element;
  private String m_name;
  final NameSorter owner;

  public SortEntry(NameSorter sorter, NamedItem e)
  {
     this.owner = sorter;
    m_name = this.owner.getElementName(e);
    this.element = e;
  }

  /**
   * The comparator sorts by this value.
   */
  public String toString()
  {
    return m_name;
  }
}
