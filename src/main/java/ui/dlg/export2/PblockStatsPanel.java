/*
 * Lets the user pick a pblock in a combo box and shows its statistics as a one-column list.
 * Resource check boxes mark the pblock's available types (enabled) and selected types (checked).
 * The constructor builds the controls, syncControls copies the combo selection into pblock, and
 * reload makes a fresh PBlockStats and runs the load and display tasks. The pblock, stats and
 * statsData fields are shared with the listener, task and table classes that receive this panel.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ui.data.PAFloorplan;
import ui.data.PBlockStats;
import ui.data.PhyBlock;
import ui.data.common.XmlNode;
import ui.data.common.collections.IntIterator;
import ui.data.floorplan.pblock.PBlockRectUtils;
import ui.utils.swing.checkbox.CustomCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

/**
 * Shows the statistics of the Pblock chosen in its combo box, with one check box per site grid
 * (resource) type of the Pblock and two option check boxes; any change recomputes the statistics.
 */
class PblockStatsPanel extends HPanel
{
	final Component m_mainWindow;
	final PAFloorplan floorplan;
	final boolean multiSelect;
	final JComboBox pblockCombo;
	final CustomCheckBox primaryCheckBox;
	final CustomCheckBox secondaryCheckBox;
	final CustomCheckBox[] resourceCheckBoxes;
	final HPanel statsPanel = new HPanel(new GridLayout(0, 1));
	final PblockRectTableEditor rectTable;
	PhyBlock pblock;
	PBlockStats stats;
	XmlNode statsData;
	/**
	 * Set for the span of the constructor's control building and cleared before the first
	 * syncControls.
	 */
	boolean updating;

	PblockStatsPanel(Component mainWindow, PAFloorplan floorplan, ViewContext2 vc, List pblocks,
			boolean multiSelect, String primaryText, String secondaryText)
	{
		super(new BorderLayout());
		this.m_mainWindow = mainWindow;
		this.floorplan = floorplan;
		this.multiSelect = multiSelect;

		updating = true;
		pblockCombo = new JComboBox(pblocks.toArray());
		pblockCombo.addActionListener(new ResetPreviewListener(this));

		primaryCheckBox = new CustomCheckBox(primaryText);
		secondaryCheckBox = new CustomCheckBox(secondaryText);
		SelectionChangeListener optionListener = new SelectionChangeListener(this);
		primaryCheckBox.addActionListener(optionListener);
		secondaryCheckBox.addActionListener(optionListener);

		HPanel optionsPanel = new HPanel(new GridLayout(0, 1));
		optionsPanel.add(pblockCombo);
		optionsPanel.add(primaryCheckBox);
		optionsPanel.add(secondaryCheckBox);
		// One box per site grid type of the floorplan, where index i is bit offset i. syncControls
		// indexes this array with the grid iterators' values, so those values must stay below this
		// count.
		resourceCheckBoxes = new CustomCheckBox[floorplan.getSiteGridTypeCount()];
		CheckBoxActionListener resourceListener = new CheckBoxActionListener(this);
		for( int i = 0; i < resourceCheckBoxes.length; i++ )
		{
			resourceCheckBoxes[i] = new CustomCheckBox(floorplan.getSiteGridTypeNameForBitOffset(i));
			resourceCheckBoxes[i].addActionListener(resourceListener);
			optionsPanel.add(resourceCheckBoxes[i]);
		}

		rectTable = new PblockRectTableEditor(this, floorplan, vc);

		add(optionsPanel, BorderLayout.WEST);
		add(new JScrollPane(statsPanel), BorderLayout.CENTER);
		add(rectTable, BorderLayout.SOUTH);
		updating = false;

		// syncControls must run before reload because reload reads the pblock that syncControls
		// takes from the combo.
		syncControls();
		reload();
	}

	/**
	 * Takes the Pblock from the combo box and shows its available and selected resource types.
	 */
	void syncControls()
	{
		pblock = (PhyBlock) pblockCombo.getSelectedItem();
		for( int i = 0; i < resourceCheckBoxes.length; i++ )
		{
			// Every box is reset first, so nothing carries over from the previously shown pblock.
			resourceCheckBoxes[i].setEnabled(false);
			resourceCheckBoxes[i].setSelected(false);
		}
		// With an empty combo every box stays disabled and unchecked.
		if( pblock == null )
			return;
		PBlockRectUtils helper = new PBlockRectUtils();
		IntIterator iter = helper.getAvailableGrid(pblock, floorplan).createIter();
		while( iter.hasNext() )
			resourceCheckBoxes[iter.next()].setEnabled(true);
		iter = helper.getSelectedGrid(pblock, floorplan).createIter();
		while( iter.hasNext() )
			resourceCheckBoxes[iter.next()].setSelected(true);
	}

	/**
	 * Starts over with a new statistics object for the current Pblock.
	 */
	void reload()
	{
		// Unlike refreshStats, this discards any existing stats object; stats is null when there
		// is no pblock.
		stats = pblock == null ? null : new PBlockStats(floorplan, pblock);
		refreshStats();
	}

	void refreshStats()
	{
		if( pblock == null )
			return;
		// Reuses the current stats object and only creates one when it is missing, so option
		// changes keep the same PBlockStats.
		if( stats == null )
			stats = new PBlockStats(floorplan, pblock);
		// Cleared before the tasks run, so no data from an earlier load survives a refresh.
		statsData = null;
		// Both tasks run synchronously on the calling thread: the load first, then the panel
		// refresh for this pblock.
		new LoadStatsTask(this, stats).run();
		new RefreshStatsPanelTask(this, pblock).run();
	}

	/**
	 * Adds one row per report node: a table for table nodes, else its name and value.
	 */
	void populateStats(XmlNode report)
	{
		// statsPanel has one column, so each child node becomes one full-width row in document
		// order.
		for( XmlNode node = report.getFirstChild(); node != null; node = node.getNextSibling() )
		{
			if( node.getType() == XmlNode.TYPE_TABLE )
				statsPanel.add(new JTable(node.createTableModel()));
			else
				statsPanel.add(new JLabel(node.getName() + ": " + node.getValue()));
		}
	}
}
