/*
 * Resets the user overrides of one diagram view after a Yes/No confirmation. Each strength-1
 * parameter of the view's type drops back to strength 0.
 */
package ui.data.coregen.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;

class ClearOverridesListener implements ActionListener {
    final DiagramPanel diagram;
    final ParamDialog owner;

    ClearOverridesListener(ParamDialog owner, DiagramPanel diagram) {
        this.owner = owner;
        this.diagram = diagram;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Object[] options = {"Yes",
                "No"};
        // options[1] makes "No" the default button. The returned index is 0 for "Yes", which
        // matches YES_OPTION; "No" returns 1 and closing the dialog returns CLOSED_OPTION, and
        // neither changes any parameter.
        int n = JOptionPane.showOptionDialog(diagram,
                "ALL properties will be reset initial values and any overrides will be lost, are you sure?",
                "Confirm Clear Overrides", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        if (n == JOptionPane.YES_OPTION) {
            List<Parameter> params = owner.store.getParamsOfType(diagram.getViewName());
            for (Parameter param : params) {
                // Only strength 1 is reset; parameters at any other strength are skipped.
                if (param.getStrength() == 1) {
                    param.setStrength(0);
                }
            }
        }
    }
}
