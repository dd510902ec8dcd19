/*
 * After a selection, notifies the owning panel only when the resolved export-location text differs
 * from the project's simulation export directory. An equal path counts as no change.
 */
package ui.dlg.simulator;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class DialogSimSetChangeListener implements SelectionListener
{
   final ImplementationOptionsPanel owner;

   DialogSimSetChangeListener( final ImplementationOptionsPanel _owner )
   {
      owner = _owner;
   }

   public void onBeforeSelect( final SelectionPanel p )
   {
   }

   public void onAfterSelect( final SelectionPanel p )
   {
      if( !owner.ipSimulationLocation.getResolvedText().equals( owner.m_project.getProjSimExportDir() ) )
      {
         owner.itemChanged();
      }
   }
}
