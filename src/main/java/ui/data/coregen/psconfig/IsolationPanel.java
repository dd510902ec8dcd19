package ui.data.coregen.psconfig;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.SwingUtils;

/**
 * Hosts an IsolationView, which is created lazily the first time the layout is built.
 */
public class IsolationPanel extends PsConfigBasePanel 
{

	private IsolationView view = null;
	HACGCJModel model;

	public IsolationPanel(HACGCJModel m, String entryPoint) {
		super(entryPoint);
		model = m;
	}


	@Override
	protected void createLayout() {
		// The null check keeps the view from being built and added more than once.
		if (view == null)
		{
			initComponents();
			view = new IsolationView(this,model);
		
			addBorderedComponent(view);	

		}

	}

	public void refreshLayout(boolean force) {
		setCursor(SwingUtils.WAIT_CURSOR);
		// If force builds the view here, createLayout sees it as non-null and skips initComponents
		// and addBorderedComponent.
		if (view == null && force)
		{
			view = new IsolationView(this,model);
		}
	
		createLayout();

		setCursor(SwingUtils.DEFAULT_CURSOR);
	}


}
