/*
 * Marker node, labelled NONE, that groups the banks with no vref.
 */
package ui.views;

class NoneNode implements NodeMarker, SelectableMarker {

	NoneNode(InternalVrefView view) {
		this.view = view;
	}

	final InternalVrefView	view;

	@Override
	public String toString() {
		return "NONE";
	}

}
