/*
 * Reacts to a change in the parameter dialog's format combo box. When range values exist it asks
 * before discarding them. It then records the new format and refreshes the dependent show-as,
 * default-value and range-type controls.
 */
package ui.dlg.definition.create;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

class FormatChangeListener implements ActionListener {
	final ArrayList															values;
	final	EditParameterDialog					owner;

	FormatChangeListener( EditParameterDialog parent, ArrayList values ) {
		this.owner = parent;
		this.values = values;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		// Identity check against the last accepted format. It also stops the event fired by the
		// revert below from running this logic again.
		if ( this.owner.formatCombo.getSelectedItem() == this.owner.formatValue ) {
			return;
		}

		if ( this.owner.isRangeSpecified() && !this.owner.rangeListTable.isEmpty() ) {
			int result =
				MessageDialogs.showTypedOptionDialog( this.owner,
													  "Changing the format will result in loss of data. Do you want to continue?",
													  "Change Format",
													  JOptionPane.YES_NO_OPTION );

			// Only an explicit No reverts the change. Yes, or closing the prompt, goes ahead and
			// replaces the range table contents with the values list given at construction.
			if ( result == JOptionPane.NO_OPTION ) {
				this.owner.formatCombo.setSelectedItem( this.owner.formatValue );
				return;
			} else if ( this.owner.rangeListTable != null ) {
				this.owner.rangeListTable.setValues( this.values );
			}
			this.owner.formatValue = this.owner.formatCombo.getSelectedItem();
		} else {
			this.owner.defaultValueField.setHintText( "Default value" );
			this.owner.formatValue = this.owner.formatCombo.getSelectedItem();
		}
		// These updates run only after formatValue holds the new selection, so they all see the
		// new format.
		this.owner.updateShowAsOptions();
		this.owner.updateDefaultValueVisibility();
		this.owner.updateDefaultValueModel();
		this.owner.updateRangeTypeModel();
	}
};
