package ui.dlg.iobanks;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;

class UnplacePortsAction extends AbstractAction {
	final IoInstancesPanel panel;

	UnplacePortsAction(IoInstancesPanel ioInstancesTreeTablePanel) {
		super();
		panel = ioInstancesTreeTablePanel;
	}

	/**
     * Unplaces the ports of the selected instances, if any.
     *
     * @param evt is event.
     */
    public void actionPerformed(ActionEvent evt)
    {
        // An empty check box selection does nothing and shows no prompt.
        ArrayList selected = panel.getSelectedSignals();
        if(!selected.isEmpty()){
            panel.unplacePorts(selected);
        }
    }
}
