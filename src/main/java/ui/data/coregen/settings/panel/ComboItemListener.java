/*
 * On each item event from the combo box, splits its component name into group and property, stores
 * the selected item as that property's VALUE, then serializes all settings and writes the text
 * into the panel's model parameter.
 */
package ui.data.coregen.settings.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class ComboItemListener implements ItemListener {

    final CollapsibleParamPanel panel;
    final JComboBox box;

    ComboItemListener(CollapsibleParamPanel panel, JComboBox box) {
        this.panel = panel;
        this.box = box;
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        String[] paths = box.getName().split("&");
        panel.setValue(paths[0], paths[1], box.getSelectedItem().toString());
        String settingstext = panel.serialize();
        panel.getModel().applyStringPairSilently(panel.paramName, settingstext);
    }
}
