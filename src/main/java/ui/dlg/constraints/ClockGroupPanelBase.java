/*
 * Abstract base for a constraint-editing page: a table of recommended constraints, with an
 * optional right-hand table or panel, above a tab pane of previews, plus a warning strip at the
 * bottom. Subclasses supply the primary table through createPrimaryTable and may add a side
 * component such as a waveform or timing path. The panel listens to the table models, and each
 * change rebuilds the Tcl command preview from the checked rows of both tables, unless the firing
 * table still has an edit pending. The existing-constraints tab holds a ConstraintPreviewPanel, or
 * a too-large panel when the timing model is over its limit.
 */
package ui.dlg.constraints;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.NullPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ui.data.SelectionModel;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.BaseConstraint;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.tab.LookAtMeTabUI;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.xdc.ConstraintsEditor;

public abstract class ClockGroupPanelBase extends HPanel implements TableModelListener {

	protected DialogCallback m_settings;
	protected DialogContext m_context;
	protected JPanel m_tablePanel;
	protected AbstractConstraintPanel m_topTable;
	protected JPanel m_rightPanel;
	protected AbstractConstraintPanel m_rightTable;
	protected JPanel m_upperPanel;
	/**
	 * Tabs are kept in creation order: the command preview at index 0, then the existing
	 * constraints when that panel is not a NullPanel, then the optional side component.
	 */
	protected JTabbedPane m_previewTabs;
	protected JPanel m_contentsPanel;
	protected JideSplitPane m_splitPane;
	protected ContentsListPanel m_contentsList;
	protected HTextPanel m_messagePanel;
	/**
	 * Holds the side component from createSideComponent, or null. Its tab is found through
	 * getIndexOf, because the tab may hold the component wrapped in a toolbar panel.
	 */
	protected Component m_currentComponent;
	/**
	 * Holds either a ConstraintPreviewPanel or the too-large panel, and the casts in
	 * refreshExisting and updateExistingTab hold only in the first case.
	 */
	protected JPanel m_existingPanel;
	protected ViewContext m_viewContext;
	protected SdcCommand m_timingData;


	/**
	 * createPanels runs first, because the table models this panel listens to exist only after the
	 * top table is built.
	 */
	public ClockGroupPanelBase(DialogContext context, DialogCallback settings, SdcCommand timingData, ViewContext viewContext) {
		m_viewContext = viewContext;
		m_settings = settings;
		m_context = context;
		m_timingData = timingData;

		createPanels();

		m_topTable.getTimingTableModel().addTableModelListener(this);
		if (m_rightTable != null)
			m_rightTable.getTimingTableModel().addTableModelListener(this);

		HTableUtils.sizeAllColumns(m_topTable.getTable(), false);

		// Selecting the first row and firing a change event on each model makes tableChanged fill
		// the command preview once at start.
		m_topTable.selectRow(0, true, true);
		m_topTable.getTimingTableModel().fireTableChanged(new TableModelEvent(m_topTable.getTimingTableModel(), 0));
		if (m_rightTable != null)
			m_rightTable.getTimingTableModel().fireTableChanged(new TableModelEvent(m_rightTable.getTimingTableModel(), 0));

		// The message strip is built last and stays hidden until setTaskVisible(true).
		// setTaskVisible checks for null because it may be called before the strip exists.
		m_messagePanel = createWarningPanel();
		setTaskVisible(false);
		add(m_messagePanel, BorderLayout.SOUTH);
	}

	public static HTextPanel createWarningPanel() {
		HTextPanel messagePanel = new TaskMessagePanel("", (HResource)null, HColorUtils.getWarningBackgroundColor()); //$NON-NLS-1$
		messagePanel.setBorder(BorderFactory.createCompoundBorder(
			SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()),
			SwingUtils.createEmptyBorder(7, 9, 7, 9)
		));

		return messagePanel;
	}

	/**
	 * Checks the clock fields in a fixed order. The first failure is shown as an error box over
	 * the given dialog and the method returns false; a blank field skips its own checks.
	 */
	public static boolean validateClockInputs(Dialog dialog, ResourceTextField freqField, ResourceTextField periodField, ResourceTextField riseField, ResourceTextField fallField, ResourceTextField jitterField) {

		// The value -1 marks a field left blank.
		float fFrequency = -1;
		float fPeriod = -1;
		float fRise = -1;
		float fFall = -1;
		float fJitter = -1;

		if (!freqField.isEmpty()) {
			fFrequency = freqField.getFloatValue();
		}
		if (!periodField.isEmpty()) {
			fPeriod = periodField.getFloatValue();
		}

		// Frequency must be above zero and at most 1000000, and the negated comparison also
		// rejects NaN.
		if (fFrequency != -1 && !(fFrequency > 0)) {
			MessageDialogs.showTypedMessage(dialog,
				"Frequency must be greater than zero.", //$NON-NLS-1$
				"Primary Clocks", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// A period of 0.0005 is rejected, while 0.001 passes.
		if (fPeriod != -1 && fPeriod < .001) {
			MessageDialogs.showTypedMessage(dialog,
				"Period must be 0.001 or greater.", //$NON-NLS-1$
				"Primary Clocks", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (fFrequency != -1 && fFrequency > 1000000) {
			MessageDialogs.showTypedMessage(dialog,
				"Frequency must be less than or equal to 1000000.", //$NON-NLS-1$
				"Primary Clocks", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		boolean bRiseField = !(riseField.isEmpty());
		boolean bFallField = !(fallField.isEmpty());

		if (bRiseField)
			fRise = riseField.getFloatValue();

//		If the fall is not set, it defaults to half the period (a 50% duty cycle).

		if (bFallField)
			fFall = fallField.getFloatValue();
		else
			fFall = fPeriod/2;

		// Rise and fall must be given together or both left blank.
		if (bRiseField && !bFallField || !bRiseField && bFallField) {
			MessageDialogs.showTypedMessage(dialog,
				"Rise or fall is specified and the other is not.", //$NON-NLS-1$
				"Primary Clocks", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// With period 10, rise 2 and fall 7 give a delta of 5 and pass, while rise 0 and fall 10
		// give a delta of 10 and are rejected.
		if (bRiseField && Math.abs(fRise-fFall) >= fPeriod) {
			MessageDialogs.showTypedMessage(dialog,
				"Rise/Fall delta must be less than the period of the clock.", //$NON-NLS-1$
				"Primary Clocks", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// A blank jitter counts as zero, which passes both jitter checks.
		if (!jitterField.isEmpty()) {
			fJitter = jitterField.getFloatValue();
		} else {
			fJitter = 0;
		}

		if (fJitter < 0) {
			MessageDialogs.showTypedMessage(dialog,
				"Jitter must be greater than or equal to zero.", //$NON-NLS-1$
				"Primary Clocks", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Jitter is compared with the period only when a period was typed; for example, period 5
		// with jitter 6 is rejected.
		if (fPeriod != -1 && fPeriod < fJitter) {
			MessageDialogs.showTypedMessage(dialog,
				"Jitter must be less than or equal to the period.", //$NON-NLS-1$
				"Primary Clocks", //$NON-NLS-1$
				JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}

	/**
	 * Releases both tables and drops the references before the superclass cleanup, and the right
	 * table may be absent.
	 */
	@Override
	public void cleanup() {

		if (m_topTable != null)
			m_topTable.cleanup();
		m_topTable = null;

		if (m_rightTable != null)
			m_rightTable.cleanup();
		m_rightTable = null;

		super.cleanup();
	}

	/**
	 * Returns a one-element list holding the command this page edits.
	 */
	protected ArrayList getCommandTypes() {

		ArrayList list = new ArrayList(1);
		list.add(m_timingData);
		return list;
	}

	/**
	 * createTopPanel must run before createUpperPanel, because it sets m_topTable and
	 * m_tablePanel, which the upper panel uses. The upper area gets 65 percent of the vertical
	 * split and the preview tabs get the rest.
	 */
	protected void createPanels() {
		setLayout(new BorderLayout());
		m_tablePanel = createTopPanel();
		m_tablePanel.setBorder(SwingUtils.createTitledBorderNoIndent("Recommended Constraints", true)); //$NON-NLS-1$
		m_splitPane = createSplitPane(JideSplitPane.VERTICAL_SPLIT);
		m_upperPanel = createUpperPanel();
		m_splitPane.add(m_upperPanel);
		m_previewTabs = createPreviewTabs();
		m_splitPane.add(m_previewTabs);
		setSplitProportion(m_splitPane, .65);

		add(createSplitPanel(), BorderLayout.CENTER);
	}

	protected JideSplitPane createSplitPane(int type) {
		ThemedSplitPane splitPane = new ThemedSplitPane(type);
		splitPane.setShowGripper(true);

		return splitPane;
	}

	/**
	 * Turns on proportional layout with a single proportion, which sizes the first of two panes;
	 * for example, 0.73 gives the first pane 73 percent. A split pane with no panes is left
	 * unchanged.
	 */
	protected void setSplitProportion(JideSplitPane splitPane, double d1) {
		if (splitPane.getPaneCount() == 0)
			return;

		splitPane.setProportionalLayout(true);
		double[] proportions = new double[1];
		proportions[0] = d1;
		splitPane.setProportions(proportions);
	}

	protected JPanel createSplitPanel() {
		JPanel splitPanel = new JPanel(new BorderLayout());
		splitPanel.add(m_splitPane, BorderLayout.CENTER);

		return splitPanel;
	}

	/**
	 * Loads priorities for the table's alternate types from the model. Only when the existing tab
	 * is a live preview does it also queue that tab's refresh and update both toolbars.
	 */
	public void setDataSource(ConstraintModel model) {
		AbstractClockGroupTableModel tableModel = m_topTable.getCustomTableModel();

		if (tableModel != null) {
			tableModel.loadPriorities(model.getIdsForTypes(tableModel.getAlternateTypes()));

			if (m_existingPanel instanceof ConstraintPreviewPanel) {
				scheduleExistingUpdate();

				m_topTable.updateToolBar();
				if (m_rightTable != null)
					m_rightTable.updateToolBar();
			}
		}
	}

	/**
	 * Stacks m_tablePanel over m_rightPanel, half and half, when a right panel exists; otherwise
	 * the table panel fills the area.
	 */
	protected JPanel createUpperPanel() {
		JPanel upperPanel = new JPanel(new BorderLayout());

		if (m_rightPanel != null) {
			JideSplitPane splitPane = createSplitPane(JideSplitPane.VERTICAL_SPLIT);
			splitPane.add(m_tablePanel);
			splitPane.add(m_rightPanel);

			setSplitProportion(splitPane, .5);

			upperPanel.add(splitPane);
		} else {
			upperPanel.add(m_tablePanel, BorderLayout.CENTER);
		}

		return upperPanel;
	}

	/**
	 * Needs m_topTable to be set after createPrimaryTable, either by the subclass itself or
	 * because the returned panel is an AbstractConstraintPanel; otherwise m_topTable is null at
	 * the dereference below.
	 */
	protected JPanel createTopPanel() {
		JPanel topPanel = createPrimaryTable();

		if (m_topTable == null) {
			if (topPanel instanceof AbstractConstraintPanel) {
				m_topTable = (AbstractConstraintPanel)topPanel;
			}
		}

		JPanel primaryTable = m_topTable;

		if (m_topTable.m_toolBar != null) {
			primaryTable = SwingUtils.createPanelWithToolBar(m_topTable.m_toolBar, m_topTable);
		}

		JPanel componentPanel = new JPanel(new BorderLayout());

		JPanel rightPanel = getRightPanel();

		// A panel from getRightPanel sits beside the table, and the table keeps 73 percent of the
		// width.
		if (rightPanel != null) {
			JideSplitPane splitPane = createSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
			splitPane.add(primaryTable);
			splitPane.add(rightPanel);

			setSplitProportion(splitPane, .73);

			componentPanel.add(splitPane);
		} else {
			componentPanel.add(primaryTable, BorderLayout.CENTER);
		}

		return componentPanel;
	}

	/**
	 * Subclasses return a panel here to place it beside the primary table.
	 */
	public JPanel getRightPanel() {
		return null;
	}

	public abstract JPanel createPrimaryTable();

	protected JTabbedPane createPreviewTabs() {
		String id = "Preview"; //$NON-NLS-1$
		TabbedPane result = new TabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, true, ResourceStrings.ConstraintsBasePanel_PREVIEW);
		m_previewTabs = result;

		result.addChangeListener(new TabChangeListener(this, result));

		result.setHideOneTab(false);
		result.setTabShape(0);

		if (!HLookAndFeel.isSyntheticaLNF())
			result.setTabColorProvider(new LookAtMeTabUI(result));

		m_contentsPanel = createContentsPanel();
		result.addResourceTab("Tcl Command Preview", m_contentsPanel, ResourceStrings.ConstraintsBasePanel_TCL_COMMAND_PREVIEW); //$NON-NLS-1$

		updateContentsTitle();

		String title;
		HResource hr;
		m_existingPanel = createExistingList();

		// The too-large panel gets a fixed title and resource. A preview panel uses its own name
		// and is wrapped with its toolbar when it has one.
		if (!(m_existingPanel instanceof NullPanel)) {

			 if (isTooLarge()) {
				 title = "Existing Constraints Are Too Large"; //$NON-NLS-1$
				 id = "Existing constraints are too large"; //$NON-NLS-1$
				 hr = ResourceStrings.ConstraintsBasePanel_EXISTING_CONSTRAINTS_TOO_LARGE;
			 } else {
				 title = m_existingPanel.getName();
				 hr = null;
			 }

			JPanel panel = m_existingPanel;

			if (m_existingPanel instanceof ConstraintPreviewPanel) {
				ToolBar toolBar = ((ConstraintPreviewPanel)m_existingPanel).getToolBar();
				if (toolBar != null) {
					panel = SwingUtils.createPanelWithToolBar(toolBar, m_existingPanel, false);
				}
			}

			result.addResourceTab(title, panel, hr);
		}

		// Waveform and timing path components get their own icon, and a timing path panel is also
		// wrapped with its toolbar.
		m_currentComponent = createSideComponent();

		if (m_currentComponent != null) {

			Component panel = m_currentComponent;

			ImageIcon icon = null;
			if (m_currentComponent instanceof WaveformComponent) {
				icon = HIcon.WAVEFORM.getSmallIcon();
			} else if (m_currentComponent instanceof TimingPathPanel) {
				icon = HIcon.PATH.getSmallIcon();
				ToolBar toolBar = ((TimingPathPanel)m_currentComponent).m_toolBar;
				if (toolBar != null) {
					panel = SwingUtils.createPanelWithToolBar(toolBar, (TimingPathPanel)m_currentComponent, false);
				}
			}

			String tabTitle = m_currentComponent.getName();
			result.addIconResourceTab(tabTitle, icon, panel, (HResource)null);

			// Subclasses that return true from shouldSelectDefaultTab open on the side tab.
			if (shouldSelectDefaultTab())
				selectCurrentTab();
		}

		result.removeFirstWheelListener();

		return result;
	}

	protected Component createSideComponent() {
		return null;
	}

	/** Whether the page shows the waveform of the selected row; pages with a waveform say so. */
	protected boolean supportsWaveform() {
		return false;
	}

	protected boolean shouldSelectDefaultTab() {
		return false;
	}

	protected JPanel createContentsPanel() {
		String id = "Preview Contents List"; //$NON-NLS-1$
		m_contentsList =  new ContentsListPanel(m_viewContext, this, ResourceStrings.ConstraintsBasePanel_PREVIEW_CONTENTS_LIST);
		ToolBar toolBar = m_contentsList.getToolBar();

		if (toolBar != null) {
			JPanel panel = SwingUtils.createPanelWithToolBar(toolBar, m_contentsList, false);
			return panel;
		}

		return m_contentsList;
	}

	public DialogContext getDialogContext() {
		return m_context;
	}

	public ContentsListPanel getContentsList() {
		return m_contentsList;
	}

	/**
	 * Reads the floorplan's timing model, so the view context must have a floorplan.
	 */
	protected boolean isTooLarge() {
		return m_viewContext.getFloorplan().getTimingModel().isOverLimit();
	}

	protected JPanel createExistingList() {
		 if (isTooLarge())
			 return ConstraintsEditor.createTooLargePanel(m_viewContext.getProject());
		 else {
			String id = "Existing constraints List"; //$NON-NLS-1$
			m_existingPanel = new ConstraintPreviewPanel(m_viewContext, this, ResourceStrings.ConstraintsBasePanel_EXISTING_CONSTRAINTS_LIST);
			return m_existingPanel;
		}
	}

	/**
	 * Reloads what the page shows from the given constraint model; pages with tables override it.
	 */
	public void refreshData(ConstraintModel cbModel) {
	}

	/**
	 * Valid only when the existing tab is a ConstraintPreviewPanel.
	 */
	public void refreshExisting() {
		((ConstraintPreviewPanel)m_existingPanel).clearItems();
	}

	protected void updateExistingTab() {
		((ConstraintPreviewPanel)m_existingPanel).update();

		String title = m_existingPanel.getName();

		setExistingTitle(title);
	}

	/**
	 * Runs updateExistingTab later on the Swing event thread, after the current event has been
	 * handled.
	 */
	protected void scheduleExistingUpdate() {
	    SwingUtilities.invokeLater(() -> {
		       updateExistingTab();
	    } );
	}

	protected void updateContentsTitle() {
		String title = m_contentsList.getName();

		setContentsTitle(title);
	}

	/**
	 * Rebuilds the preview from scratch unless the list is locked. Items are added while updating
	 * is set, then a single range notice covers them all; for example, 3 from the top table and 2
	 * from the right give notifyRangeAdded(0, 5). No notice is sent when both tables add nothing.
	 */
	protected void refreshContents() {

		if (m_contentsList.isLocked())
			return;

		m_contentsList.clearItems();
		m_contentsList.setUpdating(true);

		int topCount = addRowsToContents(m_topTable);
		int rightCount = addRowsToContents(m_rightTable);

		m_contentsList.setUpdating(false);

		if (topCount > 0 || rightCount > 0)
			m_contentsList.notifyRangeAdded(0, topCount+rightCount);

		setContentsTitle(m_contentsList.getName());

	}

	/**
	 * Adds only rows that are checked in either table. A BaseConstraint contributes each of its
	 * child constraints and counts them by array length, a null row adds nothing, and a missing
	 * table returns 0.
	 */
	protected int addRowsToContents(AbstractConstraintPanel form) {

		if (form == null)
			return 0;

		AbstractConstraintsTableModel model = form.getTimingTableModel();

		int numAdded = 0;

		for (int row = 0; row < model.getRowCount(); ++row) {
			Constraint constraint = model.getConstraint(row);
			if (isInAnyTable(constraint)) {
				if (constraint instanceof BaseConstraint) {
					Constraint[] children = ((BaseConstraint)constraint).getChildConstraints();
					numAdded += children.length;
					for (Constraint c : children) {
						m_contentsList.addConstraint(c);
					}
				} else if (constraint != null) {
					m_contentsList.addConstraint(constraint);
					++numAdded;
				}
			}
		}

		return numAdded;
	}

	/**
	 * The command preview is always tab 0.
	 */
	protected void setContentsTitle(String title) {
		m_previewTabs.setTitleAt(0, title);

		m_contentsPanel.repaint();
	}

	/**
	 * Assumes the existing-constraints tab sits at index 1, right after the command preview.
	 */
	protected void setExistingTitle(String title) {
		m_previewTabs.setTitleAt(1, title);

		m_existingPanel.repaint();
	}

	/**
	 * Lays the panel out again and repaints it, after its tables or tab titles changed.
	 */
	public void refreshView() {
		revalidate();
		repaint();
	}

	/**
	 * Does nothing when the side component has no tab.
	 */
	public void setCurrentTabTitle(String title) {

		int i = getIndexOf(m_currentComponent);
		if (i != -1) {
			m_previewTabs.setTitleAt(i, title);
			m_contentsPanel.repaint();
		}
	}

	/**
	 * Matches a tab's component or any of its direct children, since createPreviewTabs may wrap a
	 * component and its toolbar in an outer panel. Returns -1 when no tab matches.
	 */
	protected int getIndexOf(Component component) {
		for (int i = 0; i < m_previewTabs.getTabCount(); ++i) {
			Component panel = m_previewTabs.getComponentAt(i);
			if (panel.equals(component)) {
				return i;
			} else if (panel instanceof JPanel && ((JPanel)panel).getComponentCount() > 0) {
				Component[] kids = ((JPanel)panel).getComponents();
				for (Component c : kids) {
					if (c.equals(component))
						return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Selects the side component's tab only if it has one.
	 */
	public void selectCurrentTab() {
		if (m_currentComponent != null && getIndexOf(m_currentComponent) > -1)
			m_previewTabs.setSelectedIndex(getIndexOf(m_currentComponent));
	}

	protected DialogContext getOwner() {
		return m_context;
	}

	/**
	 * Skips the rebuild while the table that fired still has an edit pending; any other event
	 * rebuilds the preview.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		if (e.getSource().equals(m_topTable.getTimingTableModel()) &&
				m_topTable.hasPendingEdit() ||
				(m_rightTable != null && e.getSource().equals(m_rightTable.getTimingTableModel()) && m_rightTable.hasPendingEdit())) {
			return;
		}
		refreshContents();
	}

	/**
	 * True for any row of the top table, checked or not, and the right table is not searched.
	 */
	public boolean isInContents(Constraint sdcCommand) {
		return (m_topTable.indexOfObject(sdcCommand)) >= 0;
	}

	/**
	 * True when the constraint is checked in the top table, or in the right table if there is one.
	 */
	public boolean isInAnyTable(Constraint sdcCommand) {
		boolean flag = m_topTable.isObjectChecked(sdcCommand);
		boolean rightFlag = false;

		if (m_rightTable != null) {
			rightFlag = m_rightTable.isObjectChecked(sdcCommand);
		}
		return flag || rightFlag;
	}

	/**
	 * The right table counts even when m_tablePanel is null, because && binds tighter than ||.
	 */
	public boolean isEditing() {
		return m_tablePanel != null && m_topTable.isEditing() ||
			(m_rightTable != null && m_rightTable.isEditing());
	}

	public SelectionModel getSelection() {
		return m_topTable.getSelection();
	}

	public void setMessage(String message, HResource resource) {
		m_messagePanel.setResource(resource);
		m_messagePanel.setText(message);
	}

	public void setTaskVisible(boolean visible) {
		if (m_messagePanel != null) {
			m_messagePanel.setVisible(visible);
		}
	}

}
