package ui.data.coregen.psconfig;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.border.EtchedBorder;

import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;

public class PsConfigBasePanel extends HPanel {

	String m_title;
	protected Vector listeners;
	
	/**
	 * Static and reassigned by every constructor, so getToolbarAction returns the action bound to
	 * the most recently built panel.
	 */
	protected static BlockDesignAction toolbarAction;
	protected boolean layoutCreated = false;

	public PsConfigBasePanel(String m_title) 
	{
		this.m_title = m_title;
		this.layoutCreated = false;
		listeners = new Vector();
		toolbarAction = new BlockDesignAction(this);
	}
	public void initComponents() 
	{
		setLayout(new BorderLayout());
	}
	public String getTitle() 
	{ 
		return m_title; 
	}
	
	  // this must be overriden if selection will be used
	  public void selectItem(String uniqueNodeName) 
	  { 

	  }
	  
	  protected void addBorderedComponent(JComponent c) 
	  {
		if (!HLookAndFeel.isSyntheticaLNF())
			c.setBorder(new EtchedBorder());
		add(c, BorderLayout.CENTER);		
	  }

	public void addListener(ParamChangeListener2 listener) 
	{
		listeners.add(listener);
	}
	protected void fireEvent(String name, String value)
	{
		// Listeners run in registration order, synchronously on the caller's thread.
		for (int i=0;i<listeners.size();i++) {
			ParamChangeListener2 l = (ParamChangeListener2)listeners.get(i);
			l.onParamChanged(name,value);
		}
	}
	
	public static BlockDesignAction getToolbarAction() 
	{
		return toolbarAction;
	}	
	
	protected void createLayout()
	{
		
	}	
	
	public void updateToolbar() 
	{
		
	}
	
	@Override
	public void setVisible(boolean showIt)
	{
	  setCursor(SwingUtils.WAIT_CURSOR);
        // layoutCreated stops createLayout from running twice, and hiding the panel never triggers
        // it.
        if (!layoutCreated && showIt) {
            createLayout();
            layoutCreated = true;
        }
      setCursor(SwingUtils.DEFAULT_CURSOR);
	  super.setVisible(showIt);
	}
}
