/*
 * Recomputes each bus interface's ASSOCIATED_BUSIF parameter once the editor reports ready. For
 * every entry in busifPorts, it keeps only the port names found by exact name among the model's
 * ports or streaming targets. It joins those names with colons and saves the result when it
 * differs from the stored busifPortSets list. Matches and stored entries are counted across all
 * entries, so that a mismatch between the two totals triggers the aclk rewrite at the end.
 */
package ui.data.coregen.axinoc.connect;

import java.util.Map;
import java.util.Set;

import ui.data.coregen.editor.StateListener;

class AssociatedBusIfUpdater implements StateListener {
	final NocConnectivityWidget model;

	AssociatedBusIfUpdater(NocConnectivityWidget model) {
		this.model = model;
	}

	@Override
	public void stateChanged(boolean ready, boolean x) {
		if (ready) {
			int numMatches = 0;
			int numSets = 0;

			for (Map.Entry e : (Set<Map.Entry>) this.model.busifPorts.entrySet()) {
				// Built from matching names only, in set iteration order; for ports {S00_AXI, X}
				// with only S00_AXI present, it ends as "S00_AXI".
				String txt = new String();

				for (String port : (Set<String>) e.getValue()) {
					ValueMatcher b = new PortNameMatcher(this.model);
					if (ConnectionConfig.containsMatch(this.model.ports, b, port)
							|| ConnectionConfig.containsMatch(this.model.axiStreamPorts, b, port)) {
						++numMatches;
						if (!txt.isEmpty()) {
							txt = txt + ":";
						}

						txt = txt + port;
					}
				}

				// Entries with no ports and no stored list are skipped entirely and add nothing to
				// either count.
				if (((Set) e.getValue()).size() != 0 || this.model.busifPortSets.containsKey(e.getKey())) {
					if (this.model.busifPortSets.containsKey(e.getKey())) {
						numSets += ((Set) this.model.busifPortSets.get(e.getKey())).size();
					}

					if (!this.model.busifPortSets.containsKey(e.getKey())
							|| !String.join(":", (Iterable) this.model.busifPortSets.get(e.getKey())).equals(txt)) {
						String txt2 = txt.replaceAll("\\s+", "");
						this.model.saveParam((String) e.getKey(), "ASSOCIATED_BUSIF", txt2);
					}
				}
			}

			// counts disagree: rewrite the aclk association from its full port set
			if (numSets != numMatches) {
				// Expects an aclk entry; a set printed as "[a, b]" becomes "a:b" after the
				// brackets, commas and spaces are handled.
				String aclkSet = ((Set) this.model.busifPorts.get("aclk")).toString();
				String aclktxt = aclkSet.substring(1, aclkSet.length() - 1).replaceAll(",", ":")
						.replaceAll("\\s+", "");
				this.model.saveParam("aclk", "ASSOCIATED_BUSIF", aclktxt);
			}
		}
	}
}
