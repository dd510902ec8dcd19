/*
 * Builds one SSN result tab: a split pane with a table-of-contents tree on the left and a card
 * panel on the right, and routes view commands to the card panel's I/O bank tree table. The tree
 * and the card panel are created together in configure and every other method reads them, so both
 * exist before any listener or command can arrive. The hyperlink and tree-selection listeners are
 * attached in addNotify and detached in removeNotify. Expand and collapse act only when the tree's
 * selection is the I/O bank entry or an I/O bank.
 */
package ui.views.eventmaps;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.data.device.IoBank;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.ssn.SsnItem;
import ui.data.ssn.SsnResult;
import ui.resource.ResourceStrings2;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

/**
 * The panel featuring a tree view of an SSN.
 */
public class SsnDetailPanel extends JPanel implements SsnTreeView
{
	//~ Static fields/initializers -----------------------------------------------------------------

	static final String SUMMARY_TITLE = "Summary";
	static final String MESSAGES_TITLE = "Messages";
	/**
	 * These titles are both tree node user objects and card layout names, so renaming one changes
	 * the tree entry and the card it selects.
	 */
	static final String IO_BANK_TITLE = "I/O Bank Details";
	static final String LINKS_TITLE = "Links";

	//~ Instance fields ----------------------------------------------------------------------------

	SsnResult ssnResult;
	ViewContext2 viewHost;
	SsnTree tree;
	private SummaryCardPanel cardPanel;

	//~ Constructors -------------------------------------------------------------------------------

	/**
	 * @param ssnResult -- model
	 * @param host -- hosting view context
	 */
	public SsnDetailPanel(ViewContext2 host, SsnResult ssnResult) {
		super();

		this.ssnResult = ssnResult;
		viewHost = host;

		JideSplitPane splitPane = new ThemedSplitPane();

		applyLayoutOptions(splitPane);
		configure(splitPane);
	}

	//~ Methods ------------------------------------------------------------------------------------

	@Override
	public SsnItem getSsnTree() {
		return ssnResult;
	}

	@Override
	public void showPort(Signal port) {
		//	remove the signal's row from the I/O bank details table
		int row = cardPanel.treeTable.getRowIndex(port);

		// A negative row index means the signal has no row in the table, so nothing is removed.
		if (row >= 0)
			cardPanel.treeTable.removeRow(row);
	}

	@Override
	public void showItem(SignalBus item) {
		// A bus is removed bit by bit through showPort, so bits that have no row are skipped.
		for (Signal port : item.collectBits())
			showPort(port);
	}

	@Override
	public void expandAll() {
		TreePath path = tree.getSelectionPath();
		Object component = (path != null)
							? path.getLastPathComponent()
							: null;

		Object userObject = (component instanceof DefaultMutableTreeNode)
							? ((DefaultMutableTreeNode) component).getUserObject()
							: null;

		// Example: with the Summary node selected, userObject is the Summary title, neither test
		// holds and the table is left as it is.
		if (((userObject != null) && userObject.toString().equals(IO_BANK_TITLE))
			|| (userObject instanceof IoBank))
			cardPanel.treeTable.getTreeTable().expandAll();
	}

	@Override
	public void collapseAll() {
		TreePath path = tree.getSelectionPath();
		Object component = (path != null)
							? path.getLastPathComponent()
							: null;

		Object userObject = (component instanceof DefaultMutableTreeNode)
							? ((DefaultMutableTreeNode) component).getUserObject()
							: null;

		if (((userObject != null) && userObject.toString().equals(IO_BANK_TITLE))
			|| (userObject instanceof IoBank))
			cardPanel.treeTable.getTreeTable().collapseAll();
	}

	@Override
	public void addSelectable(Selectable item) {
		cardPanel.treeTable.scrollTo(item);
	}

	@Override
	public void removeSelectable(Selectable item) {
		cardPanel.treeTable.adjustActiveSelection(item);
	}

	@Override
	public void addNotify() {
		// installListeners uninstalls first, so repeated addNotify calls never register the same
		// listeners twice.
		installListeners();
		super.addNotify();
	}

	@Override
	public void removeNotify() {
		uninstallListeners();
		super.removeNotify();
	}

	private void applyLayoutOptions(JideSplitPane splitPane) {
		//	show separator
		splitPane.setShowGripper(true);

		splitPane.setProportionalLayout(true);

		//	no extra border under Synthetica
		if (!HLookAndFeel.isSyntheticaLNF())
			splitPane.setBorder(
				BorderFactory.createCompoundBorder(
					BorderFactory.createEtchedBorder(EtchedBorder.RAISED),
					SwingUtils.createEmptyBorder(2, 2, 2, 2)));
	}

	/**
	 * Adds the table of contents tree and the card panel to the split pane.
	 */
	private void configure(JideSplitPane splitPane) {
		String title = "Table of Contents";

		HScrollPane scroller = new HScrollPane(tree = new SsnTree(this,
						ResourceStrings2.SSNResultContainer_TABLE_OF_CONTENTS));

		scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		splitPane.add(scroller);

		// content panel
		splitPane.add(cardPanel = new SummaryCardPanel(this));
		// One proportion for two panes: the tree gets 14 percent of the width and the card panel
		// the rest.
		splitPane.setProportions(new double[] { .14d });

		setLayout(new BorderLayout());
		add(splitPane);
	}

	private void installListeners() {
		uninstallListeners();

		cardPanel.installListeners();
		tree.addTreeSelectionListener(cardPanel);

		//	re-apply the tree's selection path
		TreePath path = tree.getSelectionPath();
		if (path != null) {
			// Clearing and then setting the same path makes the tree fire a selection event to the
			// card panel listener added just above, so the card matching the current selection is
			// shown.
			tree.clearSelection();
			tree.setSelectionPath(path);
		}
	}

	private void uninstallListeners() {
		cardPanel.uninstallListeners();
		tree.removeTreeSelectionListener(cardPanel);
	}

	/**
	 * @return <code>true</code> if the result has issues or any I/O bank of the device
	 * has entries in the result
	 */
	final boolean hasDeviceSignals() {
		// An error or critical warning settles the answer without scanning the banks; otherwise
		// the loop stops at the first bank whose issue count is above zero.
		boolean result = ssnResult.hasErrorOrCWarn();

		if (result)
			return true;
		else {
			for (IoBank bank : (List<IoBank>) viewHost.getFloorplan().getDevicePackage().getAnyBanks()) {
				if (ssnResult.getIssueCount(bank.getId()) > 0) {
					result = true;
					break;
				}
			}
		}

		return result;
	}
}
