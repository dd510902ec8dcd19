/*
 * Lets the user pick a Pblock and then creates one new Pblock for each of its largest hierarchical
 * instances. The combo box and the two spinners drive a live preview: any change reaches
 * refreshPreview through PreviewRefreshListener, which recomputes the candidate list and refills
 * the label and the list. Leaf counts come from the netlist's primitive count and are cached in
 * leafCounts, which LeafCountComparator also reads while sorting. onOK recomputes the candidates
 * and passes them to CreatePblockDialog.createPblocks. If that succeeds, the dialog closes and a
 * later event activates the first device view and reports how many Pblocks were made.
 */
package ui.dlg.export2;

import java.awt.Component;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.HierInstance;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Element2;
import ui.data.floorplan.Partitioner;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;
import ui.utils.swing.spinner.HSpinner;
import ui.views.BaseView;
import ui.views.ViewContext;

public class AutoCreatePblocksDialog extends AbstractInfoDialog
{
	private Partitioner partitioner;
	private HComboBox pblockCombo;
	private HSpinner maxPblocksSpinner;
	private HSpinner minLeafCountSpinner;
	private JLabel previewLabel;
	private JList previewList;

	private ViewContext viewContext;

	/**
	 * Instances chosen by the latest computeCandidates call; each call replaces it with a new
	 * Vector, so it never keeps entries from an earlier pass.
	 */
	private Vector candidates;
	/**
	 * Cache of leaf counts keyed by instance, filled lazily by leafCountOf and never cleared, so
	 * each instance asks the netlist at most once while this dialog exists.
	 */
	private HashMap leafCounts = new HashMap();

	public AutoCreatePblocksDialog(ViewContext vc)
	{
		super(vc.getMainWindow(), "Auto-create Pblocks");

		viewContext = vc;
		partitioner = viewContext.getFloorplan().getPartitioner();

		init();
		// populateCombo fills and selects in pblockCombo, which createActionContent creates, so it
		// must run after init() has built the action content.
		populateCombo();

		getContentPane().setPreferredSize(SwingUtils.scaleSize(400, 325));
	}

	@Override
	protected String getInfoText()
	{
		return "Automatically create Pblocks for all top-level cells.";
	}

	@Override
	protected HResource getInfoResource()
	{
		return PAResourceKey2.PartitionDialog_AUTOMATICALLY_CREATE_PBLOCKS_FOR_ALL;
	}

	@Override
	protected Component createActionContent()
	{
		GridPanel gridPanel = getGridPanel();
		int row;
		int col = row = 0;

		pblockCombo = gridPanel.createComboBox(col, row, "Pblock to partition: ", PAResourceKey2.PartitionDialog_PBLOCK_TO_PARTITION, null, false, true);
		row++;

		// Both spinners start from the partitioner's current settings; the maximum Pblock count is
		// limited to 1..200 and the leaf threshold to 1..100000.
		int n = partitioner.getMaxBlockCount();
		maxPblocksSpinner = gridPanel.createSpinner(col, row, "Maximum number of Pblocks to generate: ", null, PAResourceKey2.PartitionDialog_MAXIMUM_NUMBER_OF_PBLOCKS_TO_GENERATE, 1, 200, n, true, true);
		row++;

		n = partitioner.getMinInstanceCount();
		minLeafCountSpinner = gridPanel.createSpinner(col, row, "Process cells with leaf cell count of at least: ", null, PAResourceKey2.PartitionDialog_PROCESS_CELLS_WITH_LEAF_CELL_COUNT, 1, 100000, n, true, true);
		row++;

		String previewTitle = "Preview";
		String key = "Preview";
		GridPanel innerGridPanel = new GridPanel();
		innerGridPanel.setBorder(SwingUtils.addTopPadding(SwingUtils.createTitledBorderNoIndent(previewTitle)));

		previewLabel = new HLabel(PAResourceKey2.PartitionDialog_PREVIEW);
		innerGridPanel.addComponent(col, 0, previewLabel, true);

		previewList = new HList(PAResourceKey2.PartitionDialog_PREVIEW);
		HScrollPane scrollPane = new HScrollPane(previewList);
		innerGridPanel.addToCenter(scrollPane);
		gridPanel.addToCenter(innerGridPanel);

		row++;
		// A single listener serves all three controls, so any edit triggers a full candidate
		// recomputation and preview refresh.
		PreviewRefreshListener listener = new PreviewRefreshListener(this);
		pblockCombo.addItemListener(listener);
		maxPblocksSpinner.addChangeListener(listener);
		minLeafCountSpinner.addChangeListener(listener);

		return gridPanel;
	}

	private void populateCombo()
	{
		// The first Pblock in the floorplan selection, if any, is preselected when it appears
		// among the listed Pblocks.
		PhyBlock currSelected = (PhyBlock) viewContext.getFloorplan().getSelection().getFirstOfType(ObjectType.PHY_BLOCK);
		boolean foundCurrSelect = false;

		for(Iterator iter = viewContext.getFloorplan().getBlockIterator(true); iter.hasNext();)
		{
			PhyBlock pblock = (PhyBlock) iter.next();
			// Only Pblocks that hold at least one instance are offered, since there would be
			// nothing to split otherwise.
			if( pblock.getInstanceCount() > 0 )
			{
				pblockCombo.addItem(pblock);
				if( currSelected!=null && currSelected.equals(pblock) )
				{
					pblockCombo.setSelectedItem(pblock);
					foundCurrSelect = true;
				}
			}
		}

		// With no matching selection, the first entry is chosen; an empty combo stays without a
		// selection, and computeCandidates then returns no candidates.
		if( !foundCurrSelect )
			if( pblockCombo.getItemCount() > 0 )
				pblockCombo.setSelectedIndex(0);

		// Refreshed explicitly so the preview reflects the populated state even if no listener
		// event was fired.
		refreshPreview();
	}

	private void computeCandidates()
	{
		candidates = new Vector();
		// An empty combo means there is no Pblock to read, so candidates stays empty and the
		// preview shows 0.
		if( pblockCombo.getItemCount() == 0 )
			return;

		int max = ((Integer) maxPblocksSpinner.getValue()).intValue();
		Integer minLeafCount = (Integer) minLeafCountSpinner.getValue();
		PhyBlock parent = selectedPblock();
		Vector topLevels = new Vector(parent.getInstances());
		// Example with a threshold of 100: one instance A passes, so the loop replaces it with A's
		// children B (5000) and C (20), which filter down to [B] and descend again. The loop stops
		// at zero or at two or more survivors, so a chain with no qualifying children ends with no
		// candidates.
		topLevels = filterByLeafCount(topLevels, minLeafCount);
		// descend while only a single instance passes the filter
		while( topLevels.size()==1 )
		{
			HierInstance inst = (HierInstance) topLevels.iterator().next();
			topLevels = new Vector(inst.getChildInstances());
			topLevels = filterByLeafCount(topLevels, minLeafCount);
		}

		// Sorts by descending leaf count so the cap below keeps the biggest; for counts 900, 300
		// and 50 with max 2, the 900 and 300 instances are kept.
		Collections.sort(topLevels, new LeafCountComparator(this));

		for(Iterator iter = topLevels.iterator(); iter.hasNext() && candidates.size()<max;)
		{
			HierInstance inst = (HierInstance) iter.next();
			candidates.add(inst);
		}
	}

	private PhyBlock selectedPblock()
	{
		return (PhyBlock) pblockCombo.getSelectedItem();
	}

	/**
	 * Keeps, in input order, the instances whose cached leaf count is at least leafCount; the
	 * threshold is inclusive.
	 */
	private Vector filterByLeafCount(Collection topLevels, int leafCount)
	{
		Vector filteredTopLevels = new Vector();
		for(Iterator iter = topLevels.iterator(); iter.hasNext();)
		{
			HierInstance inst = (HierInstance) iter.next();
			int iLeafCount = leafCountOf(inst);
			if( iLeafCount >= leafCount )
				filteredTopLevels.add(inst);
		}

		return filteredTopLevels;
	}

	/**
	 * Package-private so LeafCountComparator can share the cache; the instance must also be an
	 * AHInstance, because the netlist lookup casts it.
	 */
	final int leafCountOf(HierInstance inst)
	{
		Integer count = (Integer) leafCounts.get(inst);
		if( count != null )
			return (count.intValue());
		int iLeaf = viewContext.getFloorplan().getNetlist().getPrimitiveCount((AHInstance) inst);
		leafCounts.put(inst, iLeaf);

		return iLeaf;
	}

	/**
	 * Package-private so PreviewRefreshListener can call it on every control change.
	 */
	final void refreshPreview()
	{
		computeCandidates();
		String s = Integer.toString(candidates.size()) + " Pblocks are going to be generated for the following instances:";
		previewLabel.setText(s);

		Vector elems = new Vector(candidates.size());
		for(Iterator iter = candidates.iterator(); iter.hasNext();)
		{
			HierInstance inHier = (HierInstance) iter.next();
			// Shows each candidate by its netlist name, which requires every candidate to be an
			// Element2.
			Object item = viewContext.getNetlist().nameOf((Element2) inHier);
			elems.add(item);
		}

		previewList.setListData(elems);
	}

	@Override
	public void onOK()
	{
		// Recomputed here so the Pblocks created match the controls' current values.
		computeCandidates();

		// The selected Pblock is passed as the parent of the new blocks, whose names use the
		// prefix "pblock_".
		boolean ok = CreatePblockDialog.createPblocks(viewContext.getFloorplan(), viewContext.getMainWindow(), candidates, selectedPblock(), "pblock_", false);
		if( ok )
		{
			// The dialog closes only after creation succeeds; on failure it stays open with its
			// settings.
			super.onOK();

			// Copied into a final local so the deferred lambda can report the count.
			final int size = candidates.size();
			if( size > 0 )
			{
				Runnable runnable = () -> {

					Collection floorplanViews = viewContext.getDeviceViews();
					if( !floorplanViews.isEmpty() )
					{
						BaseView view = (BaseView) floorplanViews.iterator().next();
						viewContext.getViewManager().activateView(view, true);
					}

					String msg = Strings.wordifyNumber(size, true) + " Pblocks have been successfully created.";
					MessageDialogs.showMessage(viewContext.getMainWindow(), msg, "Auto-create Pblocks", JOptionPane.INFORMATION_MESSAGE);
				};
				// Posted to the event queue so that view activation and the message run after the
				// current OK handling has returned.
				SwingUtilities.invokeLater(runnable);
			}
		}
	}

}
