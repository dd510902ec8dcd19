/*
 * Accepts design graph nodes whose graph object is in the list given at construction, and rejects
 * items of other kinds.
 */
package ui.data;

import java.util.ArrayList;

import ui.data.design.DesignFileObject;
import ui.views.SelectableFilter;

class GraphNodeSelectionFilter implements SelectableFilter
{
  final ArrayList items;

  GraphNodeSelectionFilter( ArrayList items )
  {
    this.items = items;
  }

  @Override
  public boolean accepts( Selectable item )
  {
    if( item.getKind() == ObjectType.DESIGN_GRAPH_NODE )
    {
      // An item of this kind is cast to DesignFileObject, so it must be one.
      DesignFileObject fileObject = (DesignFileObject)item;
      return items.contains( fileObject.getGraphObject() );
    }

    return false;
  }
}
