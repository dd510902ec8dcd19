/*
 * Holds two clock constraint tables side by side: a recommended table at the top and a
 * pulse-width-check-only table in a titled right panel. Each table is backed by its own table
 * model over the owner's ConstraintModel, and each model is seeded with priorities for its
 * alternate types. refreshData reloads those priorities when the model changes. checkAll validates
 * each table against the other table's rows plus the path filters.
 */
package ui.dlg.constraints;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;
import ui.resource.PAResourceKey2;

/**
 * This class acts as a container for several parts of the primary clock
 * constraints panel.
 */
public class ClockConstraintsPanel extends TimingPathWizardBase
{
	/**
	 * Upper table. createRecommendedTable builds it and also stores it in m_topTable, and getPanel
	 * returns it.
	 */
	private ClockTablePanel recommendedTable;
	/**
	 * Right-hand table. createPulseWidthTable builds it and wraps it, with its toolbar when one
	 * exists, in m_rightPanel.
	 */
	private ClockTablePanel pulseWidthTable;
	
	public ClockConstraintsPanel(DialogContext context, DialogCallback dscallback, SdcCommand command,
			ViewContext view)
	{
		super(context, dscallback, command, view);
		// Both tables are used right after super returns, so the base constructor must already
		// have built them. Columns 1 and 2 of each table get a scaled preferred width of 200.
		ExtendedTable table = getRecommendedTable().getTable();
		HTableUtils.setPreferredColumnWidth(table, 1, SwingUtils.scaleSize(200f));	
		HTableUtils.setPreferredColumnWidth(table, 2, SwingUtils.scaleSize(200f));
		
		table = getPulseWidthTable().getTable();
		HTableUtils.setPreferredColumnWidth(table, 1, SwingUtils.scaleSize(200f));	
		HTableUtils.setPreferredColumnWidth(table, 2, SwingUtils.scaleSize(200f));
	}

	public AbstractConstraintPanel getPanel()
	{
		// Each call builds both tables anew and replaces the earlier instances. Only the
		// recommended table is returned; the pulse-width table reaches the layout through
		// m_rightPanel.
		createRecommendedTable();
		createPulseWidthTable();
		return recommendedTable;
	}

	protected void createRecommendedTable()
	{
		ConstraintModel cbModel = getOwner().getConstraintModel();
		AbstractConstraintsTableModel ctm = new ClockTableModel(cbModel);
		// Priorities are loaded from the model's ids for this table model's alternate types, and
		// refreshData repeats this step on refresh.
		ctm.loadPriorities(cbModel.getIdsForTypes(ctm.getAlternateTypes()));
		String recommendedTableTitle = "Recommended Constraints Table";
		recommendedTable = new ClockTablePanel(getOwner(), m_viewContext, ctm, 
				PAResourceKey2.PrimaryClocksPanel_RECOMMENDED_CONSTRAINTS_TABLE);
		recommendedTable.setTableName("Recommended Constraints");	
		this.m_topTable = recommendedTable;		
	}
	
	protected void createPulseWidthTable()
	{
		ConstraintModel cbModel = getOwner().getConstraintModel();
		AbstractConstraintsTableModel ctm = new ExistingClockTableModel(cbModel);
		ctm.loadPriorities(cbModel.getIdsForTypes(ctm.getAlternateTypes()));
		String pulseWidthTableTitle = "Pulse Width Check Only Table";
		pulseWidthTable = new ClockTablePanel(getOwner(), m_viewContext, ctm, 
				PAResourceKey2.PrimaryClocksPanel_PULSE_WIDTH_CHECK_ONLY_TABLE);
		pulseWidthTable.setTableName("Pulse Width Check Only");
		// Of the two tables, only the pulse-width table is given the current selection.
		pulseWidthTable.setSelection(getSelection());
		m_rightPanel = new JPanel(new BorderLayout());
		this.m_rightTable = pulseWidthTable;
		m_rightPanel.setBorder(SwingUtils.createTitledBorderNoIndent(
				"Constraints for Pulse Width Check Only", true));
		JPanel panel = this.m_rightTable;
		// When there is no toolbar, the bare table goes into the bordered panel.
		if(this.m_rightTable.m_toolBar != null)
		{
			panel = SwingUtils.createPanelWithToolBar(
					this.m_rightTable.m_toolBar, this.m_rightTable);
		}
		m_rightPanel.add(panel, BorderLayout.CENTER);
		this.m_rightTable.updateToolBar();
	}
	
	@Override
	public void refreshData(ConstraintModel cbModel)
	{
		TableModel tm = getRecommendedTable().getTimingTableModel();
		if(tm instanceof AbstractConstraintsTableModel )
		{
			AbstractConstraintsTableModel ctm = (AbstractConstraintsTableModel) tm;
			ctm.loadPriorities(cbModel.getIdsForTypes(ctm.getAlternateTypes()));
		}		
		tm = getPulseWidthTable().getTimingTableModel();
		if(tm instanceof AbstractConstraintsTableModel )
		{
			AbstractConstraintsTableModel ctm = (AbstractConstraintsTableModel) tm;
			ctm.loadPriorities(cbModel.getIdsForTypes(ctm.getAlternateTypes()));
		}
		m_topTable.updateToolBar();
		m_rightTable.updateToolBar();
		// The existing-constraints view is rescheduled for update only when it is a
		// ConstraintPreviewPanel.
		if(m_existingPanel instanceof ConstraintPreviewPanel)
		{
			scheduleExistingUpdate();
		}
	}
	
	public ClockTablePanel getRecommendedTable()
	{
		return recommendedTable;
	}
	
	public ClockTablePanel getPulseWidthTable()
	{
		return pulseWidthTable;
	}		
	
	public boolean checkAll(boolean setReadOnly)
	{
		// Each table is checked with the other table's rows plus the path filters as its reference
		// paths. The result is true only when both checks pass.
		recommendedTable.setReferencePaths(getPathFilters());
		Vector recommendedPaths = recommendedTable.getPathRows();
		Vector pulseWidthPaths = pulseWidthTable.getPathRows();
		Vector uniquePaths = new Vector(recommendedPaths.size() + getPathFilters().size());
		uniquePaths.addAll(pulseWidthPaths);
		uniquePaths.addAll(getPathFilters());
		recommendedTable.setReferencePaths(uniquePaths);
		boolean recommendedCheckResult = recommendedTable.checkAll(setReadOnly);
		// The same vector is reused for the second check: it is cleared, then refilled with the
		// recommended rows plus the filters.
		uniquePaths.clear();
		uniquePaths.addAll(recommendedPaths);
		uniquePaths.addAll(getPathFilters());
		pulseWidthTable.setReferencePaths(uniquePaths);
		boolean pulseWidthCheckResult = pulseWidthTable.checkAll(setReadOnly);
		return recommendedCheckResult && pulseWidthCheckResult;
	}

	@Override
	public JPanel createPrimaryTable()
	{
		return getPanel();
	}		
}
