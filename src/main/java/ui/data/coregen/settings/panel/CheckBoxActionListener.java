/*
 * Each click stores "1" or "0" as the VALUE of the setting named in the box's action command, then
 * writes the serialized settings to the model parameter.
 */
package ui.data.coregen.settings.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxActionListener implements ActionListener {

    final JCheckBox box;
    final CollapsibleParamPanel panel;

    CheckBoxActionListener(CollapsibleParamPanel panel, JCheckBox box) {
        this.panel = panel;
        this.box = box;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // The action command is group&property, set when the panel built the box; only the first
        // two parts are used.
        String[] name = box.getActionCommand().split("&");
        String value = box.isSelected() ? "1" : "0";
        panel.setValue(name[0], name[1], value);
        String param_item = panel.serialize();
        panel.getModel().applyStringPairSilently(panel.paramName, param_item);
    }
}
