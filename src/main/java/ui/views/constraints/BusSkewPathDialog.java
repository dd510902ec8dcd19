/*
 * Shows the path pairs of one bus skew constraint as a report section, identified by the
 * constraint's position. When pairs exist, it builds a PathTreePanel and a vertical tool bar, and
 * their commands come back to actionPerformed. With no pairs, it shows an overlay message whose
 * link looks up the constraint by position and hands it to the constraints editor. treeTable stays
 * null when the list is empty; updateToolbar and selectFirstRow check the same list size before
 * touching it.
 */
package ui.views.constraints;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.SelectionRuleTable;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingReport;
import ui.data.timing.sdc.BusSkewConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.xdc.ConstraintsEditor;

/**
 * 
 * Report section panel listing the path pairs
 * of one set_bus_skew constraint in the Bus Skew
 * report window.
 *
 */
public class BusSkewPathDialog extends ReportSectionPanel implements ActionListener
{
	/**
	 * Path pairs for this constraint; PathTreePanel reads each element as a Pair of two
	 * TimingPaths. The list size decides which content and tool bar are built.
	 */
	private List paths;

	private ViewContext view;

	/**
	 * Null when paths is empty, because createContent then builds the overlay instead.
	 */
	private PathTreePanel treeTable;

	/**
	 * Stamp used to find the matching BusSkewConstraint in the timing model, compared with
	 * getStamp() by exact equality.
	 */
	private long constraintPosition;

	private TimingReport timing;

	/**
	 * Constructor
	 * 
	 * @param view
	 * @param timing
	 * @param displayName
	 * @param constraintPosition
	 * @param pairs
	 */
	public BusSkewPathDialog(ViewContext view, TimingReport timing, String displayName,long constraintPosition, List pairs)
	{
		super(view, displayName, true);
		
		this.view = view;
		this.timing = timing;
		this.constraintPosition = constraintPosition;
		paths = pairs;
 		
		// The fields above are set before finishLoading, since the content and tool bar builders
		// of this class read them.
		finishLoading();
		
		// The prefix is applied after loading, so the superclass receives the bare constraint
		// name.
		setDisplayName("Set Bus Skew - " + displayName); 
	}

	@Override
	protected Component createContent()
	{
		// A non-empty list gets the tree table with this panel as its action listener, so its View
		// Path Report item reaches actionPerformed. An empty list gets a message with a
		// 'constraint' link handled by OpenReportListener.
		if (paths.size() > 0)
		{
			treeTable = new PathTreePanel(view,timing,paths,ResourceStrings.BusSkewPathSectionPanel_TREE_TABLE);
			treeTable.setActionListener(this);
			return treeTable;
		}
		else
		{
			JPanel messagePanel = OverlayPanel.createPanel();
			
			messagePanel.add(OverlayPanel.createMessageLabel("There are no paths associated with this", ResourceStrings.BusSkewPathSectionPanel_THERE_NO_PATHS_ASSOCIATED_WITH));
			
			messagePanel.add(OverlayPanel.createLink("constraint", ResourceStrings.BusSkewPathSectionPanel_CONSTRAINT, new OpenReportListener(this)));

			HPanel datablePanelContent = new HPanel(new GridBagLayout());
			
			OverlayPanel datablePanel = new OverlayPanel(datablePanelContent, true);
			
			datablePanel.setContent(messagePanel);
			
			datablePanel.setOverlayVisible(true);
			 
			return datablePanel;
		}
	}
	
	/**
	 * Passes the bus skew constraint of this panel to the
	 * constraints editor; called when the link 'constraint'
	 * is clicked on the information panel.
	 */
	final void selectPathInSchematic()
	{
		// If no bus skew constraint carries this panel's stamp, findTimingPath returns null and
		// the editor is not updated.
		ConstraintsEditor editor = view.getFloorplanWorkspace().getXdcEditor();
		
		BusSkewConstraint c = findTimingPath();
		
		if(c!=null)
		{
			editor.updateConstraint(c, true);
		}
	}
	
	/**
	 * This method finds the bus skew constraint whose stamp
	 * matches the constraint position of this panel
	 * @return BusSkewConstraint
	 */
	private BusSkewConstraint findTimingPath()
	{
		ConstraintManager constraintManager = view.getFloorplan().getTimingModel();
		
		if(constraintManager!=null)
		{
			ArrayList<Constraint> constraints = constraintManager.getConstraints();
			
			// Linear scan that skips other constraint kinds and returns the first match. Example:
			// with constraintPosition 3 and constraints stamped 1, 3, 3, the first one stamped 3
			// is returned.
			for(Constraint c : constraints)
			{
				if(c instanceof BusSkewConstraint)
				{
					BusSkewConstraint bus = (BusSkewConstraint)c;
					
					if(bus.getStamp() == constraintPosition)
					{
						return bus;
					}
				}
			}
		}
		
		return null;
	}

	@Override
	protected ToolBar createToolBar2()
	{
		// The expand, collapse and search actions work on treeTable, so this tool bar is only
		// built when there are paths. Otherwise the superclass tool bar is used.
		if(paths.size() > 0)
		{
			ToolBar toolBar = new ToolBar("TimingPathsResultPanel", null, m_baseTab);
			
			toolBar.setOrientation(SwingConstants.VERTICAL);

			AbstractSearchablePanel.createSearchButton(toolBar, this, "");
			
			ToolBar.bindAction((ActionListener) this, (AbstractButton) toolBar.addButton("collapse_all", ToolBar.iconFor("collapse_all"), "Collapse all", ResourceStrings.BusSkewPathSectionPanel_COLLAPSE_ALL));				
			ToolBar.bindAction((ActionListener) this, (AbstractButton) toolBar.addButton("expand_all", ToolBar.iconFor("expand_all"), "Expand all", ResourceStrings.BusSkewPathSectionPanel_EXPAND_ALL));	

			toolBar.addCommandButton(ActionCommand.SCHEMATIC, this, "");			

			toolBar.addSpacer();

			toolBar.addCommandButton(ActionCommand.SELECT_CLOCK_PATH, SelectionRuleTable.getRuleName(9));

			return toolBar;
		}

		return super.createToolBar2();
	}
	
    /*
     *  (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Commands are matched by string; 'open_timing_report' comes from the tree's View Path
		// Report menu item.
		String cmd = e.getActionCommand();
		
		if (cmd.equals("expand_all"))
		{
			treeTable.expandAll();
		}
		else if (cmd.equals("collapse_all"))
		{
			treeTable.collapseAll();
		}
		else if (cmd.equals("open_timing_report"))
		{
			// Opens the report for the floorplan's current selection rather than the tree's, and
			// only when that object is a PATH.
			Selectable selectable = view.getFloorplan().getSelection().getSelected();
			
			if ((selectable != null) && (selectable.getKind() == ObjectType.PATH))
			{
				TimingPath path = (TimingPath) selectable;
				
				view.getFloorplanWorkspace().showPathReport(path);
			}
		}
		     
		// Runs after every command so the tool bar follows the new selection.
		updateToolbar();
	}
	
    /*
     * (non-Javadoc)
     * @see ui.utils.swing.report.ReportSectionPanel#updateToolbar()
     */
    @Override
    public void updateToolbar()
    {
		if(paths.size() > 0)
		{
	    	// Returns before super.updateToolbar when no tool bar has been built yet.
	    	if (m_toolBar == null) return;
	    	
	    	// The open_timing_report button is enabled when at least one selected TimingPath is
	    	// still shown in the tree.
	    	boolean enable = getSelectedPaths().size() > 0;
	    	
			m_toolBar.setButtonEnabled("open_timing_report", enable);
			
			m_toolBar.updateToolbar();
		}
		
		super.updateToolbar();
   }

    /**
     * 
     * @return Collection
     */
    public Collection getSelectedPaths()
	{
    	// Keeps selected objects that are TimingPaths with a row index of 0 or more; other
    	// selectable kinds are dropped.
    	ArrayList result = new ArrayList();

    	ArrayList<Selectable> selectables = treeTable.getSelectedModelObjects();

    	// add only pathes that exists in the view
    	for (Selectable s : selectables)
    	{
    		if (s instanceof TimingPath && treeTable.getRowIndex(s) >= 0)
    		{
    			result.add((TimingPath) s);
    		}
    	}
    	
		return result;
	}
    
    /**
     * Selects the first tree row, and does nothing when treeTable was never created.
     * BusSkewResultsPanel.selectPath calls this.
     */
    public void selectFirstRow()
    {
    	if(treeTable != null && paths.size() > 0)
    	{
    		treeTable.getSelectionModel().setSelectionInterval(0, 0);
    	}
    }
}
