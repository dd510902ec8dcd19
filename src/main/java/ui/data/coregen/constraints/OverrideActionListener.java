/*
 * Applies a choice from a parameter's override menu, using the clicked item's text as the action
 * command. "Auto" drops the parameter to strength 0 and keeps its value; any other text becomes
 * its value at strength 1.
 */
package ui.data.coregen.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OverrideActionListener implements ActionListener {
    final Parameter param;
    final DiagramPanel diagram;

    OverrideActionListener(DiagramPanel diagram, Parameter param) {
        this.diagram = diagram;
        this.param = param;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("Auto")) {
            param.setStrength(0);
        } else {
            param.setValue(e.getActionCommand());
            param.setStrength(1);
        }
    }
}
