package ui.data;

import ui.dlg.selection.filter.SelectionFilterTypes;
import ui.views.SelectableFilter;

class ShowableTypeFilter implements SelectableFilter
{

  @Override
  public boolean accepts( Selectable item )
  {
    // The kind must be an ObjectType, and it passes only if listed in showableTypes.
    return ( item.getKind() instanceof ObjectType )
      && SelectionFilterTypes.showableTypes.contains( item.getKind() );
  }
}
