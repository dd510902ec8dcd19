/*
 * Builds a clocking page with two tabs, Input Clocks and Output Clocks, each wrapping its own
 * parameter tree. The views and tabs are created once, in createLayout, and a non-null tabs field
 * marks that this has happened. Each call to setVisible builds the layout if needed, then rebuilds
 * both trees before the base panel is shown. getParamName looks up a symbol in the model's
 * ParamRegistry and returns the descriptor's "name" attribute.
 */
package ui.data.coregen.psconfig;

import ui.customizerjni.HACGCJModel;
import ui.resource.PAResourceKey2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

public class ClockingPage extends PsConfigBasePanel {
	
	/**
	 * Set once in createLayout; setVisible reads both views on every call.
	 */
	private OutputClocksView outputClocksView = null;
	private InputClocksView inputClocksView = null;
	/**
	 * Stays null until createLayout finishes, so it doubles as the "layout built" flag.
	 */
	private TabbedPane tabs = null;
	
	HACGCJModel model;
		
	public ClockingPage(HACGCJModel model, String name) {
		super(name);
		this.tabs = null;
		this.model = model;
	}

	/*
	 * initialize widgets
	 */
	@Override
	protected void createLayout() {
		// setVisible calls createLayout on every show, so this guard keeps the views and tabs from
		// being built twice.
		if (tabs != null) {
			return;
		}
		
		// The OutputClocksView constructor registers itself on model and computes its frequency
		// labels at once, so model must already be set here.
		outputClocksView = new OutputClocksView(this, model);
		inputClocksView = new InputClocksView(this, model);
		
		initComponents();
		String s = "Tabbed Pane";
	    
		tabs = new TabbedPane(true, PAResourceKey2.PSSPanelClockingPage_TABBED_PANE);
		tabs.addResourceTab("Input Clocks", inputClocksView, PAResourceKey2.PSSPanelClockingPage_INPUT_CLOCKS);
		tabs.addResourceTab("Output Clocks", outputClocksView, PAResourceKey2.PSSPanelClockingPage_OUTPUT_CLOCKS);
		
		addBorderedComponent(tabs);
	}
	
	@Override
	public void setVisible(boolean visible) {
		// Must come before the getClockTree calls: on the first show both view fields are still
		// null until createLayout runs.
		createLayout();
		if(outputClocksView.getClockTree() != null)
			outputClocksView.getClockTree().rebuild();
		if(inputClocksView.getClockTree() != null)
			inputClocksView.getClockTree().rebuild();		
	    super.setVisible(visible);    	
	}	
	public void setBusy(boolean busy) {
		 setCursor(SwingUtils.DEFAULT_CURSOR);
	}
	/**
	 * Returns null when symName has no descriptor in the registry for this page's model.
	 */
	private String getParamName(String symName) {
		ParamRegistry registry = ParamRegistry.getInstance(model);
		ParamDescriptor desc = (ParamDescriptor) registry.getParamMap().get(symName);
		if (desc != null) {
			return desc.getAttribute("name");
		}
		return null;
	}
	
	
}
