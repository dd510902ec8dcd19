package ui.dlg.coregen.icon;

import java.util.Comparator;

import ui.data.coregen.AbstractionDefinition;

/**
 * Orders abstraction definitions by name with case-sensitive String.compareTo; a null name throws.
 */
class GroupedInterfaceComparator implements Comparator
{
  final InterfaceTreeDialog owner;
  GroupedInterfaceComparator( InterfaceTreeDialog owner )
  {
    this.owner = owner;
  }

  /**
   * Example: "AXI" sorts before "apb" because uppercase letters have lower char values.
   */
  public int compareNames(AbstractionDefinition absDef1, AbstractionDefinition absDef2)
  {
    int result;
    String name1 = absDef1.getName();
    String name2 = absDef2.getName();
    result = name1.compareTo(name2);
    return result;
  }



  /**
   * Compare method to be used in call to Collections.sort().
   *
   * @param obj1 the first of two objects to compare
   * @param obj2 the second of two objects to compare
   * @return an integer indicating the ordering of the two objects
   */
  @Override
  public int compare( Object obj1,
                      Object obj2 )
  {
    return compareNames( ( AbstractionDefinition ) obj1, ( AbstractionDefinition ) obj2 );
  }

}
