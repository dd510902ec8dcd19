/*
 * Lets the user pick a parent Pblock and choose which of its child Pblocks to place, each with a
 * slice utilization target. The parent combo holds the top block plus every block that has
 * children. Changing the parent rebuilds the list of PblockRow objects and gives the table a new
 * PblockTableModel. On OK, any open cell edit is committed first; a PlacePblocksTask is then
 * started in a TaskDialog if at least one row is selected. The rows, the table model, the
 * listeners and the task are all built with a reference to this dialog.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.data.PhyBlock;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

/**
 * Dialog for choosing Pblocks and their utilization targets for placement.
 */
public class PblockPlacerDialog extends AbstractInfoDialog
{          
      final private static int MAX_SLICES = 1000;
    final private static int MIN_SLICES = 0;
    final private static int DEFAULT_UTILIZATION = 87;
	 	/**
	 	 * Holds one PblockRow per child of the selected parent; refreshParams rebuilds it and onOK
	 	 * counts its selected rows.
	 	 */
	 	ArrayList pblocks;
	 	private HComboBox parentCombo;
	 	private ExtendedTable paramsTable;
	    SetUtilizationDialog utilizationModel;
	    ViewContext view;
	 
	public PblockPlacerDialog(ViewContext view)  {
        super(view.getMainWindow(), "Place Pblocks");
        this.view = view;
        pblocks = new ArrayList();
        init();
        getContentPane().setPreferredSize(SwingUtils.scaleSize(400, 400));
        // Fills the combo and the table; this needs parentCombo and paramsTable, which
        // createActionContent creates, so it has to follow init.
        populateParents();
	}
	    	    
    @Override
    protected String getInfoText() {
          return "Select Pblocks, and specify the approximate slice utilization goal, for placement."; }

	@Override
	protected HResource getInfoResource() {
		return  ResourceStrings.BlockPlacerDialog_SELECT_PBLOCKS_AND_SPECIFY_APPROXIMATE;
	}
	
	@Override
	protected Component createActionContent()	{
		JPanel mainPanel = new JPanel(new BorderLayout());

		JPanel parentPanel = new HPanel(new BorderLayout());
		parentPanel.add(new HLabel(" Parent Pblock:   ", ResourceStrings.BlockPlacerDialog_PARENT_PBLOCK), BorderLayout.WEST);
		parentCombo = new HComboBox("Parent", ResourceStrings.BlockPlacerDialog_PARENT);
		parentCombo.setEditable(false);
		parentCombo.addItemListener(new ModeItemListener(this));
		
		parentPanel.add(parentCombo, BorderLayout.CENTER);
		mainPanel.add(parentPanel, BorderLayout.NORTH);

		JPanel main = new HPanel(new BorderLayout());
		main.setBorder(SwingUtils.addTopPadding(SwingUtils.createTitledBorderNoIndent("Pblocks to Place")));
		
		Dimension tblSize = SwingUtils.scaleSize(700, 140);
	    Dimension ScTblSize = SwingUtils.scaleSize(400, 80);
		
		String tableName = "PBlock Params Table";
		paramsTable = new ExtendedTable(ResourceStrings.BlockPlacerDialog_PBLOCK_PARAMS_TABLE);
		paramsTable.setPreferredScrollableViewportSize(tblSize);
		paramsTable.setMinimumSize(ScTblSize);
		// The same spinner class both edits and renders Integer cells, so utilization values look
		// like spinners even when they are not being edited.
		paramsTable.setDefaultEditor(Integer.class, new UtilizationSpinnerEditor(this));
		paramsTable.setDefaultRenderer(Integer.class, new UtilizationSpinnerEditor(this));
		paramsTable.setCellSelectionEnabled(true);
		// With single selection and cell selection on, only one cell at a time can be active.
		paramsTable.getSelectionModel().setSelectionMode
			(ListSelectionModel.SINGLE_SELECTION);

		JScrollPane sc = new HScrollPane(paramsTable);
		sc.getViewport().setBackground(paramsTable.getBackground());
		sc.setMinimumSize(ScTblSize);
		main.add(sc, BorderLayout.CENTER);
		
		JPanel buttonPanel = new JPanel(new FlowLayout());

		HResourceUtils.ms_tipUseCaption = "Specify a utilization target to be applied to all Pblocks";
		ResourceButton2 set = new ResourceButton2("Set Utilization on All Pblocks...", ResourceStrings.BlockPlacerDialog_SET_UTILIZATION_ON_ALL_PBLOCKS);
		buttonPanel.add(set);
		main.add(buttonPanel, BorderLayout.SOUTH);

		set.addActionListener(new DialogOpenListener(this));

		mainPanel.add(main, BorderLayout.CENTER);
		
		return mainPanel;
	}

	private void populateParents() {
		// The top block is always the first entry, so index 0 is always valid.
		PhyBlock top = view.getFloorplan().getTopBlock();
		parentCombo.addItem(top);
		
		parentCombo.setSelectedIndex(0);
		
		Iterator itr = view.getFloorplan().getBlockIterator(false);
		while (itr.hasNext()) {
			PhyBlock blk = (PhyBlock)itr.next();
			// A block is offered as a parent only if it has at least one child Pblock, so the
			// table is never built from a childless parent.
			if (blk.blockCount() > 0)
				parentCombo.addItem(blk);
		}
	    // Index 0 is selected, so the first table shows the top block's children.
	    refreshParams();
	}
	
	final void refreshParams() {
		PhyBlock parent = (PhyBlock)parentCombo.getSelectedItem();
		// The old rows are dropped first so rows from the previous parent do not remain in the
		// table.
		pblocks.clear();
		
		Iterator itr = parent.sortedBlockIterator();
		while (itr.hasNext()) {
			PhyBlock blk = (PhyBlock)itr.next();
			PblockRow param = new PblockRow(this, blk, true);
			pblocks.add(param);
		}
		PblockTableModel scm = new PblockTableModel(this);
	    paramsTable.setModel(scm);
	    // Row heights are set after setModel, because a new model resets the heights on each row.
	    for(int row=0; row <scm.getRowCount(); row++) paramsTable.setRowHeight(row,22);
	    paramsTable.sizeAllColumns();
	 }
	
	@Override
	public void onOK() {
		// An open spinner edit is committed first, so a value still being typed reaches its row
		// before rows are counted and placed.
		if (paramsTable.isEditing())
			paramsTable.getCellEditor().stopCellEditing();
		// Determine if any params were selected
		int count = 0;
		for (Iterator iter = pblocks.iterator(); iter.hasNext(); ) {
			PblockRow param = (PblockRow) iter.next();
			if (param.selected)
				count++;
		}
		
		// If no row is selected, no task is started.
		if (count > 0) {
			PlacePblocksTask task = new PlacePblocksTask(this);
			new TaskDialog(this, task).startLongTask();
		}
	}
  }
