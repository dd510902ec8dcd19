/*
 * Swing action that finds the command registered for an action command in a simulation view and
 * runs it.
 */
package ui.views.simulation2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionCommand;
import ui.views.simulation5.RunCommand;
import ui.views.simulation.SimulationView;

class RunCommandAction extends AbstractAction
{
    final SimulationView sv;
    final ActionCommand ac;
    
    RunCommandAction(SimulationView sv, ActionCommand ac)
    {
       this.sv = sv;
       this.ac = ac;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The cast assumes findCommand gives a RunCommand for this key. A null result or a false
        // canRun() makes the action do nothing.
        RunCommand rc = (RunCommand) sv.findCommand(ac);
        if(rc != null && rc.canRun()) rc.runCommand();        
    }
}
