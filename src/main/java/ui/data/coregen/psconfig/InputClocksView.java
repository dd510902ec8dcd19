/*
 * Shows input clock settings as a parameter tree panel that ConfigTreeFactory builds for "Clock
 * Configuration". PageViewFactory builds a toolbar for that tree, placed north under the
 * Synthetica look and feel and west otherwise, with the tree filling the center. Framework events
 * of type 7 refresh the toolbar, Tcl events are ignored, and setModel adds an entry to the tree.
 * ClockingPage calls getClockTree so it can rebuild the tree each time the page is shown.
 */
package ui.data.coregen.psconfig;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseView;
import ui.views.ViewType;

/* Input clocks tab: the clock configuration tree */
class InputClocksView extends BaseView implements HTclEventListener, FrameworkEventListener {
    /* panels with GUI components */
    ParameterTreePanel clockTree = null;
    
    private static final String BROWSER_VIEW_KEY = "browser_view";
    private static final String GROUP_VIEW_KEY = "groupView";
    private boolean ready;
    private JComponent rootComponent;
    final ClockingPage owner;
    
    public InputClocksView(ClockingPage clockingPage, HACGCJModel model) {
    	super(ViewType.CORE_VIEW, null);   
        this.owner = clockingPage;
        // The tree is created before the toolbar, because PageViewFactory.createView takes this
        // tree as an argument.
        clockTree = ConfigTreeFactory.getInstance(model).createTreePanel("Clock Configuration");
        long startTime = System.currentTimeMillis();
        ready = true;
        m_toolBar = PageViewFactory.createView("Clock Configuration", clockTree, this);
        // Only the toolbar position depends on the look and feel; the tree always goes in the
        // center.
        if(HLookAndFeel.isSyntheticaLNF())
        	add(m_toolBar, BorderLayout.NORTH);
        else
        	add(m_toolBar, BorderLayout.WEST);
        
    	JPanel bottomPanel = new JPanel(new BorderLayout());
    	JPanel configPanel = new JPanel(new BorderLayout());
    	configPanel.add(clockTree, BorderLayout.CENTER);
    	add(configPanel, BorderLayout.CENTER);	
    }
    
    @Override
    public void handleEvent(FrameworkEvent e) {
    	// Type 7 is the only framework event type handled; every other type is ignored.
    	if (e.getType() == 7) {
    		updateToolbar();
    	}
    }
    
    @Override
    public void handleTclEvent(HTclEvent event) {
    }
 
    /**
     * Forwards the listener to the tree as a new entry; nothing else in this view keeps it.
     */
    public void setModel(BooleanChangeListener paramdescriptorinterface) {
    	clockTree.addEntry(paramdescriptorinterface);
    }
    
    public ParameterTreePanel getClockTree() {
    	return clockTree;
    }      
}
