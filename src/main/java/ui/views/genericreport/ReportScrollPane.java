package ui.views.genericreport;

import ui.utils.swing.panel.collapsible.SyntheticaTitledPanel;

class ReportScrollPane extends SyntheticaTitledPanel {
	final AbstractReportTab tab;
	ReportScrollPane(AbstractReportTab tab,String title, boolean isCollapsable, boolean isCollapsed) {
		super(title, isCollapsable, isCollapsed);
		this.tab = tab;
	}
	@Override
	public String getName() {
		// The name comes from the owning tab's page key (its title), so each tab's scroll pane gets its own
		// name, e.g. page key "timing" gives "timing_scrollPane".
		return tab.getTitle()+"_scrollPane"; 
	}
}
