/*
 * A selection-panel listener that tells the owning options panel an item changed after each
 * selection. The before-selection callback does nothing.
 */
package ui.dlg.simulator;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

class DialogChangeListener implements SelectionListener
{
   final ImplementationOptionsPanel owner;

   DialogChangeListener( final ImplementationOptionsPanel _owner )
   {
      owner = _owner;
   }

   public void onBeforeSelect( final SelectionPanel p )
   {
   }

   public void onAfterSelect( final SelectionPanel p )
   {
      owner.itemChanged();
   }
}
