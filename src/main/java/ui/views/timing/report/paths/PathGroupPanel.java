/*
 * Counts paths across the visible path-result sections of this panel. It passes the given
 * identifiers to each visible PathResultPanel child and adds up what removePaths returns.
 */
package ui.views.timing.report.paths;

import java.awt.Component;
import java.util.Collection;

import ui.utils.swing.report.ReportSectionPanel;
import ui.views.timing.PanelBase;
import ui.views.timingpath.TimingPathView;
import ui.views.timing.pathresult.PathResultPanel;

public class PathGroupPanel extends PanelBase {
	public PathGroupPanel(TimingPathView view) {
		super(view);
	}

	/**
	 * Only the content panel's direct children are checked. Hidden children and components other
	 * than PathResultPanel add nothing, so an empty panel returns 0.
	 */
	public int countVisiblePaths(Collection pathsIds) {
		int nPaths = 0;

		int nChildren = contentPanel.getComponentCount();
		for (int i = 0; i < nChildren; i++) {
			Component comp = contentPanel.getComponent(i);

			if (comp instanceof ReportSectionPanel) {
				ReportSectionPanel currPanel = (ReportSectionPanel) comp;
				if ((currPanel instanceof PathResultPanel) && currPanel.isVisible())
					nPaths += ((PathResultPanel) currPanel).removePaths(pathsIds);
			}
		}

		return nPaths;
	}
}
