/*
 * Shows a per-rank table of calibration stages and their status values, with radio buttons
 * choosing the rank when the MIG has more than one. The selector is titled Slot or Rank depending
 * on the model. Data is built from the dashboard panel's model as a map from rank index to a list
 * of stage-name and status pairs, held by a PairTableModel. A rank button's listener stores the
 * chosen index in selectedRank and repaints the table. Change or refresh events for the same MIG
 * rebuild the map through reset.
 */
package ui.views.dashboard.mig;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JTable;

import ui.data.labtools.mig.CalibrationData;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeys;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Displays the status table and rank / slot buttons.
 */
public class MigStatusPanel extends HPanel implements HTclEventListener {

    protected MigDashboardPanel dashboardPanel;
	/**
	 * Index of the chosen rank; starts at 0 to match the radio button selected at build time, and
	 * is written by RankSelectListener.
	 */
	int selectedRank = 0;
	ExtendedTable statusTable;
	PairTableModel tableModel;

	public MigStatusPanel(MigDashboardPanel dashboardPanel) {
		this.dashboardPanel = dashboardPanel;
		buildContent();
		HTclEventBroker broker = HTclEventBroker.sharedInstance();		
		broker.addListener(RDITclEventType.HW_MIG_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_MIG_REFRESH, null, this);
	}
	
	public MigDashboardPanel getDashboardPanel() {
		return dashboardPanel;
	}

	private void buildContent() {
		setLayout(new BorderLayout());
		initEventBroker();
		
		String[] columnNames = { "Calibration Stage", "Status" };
		int stageCount = dashboardPanel.model.getCalStatusRowCount();

		int rankCount = dashboardPanel.model.getNumRanks();
		// Keys are rank indices 0 to rankCount-1; for example 2 ranks and 5 stages give keys 0 and
		// 1, each holding 5 pairs of stage name and that rank's status for the stage.
		HashMap<Integer, ArrayList<Pair>> modelValues = new HashMap<Integer, ArrayList<Pair>>(rankCount);
		for (int i = 0; i < rankCount; i++) {
			ArrayList<Pair> arr = new ArrayList<Pair>(stageCount);
			for (int j = 0 ; j < stageCount; j++) {
				arr.add(new Pair(dashboardPanel.model.getCalStageName(j), dashboardPanel.model.getCalStatusValue(i, j)));
			}
			modelValues.put(i, arr);
		}		
		final String statusTableName = "Status Table";
		tableModel = new PairTableModel(this, columnNames, modelValues);
		// statusTable must be assigned before MigStatusTablePanel is built, because that panel's
		// constructor wraps panel.statusTable in its scroll pane.
		statusTable = new MigStatusTable(this, tableModel, PaResourceKeys.MigStatusPanel_STATUS_TABLE);
		final MigStatusTablePanel statusTablePanel = new MigStatusTablePanel(this, PaResourceKeys.MigStatusPanel_STATUS_TABLE);
		add(statusTablePanel);
		statusTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		HTableUtils.fitAllColumns(statusTable);
		
		HPanel ranks;
		if (dashboardPanel.model.usesSlotsNotRanks()) {
			ranks = SwingUtils.createTitledPanel("Slot");
		} else {
			ranks = SwingUtils.createTitledPanel("Rank");
		}
		ranks.setLayout(new FlowLayout(FlowLayout.LEFT));

		String zero = "Rank Zero";
		String one = "Rank One";
		String two = "Rank Two";
		String three = "Rank Three";

		ButtonGroup selectRank = new ButtonGroup();
		// add radio buttons
		PaResourceKeys key = null;
		// Each button's text is its rank index as a decimal string, which RankSelectListener
		// parses back; key keeps its last value, so indices above 3 reuse the rank-three key.
		for (int i = 0; i < rankCount; i++) {
			if (i == 0) {
				key = PaResourceKeys.MigStatusPanel_RANK_ZERO;
			} else if (i == 1) {
				key = PaResourceKeys.MigStatusPanel_RANK_ONE;
			} else if (i == 2) {
				key = PaResourceKeys.MigStatusPanel_RANK_TWO;
			} else if (i == 3) {
				key = PaResourceKeys.MigStatusPanel_RANK_THREE;
			}
			ResourceRadioButton button = new ResourceRadioButton("" + i, key);
			selectRank.add(button);
			if (i == 0) {
				button.setSelected(true);
			}
			ranks.add(button);
			button.addActionListener(new RankSelectListener(this, button));
		}

		// With a single rank the button is still created, but the selector panel is not shown.
		if (rankCount > 1) {
			add(ranks, BorderLayout.NORTH);
		}
		
		// Columns are fitted again after the rank selector has been added.
		HTableUtils.fitAllColumns(statusTable);
	}
	
	private void initEventBroker() {
		// Only obtains the shared broker; listener registration happens in the constructor after
		// buildContent.
		HTclEventBroker.sharedInstance();
	}

	@Override
	public void handleTclEvent(HTclEvent e) {
		RDITclEventType eventType = (RDITclEventType) e.getType();
		switch (eventType) {
		case HW_MIG_REFRESH:
		case HW_MIG_CHANGE:
			CalibrationData mig = new CalibrationData(e.getDataCPtr());
			if (dashboardPanel != null && mig != null && mig.equals(dashboardPanel.model)) {
				reset();
			}
			break;
		default:
		}
	}
	
	/**
	 * Rebuilds the whole rank map from the model the same way buildContent does, swaps it into the
	 * table model and fires a data-changed event so the table redraws; selectedRank and the rank
	 * buttons are left as they are.
	 */
	protected void reset() {
		int stageCount = dashboardPanel.model.getCalStatusRowCount();
		int rankCount = dashboardPanel.model.getNumRanks();
		HashMap<Integer, ArrayList<Pair>> modelValues = new HashMap<Integer, ArrayList<Pair>>(rankCount);
		for (int i = 0 ; i < rankCount ; i++ ) {
			ArrayList<Pair> rankList = new ArrayList<Pair>(stageCount);
			for (int j = 0 ; j < stageCount ; j++) {
				rankList.add(new Pair(dashboardPanel.model.getCalStageName(j), dashboardPanel.model.getCalStatusValue(i, j)));
			}
			modelValues.put(i, rankList);
		}
		tableModel.dataMap = modelValues;
		tableModel.fireTableDataChanged();
	}

	@Override
	public void cleanup() {
		// Unregisters from the broker before the superclass cleanup.
		HTclEventBroker.sharedInstance().removeListener(this);
		super.cleanup();
	}
	
	/**
	 * Fixes the preferred width of the panel to a scaled 210 pixels.
	 * 
	 * @return the preferred size of the <code>MigStatusPanel</code>
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		// Width is fixed at 210 scaled by SwingUtils.scaleSize, while the height comes from the
		// superclass.
		d.width = SwingUtils.scaleSize(210.0F);
		return d;
	}

}
