/*
 * Netlist-backed schematic view that adds Cells, Ports and Nets count buttons to the page toolbar.
 * beforeToolbarHook builds the buttons and wires each one to its toggle listener. On each
 * page-control update, updateCounts runs current-page Nlview searches, turns the results into
 * counts, and shows and labels only the buttons whose count is nonzero. A click makes the listener
 * close the previous list's tab through removeComponent, open a new list with createListPanel, and
 * store it in the matching panel field.
 */
package ui.views.schematic;

import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import ui.data.Netlist;
import ui.resource.PaResourceKeys;
import ui.utils.DateLocaleHelper;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.views.ViewContext;
import ui.views.ViewContext2;

public final class NetlistSchematicView extends SchematicView {
	/**
	 * Kept as a ViewContext2 for the find view, and cast to ViewContext to open object lists.
	 */
	private ViewContext2 parentView;
	/**
	 * Created by beforeToolbarHook and dereferenced by updateCounts, so the hook must run before
	 * the first page-control update.
	 */
	HyperlinkButton cellsButton;
	HyperlinkButton portsButton;
	HyperlinkButton netsButton;
	/** The list panels the count buttons open; each replaces the one before. */
	Component cellsPanel;
	Component portsPanel;
	Component netsPanel;

	/**
	 * Shared by all views and incremented for each schematic panel, so each panel gets its own log
	 * name.
	 */
	private static int logCount = 0;

	public NetlistSchematicView(final ViewContext2 parent, Netlist netlist, Dimension size) {
		this(parent, netlist, size, false);
	}

	public NetlistSchematicView(final ViewContext2 parent, Netlist netlist, Dimension size, boolean useHtml) {
		super(parent, netlist, size, useHtml);
		parentView = parent;
	}

	@Override
	protected void beforeToolbarHook() {
		CellsToggleListener cellsListener = new CellsToggleListener(this);
		String cellsCaption = "Show cells in this schematic";
		cellsButton = new HyperlinkButton("Cells", cellsListener, PaResourceKeys.NetlistSchematicView_SHOW_CELLS_IN_THIS_SCHEMATIC);
		cellsButton.setHyperlinkMode(false);
		cellsButton.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 10));

		PortsToggleListener portsListener = new PortsToggleListener(this);
		String portsCaption = "Show I/O ports in this schematic";
		portsButton = new HyperlinkButton("Ports", portsListener, PaResourceKeys.NetlistSchematicView_SHOW_IO_PORTS_IN_THIS_SCHEMATIC);
		portsButton.setHyperlinkMode(false);
		portsButton.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 10));

		NetsToggleListener netsListener = new NetsToggleListener(this);
		String netsCaption = "Show nets in this schematic";
		netsButton = new HyperlinkButton("Nets", netsListener, PaResourceKeys.NetlistSchematicView_SHOW_NETS_IN_THIS_SCHEMATIC);
		netsButton.setHyperlinkMode(false);
		netsButton.setBorder(SwingUtils.createEmptyBorder(0, 10, 0, 10));
	}

	@Override
	protected SchematicView2 createSchematicPanel(Dimension size) {
		// Create the schematic view pane.
		SchematicPainter2 painter = new SchematicPainter2(this);
		// Incremented before use, so the first panel logs to MainSchematic1.log and the second to
		// MainSchematic2.log.
		logCount++;
		return new SchematicTabView((ViewContext2) m_baseTab, size.width, size.height, this, 2, "MainSchematic" + logCount + ".log", false,
				painter);
	}

	//
	// Update Toolbar.
	//

	/**
	 * Update the page toolbar controls.
	 */
	@Override
	public void updatePageControls() {
		// Counts are refreshed only for a magnify view or when the schematic is not loading
		// incrementally, and never while the current page is 0.
		if (isMagnifyView() || !schematic.isIncrementalLoading()) {
			if (schematic.getCurrentPage() != 0) {
				updateCounts();
				super.updatePageControls();
			}
		}
	}

	/**
	 * Update the Cells/Nets/Bus Ports links with current counts.
	 */
	private void updateCounts() {
		// When isSyntheticaLNF is false, the toolbar is emptied here and each button with a
		// nonzero count is added back below, in the order cells, ports, nets; otherwise the layout
		// stays as it is and only visibility and text change.
		if (!HLookAndFeel.isSyntheticaLNF()) {
			toolBarPanel.removeAll();
		}

		// Current Page search counts for inst, port and net.
		int countInstance = countItems(commandNlviewArgs4("search", "-curpage", "inst", "*"));
		// Each count is the number of elements in the current-page search result; ports use the
		// -in_bus form.
		int countPort = countItems(commandNlviewArgs5("search", "-curpage", "-in_bus", "port", "*"));
		int countNet = countItems(commandNlviewArgs4("search", "-curpage", "net", "*"));

		// Any instance or port on the page sets readOnly; nets alone leave it false.
		readOnly = countInstance > 0 || countPort > 0 ? true : false;

		// setTooLarge receives the raw search counts, before the RTL adjustment below.
		schematic.setTooLarge(countInstance, countNet, countPort);

		cellsButton.setVisible(countInstance > 0);

		if (countInstance > 0) {
			// For an RTL netlist, the instance count shown is the size of getCurrentPageInsts, the
			// list the Cells listener opens, not the search count.
			if (getNetlist().isRtl()) {
				countInstance = getCurrentPageInsts().size();
			}

			// The singular is used only for exactly one: 1 gives "1 Cell", 3 gives "3 Cells".
			cellsButton.setText(countInstance + " Cell" + (countInstance > 1 ? "s" : ""));
			// Show the count of each type of item in the button's tooltip.
			String tooltip = "Show " + countInstance + " cell" + (countInstance > 1 ? "s" : "") + " in this schematic";

			if (DateLocaleHelper.useRichToolTips()) {
				HToolTipUtils.setToolTipText(cellsButton, tooltip, null, PaResourceKeys.NetlistSchematicView_SHOW_CELLS_IN_THIS_SCHEMATIC);
			} else {
				cellsButton.setToolTipText(tooltip);
			}

			if (!HLookAndFeel.isSyntheticaLNF()) {
				toolBarPanel.add(cellsButton);
			}
		}

		// Ports and nets follow the same steps: hidden at zero, otherwise given a pluralised label
		// and a tooltip, then re-added.
		portsButton.setVisible(countPort > 0);

		if (countPort > 0) {
			portsButton.setText(countPort + " I/O Port" + (countPort > 1 ? "s" : ""));
			String tooltip = "Show " + countPort + " I/O port" + (countPort > 1 ? "s" : "") + " in this schematic";

			if (DateLocaleHelper.useRichToolTips()) {
				HToolTipUtils.setToolTipText(portsButton, tooltip, null, PaResourceKeys.NetlistSchematicView_SHOW_CELLS_IN_THIS_SCHEMATIC);
			} else {
				portsButton.setToolTipText(tooltip);
			}

			if (!HLookAndFeel.isSyntheticaLNF()) {
				toolBarPanel.add(portsButton);
			}
		}

		netsButton.setVisible(countNet > 0);

		if (countNet > 0) {
			netsButton.setText(countNet + " Net" + (countNet > 1 ? "s" : ""));
			String tooltip = "Show " + countNet + " net" + (countNet > 1 ? "s" : "") + " in this schematic";

			if (DateLocaleHelper.useRichToolTips()) {
				HToolTipUtils.setToolTipText(netsButton, tooltip, null, PaResourceKeys.NetlistSchematicView_SHOW_CELLS_IN_THIS_SCHEMATIC);
			} else {
				netsButton.setToolTipText(tooltip);
			}

			if (!HLookAndFeel.isSyntheticaLNF()) {
				toolBarPanel.add(netsButton);
			}
		}
	}

	/**
	 * Get the items found from the given Nlview command argument string.
	 */
	private int countItems(String args) {
		int count = 0;
		// A null, empty or unparsable result counts as 0, which hides the matching button.
		if (args != null && !args.isEmpty()) {
			NlviewArgList list = new NlviewArgList();
			try {
				// A result that splits into three list elements gives 3.
				list.split(args);
				count = list.length();
			} catch (NlviewArgListException ale) {
				// Nothing to do.
			}
		}
		return count;
	}

	final Component createListPanel(ArrayList items, String title) {
		// Returns the opened objects view so the listener can keep it and close it on the next
		// click.
		return ((ViewContext) parentView).showObjectsView(items, title, false, false);
	}

	final void removeComponent(Component item) {
		// Null means no list has been opened yet, or cleanup has run; it is ignored.
		if (item != null) {
			parentView.getFindView().removeTab(item);
		}
	}

	@Override
	public boolean canZoom() {
		return true;
	}

	/**
	 * Clean up when we are destroyed.
	 */
	@Override
	public void cleanup() {
		// Only the references are dropped before the base cleanup; their tabs are not removed
		// here.
		netsPanel = null;
		portsPanel = null;
		cellsPanel = null;

		super.cleanup();
	}
}
// end class NetlistSchematicView
