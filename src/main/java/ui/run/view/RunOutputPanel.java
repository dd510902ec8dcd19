/*
 * Shows the build or run hierarchy for one mode as a filterable tree on the left and, on the
 * right, the editor of the selected node under an output toolbar. A tree selection goes through
 * TreeSelectionHandler to showSelectedContent, which swaps that editor into the output panel and
 * updates the toolbar title; the toolbar buttons act on the same editor through getSelectedPanel.
 * The tree node owns and lazily creates each editor. setContent and clearSelectedContent act only
 * in Runs mode, on the first dependency of the project's software-emulation configuration.
 */
package ui.run.view;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.flow.actions.FedCommands;
import ui.flow.model.BuildConfig;
import ui.flow.model.BuildStep;
import ui.flow.model.RunTask;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ProportionalSplitPane;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.ViewType;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorInputHandler;
import ui.views.save.PlanAheadTab;

public class RunOutputPanel extends HPanel {

	private final PlanAheadTab view;
	private final RunMode mode;
	private TreeSearchPanel searchPanel;
	private FilterTree tree;
	private RunTreeModel treeModel;
	private ToolBar treeToolbar;

	private JPanel outputPanel;
	private ToolBar outputToolbar;

	ResourceToggleButton columnToggle;
	private HLabel titleLabel;

	public RunOutputPanel(PlanAheadTab view, RunMode mode) {
		this.view = view;
		this.mode = mode;

		setLayout(new BorderLayout());

		// The right panel is built while tree is still null, so its first showSelectedContent call
		// shows nothing, and getSelectedPanel returns null during the output toolbar setup.
		JComponent rightPanel = buildRightPanel();
		JideSplitPane rightSplitContainer = new ProportionalSplitPane(1);
		rightSplitContainer.add(buildLeftPanel());
		rightSplitContainer.add(rightPanel);
		rightSplitContainer.setProportions(new double[] {0.25});
		add(rightSplitContainer);
	}

	private JComponent buildLeftPanel() {

		// The tree must exist before the search panel, which wraps it, and the search panel must
		// exist before the toolbar, which registers it and reads its scroll pane.
		setupTree();
		searchPanel = new TreeSearchPanel(tree);
		setupTreeToolbar();

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(treeToolbar, BorderLayout.NORTH);
		panel.add(searchPanel);

		return panel;
	}

	private void setupTree() {

		createTreeModel();

		// The tree is created once, with its listener and renderer; a later call only swaps in the
		// fresh model, so those registrations are kept.
		if (tree == null) {

			tree = new FilterTree(treeModel,(HResource) null);
			tree.setRootVisible(false);
			tree.setShowsRootHandles(true);
			// With single selection, the lead selection path that getSelectedContent reads is the
			// only selected node.
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			tree.expandAll();
			tree.addTreeSelectionListener(new TreeSelectionHandler(this));
			ToolTipManager.sharedInstance().registerComponent(tree);
			tree.setCellRenderer(new RunTreeCellRenderer(this));

		} else {
			tree.setModel(treeModel);
		}

		// The root is hidden, so row 0 is the first project node; selecting it fires
		// TreeSelectionHandler, but project nodes have no content.
		tree.setSelectionRow(0);
		tree.expandFirstLevel();
	}

	private void createTreeModel() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		// The model fills itself from the current projects in its constructor.
		treeModel = new RunTreeModel(root, mode);
	}

	private ToolBar setupTreeToolbar() {

		treeToolbar = new ToolBar(ViewType.LOG,view);
		treeToolbar.setOrientation(JToolBar.HORIZONTAL);
		// The search button is bound to the search panel, and the panel then starts hidden.
		AbstractSearchablePanel.registerSearchPanel(AbstractSearchablePanel.createSearchButton(treeToolbar, this, "_output_frank", false), searchPanel);
		searchPanel.setSearchPanelShowing(false);

		// filterButton is the collapse-all button; it also receives the search panel's scroll
		// pane.
		JideButton filterButton = treeToolbar.createCollapseAllButton(tree, searchPanel.getScrollPane());
		treeToolbar.add(filterButton);

		JideButton treeButton = treeToolbar.createExpandAllButton(tree);
		treeToolbar.add(treeButton);

		return treeToolbar;
	}

	private JComponent buildRightPanel() {

		outputPanel = new JPanel(new BorderLayout());
		showSelectedContent();

		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.add(outputPanel);

		setupOutputToolbar();
		outputToolbar.setOrientation(JToolBar.HORIZONTAL);
		rightPanel.add(outputToolbar,BorderLayout.NORTH);

		// The title label is added last, so it stays empty until showSelectedContent runs with
		// real content.
		titleLabel = outputToolbar.addLabel("", (HResource) null);
		return rightPanel;
	}

	final void showSelectedContent() {
		JComponent content = getSelectedContent();
		// Null content, as from a project or binary container node, leaves the previous editor and
		// title in place.
		if (content != null && outputPanel != null) {
			outputPanel.removeAll();
			outputPanel.add(content);
			// After children are swapped in a panel that is already shown, revalidate and repaint
			// make the new editor lay out and appear.
			outputPanel.revalidate();
			outputPanel.repaint();

			// update the title in the toolbar
			if (titleLabel != null) {
				// Content that is not an editor gets a fixed placeholder title.
				String title = (content instanceof CodeEditor2) ? ((CodeEditor2) content).getName() : "HelloWorld-Default";
				titleLabel.setText(title);
				SwingUtils.updateLabelWidth(titleLabel);
			}
		}
	}

	private void setupOutputToolbar() {

		outputToolbar = new ToolBar(ViewType.FRANK_OUTPUT,view);
		outputToolbar.setOrientation(JToolBar.VERTICAL);
		ActionListener toolbarHandler = new ToolbarActionHandler(this);
		ActionListener copyHandler = new CopyActionHandler(this);

		ResourceToggleButton findButton = outputToolbar.addToggleButton("find", "Find" , (HResource) null, false);
		findButton.setIcon(HIcon.FIND_IN_TEXT.getIcon());
		findButton.addActionListener(toolbarHandler);
		outputToolbar.addToggleButton("pause","Pause output", (HResource) null, false);


		outputToolbar.addButton("copy", "Copy", (HResource) null, this, copyHandler, "_editor_output_frank");
		columnToggle = createColumnToggle();
		outputToolbar.add(columnToggle);

		// At construction the tree is null, so this branch is not taken then.
		if (getSelectedPanel() != null) {
			getSelectedPanel().addPropertyChangeListener("columnSelectionEnabled", new ColumnSelectionHandler(this));
		}


	}

	private ResourceToggleButton createColumnToggle() {

		boolean isColumnSelection = false;
		if (getSelectedPanel() != null) {
			isColumnSelection = getSelectedPanel().isColumnSelectionEnabled();
		}

		String toggleTitle = "Toggle column selection mode";
		ResourceToggleButton toggle = new ResourceToggleButton(EditorInputHandler.TOGGLE_COLUMN_SELECTION, (HResource) null);

		// The toggle starts enabled only if the selected editor already has column selection on;
		// ColumnSelectionHandler later sets its selected state.
		toggle.setEnabled(isColumnSelection);

		return toggle;
	}

	public void updateToolbar() {
		if (outputToolbar != null) {
			outputToolbar.refresh();
		}

		if (treeToolbar != null) {
			treeToolbar.refresh();
		}
	}

	public CodeEditor2 getSelectedPanel() {
		JComponent content = getSelectedContent();

		// Only editor content counts; null or any other component gives null, which the toolbar
		// handlers treat as nothing to act on.
		if (content != null && content instanceof CodeEditor2) {
			return (CodeEditor2) content;
		}
		return null;
	}

	final JComponent getSelectedContent() {
		if (tree != null) {
			// Asking a node for its content builds its log editor on first use, so this call can
			// create a component.
			TreePath selectedPath = tree.getSelectionModel().getLeadSelectionPath();
			if (selectedPath != null && selectedPath.getLastPathComponent() instanceof RunTreeNode) {
				return  ((RunTreeNode) selectedPath.getLastPathComponent()).getContentPanel();

			}
		}

		return null;
	}

	public void reload() {
		// rebuild discards every node, along with the log editors they cached, so the expansion
		// state is saved first and restored onto the new nodes after a full collapse.
		tree.saveExpandedState();
		treeModel.rebuild();
		tree.collapseAll();
		tree.restoreExpandedState();
	}

	public void setContent(JComponent component) {
		// Only the Runs tab accepts pushed content. It goes to the first dependency of the
		// software-emulation configuration, which is looked up in the tree by name.
		if (mode.isRuns()) {
			BuildConfig buildConfig = FedCommands.getProject().getEmulationSettings(BuildStep.EMULATION_SW);		
			if (buildConfig!=null) {
				// This needs at least one dependency, and the cast expects that dependency to be a
				// RunTask.
				RunTask runTask = (RunTask)buildConfig.getDependencies().get(0);
				if (runTask!=null) {
					DefaultMutableTreeNode treeNode = HTreeUtils.findNode(tree, runTask.getName());
					if (treeNode!=null && treeNode instanceof RunTreeNode) {
						((RunTreeNode)treeNode).setContentPanel(component);
						tree.getSelectionModel().setSelectionPath(new TreePath(treeNode.getPath()));
						// Selecting the node fires TreeSelectionHandler only if the selection
						// changes, so this explicit call also covers a node that was already
						// selected.
						showSelectedContent();
					}
				}
			}
		}
	}

	public void clearSelectedContent() {
		if (mode.isRuns()) {
			BuildConfig buildConfig = FedCommands.getProject().getEmulationSettings(BuildStep.EMULATION_SW);		
			if (buildConfig!=null) {
				RunTask runTask = (RunTask)buildConfig.getDependencies().get(0);
				if (runTask!=null) {
					DefaultMutableTreeNode treeNode = HTreeUtils.findNode(tree, runTask.getName());
					// Storing null keeps hasLogView true, so the next getContentPanel call on that
					// node builds a fresh log editor; the output panel keeps the old component
					// until the selection changes.
					if (treeNode!=null && treeNode instanceof RunTreeNode) {
						((RunTreeNode)treeNode).setContentPanel(null);
					}
				}
			}
		}
	}
}
