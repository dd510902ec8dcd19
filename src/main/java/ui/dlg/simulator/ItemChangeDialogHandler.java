/*
 * A property dialog whose change callback forwards to the owning options panel's itemChanged. The
 * property-change listener, mouse listener and resource are handed straight to the base dialog.
 */
package ui.dlg.simulator;

import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;

import ui.dlg.PropertyDialog;
import ui.frmwork.resource.HResource;

class ItemChangeDialogHandler extends PropertyDialog
{
   final ImplementationOptionsPanel owner;

   ItemChangeDialogHandler( final ImplementationOptionsPanel _owner, final PropertyChangeListener pcl, final MouseListener ml, final HResource resource )
   {
      super( pcl, ml, resource );
      owner = _owner;
   }

   public void onChanged()
   {
      owner.itemChanged();
   }
}
