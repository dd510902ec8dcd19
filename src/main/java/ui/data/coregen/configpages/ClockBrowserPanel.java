/*
 * Shows the clock parameter tree of a ClockingPage as a view, with a toolbar built by
 * PageViewFactory around it. The constructor builds the tree from the model and the page's
 * clockPage loader, then places the toolbar and the tree. After that, framework events of type 7
 * rebuild the toolbar, Tcl events are ignored, and setModel adds entries to the same tree.
 */
package ui.data.coregen.configpages;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.psconfig.BooleanChangeListener;
import ui.data.coregen.psconfig.PageViewFactory;
import ui.data.coregen.psconfig.ParameterTreePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseView;
import ui.views.ViewType;

class ClockBrowserPanel extends BaseView implements HTclEventListener, FrameworkEventListener {
	ParameterTreePanel configView = null;	
	private final static String BROWSER_VIEW = "browser_view";
	private final static String GROUP_VIEW = "groupView";
	private boolean initialized;
	private JComponent toolbarSlot;
	final ClockingPage page;
	
	
	/** Creates a new instance of ClockBrowserPanel */
	public ClockBrowserPanel(ClockingPage pg, HACGCJModel mod) {
		super(ViewType.CORE_VIEW, null);
		page = pg;
		// The tree comes from the factory bound to mod and is filled from the page's clockPage
		// loader.
		configView = TreeFactory.of(mod).createTree("Clock Configuration",pg.clockPage);
		long start = System.currentTimeMillis();		
		initialized = true;		
		// m_toolBar is the toolbar field inherited from BaseView; it is built around configView,
		// so the tree has to exist before this call.
		m_toolBar = PageViewFactory.createView("Clock Configuration",configView,this);
		// Under the Synthetica look and feel the toolbar runs across the top; otherwise it runs
		// down the left side.
		if (HLookAndFeel.isSyntheticaLNF())
			add(m_toolBar, BorderLayout.NORTH);
		else
			add(m_toolBar, BorderLayout.WEST);
		JPanel panelBound = new JPanel(new BorderLayout());
		JComponent frame = configView;		
		JPanel p = new JPanel(new BorderLayout());
		p.add(frame,BorderLayout.CENTER);
		add(p,BorderLayout.CENTER);

	
	}//ClockBrowserPanel
   

    @Override
    public void handleEvent(FrameworkEvent frameworkEvent) {
        // Only framework events of type 7 refresh the toolbar; every other type is ignored.
        if (frameworkEvent.getType() == 7)
        {
        	updateToolbar();
        }
    }//handleEvent

    
    @Override
    public void handleTclEvent(HTclEvent tclevent) {
    }
    
    /**
     * Adds the listener as one more tree entry; entries added earlier stay in place.
     */
    public void setModel(BooleanChangeListener model)
    {
        configView.addEntry(model);
    }
    
    public ParameterTreePanel getConfigView(){
        return configView;
    }//getConfigView

}
