package ui.data;

import ui.views.SelectableFilter;

class NodeTypeFilter implements SelectableFilter
{

  final Selectable selectable;

  NodeTypeFilter( Selectable item )
  {
    this.selectable = item;
  }

  // Passes the tested items of the same kind as the object given at construction.
  @Override
  public boolean accepts( Selectable item )
  {
    return ( item.getKind() == selectable.getKind() );
  }
}
