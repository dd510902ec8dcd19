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
		// If force builds the view here, it is also initialised and added here, so createLayout
		// then sees it as non-null and does nothing more.
		if (view == null && force)
		{
			initComponents();
			view = new IsolationView(this,model);
			addBorderedComponent(view);
		}
	
		createLayout();

		setCursor(SwingUtils.DEFAULT_CURSOR);
	}


}
