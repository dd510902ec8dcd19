/*
 * Callbacks around a browse in SelectionPanel; onAfterSelect fires only when the selection
 * changed.
 */
package ui.dlg.common;

public interface SelectionListener {
	public void onBeforeSelect(SelectionPanel selectionPanel);

	public void onAfterSelect(SelectionPanel selectionPanel);
}
