/*
 * Writes the chosen DDR port count from the owner's combo box into the model parameter named at
 * construction.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DdrCountListener implements ItemListener {
	final String paramName;
	final NocConnectionsPanel owner;
	DdrCountListener(NocConnectionsPanel owner, String key ) {	
		this.owner = owner;
		this.paramName = key;
	}
	

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events act, and a value equal to the stored one is not written again.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			String selected = owner.ddrCount.getSelectedItem().toString();
			
			if (!selected.equals(owner.getModel().getParamValue(paramName)))
				owner.getModel().applyStringPairSilently(paramName, selected);
		}
	}

}
