/*
 * Builds a panel that shows an overlay message as a clickable link, and a click runs the action
 * carried by the OverlayInfo. The constructor stores the info before building the layout, because
 * the layout reads its message, caption and action.
 */
package ui.views.dashboard;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.resource.PAResourceKey2;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;

public class DashboardOverlayPanel  extends HPanel
{
    private OverlayInfo	overlayInfo;
	
    public DashboardOverlayPanel(
	                             OverlayInfo overlayInfo)
	{
		
		this.overlayInfo = overlayInfo;
	
	    setBackground(ReportDashboard.getBackgroundColor());
	    
		buildLayout();
		
		// make the preferred size a bit taller for aesthetics		
		setPreferredHeight(SwingUtils.scaleSize(getPreferredSize().height + 10));
	}

	/**
	 * Build a layout
	 */
	private void buildLayout()
	{
		GridPanel panel = new GridPanel(false);
	
        JPanel buttonPanel = OverlayPanel.createButtonPanel();

        String actionName = "Generate to view complete results.";
	        
		// The link text is the info's message followed by " to view complete results.", wrapped in
		// html, and pressing the link fires the info's action.
		HyperlinkLabel lnkTo = new HyperlinkLabel(this,"<html>"+overlayInfo.getMessage()+ " to view complete results.</html>",PAResourceKey2.ProjectDashboardOverlayPanel_GENERATE_TO_VIEW_COMPLETE_RESULTS,overlayInfo.getAction() );
        buttonPanel.setToolTipText(overlayInfo.getCaption());
        buttonPanel.add(lnkTo);
		
		panel.addComponent(0, 0, buttonPanel, true);
		
		JPanel borderPanel = new JPanel();
		borderPanel.add(panel);
		
		// Both wrappers are transparent so the background set in the constructor shows through.
		panel.setOpaque(false);
		borderPanel.setOpaque(false);
		
		add(borderPanel, BorderLayout.CENTER);
	}
}
