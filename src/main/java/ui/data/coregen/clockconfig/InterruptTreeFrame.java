/*
 * Titled panel that builds its browser view only when it is first made visible, so no tree is
 * built while the panel stays hidden.
 */
package ui.data.coregen.clockconfig;

import ui.customizerjni.HACGCJModel;
import ui.utils.swing.button.ResourceButton2;

/**
 * This is the frame that contains the current interrupt tree view
 */
public class InterruptTreeFrame extends TitledConfigPanel
{
	private InterruptBrowserView browserView=null;
	ResourceButton2 panelHolder;
	HACGCJModel model;
	
	public InterruptTreeFrame(HACGCJModel model, String title)
	{
		super(title);
		this.model = model;
	}

	private void createLayout()
	{
		initComponents();
		addComponent(browserView);
	}
	
	@Override
	public void setVisible(boolean v)
	{
		// The null check stops later show calls from building a second view; hiding the panel
		// before its first show builds nothing.
		if (browserView==null && v)
		{
			browserView=new InterruptBrowserView(this, model);
			createLayout();
		}
		super.setVisible(v);
	}
}
