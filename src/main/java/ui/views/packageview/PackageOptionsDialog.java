/*
 * Builds the package view options dialog and keeps its controls in step with the package view and
 * the shared preferences. Under the Synthetica look and feel it shows two tabs, a visibility tree
 * of layers and a General panel of check boxes; otherwise only the visibility tree is shown. Check
 * box listeners forward changes to the PackageView controller, a tab switch re-reads the check
 * boxes, and a preference event of type 245 refreshes the tree rows for placed or fixed ports. The
 * dialog registers itself with Preferences while building the tree, and cleanup removes that
 * registration.
 */
package ui.views.packageview;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.resource.PAResourceKey;
import ui.utils.ToolBar;
import ui.utils.TriState;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.options.SearchableContentPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseTab;

/**
 * Package options dialog
 */
@SuppressWarnings("serial")
public class PackageOptionsDialog extends OptionsDialog implements FrameworkEventListener {
	/**
	 * Package view this dialog reads from and drives; the listener classes reach it through this
	 * package-private field.
	 */
	PackageView controller;
	OptionsTree optionsTree;
	/**
	 * Parent node whose child rows handleEvent scans for port visibility entries.
	 */
	LabeledNode packageNode;
	private TabbedPane tabbedPane;
	private CommandHandler contentPane;
	private ButtonGroup buttonGroup;
	private ResourceCheckBox enforceLegalIoCheckBox;
	private ResourceCheckBox showBottomViewCheckBox;
	private ResourceCheckBox differentialPairsCheckBox;
	/**
	 * Selection read by reset, after the reset dialog returns OK, to decide whether the tree
	 * states are reapplied.
	 */
	ResourceCheckBox resetTreeCheckBox;
	/**
	 * Selection read by reset, after the reset dialog returns OK, to decide whether the option
	 * check boxes are cleared.
	 */
	ResourceCheckBox resetOptionsCheckBox;

	/**
	 * @param dialogOwner owner of the dialog
	 * @param tab owning tab
	 * @param packageView package view controlled by this dialog
	 */
	public PackageOptionsDialog(DialogOwner2 dialogOwner, BaseTab tab, PackageView packageView) {
		super(dialogOwner, tab, "Package Options");

		this.controller = packageView;
		// Only Synthetica gets the tabbed layout; other looks get the visibility panel alone,
		// without the General check boxes.
		if (HLookAndFeel.isSyntheticaLNF()) {
			buildTabbedPane();
		} else {
			setContent(buildVisibilityPanel());
		}
	}
	
	private void buildTabbedPane() {
		tabbedPane = new TabbedPane(1, PAResourceKey.PackageOptions_TABBED_PANE);

		// The tab bar takes the place of the title bar, and the button panel sits at the trailing
		// end of the tabs.
		setTitleBarVisible(false);
		setContent(tabbedPane);

		tabbedPane.addResourceTab("Layers", buildVisibilityPanel(), PAResourceKey.PackageOptions_LAYERS);
		tabbedPane.addResourceTab("General", new HScrollPane(buildGeneralPanel()), PAResourceKey.PackageOptions_GENERAL);
		// Every tab switch re-reads the check boxes, so a view side changed elsewhere shows up
		// when the General tab is revisited.
		tabbedPane.addChangeListener(new TabChangeListener(this));
		tabbedPane.setTabTrailingComponent(createButtonPanel());
	}
	
	/**
	 * The close button runs ResetAction, which resets the package view's toolbar state.
	 */
	@Override
	protected JButton createDefaultCloseButton() {
		return super.createCloseButton(new ResetAction(this));
	}
	
	private Component buildGeneralPanel() {
		GridPanel pane = new GridPanel();
		int row = 0;
		{
			GridPanel p = new GridPanel(false);
			int col = 0;
			// Columns increase left to right in row 0 of an inner grid, which then fills a single
			// row of the outer panel.
			enforceLegalIoCheckBox = p.createCheckBox(0, col++, 
					ActionCommand.ENFORCE_LEGAL_IO_PLACEMENT, 
					"ENFORCE_LEGAL_IO_PLACEMENT", false, true);

			showBottomViewCheckBox = p.createCheckBox(0, col++, 
					"Show Bottom View", controller.isSwapped(), 
					PAResourceKey.PackageOptions_SHOW_BOTTOM_VIEW, true, true);
			showBottomViewCheckBox.addActionListener(new BottomViewListener(this));

			differentialPairsCheckBox = p.createCheckBox(0, col++, 
					"Show Differential I/O pairs", false, 
					PAResourceKey.PackageOptions_SHOW_DIFFERENTIAL_IO_PAIRS, true, true);
			differentialPairsCheckBox.addActionListener(new DifferentialPairsListener(this));

			pane.addComponent(0, row++, p, true);
		}
		// Overwrites the initial states with the current view side and the stored preference; the
		// differential pairs box keeps its initial false.
		refreshCheckBoxes();
		return pane;
	}

	/**
	 * Updates the check boxes from the view side and the preferences.
	 */
	public void refreshCheckBoxes() {
		// Bottom view is selected only when the view side equals 1, and any other side clears it;
		// the legal I/O box follows the ENFORCE_LEGAL_IO_PLACEMENT preference, defaulting to
		// false.
		showBottomViewCheckBox.setSelected(controller.getViewSide() == 1);
		enforceLegalIoCheckBox.setSelected(Preferences.getInstance()
				.getPreference("ENFORCE_LEGAL_IO_PLACEMENT", false));
	}
	
	private Component buildVisibilityPanel() {
		// collectLeafStates runs after the model is set, and reset later calls applyStates on this
		// same tree.
		optionsTree = new OptionsTree(this, PAResourceKey.PackageOptions_PACKAGE_OPTIONS_VISIBILITY_TREE);
		optionsTree.setModel(new OptionsTreeModel(this));
		optionsTree.collectLeafStates();
		optionsTree.setCellRenderer(new NodeRenderer(this, optionsTree));
		optionsTree.expandFirstLevel();
		String title = "Package Options Visibility Tree";

		ToolBar toolBar = createToolBar();
		SearchableContentPanel content = new SearchableContentPanel(this, optionsTree);
		optionsTree.addStateChangeListener(new CheckStateListener(this));
		// Registers for the preference events handled in handleEvent; cleanup removes this
		// registration.
		Preferences.getInstance().addEventListener(this);
		
		// The toolbar is added to the content's north edge and then to the wrapper's north edge; a
		// Swing component has one parent, so the second add moves it into the wrapper.
		if (HLookAndFeel.isSyntheticaLNF()) {
			content.add(toolBar, BorderLayout.NORTH);
			JPanel p = new JPanel(new BorderLayout());
			p.add(content);
			p.add(toolBar, BorderLayout.NORTH);
			return p;
		}
		
		return content;
	}

	@Override
	public void handleEvent(FrameworkEvent evt) {
		// Only event type 245 is handled; its object is matched against the placed port name, then
		// the fixed port name, and any other object is ignored.
		if (evt.getType() == 245) {
			RenderElement rndrElement = RenderElement.PLACED_PORT;
			if (!rndrElement.getName().equals(evt.getObject())) {
				rndrElement = RenderElement.FIXED_PORT;
				if (!rndrElement.getName().equals(evt.getObject()))
					rndrElement = null;
			}
			if (rndrElement != null) {
				TreeModel m = optionsTree.getModel();
				PackageView3 sideModel = controller.getSideModel();
				// Every child of packageNode whose text contains the element name gets its
				// tri-state from the side model; for example, if placed ports are hidden, each
				// matching row becomes False.
				for (int i = 0; i < m.getChildCount(packageNode); i++) {
					LabeledNode n = (LabeledNode) m.getChild(packageNode, i);
					if (n.getText().contains(rndrElement.getName())) {
						TreePath p = new TreePath(new Object[] { m.getRoot(), packageNode, n });
						TriState st = sideModel.isPortVisible(rndrElement) ? TriState.True : TriState.False;
						optionsTree.setTriState(p, st);
					}
				}
			}
		}
	}

	public boolean isShowDifferentialPairs() {
		// Reads the General tab check box directly.
		return differentialPairsCheckBox.isSelected();
	}

	@Override
	public void reset() {
		// Under Synthetica a confirmation dialog decides what is reset: cancelling does nothing,
		// and on OK the tree states and the option check boxes are each reset only if their box is
		// selected. Other looks always reapply the tree states.
		if (HLookAndFeel.isSyntheticaLNF()) {
			ResetOptionsDialog dialog = new ResetOptionsDialog(this, SwingUtils.getTopLevelFrame(controller));
			dialog.showDialog();
			if (!dialog.isOK())
				return;

			if (resetTreeCheckBox.isSelected()) {
				optionsTree.applyStates();
			}
			if (resetOptionsCheckBox.isSelected()) {
				uncheckAllOptions();
			}
		} else {
			optionsTree.applyStates();
		}
	}
	
	private void uncheckAllOptions() {
		// doClick is used instead of setSelected so each box fires its listeners; clearing Show
		// Bottom View thus toggles the view side back through BottomViewListener.
		if (enforceLegalIoCheckBox.isSelected()) {
			enforceLegalIoCheckBox.doClick();
		}
		if (showBottomViewCheckBox.isSelected()) {
			showBottomViewCheckBox.doClick();
		}
		if (differentialPairsCheckBox.isSelected()) {
			differentialPairsCheckBox.doClick();
		}
	}

	/**
	 * Clean up before delete.
	 */
	public void cleanup() {
		// Undoes the registration made in buildVisibilityPanel so Preferences stops sending events
		// to this dialog.
		Preferences.getInstance().removeEventListener(this);
	}
}
