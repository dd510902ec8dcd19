/*
 * Copies the source scroll bar's current value onto the target bar whenever the source is
 * adjusted, keeping both bars at the same position.
 */
package ui.dlg.filediff;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

class ScrollSyncListener implements AdjustmentListener {
	final JScrollBar target;
	final JScrollBar source;
	final FileDiffDialog dialog;

	ScrollSyncListener(FileDiffDialog fileDiffDialog, JScrollBar targetBar,
			JScrollBar sourceBar) {
		dialog = fileDiffDialog;
		target = targetBar;
		source = sourceBar;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		target.setValue(source.getValue());
	}
}
