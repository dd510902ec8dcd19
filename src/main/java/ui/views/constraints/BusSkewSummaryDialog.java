/*
 * Fills the Summary section of the Bus Skew window. When constraint results exist, it shows them
 * in a ConstraintPanel table; otherwise it shows an overlay saying the design has no set_bus_skew
 * constraints.
 */
package ui.views.constraints;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.List;

import ui.data.timing.TimingReport;
import ui.resource.ResourceStrings;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;

/**
 * 
 * This class represents the "Table" panel of the "Summary"
 * node in the Bus Skew navigator window. 
 *
 */

public class BusSkewSummaryDialog extends ReportSectionPanel
{
	/**
	 * Constraint results shown by the table; an empty list selects the overlay.
	 */
	private List constraints;

	private ViewContext view;

	/**
	 * Results panel handed on to ConstraintPanel.
	 */
	private BusSkewResultsPanel owner;

	private TimingReport timing;
	
	/**
	 * Constructor
	 * 
	 * @param view
	 * @param owner
	 * @param timing
	 * @param displayName
	 * @param cons
	 */
	public BusSkewSummaryDialog(ViewContext view, BusSkewResultsPanel owner, TimingReport timing, String displayName, List cons)
	{
		super(view,displayName,true);
		
		this.view = view;
		this.owner = owner;
		this.timing = timing;
		constraints = cons;
		
		// Called after the fields are set, since createContent reads constraints, view, owner and
		// timing.
		finishLoading();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ui.utils.swing.report.ReportSectionPanel#createContent()
	 */
	@Override
	protected Component createContent()
	{
		if (constraints.size() > 0)
		{
			return new ConstraintPanel(view, owner, timing, constraints,ResourceStrings.BusSkewSummaryPanel_TABLE);
		}
		else
		{
			HPanel datablePanelContent = new HPanel(new GridBagLayout());
			OverlayPanel datablePanel = new OverlayPanel(datablePanelContent, true);
			
			datablePanel.setOverlayText("There are no set_bus_skew constraints in this design. \n",ResourceStrings.BusSkewSummaryPanel_THERE_NO_SET_BUS_SKEW_CONSTRAINTS);
			datablePanel.setOverlayVisible(true);
			
			return datablePanel;
		}
	}
}
