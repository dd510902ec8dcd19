/*
 * Wraps a RunComboBox so it fills the panel's center, and turns each action event from the box
 * into a selectionChanged call with the box's selected object. Subclasses override the empty
 * selectionChanged hook to act on the choice.
 */
package ui.dlg.newruns;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import ui.dlg.incremental.RunComboBox;

class ComboBoxPanel extends JPanel implements ActionListener {

    RunComboBox comboBox;
    final ConfigEditor owner;

    public ComboBoxPanel(ConfigEditor d, RunComboBox cb) {
        owner = d;
        setLayout(new BorderLayout());
        comboBox = cb;
        add(comboBox, "Center");
        comboBox.addActionListener(this);
    }

    public void selectionChanged(Object elem) {
    }

    public RunComboBox getComboBox() {
        return comboBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Events from any source other than a RunComboBox are ignored.
        if (source instanceof RunComboBox) {
            RunComboBox db = (RunComboBox) source;
            selectionChanged(db.getSelectedObject());
        }
    }
}
