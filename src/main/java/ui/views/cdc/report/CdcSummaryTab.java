/*
 * Shows the waived-rule summary of a CDC report as a section with a vertical toolbar holding a
 * search button. The constructor loads the report into a SummaryByWaivedPanel and then calls
 * finishLoading. createContent shows that table when it has rows; otherwise it shows a white
 * placeholder with a disabled label. Sorting and cleanup are passed on to the panel.
 */
package ui.views.cdc.report;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;
import javax.swing.SwingConstants;

import ui.data.timing.CdcReport;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.ViewType;

public class CdcSummaryTab extends ReportSectionPanel {
	/**
	 * Built by the field initializer, which runs after the superclass constructor has returned, so
	 * getOwnerTab sees m_baseTab.
	 */
	private SummaryByWaivedPanel summaryPanel = new SummaryByWaivedPanel(getOwnerTab());

	public ViewContext getOwnerTab() {
		return (ViewContext) this.m_baseTab;
	}

	public CdcSummaryTab(ViewContext baseTab, String description, CdcReport cdcReport) {
		super(baseTab, description, true);
		// Must come before any call to createContent, because hasWaivedEndpoints reads the model
		// that loading installs.
		this.summaryPanel.loadTiming(cdcReport);
		finishLoading();
	}

	/**
	 * The panel maps the view column to its model column before sorting.
	 */
	public void sortColumn(int column) {
		this.summaryPanel.sortColumn(column);
	}

	protected ToolBar createToolBar2() {
		this.m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, this.m_baseTab);
		this.m_toolBar.setOrientation(SwingConstants.VERTICAL);
		addSearchButton("_report_cdc_view", this.summaryPanel);
		super.updateToolbar();
		return this.m_toolBar;
	}

	protected Component createContent() {
		ContentPanel panel = new ContentPanel();
		panel.setLayout(new BorderLayout());
		// The placeholder panel uses GridBagLayout so the single label is centred.
		if (hasWaivedEndpoints()) {
			panel.add(this.summaryPanel, "Center");
		} else {
			HPanel pan = new HPanel(new GridBagLayout());
			pan.setOpaque(true);
			pan.setBackground(Color.white);
			HStyledLabel noTitle = new HStyledLabel(
					"No waived endpoints in this design.", ResourceStrings2.SummaryByWaivedSectionPanel_NO_WAIVED_ENDPOINTS_IN_THIS_DESIGN);
			noTitle.setEnabled(false);
			pan.add(noTitle);
			panel.add(pan, "Center");
		}
		return panel;
	}

	private boolean hasWaivedEndpoints() {
		return this.summaryPanel.hasRows();
	}

	/**
	 * After cleanup, summaryPanel is null, and sortColumn or createContent would fail.
	 */
	public void cleanup() {
		if (this.summaryPanel != null) this.summaryPanel.cleanup();
		this.summaryPanel = null;
		super.cleanup();
	}
}
