package ui.dlg.clockdomain;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.resource.PAResourceKey2;
import ui.utils.swing.combobox.HComboBox;

/**
 * Combo box of all clock types that starts at GLOBAL_CLOCK and re-runs the dialog's search
 * whenever the choice changes.
 */
class ClockTypeComboBox extends HComboBox implements ActionListener {
	String tip = "Select a Clock Domain type";
	final PickClockDomainNetDialog dialog;

	public ClockTypeComboBox(PickClockDomainNetDialog dialog) {
		super(PAResourceKey2.PickClockDomainNetDialog_SELECT_CLOCK_DOMAIN_TYPE);
		this.dialog = dialog;
		init();
	}

	public void init() {
		removeAllItems();
		for (ClockType t : ClockType.values()) {
			addItem(t);
		}
		setSelectedIndex(0); //GLOBAL_CLOCK
		// The listener is added after the initial selection, so filling the box does not trigger a
		// search.
		addActionListener(this);
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(120, super.getPreferredSize().height);
	}

	public boolean isAllSelected() {
		// last one in the list is ALL_CLOCK
		return getSelectedIndex() == getItemCount() - 1;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.refreshInfoText();
		dialog.find();
	}
}
