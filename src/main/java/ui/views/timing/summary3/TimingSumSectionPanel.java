/*
 * Builds the timing summary section of a report: a white property panel that holds three bordered
 * slack boxes (setup, hold and pulse width) and a bold constraints-met message. Each box is built
 * by createSlackPanel from the design element of the path group. It shows the worst and total
 * slack as strings formatted with the group's size, then the failing and total endpoint counts.
 * Values count as bad when data exists and they are negative or non-zero, and these are drawn red
 * through markNegative. Counts become PathGroup.NA_TEXT when there is no data and N/A display is
 * on. cleanup clears the stored references.
 */
package ui.views.timing.summary3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.timing.PathElement;
import ui.data.timing.PathGroup;
import ui.data.timing.sdc.PathType;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.timing.PathSelectionHandler;
import ui.views.timing.TimingPanelOwner;

/**
 * Timing Summary section panel
 */
public class TimingSumSectionPanel extends ReportSectionPanel
{
    /**
     * Supplies the design element, the size used to format slack strings and the constraints-met
     * message; when it is null, createContent returns null.
     */
    private PathGroup timingData;
    protected ResourceTitledPanel contentPanel;
    /**
     * Handed to every worst-slack path label built here and cleared in cleanup.
     */
    private TimingPanelOwner viewState;    
    

    public TimingSumSectionPanel( ViewContext viewContext, String headerText, PathGroup timingData, TimingPanelOwner state )
    {
        super(viewContext, headerText, true );
        this.timingData = timingData;
        this.viewState = state;
        // createContent reads timingData and viewState, so both fields are assigned before
        // finishLoading is called.
        finishLoading();
    }




	/**
	 * Creates the content.
	 * @return panel with the content, or null when there is no summary data
	 */
	@Override
	protected Component createContent()
	{
		PropertyPanel containerPanel = new PropertyPanel();
        containerPanel.getScrollPane().getViewport().setBackground(Color.white);

        GridPanel gridPanel = containerPanel.getGridPanel();
		gridPanel.setOpaque( false );
		gridPanel.setBackground(Color.WHITE);
        // Returns null both when there is no path group and when the group has no design element;
        // the container built above is then dropped.
        PathElement design = timingData == null ? null : timingData.getDesignElement();
        if (design == null)
        	return null;

        gridPanel.addComponent(0, 0, 1, 17, 3, 1, createSlackPanel(design, PathType.SETUP) );
        gridPanel.addComponent(1, 0, 1, 18, 3, 1, createSlackPanel(design, PathType.HOLD) );
        gridPanel.addComponent(2, 0, 1, 18, 3, 1, createSlackPanel(design, PathType.CSL));

        JLabel lb = new HLabel(timingData.getConstraintsMetMessage(), (HResource) null );
        Font font = lb.getFont();
        // Deriving from the label's own font keeps its family and size and changes only the style
        // to bold.
        lb.setFont(font.deriveFont(Font.BOLD));
        gridPanel.addComponent(0, 1, 4, 23, 0, 0, lb );
        

        return containerPanel;
	}
	
	
	
    private JPanel createSlackPanel( PathElement infoPE, PathType pathType)
    {
        GridPanel outer = new GridPanel(null, new Insets(3, 3, 3, 3));
        outer.setOpaque( false );
        
        
        // Each value row uses row++ so the next label pair goes one row lower; the last row (total
        // endpoints) uses row without incrementing.
        int row = 0;
        // Any PathType other than SETUP, HOLD or CSL falls to default and returns an empty panel
        // with no border.
        switch (pathType) {
            case SETUP:
                outer.setBorder(new TitledBorder2("Setup"));
                
                
                outer.createLabel(0, row, "Worst Negative Slack (WNS): ", ResourceStrings.DesignTimingSumSectionPanel_WORST_NEGATIVE_SLACK);

                // The fourth flag marks a negative worst slack: for example, getWns() of -0.25
                // passes true, while 0.0 or positive values pass false.
                outer.addComponent( 1, row++, PathSelectionHandler.createPathLabel(infoPE.hasWns(), infoPE.showNAForSetup(), infoPE.showInfForSetup(), infoPE.getWns() < 0.0, pathType, infoPE.getWnsString(timingData.getSize()), ResourceStrings.DesignTimingSumSectionPanel_WORST_NEGATIVE_SLACK, viewState, "" ), false );
                outer.createLabel(0, row, "Total Negative Slack (TNS): ", ResourceStrings.DesignTimingSumSectionPanel_TOTAL_NEGATIVE_SLACK);
                // Red only when WNS data exists and TNS is below zero: a TNS of -1.5 with hasWns()
                // false stays in the default colour.
                markNegative( outer.createLabel( 1, row++, infoPE.getTnsString(timingData.getSize()), ResourceStrings.DesignTimingSumSectionPanel_TOTAL_NEGATIVE_SLACK, false ), infoPE.hasWns() && infoPE.getTns() < 0.0  );
                addFailingEndpoints( outer, row++,  infoPE.hasWns(), infoPE.showNAForSetup(), infoPE.showInfForSetup(), infoPE.getSetupErrCount() );

                int setupVal = infoPE.getSetupTtlCount();
                // With no WNS data and infinite display on, the total shows the unconstrained
                // setup count instead of the setup total; in every other case it shows
                // getSetupTtlCount().
                if (!infoPE.hasWns() && infoPE.showInfForSetup()) setupVal = infoPE.getUncSetupCount();
                addTotalEndpoints( outer, row, infoPE.hasWns(), infoPE.showNAForSetup(), infoPE.showInfForSetup(), setupVal );
                break;
            case HOLD:
                outer.setBorder(new TitledBorder2("Hold"));
                
                outer.createLabel(0, row, "Worst Hold Slack (WHS): ", ResourceStrings.DesignTimingSumSectionPanel_WORST_HOLD_SLACK);
                outer.addComponent( 1, row++, PathSelectionHandler.createPathLabel(infoPE.hasWhs(), infoPE.showNAForHold(), infoPE.showInfForHold(), infoPE.getWhs() < 0.0, pathType, infoPE.getWhsString(timingData.getSize()), ResourceStrings.DesignTimingSumSectionPanel_WORST_HOLD_SLACK, viewState, "" ), false );
                outer.createLabel(0, row, "Total Hold Slack (THS): ", ResourceStrings.DesignTimingSumSectionPanel_TOTAL_HOLD_SLACK);
                markNegative( outer.createLabel( 1, row++, infoPE.getThsString(timingData.getSize()), ResourceStrings.DesignTimingSumSectionPanel_TOTAL_HOLD_SLACK, false ), infoPE.hasWhs() && infoPE.getThs() < 0.0 );

                addFailingEndpoints( outer, row++,  infoPE.hasWhs(), infoPE.showNAForHold(), infoPE.showInfForHold(), infoPE.getHoldErrCount() );
                int holdVal = infoPE.getHoldTtlCount();
                // Mirrors the setup case: with no WHS data and infinite display on, the
                // unconstrained hold count replaces the hold total.
                if (!infoPE.hasWhs() && infoPE.showInfForHold()) holdVal = infoPE.getUncHoldCount();
                addTotalEndpoints( outer, row, infoPE.hasWhs(), infoPE.showNAForHold(), infoPE.showInfForHold(), holdVal);
                break;
            case CSL:
                outer.setBorder(new TitledBorder2("Pulse Width"));

                outer.createLabel(0, row, "Worst Pulse Width Slack (WPWS): ", ResourceStrings.DesignTimingSumSectionPanel_WORST_PULSE_WIDTH_SLACK);
                outer.addComponent( 1, row++, PathSelectionHandler.createPathLabel(infoPE.hasCslWns(), infoPE.showNAForCsl(), infoPE.showInfForCsl(), infoPE.getCslWns() < 0.0, pathType, infoPE.getCslWnsString(timingData.getSize()), ResourceStrings.DesignTimingSumSectionPanel_WORST_PULSE_WIDTH_SLACK, viewState, ""), false );
                outer.createLabel(0, row, "Total Pulse Width Negative Slack (TPWS): ", ResourceStrings.DesignTimingSumSectionPanel_TOTAL_PULSE_WIDTH_NEGATIVE_SLACK);
                markNegative( outer.createLabel( 1, row++, infoPE.getCslTnsString(timingData.getSize()), ResourceStrings.DesignTimingSumSectionPanel_TOTAL_PULSE_WIDTH_NEGATIVE_SLACK, false ), infoPE.hasCslWns() && infoPE.getCslTns() < 0.0  );

                addFailingEndpoints( outer, row++,  infoPE.hasCslWns(), infoPE.showNAForCsl(), infoPE.showInfForCsl(), infoPE.getCslErrCount() );
                // Pulse width has no unconstrained substitution, so the total is always
                // getCslTtlCount().
                addTotalEndpoints( outer, row, infoPE.hasCslWns(), infoPE.showNAForCsl(), infoPE.showInfForCsl(), infoPE.getCslTtlCount() );
                break;
            default:
                break;
        }

            return outer;
      }

    
    /**
     * Only ever sets red and never resets the colour, so a label with set false keeps whatever
     * foreground createLabel gave it.
     */
    private static void markNegative( JLabel label, boolean set )
    {
        if (set) label.setForeground( Color.red );
    }

    /**
     * The first flag says whether data exists and the second whether it is missing; the third is
     * not read. With no data and missing set, the count is replaced by PathGroup.NA_TEXT.
     */
    private static void addFailingEndpoints( GridPanel panel, int row, boolean isNegSlack, boolean isSetupOrHold, boolean isHoldSetup, int setupVal )
    {
        panel.createLabel( 0, row, "Number of Failing Endpoints: ", ResourceStrings.DesignTimingSumSectionPanel_NUMBER_OF_FAILING_ENDPOINTS );
        String val = String.valueOf( setupVal );
        // For example, with no slack data and N/A display on, a count of 7 is shown as
        // PathGroup.NA_TEXT, and because isNegSlack is false it is not coloured.
        if (!isNegSlack && isSetupOrHold) val = PathGroup.NA_TEXT;
        // Red needs both existing data and at least one failing endpoint: 12 turns red, 0 does
        // not.
        markNegative( panel.createLabel( 1, row, val, ResourceStrings.DesignTimingSumSectionPanel_NUMBER_OF_FAILING_ENDPOINTS, false ), isNegSlack && (setupVal > 0) );
    }

    /**
     * Uses the same N/A rule as addFailingEndpoints but never colours the value; the last flag is
     * not read here either.
     */
    private static void addTotalEndpoints( GridPanel panel, int row, boolean isNegSlack, boolean isSetupOrHold, boolean isHoldSetup, int val )
    {
        panel.createLabel( 0, row, "Total Number of Endpoints: ", ResourceStrings.DesignTimingSumSectionPanel_TOTAL_NUMBER_OF_ENDPOINTS );
        String str = String.valueOf( val );
        if (!isNegSlack && isSetupOrHold) str = PathGroup.NA_TEXT;
        // The resource key is attached to the value label only when slack data exists; otherwise
        // null is passed.
        panel.createLabel( 1, row, str, isNegSlack ? ResourceStrings.DesignTimingSumSectionPanel_TOTAL_NUMBER_OF_ENDPOINTS : null, false );
    }

	
	
	
	

	@Override
	public void cleanup() {
	  // The references are dropped before super.cleanup runs; any later createContent call finds
	  // timingData null and returns null.
	  viewState=null;timingData=null; contentPanel=null;
		super.cleanup();
	}
}
