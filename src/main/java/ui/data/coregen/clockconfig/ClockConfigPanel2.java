/*
 * Hosts a titled panel whose Basic Clocking and Advanced Clocking tabs share one customizer model
 * and are created only when the panel is first shown.
 */
package ui.data.coregen.clockconfig;

import ui.customizerjni.HACGCJModel;
import ui.resource.ResourceStrings;
import ui.utils.swing.tabs.TabbedPane;

public class ClockConfigPanel2 extends TitledConfigPanel  {

	private BasicClockPanel basicPanel = null;
	private AdvancedClockPanel advancedPanel = null;
	private TabbedPane tabbedPane = null;
	HACGCJModel customizerModel; 
	
	public ClockConfigPanel2(HACGCJModel customizerModel, String title) {
		super(title);
		this.customizerModel = customizerModel;
	}

	private void createLayout() {
		// The inherited initComponents runs before any tab is added.
		initComponents();
		tabbedPane.addResourceTab("Basic Clocking", basicPanel,ResourceStrings.ClkConfigMainPanel_BASIC_CLOCKING);

		tabbedPane.addResourceTab("Advanced Clocking", advancedPanel,ResourceStrings.ClkConfigMainPanel_ADVANCED_CLOCKING);

		addComponent(tabbedPane);
	}

	@Override
	public void setVisible(boolean show) {
		
		// the tabs are built lazily the first time the panel is shown
		if ((tabbedPane == null) && (show))   		
		{
			String compName = "Tabbed Pane";
			tabbedPane = new TabbedPane(true,ResourceStrings.ClkConfigMainPanel_TABBED_PANE);
			basicPanel = new BasicClockPanel(this, customizerModel, null);
			advancedPanel = new AdvancedClockPanel(this, customizerModel, null);
			 
			createLayout();
		}
		// The request is always passed on, and when showing, the tabs already exist by this point.
		// Hiding the panel before its first show builds nothing.
		super.setVisible(show);
	}

	
	
}
