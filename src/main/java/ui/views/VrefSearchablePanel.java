/*
 * A search panel wrapping the internal VREF tree's scroll pane; filtering targets owner.tree.
 * owner.scrollPane must be built before this constructor runs.
 */
package ui.views;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;

class VrefSearchablePanel extends AbstractSearchablePanel
{
   final InternalVrefView owner;

   VrefSearchablePanel( InternalVrefView views, HResource resource )
   {
      super( resource );
      owner = views;
      add( owner.scrollPane );
   }

   @Override
   public Filterable getFilterable()
   {
      return owner.tree;
   }
}
