/*
 * Shows the clocking content as a DdrConfigView inside a scroll pane, which is created lazily the
 * first time createLayout runs. setLoading(true) triggers that build with a wait cursor and
 * restores the default cursor afterwards. getParamName looks a symbol up in the model's
 * ParamRegistry and returns the descriptor's "name" attribute, or null.
 */
package ui.data.coregen.psconfig;

import javax.swing.JScrollPane;

import ui.customizerjni.HACGCJModel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

public class ScrollClockingPage extends PsConfigBasePanel {
	
	private DdrConfigView clockView = null;
	
	HACGCJModel model;
		
	public ScrollClockingPage(HACGCJModel model, String name) {
		super(name);
		this.model = model;
	}

	/*
	 * initialize widgets
	 */
	@Override
	protected void createLayout() {
		// A non-null clockView means the layout already exists, so repeated calls add nothing.
		if (clockView != null)
			return;
		
		initComponents();
		clockView = new DdrConfigView(this, model);
		JScrollPane scrollPane = new JScrollPane(clockView);
		// Under Synthetica the scroll pane's own border is emptied, leaving addBorderedComponent
		// to supply the border.
		if (HLookAndFeel.isSyntheticaLNF()) {
			SwingUtils.setEmptyBorder(scrollPane);
		}
		addBorderedComponent(scrollPane);
	}
	
	public void setLoading(boolean desc) 
	{
		// The wait cursor stays up through any layout build, and the default cursor is restored on
		// every path, including when nothing is built.
		setCursor(SwingUtils.WAIT_CURSOR);
		
	    // The view is built only when it does not exist yet and desc is true; setLoading(false)
	    // only flips the cursor.
	    if (clockView == null && desc)
	    {
			createLayout();
	    }
		   setCursor(SwingUtils.DEFAULT_CURSOR);
		}	

	/**
	 * Returns null when symName is not in the registry for this page's model.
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
