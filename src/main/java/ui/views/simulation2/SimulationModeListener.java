/*
 * Menu listener that stores a design group in a static pending field when an item is chosen. In
 * reset mode it fills the reset command's field; otherwise it fills the run command's field.
 */
package ui.views.simulation2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.DesignGroup;
import ui.views.simulation4.SimulationRunCommand;
import ui.views.simulation.launch.RunSimulationCommand;

class SimulationModeListener implements ActionListener
{
    /**
     * Set at construction and fixed afterwards. The run and reset menus each build their own
     * listener with the matching flag.
     */
    final boolean resetMode;
    final DesignGroup design;

    SimulationModeListener(boolean resetMode, DesignGroup ds)
    {
        this.resetMode = resetMode;
        design = ds;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        // Store the pending design group for the reset or run command
        if(resetMode) 
            SimulationRunCommand.pendingSimulationSet = design;
        else 
            RunSimulationCommand.pendingSimSet = design;
    }
}
