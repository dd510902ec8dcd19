/*
 * An action listener on the target-simulator combo that confirms and applies a change of
 * simulator. Choosing the current simulator again does nothing. If checkRunningSimulations returns
 * false or a long task is running, the combo is put back to the project's current simulator.
 * Otherwise the confirmation is prepared on a later event: a yes answer calls
 * changeTargetSimulator, and a no answer restores the combo.
 */
package ui.dlg.simulator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.project.SimulatorIter;
import ui.project.Simulator;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.views.simulation2.SimulationUtils;

class TargetSimulatorChangeListener implements ActionListener
{
   final HComboBox comboBox;
   final ImplementationOptionsPanel owner;

   TargetSimulatorChangeListener( final ImplementationOptionsPanel _owner, final HComboBox _comboBox )
   {
      owner = _owner;
      comboBox = _comboBox;
   }

   public void actionPerformed( final ActionEvent e )
   {
      // In object mode the combo holds descriptions, so it is compared with the project
      // simulator's description. Otherwise it is compared with the plain target-simulator string.
      if( owner.m_project.usesSimulatorObjects() )
      {
         // If no project simulator is found, this check does not return and the change goes on.
         if( SimulationUtils.findProjectSimulator( owner.m_project ) != null && comboBox.getSelectedItem().equals(SimulationUtils.findProjectSimulator( owner.m_project ).getDescription()) )
            return;
      }
      else
      {
         if( comboBox.getSelectedItem().equals( owner.m_project.getTargetSim() ) )
            return;
      }
      // The old selection is restored. If that reset fires this listener again, the equality check
      // above ends it.
      if ( ! owner.checkRunningSimulations() ) {
         if (owner.m_project.usesSimulatorObjects())
            comboBox.setSelectedItem(SimulationUtils.findProjectSimulator(owner.m_project).getDescription());
         else
            comboBox.setSelectedItem(owner.m_project.getTargetSim());
         return;
      }

      if ( HSystem.checkLongTaskRunning(owner.dialog) ) {
         if (owner.m_project.usesSimulatorObjects())
            comboBox.setSelectedItem(SimulationUtils.findProjectSimulator(owner.m_project).getDescription());
         else
            comboBox.setSelectedItem(owner.m_project.getTargetSim());
         return;
      }

      SwingUtilities.invokeLater( () -> {
         // text stays empty when no prompt is needed, including when no simulator description
         // matches in object mode.
         int choice = -1;
         String text = "";
         // A value with this fixed prefix gets a plain confirmation question.
         if ( comboBox.getSelectedValue().startsWith( "Vivado" ) ) {
            text = "OK to change your target simulator to 'Vivado Simulator'?";
         } else {
            if ( owner.m_project.usesSimulatorObjects() ) {
               SimulatorIter si = owner.m_project.getSimulationMgr().getSimulators();
               while (si.hasNext()) {
                  Simulator s = si.nextSimulator();
                  if (s.getDescription().equals( comboBox.getSelectedValue() )) {
                     // A simulator with compiled libraries gets the owner's warning text, which is
                     // then confirmed.
                     if (s.hasCompiledLibs()) {
                        text = owner.getTargetSimulatorWarning( comboBox.getSelectedValue() );
                     }
                     else {
                        // A simulator without compiled libraries is switched to at once, without a
                        // prompt.
                        owner.changeTargetSimulator( comboBox.getSelectedValue() );
                        text = "";
                     }
                     break;
                  }
               }
            }
            else
               text = "QuestaSim/ModelSim requires that Xilinx libraries are pre-compiled. You can compile Xilinx simulation libraries by going to tools menu and clicking on compile simulation libraries. Make sure that the compiled library location in simulation settings menu is pointing to the correct Modelsim.ini file. To confirm the status of the compiled libraries run report_simlib_info Tcl command.\nOK to change your target simulator to 'QuestaSim/ModelSim'?";
         }

         // Without simulator objects, every value lacking the prefix gets the one fixed warning
         // about pre-compiled libraries above.
         if ( !text.isEmpty() ) {
            choice = MessageDialogs.showConfirmDialog( owner.dialog, text, "Target Simulator", JOptionPane.YES_NO_OPTION );
            // A yes answer (0) is turned into a no if a long task started while the dialog was
            // open, so the combo is restored instead.
            if (choice == 0 && HSystem.checkLongTaskRunning(owner.dialog))
               choice = 1;
            if ( choice == 0 ) {
               owner.changeTargetSimulator( comboBox.getSelectedValue() );
            } else {
               if (owner.m_project.usesSimulatorObjects())
                  comboBox.setSelectedItem(SimulationUtils.findProjectSimulator(owner.m_project).getDescription());
               else
                  comboBox.setSelectedItem(owner.m_project.getTargetSim());
            }
         }
      } );
   }
}
