/*
 * After a selection, reports a change to the owning panel only when the compiled-library location
 * text differs from the project's stored directory for the simulator chosen in the target combo.
 */
package ui.dlg.simulator;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.views.simulation2.SimulationUtils;

class DialogIpChangeListener implements SelectionListener
{
   final ImplementationOptionsPanel owner;

   DialogIpChangeListener( final ImplementationOptionsPanel _owner )
   {
      owner = _owner;
   }

   public void onBeforeSelect( final SelectionPanel p )
   {
   }

   public void onAfterSelect( final SelectionPanel p )
   {
      // The combo holds a description, so it is first mapped to a simulator to get the name that
      // the directory lookup takes.
      String simuKey = SimulationUtils.findSimulatorByDescription(owner.m_project, owner.targetSimulatorCombo.getSelectedValue()).getName();
      if( !owner.compiledLibraryLocation.getResolvedText().equals(owner.m_project.getCompiledLibDirPathFor( simuKey )) )
      {
         owner.itemChanged();
      }
   }
}
