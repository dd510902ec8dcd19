/*
 * The remove action for the internal VREF view. It applies voltage 0.0 to every I/O bank selected
 * in the design tab, the same value a drop on the NONE node produces, or shows a message when no
 * bank is selected.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.cmd.PlaceCommands;
import ui.data.SelectionModel;
import ui.data.device.IoBank;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;

class RemoveVrefAction extends AbstractAction
{
   final InternalVrefView owner;

   RemoveVrefAction( InternalVrefView internalVrefView )
   {
      super();
      owner = internalVrefView;
      putValue( NAME, "Remove" );
      putValue( SHORT_DESCRIPTION, "Remove" );
      putValue( LONG_DESCRIPTION, HResourceUtils.getDescription( ResourceStrings.DeviceConstraintsView_REMOVE ) );
   }

   @Override
   public void actionPerformed( ActionEvent e )
   {
      // Does nothing while context.m_baseTab.checkBackgroundProgressBar() returns true.
      if ( owner.context.m_baseTab.checkBackgroundProgressBar() )
         return;
      SelectionModel selection = owner.context.getDesignTab().getSelection();
      // The selected banks are copied into a new list before being passed to the command.
      List list = new ArrayList( selection.getOfClass( IoBank.class ) );
      if ( !list.isEmpty() )
      {
         new PlaceCommands().setInternalVrefs( owner.context.getFloorplan4(), 0.0f, list );
      }
      else
      {
         MessageDialogs.showMessageDialog( owner.searchablePanel, "Please select an I/O bank first.", "Remove Internal VREF", JOptionPane.INFORMATION_MESSAGE );
      }
   }
}
