/*
 * Keeps each clock interface's ASSOCIATED_BUSIF parameter in step with the panel's per-interface
 * clock choices whenever the editor state becomes active. It inverts owner.clockNames (bus
 * interface to clock) into clock to interfaces, compares the result with owner.associatedBusIfs
 * (the sets read from the stored parameters), and writes any difference through
 * owner.setBusIfParam.
 */
package ui.data.coregen.axinoc.connect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ui.data.coregen.editor.StateListener;

class AssociationListener implements StateListener {
	final NocConnectionsPanel owner;

	
	AssociationListener(final NocConnectionsPanel ownerref) {
		this.owner = ownerref;
	}
	/**
	 * On activation, writes each clock's bus interfaces to its ASSOCIATED_BUSIF
	 * parameter where they differ from the stored value.
	 */
	@Override
	public void stateChanged(final boolean activating, final boolean dirty) {
		if (!activating) return; 
		// Inverted map: clockNames {A->c0, B->c0} becomes {c0->{A, B}}, whose set is later joined
		// as a colon-separated list.
		HashMap clkRefs = new HashMap<String, HashSet>();
		Iterator mi = owner.clockNames.entrySet().iterator();
		while (mi.hasNext()) {
			Map.Entry entry = (Map.Entry) mi.next();
			
			if (!clkRefs.containsKey(entry.getValue())) {
				clkRefs.put(entry.getValue(), new HashSet<String>());
			}
			((HashSet<String>)clkRefs.get(entry.getValue())).add((String) entry.getKey());
		}
		mi = owner.associatedBusIfs.entrySet().iterator();
		while (mi.hasNext()) {
			Map.Entry entry = (Map.Entry) mi.next();
			String ifs = "";
			// A clock that no interface selects gets an empty list, while a clock missing from
			// associatedBusIfs is never written at all.
			if (clkRefs.containsKey(entry.getKey())) {
				ifs = String.join(":", (HashSet<String>) clkRefs.get(entry.getKey()));
			}
			String key =  String.join(":", (Set<String>) entry.getValue());
			if (!	key.equalsIgnoreCase(ifs))
				owner.setBusIfParam((String) entry.getKey(), "ASSOCIATED_BUSIF", ifs);
		}

		

	}
}
