/*
 * Toolbar action that takes the signals of the checked instance rows from the panel and passes
 * them to the panel's auto-assign step. It does nothing when no row is checked.
 */
package ui.dlg.iobanks;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

class AutoAssignAction extends AbstractAction
{
    /**
     * The panel supplies both the checked signals and the assignment step.
     */
    final IoInstancesPanel panel;

    AutoAssignAction(IoInstancesPanel ioInstancesTreeTablePanel) {
        super();
        panel = ioInstancesTreeTablePanel;
    }

    /**
     * Auto-assigns the selected instances, if any.
     *
     * @param evt is event.
     */
    public void actionPerformed(ActionEvent evt)
    {
        ArrayList selected = panel.getSelectedSignals();
        if(!selected.isEmpty()){
            panel.autoAssign(selected);
        }
        
    }

}
