/*
 * Accepts items of kind RPM or RPM_GROUP and rejects every other kind.
 */
package ui.data;

import ui.views.SelectableFilter;

class RpmFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    return ( item.getKind() == ObjectType.RPM )
      || ( item.getKind() == ObjectType.RPM_GROUP );
  }
}
