/*
 * A simulation-set combo box that appends a trailing create entry and handles selections. Picking
 * a real set reloads the owning options panel from that set; picking the create entry asks for a
 * new name. refresh detaches this listener while the base class refills the items and the create
 * label is re-added, so the refill triggers no selection handling. A valid new name is inserted
 * just before the create entry and selected, and the owner is told through itemChanged.
 */
package ui.dlg.simulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.design.DesignGroup;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

class CreateSimulationSetComboBox extends SimulationSetComboBox implements ActionListener
{
   /**
    * This is the text of the last item. actionPerformed matches it case-insensitively to tell the
    * create entry apart from a set.
    */
   private static final String createSetLabel = "Create Simulation Set...";
   private static final String tip = "Create Simulation Set...";
   final ImplementationOptionsPanel owner;

   CreateSimulationSetComboBox( final ImplementationOptionsPanel _owner, final HResource res )
   {
      super( _owner.planAheadTab.getProject(), res);
      owner = _owner;
      init();
   }

   private void init()
   {
      addActionListener(this);
      setRenderer(new SeparatorAwareRenderer( this, getRenderer()));
   }

   public void refresh()
   {
      removeActionListener(this);
      super.refresh();
      addItem(createSetLabel);
      addActionListener(this);
   }

   public void actionPerformed( final ActionEvent e )
   {
      // Any selection other than the create label counts as choosing an existing set, including a
      // null selection. The change flag is raised around refreshFromSimulationSet.
      if( !( getSelectedItem() instanceof String ) || !((String) getSelectedItem()).equalsIgnoreCase( CreateSimulationSetComboBox.createSetLabel) )
      {
         owner.currentSimulationSet = super.getSelectedSimulationSet();
         // suppressChangeEvents is raised around the reload so owner code can ignore the events
         // caused by refilling the panel.
         owner.suppressChangeEvents = true;
         owner.refreshFromSimulationSet();
         owner.suppressChangeEvents = false;
         owner.userSelectedSimSet = true;
         owner.itemChanged();
         return;
      }

      // No set may be created while a long task runs. The combo goes back to the project's active
      // set, or stays where it is when there is no active set.
      if ( HSystem.checkLongTaskRunning(owner.dialog) ) {
         // Restore the active simulation set selection.
         DesignGroup group = owner.m_project.getActiveSimSetDesign();
         if (group != null)
            owner.simulationSetCombo.setSelectedSimulationSet(group);
         return;
      }

      // The input dialog is deferred to a later event so that it opens after the current combo
      // event finishes. The design manager's next generated name is offered as the default.
      SwingUtilities.invokeLater( () -> {
         String newSetName = (String) MessageDialogs.showInputDialog( owner.dialog, "Enter Simulation Set Name",
               PAResourceKey2.ProjectSettingsSimulationPanel_ENTER_SIMULATION_SET_NAME,
               "Create Simulation Set", -1, null, null, owner.m_project.getDesignMgr().nextSimName() );

         if( newSetName == null || newSetName.trim().length() == 0 )
         {
            // Cancel or a blank name selects the first item again.
            setSelectedIndex( 0 );
         }
         else
         {
            newSetName = newSetName.trim();
            if( owner.m_project.getDesignMgr().getFileSet( newSetName ) != null )
            {
               // A name already used by an existing file set is rejected. After the error, the
               // selection handler of owner.simulationSetCombo is run again with a null event,
               // which the handler never reads.
               String message = "Simulation Set: '" + newSetName + "' is already defined";
               MessageDialogs.showMessageDialog( owner.dialog, message, "Simulation Set Already Defined", JOptionPane.ERROR_MESSAGE );

               // Reset state.
               owner.simulationSetCombo.actionPerformed( null );
            }
            else if( !NameValidator.isValidName( newSetName, null ) )
            {
               // A name that fails NameValidator is rejected and handled the same way.
               String message = "'" + newSetName + "' is not a valid simulation set name";
               MessageDialogs.showMessageDialog( owner.dialog, message, "Invalid Simulation Set Name", JOptionPane.ERROR_MESSAGE );

               // Reset state.
               owner.simulationSetCombo.actionPerformed( null );
            }
            else
            {
               // Remove any separator that was added
               int separatorIndex = getItemCount() - 2;

               // With n items the create entry sits at n-1, so n-2 is the item before it; for
               // example, with 4 items index 2 is checked. That item is removed only when it is a
               // String.
               if( getItemAt( separatorIndex ) instanceof String )
                  removeItemAt( separatorIndex );

               // The name is inserted at count-1 so the create entry stays last. The new item is a
               // plain String, so getSelectedSimulationSet returns null while it is selected.
               insertItemAt( newSetName, getItemCount() - 1 );
               setSelectedItem( newSetName );
               owner.itemChanged();
            }
         }
      } );
   }
}
