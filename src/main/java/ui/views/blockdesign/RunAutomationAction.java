/*
 * Menu listener that opens AutomationDialog on the design window's current block design, for the
 * object, label and apply string fixed when the menu item was built.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.model.Component2;

/**
 * Run Block / Connection Automation menu item of one object: opens the automation dialog for the
 * object and the rule path to apply.
 */
class RunAutomationAction implements ActionListener {
    final DesignController owner;
    final Component2 component;
    final String label;
    final String apply;

    RunAutomationAction(DesignController owner, Component2 component, String label, String apply) {
        this.owner = owner;
        this.component = component;
        this.label = label;
        this.apply = apply;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every click builds a new dialog, parented to the main window.
        new AutomationDialog(owner.designWindow.getMainWindow(), owner.designWindow.getProject(), label,
                owner.designWindow.getBlockDesign(), apply, component).showDialog();
    }
}
