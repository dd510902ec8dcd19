package ui.views.treetable;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.data.timing.constraint.TimingConstraint;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.Constraint;
import ui.dlg.common.GridPanel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Preferences;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.layout.VerticalFlowLayout;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.xdc.ConstraintsEditor;

/**
 * Panel that shows the XDC constraints in a tree table or a table, together with a toolbar of
 * constraint actions and a filter for valid and invalid constraints.
 */
public class XdcEditorViewerPanel extends HPanel
        implements ActionListener, ListSelectionListener, TreeSelectionListener
{
	private ToolBar m_toolBar;

	private ConstraintsPanel constraintsPanel;
	private JPanel sidePanel;

	private AbstractAction removeAction;
	private AbstractAction editAction;
	private AbstractAction moveUpAction;
	private AbstractAction moveDownAction;
	private AbstractAction copyAction;
	private AbstractAction expandAllAction;
	private AbstractAction collapseAllAction;
	private AbstractAction reportTimingAction;

	protected boolean editable;
	protected ConstraintsEditor owner;

	public static String UNSAVED_LABEL = "<unsaved constraints>";
	public static String IP_LABEL = "(IP)";
	public static String INVALID_PREFIX = "(Invalid) ";

	private FilterMode filterMode;

	/**
	 * 
	 * @param owner - the constraints editor that hosts this panel
	 * @param editable
	 */
	public XdcEditorViewerPanel(ConstraintsEditor owner, boolean editable)
	{
		this.owner = owner;
		this.editable = editable;
		this.filterMode = FilterMode.ALL;

		// buildUi creates the constraints panel first, so the listener registration below can rely
		// on it; either the tree table panel or the table panel may be absent, hence the null
		// checks.
		buildUi();

		// listen to the selection events to update table selection model
		XdcViewerTreeTablePanel treeTablePanel = constraintsPanel.getTreeView();
		if (treeTablePanel != null)
			treeTablePanel.getTreeTable().getSelectionModel().addListSelectionListener(this);

		XdcViewerTablePanel tablePanel = constraintsPanel.getTableView();
		if (tablePanel != null)
			tablePanel.getTable().getSelectionModel().addListSelectionListener(this);

		// Runs after the listeners are attached so the actions start out matching the empty
		// selection, and before any user event can fire.
		updateActions();

		// apply the initial group-by-source state of the toolbar button
		AbstractButton groupBytypeButton = m_toolBar.getButton("groupbytype");
		if (groupBytypeButton != null)
			constraintsPanel.switchView(groupBytypeButton.isSelected());
	}

	public ConstraintsEditor getOwner()
	{
		return owner;
	}

	public ViewContext2 getProject()
	{
		return owner.getFloorplanWorkspace();
	}

	public PAFloorplan getFloorplan()
	{
		return owner.getFloorplan();
	}

	protected void buildUi()
	{
		// Must be created before the toolbar, because createToolBar reads the tree table and table
		// panels from it.
		constraintsPanel = new ConstraintsPanel(this);

		m_toolBar = createToolBar();
		sidePanel = createSidePanel();

		setLayout(new BorderLayout());
		// With the Synthetica look and feel the toolbar runs along the top; otherwise it is
		// vertical on the left, matching the orientation set in createToolBar.
		if (HLookAndFeel.isSyntheticaLNF())
		{
			add(m_toolBar, BorderLayout.NORTH);
		}
		else
		{
			add(m_toolBar, BorderLayout.WEST);
		}
		add(constraintsPanel, BorderLayout.CENTER);
		add(sidePanel, BorderLayout.EAST);
		// The side panel is built with its remove and move buttons but kept hidden; the toolbar
		// carries the same actions.
		sidePanel.setVisible(false);
	}

	private ToolBar createToolBar()
	{

		m_toolBar = new ToolBar(ViewType.XDC_EDITOR, this, getProject());
		if (HLookAndFeel.isSyntheticaLNF())
		{
			m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
		}
		else
		{
			m_toolBar.setOrientation(SwingConstants.VERTICAL);
		}
		ConstraintsPanel panel = getConstraintsPanel();

		// One search toggle button drives both the tree table and the table search panels, and
		// both start hidden.
		ResourceToggleButton tb = AbstractSearchablePanel.createSearchButton(m_toolBar, this, "_xdc_editor_view", false);
		XdcViewerTreeTablePanel treeTablePanel = panel.getTreeView();
		if (treeTablePanel != null)
		{
			AbstractSearchablePanel.registerSearchPanel(tb, treeTablePanel);
			treeTablePanel.setSearchPanelShowing(false);
		}
		XdcViewerTablePanel tablePanel = panel.getTableView();
		if (tablePanel != null)
		{
			AbstractSearchablePanel.registerSearchPanel(tb, tablePanel);
			tablePanel.setSearchPanelShowing(false);
		}

		// Expand, collapse and grouping only make sense for the tree view, so they are added only
		// when a tree table panel exists.
		if (treeTablePanel != null)
		{
			ResourceButton button = new ResourceButton(getCollapseAllAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_COLLAPSE_ALL);
			button.setText("");
			m_toolBar.add(button);

			button = new ResourceButton(getExpandAllAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_EXPAND_ALL);
			button.setText("");
			m_toolBar.add(button);

			// The initial toggle state is read from the preference "XdcEditorGroupBySource",
			// defaulting to grouped.
			boolean groupBySource = Preferences.getInstance().getPreference("XdcEditorGroupBySource", true);
			String tip = "Group constraints by source file";
			// Sets a shared static caption hint before the toggle button is created, so it applies
			// to that button.
			HResourceUtils.ms_tipUseCaption = tip;
			m_toolBar.addToggleButton("groupbytype", "Group by source", PaResourceKeysTtoZ.XdcEditorViewerPanel_GROUP_BY_SOURCE, groupBySource);
			m_toolBar.addSeparator();
		}

		final ResourceButton filter = m_toolBar.addButton("filter_constraints", "Filter Constraints...", PaResourceKeysTtoZ.XdcEditorViewerPanel_FILTER_CONSTRAINTS);
		filter.addActionListener(new FilterButtonListener(this, filter));
		filter.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.FILTER.getIcon()));

		String tip = "Edit selected constraint";
		ResourceButton editButton = new ResourceButton(getEditAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_EDIT_SELECTED_CONSTRAINT);
		editButton.setText("");
		m_toolBar.add(editButton);

		ResourceButton removeButton = new ResourceButton(getRemoveAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_REMOVE_SELECTED_CONSTRAINTS);
		removeButton.setText("");
		m_toolBar.add(removeButton);

		ResourceButton moveUpButton = new ResourceButton(getMoveUpAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_MOVE_UP);
		moveUpButton.setText("");
		m_toolBar.add(moveUpButton);
		// Move buttons are added so their actions stay wired, but remain hidden.
		moveUpButton.setVisible(false);

		ResourceButton moveDownButton = new ResourceButton(getMoveDownAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_MOVE_DOWN);
		moveDownButton.setText("");
		m_toolBar.add(moveDownButton);
		moveDownButton.setVisible(false);

		m_toolBar.addSeparator();

		tip = "Report timing for this constraint";
		ResourceButton reportTimingButton = new ResourceButton(getReportTimingAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_REPORT_TIMING_FOR_THIS_CONSTRAINT);
		reportTimingButton.setText("");
		m_toolBar.add(reportTimingButton);

		m_toolBar.finishLayout();

		return m_toolBar;
	}

	private JPanel createSidePanel()
	{
		sidePanel = new JPanel(new VerticalFlowLayout(1, 0, 5));
		sidePanel.setBorder(SwingUtils.createEmptyBorder(4, 4, 4, 2));

		Insets insets = new Insets(3, 3, 3, 3);

		String tip = "Remove selected constraints";
		ResourceButton2 removeButton = new ResourceButton2(getRemoveAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_REMOVE_SELECTED_CONSTRAINTS);
		removeButton.setText("");
		removeButton.setMargin(insets);
		sidePanel.add(removeButton);

		tip = "Move up";
		ResourceButton2 moveUpButton = new ResourceButton2(getMoveUpAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_MOVE_UP);
		moveUpButton.setText("");
		moveUpButton.setMargin(insets);
		sidePanel.add(moveUpButton);
		moveUpButton.setVisible(false);

		tip = "Move down";
		ResourceButton2 moveDownButton = new ResourceButton2(getMoveDownAction(), PaResourceKeysTtoZ.XdcEditorViewerPanel_MOVE_DOWN);
		moveDownButton.setText("");
		moveDownButton.setMargin(insets);
		sidePanel.add(moveDownButton);
		moveDownButton.setVisible(false);

		return sidePanel;
	}

	/**
	 * Presents the filter popup near the specified mouse event position.
	 * 
	 * @param me
	 *            the mouse event
	 */
	final void showFilterPopup(MouseEvent me)
	{
		Point p = me.getLocationOnScreen();
		// Shifts the popup 5 pixels up and left so it opens over the point of the click rather
		// than just beside it.
		p.x -= 5;
		p.y -= 5;

		JPanel outerPanel = new JPanel(new BorderLayout(0, 0));
		GridPanel filterPanel = new GridPanel();
		// The popup holds the outer panel before it is filled; components added afterwards still
		// appear when it is shown.
		PopupContainer filterPopup = new FilterPopup(this, new FilterPopupContent(this, outerPanel), m_toolBar);

		// Add components to popup
		outerPanel.add(filterPanel);

		int row = 0;
		ButtonGroup filterGroup = new ButtonGroup();

		String tip = "Show all timing constraints";
		// The radio button matching the current filter mode starts selected, so reopening the
		// popup shows the active choice.
		filterPanel.createRadioButton(0, row++, "Show all constraints", PaResourceKeysTtoZ.XdcEditorViewerPanel_SHOW_ALL_TIMING_CONSTRAINTS, filterGroup, true, filterMode == FilterMode.ALL,
				true).addActionListener(new ShowAllListener(this, filterPopup));

		tip = "Show only valid timing constraints";
		filterPanel.createRadioButton(0, row++, "Show valid constraints", PaResourceKeysTtoZ.XdcEditorViewerPanel_SHOW_ONLY_VALID_TIMING_CONSTRAINTS, filterGroup, true, filterMode == FilterMode.VALID,
				true).addActionListener(new ShowValidListener(this, filterPopup));

		tip = "Show only invalid timing constraints";
		// The last row uses row without incrementing since no further rows follow.
		filterPanel.createRadioButton(0, row, "Show invalid constraints", PaResourceKeysTtoZ.XdcEditorViewerPanel_SHOW_ONLY_INVALID_TIMING_CONSTRAINTS, filterGroup, true, filterMode == FilterMode.INVALID,
				true).addActionListener(new ShowInvalidListener(this, filterPopup));

		// Show popup
		filterPopup.setMovable(false);
		filterPopup.showAt(p.x, p.y);
	}

	/**
	 * Sets the current filter mode and reloads the constraints display if the mode changed.
	 * 
	 * @param filterMode
	 *            the new filter mode
	 */
	final void setFilterMode(FilterMode filterMode)
	{
		// Reloading only on a real change avoids rebuilding the view when the already active mode
		// is picked again.
		boolean changed = this.filterMode != filterMode;
		this.filterMode = filterMode;

		if (changed)
			constraintsPanel.reload();
	}

	/**
	 * Returns true if the currently active filter mode will allow valid constraints to be shown.
	 * 
	 * @return true if all or only valid constraints are currently being shown
	 */
	public boolean isValidShown()
	{
		return filterMode == FilterMode.ALL || filterMode == FilterMode.VALID;
	}

	/**
	 * Returns true if the currently active filter mode will allow invalid constraints to be shown.
	 * 
	 * @return true if all or only invalid constraints are currently being shown
	 */
	public boolean isInvalidShown()
	{
		return filterMode == FilterMode.ALL || filterMode == FilterMode.INVALID;
	}

	public boolean isEditable()
	{
		return editable;
	}

	public ConstraintsPanel getConstraintsPanel()
	{
		return constraintsPanel;
	}

	public void refresh()
	{
		getConstraintsPanel().refresh();
	}

	public void removeSelected()
	{
		getConstraintsPanel().deleteSelected();
	}

	public void reportTiming()
	{
		getConstraintsPanel().reportTiming();
	}

	public void copySelectedText()
	{
		getConstraintsPanel().copySelectedNames();

	}

	public void moveSelection(boolean up)
	{

	}

	public String getActionKey()
	{
		return getConstraintsPanel().getCommandKey();
	}

	// [General Routines] ||||

	/**
	 * Returns the lazily created action that expands all nodes of the tree table.
	 * 
	 * @return the expand-all action
	 */
	public AbstractAction getExpandAllAction()
	{
		if (expandAllAction == null)
		{
			expandAllAction = new ExpandAllAction(this);
			expandAllAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Expand All");
			expandAllAction.putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.XdcEditorViewerPanel_EXPAND_ALL));
			expandAllAction.putValue(AbstractAction.ACTION_COMMAND_KEY, "expand_all");
			expandAllAction.putValue(Action.LARGE_ICON_KEY, HIcon.EXPAND.getIcon());
		}

		return expandAllAction;
	}

	/**
	 * Returns the lazily created action that collapses all nodes of the tree table.
	 * 
	 * @return the collapse-all action
	 */
	public AbstractAction getCollapseAllAction()
	{
		if (collapseAllAction == null)
		{
			collapseAllAction = new CollapseAllAction(this);
			collapseAllAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Collapse All");
			collapseAllAction.putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.XdcEditorViewerPanel_COLLAPSE_ALL));
			collapseAllAction.putValue(AbstractAction.ACTION_COMMAND_KEY, "collapse_all");
			collapseAllAction.putValue(Action.LARGE_ICON_KEY, HIcon.COLLAPSE.getIcon());
		}

		return collapseAllAction;
	}

	public void updateActions()
	{
		// Guards against calls made while buildUi is still constructing the panel, before
		// constraintsPanel is assigned.
		if (constraintsPanel == null)
			return;

		getEditAction().setEnabled(constraintsPanel.hasSingleEditableSelection());
		getRemoveAction().setEnabled(constraintsPanel.hasDeletableSelection());
		getMoveUpAction().setEnabled(constraintsPanel.canMoveSelection());
		getMoveDownAction().setEnabled(constraintsPanel.canMoveSelection());
		getCopyAction().setEnabled(constraintsPanel.hasSelectedConstraint());
		getReportTimingAction().setEnabled(constraintsPanel.canReportTiming());

		XdcViewerTreeTablePanel treeTablePanel = constraintsPanel.getTreeView();
		if (treeTablePanel != null)
		{
			// Expand and collapse are enabled only while the tree table is the visible view.
			boolean isTreeMode = treeTablePanel.isVisible();
			getExpandAllAction().setEnabled(isTreeMode);
			getCollapseAllAction().setEnabled(isTreeMode);
		}

	}

	/**
	 * Returns the lazily created action that edits the selected constraint.
	 * 
	 * @return the edit action
	 */
	public AbstractAction getEditAction()
	{
		if (editAction == null)
		{
			String tip = "Edit selected constraint";
			editAction = new ForwardAction(this, "Edit Constraint", HIcon.EDIT.getIcon());
			editAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Edit Constraint");
			editAction.putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.XdcEditorViewerPanel_EDIT_SELECTED_CONSTRAINT));
			editAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_E);
			// Starts disabled; updateActions enables it once the selection allows editing.
			editAction.setEnabled(false);
		}
		return editAction;
	}

	/**
	 * Returns the lazily created action that removes the selected constraints.
	 * 
	 * @return the remove action
	 */
	public AbstractAction getRemoveAction()
	{
		if (removeAction == null)
		{
			String tip = "Remove selected constraints";
			removeAction = new RemoveConstraintAction(this, "Remove Constraint", HIcon.REMOVE_ROW.getIcon());
			removeAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Remove Constraint");
			removeAction.putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.XdcEditorViewerPanel_REMOVE_SELECTED_CONSTRAINTS));
			// Delete is bound on key release (the true argument), not on press.
			removeAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, true));
			removeAction.setEnabled(false);
		}
		return removeAction;
	}

	/**
	 * Returns the lazily created action that moves the selection up.
	 * 
	 * @return the move-up action
	 */
	public AbstractAction getMoveUpAction()
	{
		if (moveUpAction == null)
		{
			moveUpAction = new MoveUpAction(this, "Move Up", HIcon.MOVEUP.getSmallIcon());
			moveUpAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Move up");
			moveUpAction.putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.XdcEditorViewerPanel_MOVE_UP));
			moveUpAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_U);
			moveUpAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl U"));
			// Unlike the other actions these start enabled; updateActions then sets them from
			// canMoveUp and canMoveDown.
			moveUpAction.setEnabled(true);
		}
		return moveUpAction;
	}

	/**
	 * Returns the lazily created action that moves the selection down.
	 * 
	 * @return the move-down action
	 */
	public AbstractAction getMoveDownAction()
	{
		if (moveDownAction == null)
		{
			moveDownAction = new MoveDownAction(this, "Move Down", HIcon.MOVEDOWN.getSmallIcon());
			moveDownAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Move Down");
			moveDownAction.putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.XdcEditorViewerPanel_MOVE_DOWN));
			moveDownAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_D);
			moveDownAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl D"));
			moveDownAction.setEnabled(true);
		}
		return moveDownAction;
	}

	/**
	 * Returns the lazily created action that copies the text of the selected constraints.
	 * 
	 * @return the copy action
	 */
	public AbstractAction getCopyAction()
	{
		if (copyAction == null)
		{
			String tip = "Copy text from selected constraints";
			copyAction = new CopyAction(this, "Copy", HIcon.COPY.getMenuIcon());
			copyAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Copy");
			copyAction.putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.XdcEditorViewerPanel_COPY_TEXT_FROM_SELECTED_CONSTRAINTS));
			copyAction.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl C"));
			copyAction.setEnabled(false);
		}
		return copyAction;
	}

	public AbstractAction getReportTimingAction()
	{
		String tip = "Report timing based on the start, through and end points for the selected constraint";
		if (reportTimingAction == null)
		{
			reportTimingAction = new ReportTimingAction(this, "Report Timing for this Constraint", HIcon.TIMING.getIcon());
			reportTimingAction.putValue(AbstractAction.SHORT_DESCRIPTION, "Report Timing for this Constraint");
			reportTimingAction.putValue(AbstractAction.LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.XdcEditorViewerPanel_REPORT_TIMING_BASED_ON_START_THROUGH));
			reportTimingAction.setEnabled(false);
		}
		return reportTimingAction;
	}

	/**
	 * Routes the accelerator of the remove action to that action; other key strokes are handled as usual.
	 */
	@Override
	public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
	{
		// removeAction is only assigned by getRemoveAction, which createToolBar calls during
		// construction, so it is set before any key binding is processed.
		if (ks.equals(removeAction.getValue(Action.ACCELERATOR_KEY)))
		{
			// Delete is sent straight to the remove action from here, ahead of the normal key
			// binding lookup.
			return SwingUtilities.notifyAction(removeAction, ks, e, this, e.getModifiers());
		}

		return super.processKeyBinding(ks, e, condition, pressed);
	}

	public void addConstraint(Constraint constraint)
	{
		getConstraintsPanel().addConstraint(constraint);
	}

	public void removeConstraint(Constraint constraint)
	{
		getConstraintsPanel().removeConstraint(constraint);
	}

	public void selectConstraint(Constraint constraint)
	{
		getConstraintsPanel().selectConstraint(constraint);
	}

	public void refreshObject(Constraint constraint)
	{
		// The rows read the constraint itself, so redrawing shows its new values.
		getConstraintsPanel().repaint();
	}

	public void reloadConstraints()
	{
		getConstraintsPanel().reload();
	}

	@Override
	public void cleanup()
	{
		// The child panel is cleaned before the base class cleanup runs.
		constraintsPanel.cleanup();
		super.cleanup();
	}

	// [Event Handlers] ||||

	/**
	 * Handles the toolbar commands: the panel's action key refreshes the constraints, and the group-by button switches
	 * the grouping of the constraints and stores the choice as a preference.
	 */
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		String actionCmd = evt.getActionCommand();
		// The refresh command key comes from the constraints panel, so it is compared first,
		// before the fixed group-by command.
		if (actionCmd.equals(getConstraintsPanel().getCommandKey()))
		{
			// update constraints part..
			refresh();
		}
		else if (actionCmd.equals("groupbytype"))
		{
			AbstractButton b = m_toolBar.getButton("groupbytype");
			boolean isGroupedBySource = b.isSelected();
			getConstraintsPanel().switchView(isGroupedBySource);
			// The choice is stored under "XdcEditorGroupBySource", the key the initial state is
			// read from.
			Preferences.getInstance().setPreference("XdcEditorGroupBySource", isGroupedBySource);

			updateActions();
			repaint();
		}
	}

	/*
	 * Passes the category of the constraint selected in the tree table on to the owner.
	 */
	@Override
	public void valueChanged(TreeSelectionEvent event)
	{
		// The owner is refreshed on every selection change, before the selected constraint is
		// examined.
		owner.refreshAll();
		XdcViewerTreeTablePanel treeTablePanel = constraintsPanel.getTreeView();
		if (treeTablePanel != null)
		{
			Selectable selected = treeTablePanel.getSelectedObject();
			if (selected instanceof Constraint)
				owner.removeConstraint((ConstrCategory) ((Constraint) selected).getType());
		}
	}

	/**
	 * Syncs the owner with the constraint selected in the visible tree table or table.
	 * 
	 * @param e
	 */
	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		owner.refreshAll();

		SelectionModel sel = null;
		ArrayList<? extends Selectable> selectedObjects = null;
		Constraint constr = null;

		// Only the visible view is consulted; the tree table panel is checked first, and
		// either view may be absent.
		if (constraintsPanel.getTreeView() != null && constraintsPanel.getTreeView().isVisible())
		{
			Selectable obj = constraintsPanel.getTreeView().getSelectedObject();
			if (obj instanceof Constraint)
			{
				constr = (Constraint) obj;
			}
			// The selection is copied only when the selection model's source is this view's own
			// table, so selections pushed in from elsewhere are not echoed back.
			if (constraintsPanel.getTreeView().getSelection().getSource() == constraintsPanel.getTreeView().getTreeTable())
			{
				sel = constraintsPanel.getTreeView().getSelection();
				selectedObjects = constraintsPanel.getTreeView().getSelectedObjects();
			}
		}
		else if (constraintsPanel.getTableView() != null && constraintsPanel.getTableView().isVisible())
		{
			Selectable obj = constraintsPanel.getTableView().getSelectedObject();
			if (obj instanceof Constraint)
			{
				constr = (Constraint) obj;
			}
			if (constraintsPanel.getTableView().getSelection().getSource() == constraintsPanel.getTableView().getTable())
			{
				sel = constraintsPanel.getTableView().getSelection();
				selectedObjects = constraintsPanel.getTableView().getSelectedObjects();
			}
		}

		if (constr != null)
		{
			ConstrCategory selectedCategory = owner.getConstraintsTable().getSelectedItem();
			// Categories are compared by id; the owner is told only when no category is selected
			// or the selected one differs from the constraint's type.
			if (selectedCategory == null || selectedCategory.getId() != constr.getType().getId())
			{

				owner.removeConstraint((ConstrCategory) constr.getType());
			}
			if (sel != null)
			{
				if (constraintsPanel.getTreeView() != null && constraintsPanel.getTreeView().isVisible())
					sel.replaceAll(selectedObjects.iterator(), constraintsPanel.getTreeView().getTreeTable());
				else
					sel.replaceAll(selectedObjects.iterator(), constraintsPanel.getTableView().getTable());
			}
		}
	}

	/**
	 * Finds the first source file of the design groups that matches the file of a constraint, falling back to a lookup
	 * in the whole design index.
	 * 
	 * @param viewContext
	 * @param constraint
	 */
	public static SourceFile findSourceFile(ViewContext2 viewContext, TimingConstraint constraint)
	{
		SourceFile sourceFile = null;
		String sdcFilename = constraint.getFileName();
		// A constraint without a valid file name yields null.
		if (Strings.isValid(sdcFilename))
		{
			DesignIndex designCatalog = viewContext.getProject().getDesignMgr();
			ArrayList<DesignGroup> designGroups = designCatalog.getDesignGroups();
			// Groups are searched in order and the first match wins; each group is tried by name
			// first, then by File.
			for (DesignGroup designGroup : designGroups)
			{
				SourceFile file = designCatalog.findSourceFileByPath(designGroup, sdcFilename);
				if (file == null)
					file = designGroup.findFile(new File(sdcFilename));
				if (file != null)
				{
					sourceFile = file;
					break;
				}
			}

			// if still not found, look the file up in the whole design index
			if (sourceFile == null)
			{
				SourceFile sf = designCatalog.findSourceFile(new File(sdcFilename));
				if (sf != null)
				{
					sourceFile = sf;
				}
			}
		}

		return sourceFile;
	}

	/**
	 * It is used to find the SourceFile referred by a constraint, from the project catalog.
	 * 
	 * @param viewContext
	 * @param constraint
	 */
	public static SourceFile findProjectFile(ViewContext2 viewContext, TimingConstraint constraint)
	{
		SourceFile sourceFile = null;
		String sdcFilename = constraint.getFileName();
		// A constraint without a valid file name yields null.
		if (Strings.isValid(sdcFilename))
		{
			// find the project file
			DesignIndex designCatalog = viewContext.getProject().getDesignMgr();
			SourceFile file = designCatalog.findSourceFile(new File(sdcFilename));
			if (file != null)
				sourceFile = file;
		}

		return sourceFile;
	}

}
