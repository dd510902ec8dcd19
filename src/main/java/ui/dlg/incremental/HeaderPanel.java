/*
 * Panel whose preferred height is fixed at 27 display-scaled pixels, while its width still comes
 * from the layout manager.
 */
package ui.dlg.incremental;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

class HeaderPanel extends JPanel {

	final ExperimentDialog dialog;

	HeaderPanel(ExperimentDialog dialog, LayoutManager layoutManager) {
		super(layoutManager);
		this.dialog = dialog;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension dimension = super.getPreferredSize();
		dimension.height = SwingUtils.scaleSize(27F);
		return dimension;
	}
}
