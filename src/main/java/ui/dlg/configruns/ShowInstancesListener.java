/*
 * Handles the toolbar toggle for partition instance columns. Each click sets the panel's
 * partitionColumnCount from the toggle's state and then rebuilds the table in a fixed order. The
 * count must be set before createModel, because the model's column count and the new column
 * objects read it. Column groups can only be built once those columns exist.
 */
package ui.dlg.configruns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowInstancesListener implements ActionListener
{
    //////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////
    final ConfigRunsPanel panel;

    //////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////
    ShowInstancesListener(ConfigRunsPanel panel)
    {
        this.panel = panel;
    }

    //////////////////////////////////////////////////
    // actionPerformed
    //////////////////////////////////////////////////
    @Override
    public void actionPerformed(ActionEvent e)
    {
    	// Selected gives one column for each configuration path; deselected gives none.
    	if (panel.showInstancesToggle.isSelected()) {
    		panel.partitionColumnCount = panel.configModel.getAllPaths().size();
    	} else {
    		panel.partitionColumnCount = 0;
    	}
    	// Empties the current model before a new one replaces it.
    	panel.clearTable();
    	panel.createModel();
    	// Groups the partition columns that createModel just created, or turns the nested header
    	// off when there are none.
    	panel.updateColumnGroups();
    	// Refreshes buttons and overlay and expands the tree under the new model.
    	panel.update();
    }
}
