/*
 * Tabbed pane of the incremental reuse view that forwards title changes to the owning view. It
 * makes each tab opaque and shows close buttons on mouse-over unless the Synthetica look and feel
 * is active.
 */
package ui.views.report;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseTab;

class ReuseTabbedPane extends TabbedFrameBase {

	final IncrementalReuseView owner;

	ReuseTabbedPane(IncrementalReuseView owner, BaseTab parentTab, TabbedFrameListener listener, HResource resource) {
		super(parentTab, listener, resource);
		this.owner = owner;
	}

	@Override
	protected void onTitleChanged() {
		owner.updateTitle();
	}

	@Override
	protected void configureTabbedPane(JideTabbedPane tabbedPane, int index, boolean isSelected) {
		super.configureTabbedPane(tabbedPane, index, isSelected);
		tabbedPane.setOpaque(true);
		if (HLookAndFeel.isSyntheticaLNF() == false) {
			tabbedPane.setShowCloseButtonOnMouseOver(true);
		}
	}

}
