/*
 * Builds the timing-constraint editor panel. A proportional split pane holds a toolbar and
 * constraint tree on the left and per-command constraint tables on the right. The panel registers
 * with the floorplan's constraint manager as both manager and command listener, and with the
 * floorplan selection. It turns their callbacks into tree count updates, table row changes and
 * refreshed action states. Tree selections choose which table entry is shown, and updateActions
 * works out create, edit, remove and commit enablement from the current entry and the manager's
 * pending state. Actions are built lazily by their getters, and cleanup detaches the listeners
 * registered in the constructor.
 */
package ui.views.timing.constraints2;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.MainWindow;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstrListener;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintView;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.StandardConstrCategory;
import ui.dlg.timing.constraint.XdcCategoryTree;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.icon.HIcon;
import ui.resource.PaTL;
import ui.resource.utils.HResourceUtils;
import ui.sdc.ConstraintTreeModel;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.report.ProportionalSplitPane;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.xdc.ConstraintsEditor;
import ui.views.validation.CommandListener;

/**
 * Manages all of the components and panels of the XDC editor window.
 */
public class TimingContext extends HPanel
                           implements ActionListener,
                                      ListSelectionListener,
                                      TreeSelectionListener,
                                      ConstrListener,
                                      FrameworkEventListener,
                                      ConstraintChangeListener,
                                      CommandListener {
	/**
	 * Owning editor, reached for the floorplan, workspace, design tab, main window, constraints
	 * list and title refreshes.
	 */
	protected ConstraintsEditor editor;
	/**
	 * Right-side container of per-command tables; its current entry decides the title and which
	 * actions are enabled.
	 */
	protected ConstraintTablesPanel constraintTablePanel;
	/**
	 * The action fields stay null until their getter first runs, so other code reads them through
	 * the getters rather than the fields.
	 */
	protected AbstractAction createAction;
	protected AbstractAction editAction;
	protected AbstractAction removeAction;
	protected AbstractAction validateAction;
	protected AbstractAction applyAction;
	protected AbstractAction reapplyAction;
	protected AbstractAction cancelAction;
    /**
     * Design tab captured at construction; actionPerformed looks up the wizard command handler
     * here.
     */
    ViewContext commandTarget;
	private AbstractAction expandAction;
	private AbstractAction collapseAction;
	private ToolBar toolbar;
	/**
	 * Toolbar button for the timing constraints wizard; this panel is its action listener.
	 */
	ResourceButton wizardButton;
	/**
	 * Category and command tree on the left; it also stores the per-item row counts set by
	 * refreshCounts.
	 */
	XdcCategoryTree constraintTree;
	/**
	 * Titled wrapper around the tables, created in every look and feel but added to the split pane
	 * only outside Synthetica; updateTitle writes to it in that case.
	 */
	private ResourceTitledPanel titledPanel;

	/**
	 * Order matters here: initLayout must run first because it creates constraintTree and
	 * constraintTablePanel, which every later step dereferences. The counts are filled in before
	 * the tree selection listener is attached, and the first entry is then shown through an
	 * explicit setSelectedItem call.
	 */
	public TimingContext(ConstraintsEditor editor) {
		this.commandTarget = editor.getDesignTab();
		this.editor = editor;

		initLayout();
		ConstraintManager cm = this.editor.getFloorplan().getTimingModel();
		cm.addManagerListener(this);
		cm.addCommandListener(this);
		getFloorplan().getSelection().addEventListener(this);
		refreshCounts();
		constraintTree.addTreeSelectionListener(this);

		// With nothing selected in the tree, the root item is used instead, so the tables and
		// title start on a defined entry.
		SdcCommand lc = constraintTree.getSelectedItem();
		if (lc == null) {
			lc = constraintTree.getRootItem();
		}
		setSelectedItem(lc);
		constraintTree.expandAll();
	}

	/*
	 * Initialize the panels.
	 */
	protected void initLayout() {
		// Builds the toolbar and tree fields first; the tables panel is created afterwards and
		// receives this panel as its context.
		JPanel left = createTreePanel();
		constraintTablePanel = new ConstraintTablesPanel(this);
		// The title comes from the entry the tables panel starts with, so a current entry must
		// exist right after construction or the next statement would throw NullPointerException.
		TimingConstraintEditPanel dc = constraintTablePanel.getCurrentEntry();

		//	right-side panel (titled tables)
		titledPanel = new ResourceTitledPanel(dc.getConstraint().getName(),
									          constraintTablePanel);
		// A 2-pixel empty border, used only when the Synthetica look and feel is not active.
		Border grey = SwingUtils.createEmptyBorder(2, 2, 2, 2);

		//	create split pane with both panels (proportional split pane)
		JideSplitPane sp = new ProportionalSplitPane();
		if (HLookAndFeel.isSyntheticaLNF()) {
			sp.setBorder(SyntheticaBorders.createThinBorder(false));
		} else {
			sp.setBorder(grey);
		}
		sp.add(left);
		// Under Synthetica the bare tables panel is added and its title goes through
		// constraintTablePanel.updateTitle; otherwise the titled wrapper is added.
		if (HLookAndFeel.isSyntheticaLNF()) {
			sp.add(constraintTablePanel);
		} else {
			sp.add(titledPanel);
		}
		// A single divider proportion for two panes gives the tree 22% of the width: on a
		// 1000-pixel split the tree gets about 220 pixels and the tables the rest.
		sp.setProportions(new double[] {.22});

		// set the layout
		setLayout(new BorderLayout());

		// left and right are the panels created above
		add(sp, BorderLayout.CENTER);
	}

	/**
	 * Reads the table panel's current entry rather than the tree, and returns null when there is
	 * no entry.
	 */
	public ConstrCategory getSelectedItem() {
		TimingConstraintEditPanel ce = constraintTablePanel.getCurrentEntry();
		return (ce == null) ? null : ce.getConstraint();
	}

	/**
	 * May return null when no table exists for the item; refreshCounts and the manager callbacks
	 * check for that.
	 */
	public ConstraintTablePanel getItemView(ConstrCategory item) {
		return constraintTablePanel.getPanelFor(item);
	}

	/*
	 * Are there uncommitted timing constraints in the queues?
	 */
	public boolean hasUncommittedChanges() {
		// Delegates to the floorplan's constraint manager; the result decides whether validate,
		// apply and cancel are enabled.
		ConstraintManager cm = getFloorplan().getTimingModel();
		return cm.hasUncommittedChanges();
	}

	public boolean isEmpty() {
		return constraintTablePanel.isEmpty();
	}

	/**
	 * Clears only the table selection; the workspace selection is left as it is.
	 */
	public void clearSelection() {
		constraintTablePanel.clearSelection();
	}

	/**
	 * Selects the constraint in the workspace; with replace it becomes the whole selection,
	 * otherwise it is added to it.
	 */
	public void selectConstraint(Constraint c, boolean replace) {
		// The workspace selection takes collections, so the constraint is wrapped in a one-element
		// list, passed as an iterator when replacing. This panel is given as the event source.
		if (replace)
			getCommandManager().getSelection().replaceAll(java.util.Collections.singletonList(c).iterator(), this);
		else
			getCommandManager().getSelection().add(java.util.Collections.singletonList(c), this);
	}

	public PAFloorplan getFloorplan() {
		return editor.getFloorplan();
	}

	/**
	 * The floorplan workspace acts as the command manager; menu items and the constraint menu look
	 * up CommandHandlers in it.
	 */
	public ViewContext2 getCommandManager() {
		return editor.getFloorplanWorkspace();
	}
	
	/**
	 * Asks the editor for the design tab on each call instead of returning the commandTarget
	 * field.
	 */
	public ViewContext getCommandTarget() {
		return editor.getDesignTab();
	}

	public ConstraintsEditor getEditor() {
		return editor;
	}

	public MainWindow getMainWindow() {
		return editor.getMainWindow();
	}

	//********************************
	//  LAYOUT AND ACTION CREATION   *
	//********************************

	/*
	 * Gets the constraint create Action
	 */
	public AbstractAction getCreateAction() {
		// Built once. Insert is registered as the accelerator on key release (third argument
		// true), and the action stays enabled until updateCreateAction first runs.
		if (createAction == null) {
			String label = "Create Constraint";
			createAction = new EditorAction(this, label, HIcon.ADD.getIcon());
			String tt = getCreateToolTip();
			createAction.putValue(AbstractAction.SHORT_DESCRIPTION, tt);
			createAction.putValue(AbstractAction.LONG_DESCRIPTION, tt);
			createAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_A);
			KeyStroke accelerator = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
														   0, true);
			createAction.putValue(AbstractAction.ACCELERATOR_KEY, accelerator);
		}
		return createAction;
	}
	/**
	 * Tooltip text comes from the label plus the resource entry for creating a timing constraint.
	 */
	private String getCreateToolTip() {
		String pre = "Create a new timing constraint";
		String label = "Create Constraint";
		return HToolTipUtils.generateDetailedToolTipText(label,
				PaTL.XdcEditorPanel_CREATE_NEW_TIMING_CONSTRAINT);
	}

	/*
	 * Gets the edit command
	 */
	public AbstractAction getEditAction() {
		// Starts disabled. updateEditAction enables it only when the current table has a single
		// editable selection; it has a mnemonic but no accelerator.
		if (editAction == null) {
			String label = "Edit Constraint";
			editAction = new DeleteAction(this, label, HIcon.EDIT.getIcon());
			String tt = getEditToolTip();
			editAction.putValue(AbstractAction.SHORT_DESCRIPTION, tt);
			editAction.putValue(AbstractAction.LONG_DESCRIPTION, tt);
			editAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_E);
			editAction.setEnabled(false);
		}
		return editAction;
	}
	private String getEditToolTip() {
		String pre = "Edit an existing timing constraint";
		String label = "Edit Constraint";
		return HToolTipUtils.generateDetailedToolTipText(label,
				PaTL.XdcEditorPanel_EDIT_EXISTING_TIMING_CONSTRAINT);
	}

	/*
	 * Gets the Delete command
	 */
	public AbstractAction getRemoveAction() {
		// Delete key on release is the accelerator. The action starts disabled until
		// updateRemoveAction finds a deletable selection.
		if (removeAction == null) {
			String label = "Remove Constraint";
			removeAction = new ReorderAction(this, label,
				                    		 HIcon.REMOVE_ROW.getIcon());
			removeAction.putValue(AbstractAction.LONG_DESCRIPTION, getRemoveToolTip());
			removeAction.putValue(AbstractAction.SHORT_DESCRIPTION, getRemoveToolTip());
			removeAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_R);
			KeyStroke accelerator = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
														   0, true);
			removeAction.putValue(AbstractAction.ACCELERATOR_KEY, accelerator);
			removeAction.setEnabled(false);
		}
		return removeAction;
	}
	private String getRemoveToolTip() {
		String pre = "Remove selected row(s)";
		String label = "Remove Constraint";
		return HToolTipUtils.generateDetailedToolTipText(label,
				PaTL.XdcEditorPanel_REMOVE_SELECTED_ROW);
	}

	/*
	 * Gets the validate Action
	 */
	public AbstractAction getValidateAction() {
		// The short description is just the label, while the long description comes from the
		// resource entry. The "ctrl V" accelerator is parsed from its string form, and the action
		// starts disabled.
		if (validateAction == null) {
			String label = "Validate All";
			String summ = "Finish editing and validate all XDC commands";
			validateAction = new RefreshAction(this, label, null);
			validateAction.putValue(AbstractAction.SHORT_DESCRIPTION, label);
			validateAction.putValue(AbstractAction.LONG_DESCRIPTION,
					                HResourceUtils.getDescription(PaTL.XdcEditorPanel_FINISH_EDITING_AND_VALIDATE_ALL_XDC));
			validateAction.putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_V);
			KeyStroke accelerator = KeyStroke.getKeyStroke("ctrl V");
			validateAction.putValue(AbstractAction.ACCELERATOR_KEY, accelerator);
			validateAction.setEnabled(false);
		}
		return validateAction;
	}
	public AbstractAction getApplyAction() {
		// Besides its descriptions, this action's value map carries the "currEditor" key that
		// onSaved reads and the notify callbacks reset.
		if (applyAction == null) {
			String label = "Apply";
			String summ = "Apply all changes to XDC constraints";
			applyAction = new ApplyChangesAction(this, label);
			applyAction.putValue(AbstractAction.LONG_DESCRIPTION, getApplyToolTip());
			applyAction.putValue(AbstractAction.SHORT_DESCRIPTION, getApplyToolTip());
			applyAction.setEnabled(false);
		}
		return applyAction;
	}
	private String getApplyToolTip() {
		String pre = "Apply";
		return HToolTipUtils.generateDetailedToolTipText(pre,
				PaTL.XdcEditorPanel_APPLY_ALL_CHANGES_TO_XDC_CONSTRAINTS);
	}
	public AbstractAction getCancelAction() {
		// Unlike the other commit actions it starts enabled, until updateCommitActions or
		// setCommitActionsEnabled next runs.
		if (cancelAction == null) {
			String label = "Cancel";
			String summ = "Discard all changes to XDC constraints";
			cancelAction = new DiscardChangesAction(this, label);
			cancelAction.putValue(AbstractAction.LONG_DESCRIPTION, getCancelToolTip());
			cancelAction.putValue(AbstractAction.SHORT_DESCRIPTION, getCancelToolTip());
			cancelAction.setEnabled(true);
		}
		return cancelAction;
	}
	private String getCancelToolTip() {
		String pre = "Cancel";
		return HToolTipUtils.generateDetailedToolTipText(pre,
				PaTL.XdcEditorPanel_DISCARD_ALL_CHANGES_TO_XDC_CONSTRAINTS);
	}
	public AbstractAction getReapplyAction() {
		// Starts disabled; setCommitActionsEnabled enables it from the manager's unresolved state,
		// separately from uncommitted changes.
		if (reapplyAction == null) {
			String label = "Reapply";
			String summ = "Reapply invalid XDC constraints";
			reapplyAction = new CommitChangesAction(this, label);
			reapplyAction.putValue(AbstractAction.LONG_DESCRIPTION, getReapplyToolTip());
			reapplyAction.putValue(AbstractAction.SHORT_DESCRIPTION, getReapplyToolTip());
			reapplyAction.setEnabled(false);
		}
		return reapplyAction;
	}
	private String getReapplyToolTip() {
		String pre = "Reapply Invalid";
		return HToolTipUtils.generateDetailedToolTipText(pre, PaTL.XdcEditorPanel_REAPPLY_INVALID);
	}

    /**
     * Each step reads the current state, so this can be called after any change. The toolbar is
     * refreshed last so its buttons pick up the new enabled flags.
     */
    public void updateActions() {
    	updateCreateAction();
    	updateEditAction();
    	updateRemoveAction();
    	updateCommitActions();
    	updateToolbar();
    }

    /**
     * Create is enabled only when there is a current entry whose selected timing object is an
     * SdcCommand other than UNSUPPORTED. No entry, any other kind of ConstrCategory, or
     * UNSUPPORTED leaves it disabled.
     */
    private void updateCreateAction() {
    	TimingConstraintEditPanel cep = constraintTablePanel.getCurrentEntry();
        boolean hasTc = (cep != null);

		if (hasTc) {
			ConstrCategory c = cep.getEditorPanel().getSelectedTimingObject();
	        hasTc = (c instanceof SdcCommand);
	        if (hasTc) {
		        hasTc = (c != SdcCommand.UNSUPPORTED);
	        }
		}

		getCreateAction().setEnabled(hasTc);
    }

    /**
     * Edit needs a current entry whose editor panel reports exactly one editable selection;
     * without an entry the flag stays false.
     */
    private void updateEditAction() {
    	TimingConstraintEditPanel cep = constraintTablePanel.getCurrentEntry();
        boolean single = (cep != null);
		single = single
			     ? cep.getEditorPanel().isSingleEditableSelection()
			     : false;

        getEditAction().setEnabled(single);
    }

    /**
     * Remove needs a current entry whose editor panel reports a deletable selection.
     */
    private void updateRemoveAction() {
    	TimingConstraintEditPanel cep = constraintTablePanel.getCurrentEntry();
        boolean selection = (cep != null);
        selection = selection
        	        ? cep.getEditorPanel().hasDeletableSelection()
        		    : false;

        getRemoveAction().setEnabled(selection);
    }

    private void updateCommitActions() {
    	// Recomputes from the manager instead of trusting a cached flag.
    	final boolean uncommitted = hasUncommittedChanges();
    	setCommitActionsEnabled(uncommitted);
    }

    /**
     * Validate, apply and cancel share the given flag, but reapply ignores it and asks the manager
     * for unresolved constraints. The editor title is refreshed on every call.
     */
    private void setCommitActionsEnabled(final boolean au) {
    	getValidateAction().setEnabled(au);
        getApplyAction().setEnabled(au);
        getCancelAction().setEnabled(au);
        getReapplyAction().setEnabled(
        	                  editor.getFloorplan().getTimingModel().hasUnresolved());
        editor.updateTitle();
    }

    //*********************
    //  TREE MENU CREATION
    //*********************

    /**
     * Creates the left panel containing the toolbar and the constraint tree.
     * 
     * @return JPanel containing the tree
     */
	private JPanel createTreePanel() {
		//	left menu panel
		JPanel treePanel = new JPanel(new BorderLayout());

		// The toolbar is built before the tree but is added to the panel after it; createToolBar
		// also stores the wizard button.
		toolbar = createToolBar();

		// tree
		constraintTree = new ConstraintTreePopup(this, getCommandManager(), true);
		// The UNSUPPORTED command node is taken out of the tree model when it is present, so it
		// cannot be picked as a tree item. The null check covers models without that node.
		ConstraintTreeModel tm = constraintTree.getTreeModelWrapper();
		DefaultMutableTreeNode unsupportedTreeNode = tm.findNodeFor(SdcCommand.UNSUPPORTED);
		if (unsupportedTreeNode != null) {
			tm.removeNodeFromParent(unsupportedTreeNode);
		}

		treePanel.add(toolbar, BorderLayout.NORTH);
	
		HScrollPane scrollPane = new HScrollPane(constraintTree);
		// Under Synthetica the scroll pane border is emptied, since the split pane already carries
		// the thin Synthetica border.
		if (HLookAndFeel.isSyntheticaLNF()) {
			SwingUtils.setEmptyBorder(scrollPane);
		}
		treePanel.add(scrollPane, BorderLayout.CENTER);

		return treePanel;
	}

	/**
	 * Adds the menu entries for the given tree item to the popup.
	 * @param popup JPopupMenu
	 * @param contextual true to also add the entries that create constraints
	 */
	public void populateMenu(JPopupMenu popup, ConstrCategory ti, boolean contextual) {
		// An SdcCommand gets a create item (when contextual) followed by a "Command Reference..."
		// item. A StandardConstrCategory gets a create submenu (when contextual) followed by a
		// reference submenu. A null or other item adds nothing.
		if (ti != null) {
			if (ti instanceof SdcCommand) {
				SdcCommand tc = (SdcCommand ) ti;
				if (contextual) {
					popup.add(createCommandMenuItem(getCommandManager(), tc, true, false));
				}
				JMenuItem mi = createCommandMenuItem(getCommandManager(), tc, false, false);
				popup.add(mi);
			} else if (ti instanceof StandardConstrCategory) {
				StandardConstrCategory cat = (StandardConstrCategory) ti;

				if (contextual) {
					popup.add(createCategoryMenu(cat, true));
				}

				JMenu mi = createCategoryMenu(cat, false);
				popup.add(mi);
			}
		}
	}

	/*********************
	 * MENU CREATION
	 *********************/

	void addCategoryMenus(JMenu menu, boolean cc) {
		// Adds one submenu for each of the six standard categories in a fixed order. The text of
		// each is then replaced with the category's toString, overriding the label
		// createCategoryMenu chose.
		JMenu cs = addCategoryMenu(menu, StandardConstrCategory.CLOCKS, cc);
		cs.setText(StandardConstrCategory.CLOCKS.toString());
		cs = addCategoryMenu(menu, StandardConstrCategory.INPUTS, cc);
		cs.setText(StandardConstrCategory.INPUTS.toString());
		cs = addCategoryMenu(menu, StandardConstrCategory.OUTPUTS, cc);
		cs.setText(StandardConstrCategory.OUTPUTS.toString());
		cs = addCategoryMenu(menu, StandardConstrCategory.ASSERTIONS, cc);
		cs.setText(StandardConstrCategory.ASSERTIONS.toString());
		cs = addCategoryMenu(menu, StandardConstrCategory.EXCEPTIONS, cc);
		cs.setText(StandardConstrCategory.EXCEPTIONS.toString());
		cs = addCategoryMenu(menu, StandardConstrCategory.OTHERS, cc);
		cs.setText(StandardConstrCategory.OTHERS.toString());
	}

	private JMenu addCategoryMenu(JMenu menu, StandardConstrCategory cat, boolean contextual) {
		// Returns the submenu so addCategoryMenus can retitle it after it has been added.
		JMenu cs = createCategoryMenu(cat, contextual);
		menu.add(cs);
		return cs;
	}

	private JMenu createCategoryMenu(StandardConstrCategory cat, boolean contextual) {

		// m stays null for any category not listed in the switch, and that null is returned as is.
		SubMenu m = null;
		switch (cat) {
		case CLOCKS:
			// In contextual mode the items create constraints; otherwise they open command
			// reference help. The label and resource key follow the same flag.
			String label = contextual 
				           ? "Create Clock Constraint" : "Command Reference";
	        m = new SubMenu(label, contextual
							 ? PaTL.XdcEditorPanel_CREATE_CLOCK_CONSTRAINT
							 : PaTL.XdcEditorPanel_COMMAND_REFERENCE);
			// Submenu items use shortName true, so in reference mode each is labelled with the
			// command's own name plus "...".
			addCommandMenuItem(getCommandManager(), m, SdcCommand.CREATE_CLOCK, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.CREATE_GENERATED_CLOCK, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_CLOCK_LATENCY, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_CLOCK_UNCERTAINTY, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_CLOCK_GROUPS, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_CLOCK_SENSE, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_INPUT_JITTER, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_SYSTEM_JITTER, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_EXTERNAL_DELAY, contextual);
			break;
		case INPUTS :
			// label was declared in the CLOCKS case but is in scope for the whole switch block, so
			// it is assigned here rather than declared again.
			label = contextual 
		            ? "Create Input Constraint" : "Command Reference";
	        m = new SubMenu(label, contextual
					 ? PaTL.XdcEditorPanel_CREATE_INPUT_CONSTRAINT
					 : PaTL.XdcEditorPanel_COMMAND_REFERENCE);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_INPUT_DELAY, contextual);
			break;
		case OUTPUTS:
			label = contextual 
					? "Create Output Constraint" : "Command Reference";
	        m = new SubMenu(label, contextual
					 ? PaTL.XdcEditorPanel_CREATE_OUTPUT_CONSTRAINT
					 : PaTL.XdcEditorPanel_COMMAND_REFERENCE);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_OUTPUT_DELAY, contextual);
			break;
		case ASSERTIONS:
			label = contextual 
					? "Create Assertion Constraint" : "Command Reference";
	        m = new SubMenu(label, contextual
					 ? PaTL.XdcEditorPanel_CREATE_ASSERTION_CONSTRAINT
					 : PaTL.XdcEditorPanel_COMMAND_REFERENCE);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_DATA_CHECK, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_BUS_SKEW, contextual);
			break;
		case EXCEPTIONS:
			label = contextual 
					? "Create Exception Constraint" : "Command Reference";
	        m = new SubMenu(label, contextual
					 ? PaTL.XdcEditorPanel_CREATE_EXCEPTION_CONSTRAINT
					 : PaTL.XdcEditorPanel_COMMAND_REFERENCE);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_FALSE_PATH, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_MULTICYCLE_PATH, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_MAX_DELAY, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_MIN_DELAY, contextual);
			break;
		case OTHERS:
			label = contextual 
					? "Create Other Constraint" : "Command Reference";
	        m = new SubMenu(label, contextual
					 ? PaTL.XdcEditorPanel_CREATE_OTHER_CONSTRAINT
					 : PaTL.XdcEditorPanel_COMMAND_REFERENCE);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_CASE_ANALYSIS, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.GROUP_PATH, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_DISABLE_TIMING, contextual);
			addCommandMenuItem(getCommandManager(), m, SdcCommand.SET_MAX_TIME_BORROW, contextual);
			break;
		}

		return m;
	}

	private JMenuItem addCommandMenuItem(ViewContext2 commandManager, JMenu m, SdcCommand c, boolean contextual) {
		// Always asks for the short name; the "Command Reference..." label is used only by
		// populateMenu.
		JMenuItem cmi = createCommandMenuItem(commandManager, c, contextual, true);
		m.add(cmi);
		return cmi;
	}

	/**
	 * Creates a JMenuItem for the indicated SdcCommand
	 * @param contextual true for the create command item, false for the command reference item
	 * @param shortName true if <name>... or false if Command Reference...
	 */
	private JMenuItem createCommandMenuItem(ViewContext2 commandManager,
			                                SdcCommand c, boolean contextual,
			                                boolean shortName) {

		JMenuItem mi;
		String menuLabel;
		String helpLabel;
		String helpTip;

		// Create items are bound to the command's ActionCommand. Their visibility and enabled
		// state come from the CommandHandler in the given workspace, and a missing handler leaves
		// the item hidden and disabled.
		if (contextual) {
			ActionCommand ac = ConstraintsEditor.toCommand(c);

			mi = new MenuItem(ac);

			CommandHandler ch = commandManager.findCommand(ac);
            boolean permit = (ch != null) && ch.canShowCommand();
            mi.setVisible(permit);
            permit = (ch != null) && ch.canRunCommand();
            mi.setEnabled(permit);
            // The listener is given the command manager and ActionCommand, so the click goes
            // through the same command lookup.
            mi.addActionListener(new CreateConstraintListener(this, commandManager, ac));
        } else {
        	// Reference items: with shortName true a command whose toString is "X" gets label
        	// "X..." and tooltip "X"; with false the label is "Command Reference..." and the
        	// tooltip comes from the resource entry.
        	menuLabel = shortName ? c.toString() + "..."
        			              : "Command Reference...";
			helpLabel = "Command Reference";
			helpTip = shortName 
					  ? c.toString()
					  : PaTL.XdcEditorPanel_COMMAND_REFERENCE.getDescription();
        	mi = new MenuItem(menuLabel, PaTL.XdcEditorPanel_COMMAND_REFERENCE);
			HToolTipUtils.setToolTipText(mi, helpTip);

				// Reference items are enabled regardless of command permissions, because they only
				// show help.
				mi.setEnabled(true);

				mi.addActionListener(new HelpAction(this, c, commandManager));
        }
        return mi;
  	}

	private ToolBar createToolBar() {
	    // Toolbar contents in order: collapse, expand, separator, wizard button, then the
	    // create-constraint menu.
	    ToolBar toolbar = new VisibleToolbarAction(this, "XdcEditorPanel", this, getCommandManager());
	    toolbar.setOrientation(SwingConstants.HORIZONTAL);
	
	    final ResourceButton collapse =
	    	new ResourceButton(getCollapseAction(), PaTL.XdcEditorPanel_COLLAPSE_ALL);
	    // Text is blanked so the button shows only the icon the action supplies.
	    collapse.setText("");
	    toolbar.add(collapse);
	    final ResourceButton expand =
	    	new ResourceButton(getExpandAction(), PaTL.XdcEditorPanel_EXPAND_ALL);
	    expand.setText("");
	    toolbar.add(expand);
	    toolbar.addSeparator();

	    ActionCommand command = ActionCommand.TIMING_CONSTRAINTS_WIZARD;
	    wizardButton = new ResourceButton(command, command.getIconSpec(), false);
	    toolbar.add(wizardButton);
	    // Clicks reach actionPerformed, which runs the wizard through the design tab's command
	    // handler.
	    wizardButton.addActionListener(this);

	    command = ActionCommand.CREATE_TIMING_CONSTRAINT;
	    toolbar.add(new ConstraintMenu(this, getCommandManager(), command));

		// Refreshed once after every button has been added.
		toolbar.updateToolbar();

	    return toolbar;
	}
	
  	public void updateToolbar() {
		// Skipped while the toolbar field is still unassigned.
		if (toolbar != null) {
			toolbar.updateToolbar();
			toolbar.refreshSeparators();
		}
	}

	public Collection getAllItems() {
		// Raw collection from the tree; refreshCounts and onCleared treat its elements as
		// ConstrCategory.
		return constraintTree.getAllItems();
	}

	public ArrayList getChildItems(ConstrCategory cat) {
		return constraintTree.getChildren(cat);
	}

	public Collection getItemsOf(ConstrCategory cat, boolean includeAncs) {
		// The manager callbacks below pass true and update the table of every returned item that
		// has one.
		return constraintTree.getItemsFiltered(cat, includeAncs);
	}

	public void updateTitle() {
		// The title is the current entry's constraint name. Under Synthetica it goes to the tables
		// panel, otherwise to the titled wrapper; with no current entry the title is left
		// unchanged.
		TimingConstraintEditPanel cep = constraintTablePanel.getCurrentEntry();
		if (HLookAndFeel.isSyntheticaLNF()) {
			if (cep != null) {
				constraintTablePanel.updateTitle(cep.getConstraint().getName());
			}
		} else {
			if (cep != null) {
				titledPanel.setTitle(cep.getConstraint().getName());
			}
		}
	}

	private Border createTitledBorder(TimingConstraintEditPanel cep) {
		// Adds a 5-pixel top margin outside a titled border named after the entry's constraint.
		Border margin = SwingUtils.createEmptyBorder(5, 0, 0, 0);
		Border title = SwingUtils.createTitledBorder(cep.getConstraint().getName(), false);
		return BorderFactory.createCompoundBorder(margin, title);
	}
  
	public void setSelectedItem(ConstrCategory ti) {
		// Null is ignored. The parent tree item is refreshed before the table entry switches, then
		// actions and title follow the new entry.
		if (ti != null) {
			constraintTree.updateItem(constraintTree.getParentItem(ti));
			constraintTablePanel.selectEntry(ti);
			updateActions();
			updateTitle();
		}
	}
  
	@Override
	public void onConstrAdded(Constraint newConstr) {
		// Rows are added through onConstrSelected and reloadFloorplan.
	}

	public void onConstraintAdded(Constraint c, boolean committed, ConstrCategory source) {
		// The tree item for the constraint's command is refreshed. The table entry is then updated
		// with the commit flag and source category, and actions and title are recomputed.
		SdcCommand cmd = c.getType();
		constraintTree.updateItem(cmd);

		constraintTablePanel.updateEntry(c, committed, source);
		updateActions();
		updateTitle();
	}
  
    /**
	 * Refreshes the tree item and the table row of the given constraint.
	 * 
	 * @param c Constraint
	 * @param au passed on to the table update
	 */
	public void onConstraintChanged(Constraint c, boolean au) {
		// Calls updateClockEntryRow for any constraint, whatever its command type.
		SdcCommand cmd = c.getType();
		constraintTree.updateItem(cmd);
		constraintTablePanel.updateClockEntryRow(c, au);
		updateActions();

		updateTitle();
	}
  	
	public AbstractAction getExpandAction() {
		// Shown as an icon-only toolbar button; the icon is set under LARGE_ICON_KEY and the
		// action command is "expand_all".
		if (expandAction == null) {
			String label = "Expand All";
			expandAction = new ExpandAllAction(this);
	
			String tt = getExpandToolTip();
			expandAction.putValue(AbstractAction.LONG_DESCRIPTION, tt);
			expandAction.putValue(AbstractAction.SHORT_DESCRIPTION, tt);
	
			expandAction.putValue(AbstractAction.ACTION_COMMAND_KEY, "expand_all");
			expandAction.putValue(AbstractAction.LARGE_ICON_KEY, HIcon.EXPAND.getIcon());
		}
	
		return expandAction;
	}

	private String getExpandToolTip() {
		final String pre = "Expand All";
		return HToolTipUtils.generateDetailedToolTipText(pre, PaTL.XdcEditorPanel_EXPAND_ALL);
	}

	public AbstractAction getCollapseAction() {
		// Mirrors the expand action, with the "collapse_all" command and the collapse icon.
		if (collapseAction == null) {
			String label = "Collapse All";
			collapseAction = new CollapseAllAction(this);
			
			String tt = getCollapseToolTip();
			collapseAction.putValue(AbstractAction.LONG_DESCRIPTION, tt);
			collapseAction.putValue(AbstractAction.SHORT_DESCRIPTION, tt);
	
			collapseAction.putValue(AbstractAction.ACTION_COMMAND_KEY, "collapse_all");
			collapseAction.putValue(AbstractAction.LARGE_ICON_KEY, HIcon.COLLAPSE.getIcon());
		}
	
		return collapseAction;
	}

	private String getCollapseToolTip() {
		final String pre = "Collapse All";
		return HToolTipUtils.generateDetailedToolTipText(pre, PaTL.XdcEditorPanel_COLLAPSE_ALL);
	}


	public void insertItem(ConstrCategory item) {
		constraintTree.insertItem(item);
	}

	public void removeItem(ConstrCategory item) {
		constraintTree.removeItem(item);
	}
	
	public void refreshItem(ConstrCategory item) {
		// Calls addItem with a count of 0, the same call refreshCounts makes with real counts.
		constraintTree.addItem(item, 0);
	}

	public void refreshCounts() {
		// A command's count is its table's leading row count, and commands without a table are
		// skipped. Any other item gets the sum over its child commands. For example, children with
		// 3 and 2 leading rows plus one child with no table give a count of 5.
		Collection items = getAllItems();
		for (Object io : items) {
			if (io instanceof SdcCommand) {
				ConstrCategory item = (ConstrCategory) io;
				ConstraintTablePanel tp = getItemView(item);
				if (tp != null) {
					int count = tp.getLeadingRowCount();
					constraintTree.addItem(item, count);
				}
			} else {
				int count = 0;
				// getAllItems returns a raw collection, hence the casts to ConstrCategory.
				final ArrayList<SdcCommand> commands = constraintTree.getChildren((ConstrCategory) io);
				for (SdcCommand tc : commands) {
					final ConstraintTablePanel tp = getItemView(tc);
					if (tp != null) {
						int cc = tp.getLeadingRowCount();
						count += cc;
					}
				}
				constraintTree.addItem((ConstrCategory) io, count);
			}
		}
	}

    /**
     * Reloads the tables from the timing model of the floorplan.
     */
    public void reloadFloorplan() {
		// Order matters: the tables are rebuilt from the timing model first, then the counts are
		// read from them, then the commit actions are re-evaluated.
		constraintTablePanel.applyModelChange(editor.getFloorplan()
				.getTimingModel());
        refreshCounts();
        updateCommitActions();
    }


    /** 
     * Cleans up the references held by this object.
     */
    @Override
    public void cleanup() {
    	// The tree is cleaned up only if initLayout got as far as creating it.
    	if (constraintTree != null) {
    		constraintTree.cleanup();
    	}
		
		// Unregisters this object as a manager, command and selection listener so nothing keeps
		// calling back into a disposed panel.
		ConstraintManager cm = editor.getFloorplan().getTimingModel();
		cm.removeManagerListener(this);
		cm.removeCommandListener(this);
		getFloorplan().getSelection().removeEventListener(this);
		// The tables are cleaned up after the listeners are removed; super.cleanup runs last.
		constraintTablePanel.cleanup();
		
		super.cleanup();
    }
    
	/**
	 * Adds the constraint to the tables of its command.
	 * 
	 * @param c the constraint
	 */
	@Override
	public void onConstrSelected(Constraint c) {
		// The command is resolved from the constraint's type id, and an unknown id makes the whole
		// call do nothing. Each returned item with a table gets the constraint added and its tree
		// item inserted, then the row and actions are refreshed.
		SdcCommand cmd = SdcCommand.fromId(c.getTypeId());
		if (cmd != null) {
			Collection<ConstrCategory> commands = getItemsOf(cmd, true);
			for (ConstrCategory command : commands) {
				ConstraintTablePanel tp = constraintTablePanel.getPanelFor(command);
				if (tp != null) {
					tp.addSelectable(c);
					insertItem(command);
				}
			}
			onConstraintChanged(c, true);
		}
  	}

	@Override
	public void onSelectionChanged(Collection selected) {
		// Each element is cast to Constraint and elements with unknown type ids are skipped. The
		// constraint is removed from the table of every matching item.
		for (Object o : selected) {
			Constraint constraint = (Constraint) o;
			SdcCommand cmd = SdcCommand.fromId(constraint.getTypeId());
			if (cmd == null) continue;
			Collection<ConstrCategory> commands = getItemsOf(cmd, true);
			for (ConstrCategory command : commands) {
				ConstraintTablePanel tp = constraintTablePanel.getPanelFor(command);
				if (tp != null) {
					tp.removeSelectable(constraint);
				}
			}

		}
	}

	@Override
	public void onConstrsMoved(ArrayList cargo, ArrayList where) {
		// cargo and where are parallel lists, and where.get(i) is the Integer row index for
		// cargo.get(i). The assert checks the sizes only when assertions are enabled. For example,
		// cargo [a, b] with where [0, 3] inserts a at row 0 and b at row 3 in every matching
		// table.
		int mc = cargo.size();
		assert(mc == where.size());
		for (int i = 0; i < mc; i++) {
			Constraint c = (Constraint) cargo.get(i);
			SdcCommand cmd = SdcCommand.fromId(c.getTypeId());
			if (cmd == null) continue;
			Collection<ConstrCategory> commands = getItemsOf(cmd, true);
			for (ConstrCategory command : commands) {
				ConstraintTablePanel tp = constraintTablePanel.getPanelFor(command);
				if (tp != null) {
					tp.insertSelectableAt(c, (Integer) where.get(i));
				}
			}
		}
		updateActions();
	}

	@Override
	public void onConstrsRemoved(Collection selected) {
		for (Object o : selected) {
			Constraint c = (Constraint) o;
			// Null entries are skipped here, along with unknown type ids.
			SdcCommand cmd = (c == null) ? null : SdcCommand.fromId(c.getTypeId());
			if (cmd == null) continue;
			Collection<ConstrCategory> commands = getItemsOf(cmd, true);
			for (ConstrCategory command : commands) {
				ConstraintTablePanel tp = constraintTablePanel.getPanelFor(command);
				if (tp != null) {
					tp.removeSelectable(c);
					// The tree item is removed once for each matching table that held the
					// constraint.
					removeItem(command);
				}
			}

		}
		updateActions();
	}

	@Override
	public void onCleared() {
		// Tables are emptied first, then every tree item is reset to a count of 0 through
		// refreshItem.
		constraintTablePanel.clearAllTables();
		Collection<ConstrCategory> allCommands = getAllItems();
		for (ConstrCategory command : allCommands) {
			refreshItem(command);
		}
	}
	
	@Override
	public void onSaved() {
		AbstractAction saveAction = getApplyAction();
		// The "currEditor" value stored on the apply action names a category to hand to
		// editor.removeConstraint. It is cleared afterwards so a second save does not repeat the
		// removal.
		ConstrCategory lastEditor = (ConstrCategory) saveAction.getValue("currEditor");
		if (lastEditor != null) {
			editor.removeConstraint(lastEditor);
		}
		saveAction.putValue("currEditor", null);
	}

	public void onConstraintEdited(Constraint constraint) {
	}
	
	@Override
	public void onDataChanged(
			ui.data.constraint.Constraint constraint) {
	}

	@Override
	public void onRefreshed() {
	}

	@Override
	public void setAdjusting(boolean toggle) {
		// Passes the flag straight to the editor's showCard.
		editor.showCard(toggle);
	}

	@Override
	public void onDone() {
	}

	@Override
	public void notifyFinished() {
	}

	@Override
	public void notifyQueueChanged(Constraint constraint) {
		// Clears the apply action's "currEditor" marker so a later onSaved removes nothing, then
		// refreshes the constraint's row.
		getApplyAction().putValue("currEditor", null);
		onConstraintChanged(constraint, true);
	}

	@Override
	public void notifyFlagsChanged(boolean clocksChanged,
			boolean packPinsChanged) {
		// Clears only the marker; the two flags are not read.
		getApplyAction().putValue("currEditor", null);
	}

	@Override
	public void notifyItemChanged(Constraint o, boolean changed) {
		// Same as notifyQueueChanged: the marker is cleared, then the row is refreshed; the
		// changed flag is not read.
		getApplyAction().putValue("currEditor", null);
		onConstraintChanged(o, true);
	}

	@Override
	public void notifyStateChanged(boolean unresolved) {
		// Clears "currEditor" on the reapply action, while onSaved reads the key from the apply
		// action.
		getReapplyAction().putValue("currEditor", null);
	}

	@Override
	public void updateClockEntry(Constraint previous, CommitState cs) {
    	// An uncommitted owner enables the commit actions directly without asking the manager;
    	// otherwise the state is recomputed from the manager. The constraints list row is
    	// refreshed either way.
    	if (previous.getOwner().isUncommitted()) {
    		setCommitActionsEnabled(true);
    	} else {
    		updateCommitActions();
    	}
		editor.getConstraintsList().refreshObject(previous);
	}

	@Override
	public void removeClockEntry(Constraint previous) {
		editor.getConstraintsList().refreshObject(previous);
	}

	//*******************
    //  EVENT HANDLERS 
	//  FrameworkEventListener
	//*******************

    /**
     * Receives notification of a selection event and updates the table selection.
     * 
     */
    @Override
    public void handleEvent(FrameworkEvent evt) {
    	// Type 1 selects, 2 deselects, 3 clears; other types are ignored.
    	Object src = evt.getSource();
    	
    	// events sent by the tables themselves are ignored
    	if (src instanceof ConstraintTablePanel) {
    		return;
    	}
    	
	    switch (evt.getType()) {
	    case 1 : // add
	    	Collection<Selectable> ssels = (Collection<Selectable>) evt.getObject();
	    	for (Selectable sel : ssels) {
	    		// Only XDC_COMMAND selectables are handled and cast to Constraint. The table is
	    		// looked up by the constraint's own command, not by the filtered item list the
	    		// manager callbacks use.
	    		if (sel.getKind() == ObjectType.XDC_COMMAND) {
	    			Constraint constraint = (Constraint) sel;
	    			final SdcCommand cmd = constraint.getType();
	    			final ConstraintTablePanel panel = constraintTablePanel.getPanelFor(cmd);
	    			if (panel != null) {
	    				panel.selectSelectable(constraint, false, true);
	    			}
	    		}
	    	}
	    	break;
	    case 2 : // remove
	    	Collection<Selectable> rsels = (Collection<Selectable>) evt.getObject();
	    	for (Selectable sel : rsels) {
	    		if (sel.getKind() == ObjectType.XDC_COMMAND) {
	    			Constraint constraint = (Constraint) sel;
	    			final SdcCommand cmd = constraint.getType();
	    			final ConstraintTablePanel panel = constraintTablePanel.getPanelFor(cmd);
	    			if (panel != null) {
	    				panel.deselectSelectable(constraint);
	    			}
	    		}
	    	}
	    	break;
	    case 3 : { // clear
	            clearSelection();
	    	}
	    	break;
	    }
	}
	
	//*******************************
	// LIST SELECTION HANDLING
	//  ListSelectionListener
	//*******************************

    /**
	 * Refreshes the editor when the list selection changes.
	 * 
	 * @param evt the list selection event
	 */
	@Override
	public void valueChanged(ListSelectionEvent evt) {
		// Any list selection change refreshes the whole editor; the event's details are not read.
		editor.refreshAll();
	}
	
    //*******************************
    // ACTION HANDLING
    //  ActionListener
    //*******************************

   @Override
   public void actionPerformed(ActionEvent evt) {
	   // Only the wizard command key is handled. The handler comes from the design tab captured at
	   // construction, and the wizard runs only if that handler exists and allows running.
	   if (evt.getActionCommand().equals(
			   ActionCommand.TIMING_CONSTRAINTS_WIZARD.getKey())) {
		CommandHandler ch = 
			commandTarget.findCommand(ActionCommand.TIMING_CONSTRAINTS_WIZARD);
		if (ch != null) {
			boolean permit = ch.canRunCommand();
			if (permit) {
				ch.runCommand();
			}
		}
	}
   }

	//*************************
	// TREE SELECTION HANDLING
	//  TreeSelectionListener
	//*************************

	/**
	 * Detects configuration item selections and updates the title and content of 
	 * XdcEditorPanel.
	 * 
	 * @param evt the event that characterizes the change.
	 */
	@Override
	public void valueChanged(TreeSelectionEvent evt) {
		// Guards against events arriving before the tree field is set; a null selected item leaves
		// the current entry and actions unchanged.
		if (this.constraintTree != null) {
			SdcCommand tc = constraintTree.getSelectedItem();
			if (tc != null) {
				setSelectedItem(tc);
			}
		}
	}
}
