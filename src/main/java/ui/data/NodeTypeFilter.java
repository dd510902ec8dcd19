package ui.data;

import ui.views.SelectableFilter;

class NodeTypeFilter implements SelectableFilter
{

  final Selectable selectable;

  NodeTypeFilter( Selectable item )
  {
    this.selectable = item;
  }

  // Decides on the object given at construction, not on the tested item.
  @Override
  public boolean accepts( Selectable item )
  {
    // The result is the same for every tested item.
    return ( selectable.getKind() instanceof ObjectType );
  }
}
