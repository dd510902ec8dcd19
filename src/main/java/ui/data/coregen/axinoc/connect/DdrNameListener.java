/*
 * On the DDR name field's action event, copies the field's text into the model parameter named at
 * construction, without comparing it against the stored value.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DdrNameListener implements ActionListener {
	final String paramName;
	final NocConnectionsPanel owner;
	DdrNameListener(NocConnectionsPanel owner, String key ) {	
		this.owner = owner;
		this.paramName = key;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
			String value = owner.ddrName.getText();
			owner.getModel().applyStringPairSilently(paramName, value);
	}
}
