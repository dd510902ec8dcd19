package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

class StrategyComboListener implements ActionListener {

	final RunStrategyPanel	panel;



	StrategyComboListener(RunStrategyPanel p) {
		panel = p;
	}



	@Override
	public void actionPerformed(ActionEvent e) {
		String old = panel.currentName;

		// The combo may hold a plain String or a TreePath; for a path, the last component's text
		// is the name.
		if (panel.strategyCombo.getSelectedItem() instanceof String) {
			panel.currentName = (String) panel.strategyCombo.getSelectedItem();
		}
		else {
			panel.currentName = ((TreePath) panel.strategyCombo.getSelectedItem()).getLastPathComponent().toString();
		}

		// If the name has changed to a reserved name, restore the previous selection.
		if (panel.currentName.equalsIgnoreCase(RunStrategyPanel.RESERVED_NAME_A)
				|| panel.currentName.equalsIgnoreCase(RunStrategyPanel.RESERVED_NAME_B)) {
			panel.strategyCombo.setSelectedItem(old);
			panel.currentName = old;
		}
		else {
			panel.applyNameChange();
		}
	}

}
