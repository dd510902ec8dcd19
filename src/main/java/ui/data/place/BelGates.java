/*
 * Reads a terminal's BEL gate placement through two native place-api calls: first the prims it
 * takes, then the BEL index. The two values are combined into one key.
 */
package ui.data.place;

import ui.data.netlist.TerminalObject;
import ui.utils.collection.couples.Pair;

/**
 * The BEL gates of the placed terminals: for a terminal, which prims of its BEL's gate layer it
 * takes and which BEL of its site holds it. The engine knows them through the place api.
 */
public class BelGates
{
	private final PlaceApi placeApi;

	public BelGates(PlaceApi placeApi) {
		this.placeApi = placeApi;
	}

	/**
	 * The gate layer key of a terminal: (prim index, BEL index in the site). The prim index is 1
	 * for the first prim of the gate layer, 2 for the second and 3 for both. Null when the
	 * terminal is not placed on a gated BEL.
	 */
	public Pair getLayerKey(TerminalObject terminal) {
		int primIdx = placeapii.PlaceApi_getBelGatePrims(placeApi.getCPtr(), terminal.getCPtr());
		// A prim result that is not positive means the terminal is not on a gated BEL, so the
		// second native call is skipped.
		if (primIdx <= 0) {
			return null;
		}
		int cellIdx = placeapii.PlaceApi_getBelGateIndex(placeApi.getCPtr(), terminal.getCPtr());
		// Example: a terminal that takes both prims of the BEL at index 2 gives Pair(3, 2).
		return new Pair(Integer.valueOf(primIdx), Integer.valueOf(cellIdx));
	}
}
