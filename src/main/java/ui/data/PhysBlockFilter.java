/*
 * Accepts items whose kind is PHY_BLOCK or PBLOCK_RECT and rejects all other kinds.
 */
package ui.data;

import ui.views.SelectableFilter;

class PhysBlockFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    return ( item.getKind() == ObjectType.PHY_BLOCK )
      || ( item.getKind() == ObjectType.PBLOCK_RECT );
  }
}
