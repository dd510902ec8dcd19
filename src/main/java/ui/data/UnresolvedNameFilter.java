/*
 * Accepts pins and connected interfaces whose full name finds nothing in the design source tree;
 * all other items are rejected.
 */
package ui.data;

import ui.data.model.ConnectedInterface;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.views.SelectableFilter;

class UnresolvedNameFilter implements SelectableFilter
{

  final DesignDataHost project;

  UnresolvedNameFilter( DesignDataHost container )
  {
    this.project = container;
  }

  @Override
  public boolean accepts( Selectable item )
  {
    // The tree is fetched on every call, so each result reflects the project's current design.
    RsbDiagramTree tree = project.getDesign().getDesignSource();

    if( item instanceof Pin )
      return tree.getPortByPath( ( (Pin)item ).getFullName() ) == null;
    else
      if( item instanceof ConnectedInterface )
        return tree.getBifByPath( ( (ConnectedInterface)item ).getFullName() ) == null;
    return false;
  }
}
