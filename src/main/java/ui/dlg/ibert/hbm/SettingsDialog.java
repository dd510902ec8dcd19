/*
 * Dialog for choosing what the activity monitor shows: two slots per channel, a selected average
 * and a temperature reading. The constructor snapshots the incoming bit model, makes a ChannelRow
 * for each valid channel name, calls init() and updateControls(), and only then installs one
 * shared DialogActionListener. That listener edits the live model and the check boxes, and
 * updateControls keeps the master selector, average box and OK button consistent with the number
 * of set bits. On OK the snapshot and live model are compared into added and removed lists, which
 * callers read along with hasChanges and buildMonitorItems.
 */
package ui.dlg.ibert.hbm;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JPanel;

import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.buffer.MonitorData;
import ui.data.labtools.buffer.BackgroundMeasurement;
import ui.data.labtools.buffer.ActivityChannel;
import ui.data.labtools.buffer.ReferenceMeasurement;
import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ToggleAllBox;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseTab;
import ui.views.activity.ChannelUtils;

public class SettingsDialog extends BaseDialog implements ActionListener {
	private static final int DEFAULT_WIDTH = 300;
	private static final int DEFAULT_HEIGHT = 500;

	private HbmCell experiment;
	MonitorData monitorConfig;
	private String [] channelNames;
	/**
	 * Rows keyed by channel name, built in the constructor; their boxes are attached later in
	 * createChannelPanel.
	 */
	private HashMap rowsByName;
	/**
	 * Maps each row's three-state selector to its ChannelRow; cleared and refilled whenever the
	 * channel panel is built.
	 */
	HashMap rowsBySelector;
	/**
	 * Live model changed by every click; the listener and updateControls read its bit count.
	 */
	BitStateTracker monitorModel;
	/**
	 * Copy taken at construction, used as the baseline in onOK and hasChanges.
	 */
	private BitStateTracker initialModel;
	ResourceCheckBox temperatureCheck;
	ToggleAllBox channelSelector;
	/**
	 * One selector per valid channel in display order; updateControls assumes each stands for
	 * exactly two bits.
	 */
	private ArrayList selectors;
	ResourceCheckBox averageCheck;
	private DialogActionListener listener;
	/**
	 * Left empty until onOK fills it with the difference from the baseline.
	 */
	private ArrayList addedItems;
	private ArrayList removedItems;
	
	public SettingsDialog(BaseTab tab,  
						  HbmCell expr, 
						  MonitorData monitor) {
		super(tab.getTopLevelFrame(), expr.getDevice().getTarget(), "Set up Activity Monitor");
		experiment = expr;
		monitorConfig = monitor;
		channelNames = monitorConfig.getNames();
		monitorModel = monitorConfig.getDialog();
		initialModel = BitStateTracker.copy(monitorModel);
		
		
		rowsByName = new HashMap();
		addedItems = new ArrayList();
		removedItems = new ArrayList();
		
		// Names that fail Strings.isValid get no row, and createChannelPanel skips the same names.
		for (String s : channelNames) {
			if (Strings.isValid(s)) {
				int x = ChannelUtils.parseChannelIndex(s, true);
				rowsByName.put(s, new ChannelRow(this, x));
			}
		}
		
		rowsBySelector = new HashMap();
		selectors = new ArrayList();
		listener = new DialogActionListener(this);
		init();
		updateControls();
		// Listeners go on last, so the initial control setup and the updateControls call send
		// nothing to the listener.
		installListeners();

		setPreferredSize(SwingUtils.scaleSize(DEFAULT_WIDTH, DEFAULT_HEIGHT));
	}

	private void installListeners() {
		temperatureCheck.addActionListener(listener);
		channelSelector.addActionListener(listener);
		addRowListeners();
		averageCheck.addActionListener(listener);
	}

	/**
	 * Registers the shared listener on every row selector and both of its boxes;
	 * removeRowListeners undoes exactly this set.
	 */
	final void addRowListeners() {
		for (ToggleAllBox b : (ArrayList<ToggleAllBox>) selectors) {
			b.addActionListener(listener);
			ChannelRow r = (ChannelRow) rowsBySelector.get(b);
			if (r != null) {
				if (r.box0 != null)
					r.box0.addActionListener(listener);
				if (r.box1 != null)
					r.box1.addActionListener(listener);
			}
		}
	}

	final void removeRowListeners() {
		for (ToggleAllBox b : (ArrayList<ToggleAllBox>) selectors) {
			b.removeActionListener(listener);
			ChannelRow r = (ChannelRow) rowsBySelector.get(b);
			if (r != null) {
				if (r.box0 != null)
					r.box0.removeActionListener(listener);
				if (r.box1 != null)
					r.box1.removeActionListener(listener);
			}
		}
	}
	
	final void addCheckListeners(ResourceCheckBox box0, ResourceCheckBox box1) {
		if (box0 != null)
			box0.addActionListener(listener);
		if (box1 != null)
			box1.addActionListener(listener);
	}

	final void removeCheckListeners(ResourceCheckBox box0, ResourceCheckBox box1) {
		if (box0 != null)
			box0.removeActionListener(listener);
		if (box1 != null)
			box1.removeActionListener(listener);
	}
	
	@Override
	protected String getInfoText() {
		String info = "Select items for monitoring.";
		return info;
	}

	@Override
	protected HResource getInfoResource() {
		return null;
	}

	@Override
	protected Component createActionContent() {
		// Stacks the master selector, the bordered channel panel, a gap, the options panel and a
		// final gap in one grid column.
		GridPanel pane = new GridPanel(false, new Insets(3, 3, 3, 3));
		int row = 0;
		channelSelector = new ToggleAllBox("Channel Selector ", 0, PAResourceEtoH.HbmStartAmonDialog_CHANNEL_SELECTOR);
		pane.addComponent(0, row++, channelSelector, false);
		HPanel channels = createChannelPanel();
		channels.setBorder(SwingUtils.createSeparator());
		pane.addComponentY(0, row++, monitorModel.getValidCount(), 18, 
				0, 1.0, channels);
		row += monitorModel.getValidCount();
		pane.addVerticalGap(0, row++);
		pane.addComponentY(0, row++, 4, 18, 0, 1.0, createOptionsPanel());
		pane.addVerticalGap(0, row++);
		return pane;
	}
	
	private HPanel createOptionsPanel() {
		GridPanel pane = new GridPanel(SwingUtils.createEmptyBorder(5, 0, 5, 0));
		int row = 0;
		averageCheck = new ResourceCheckBox("Show Selected Average",
				monitorConfig.hasSelAverage(), PAResourceEtoH.HbmStartAmonDialog_SHOW_SELECTED_AVERAGE);
		pane.addComponent(0, row++, averageCheck, false);
		temperatureCheck = new ResourceCheckBox("Show Temperature", 
				monitorConfig.hasTemperature(), PAResourceEtoH.HbmStartAmonDialog_SHOW_TEMPERATURE);
		pane.addComponent(0, row++, temperatureCheck, false);
		return pane;
	}
	
	private HPanel createChannelPanel() {
		GridPanel pane = new GridPanel(SwingUtils.createEmptyBorder(7, 10, 10, 10));
		rowsBySelector.clear();
		selectors.clear();
		int row = 0;
		// edge counts every name, invalid ones included, so it is the name's position in
		// channelNames and is used to read the model; the row's own channel comes from parsing the
		// name. With names A, empty, C, row C reads edge 2.
		int edge = 0;
		for (String name : channelNames) {
			if (! Strings.isValid(name)) {
				edge++;
				continue;	// invalid channel
			}
			// Never null here, because rowsByName holds every name that passes the same validity
			// test.
			ChannelRow r = (ChannelRow) rowsByName.get(name);
			int col = 0;
			pane.addHorizontalGap(col++, row, false);
			String l = name + " : ";
			int count = monitorModel.countBits(edge);
			ToggleAllBox box = new ToggleAllBox(l, 0, null);
			// Initial selector state from this row's set bits: 2 gives all (1), 1 gives partial
			// (2), 0 keeps none (0).
			if (count == 2) {
				box.setState(1);
			} else if (count == 1) {
				box.setState(2);
			}
			pane.addComponent(col++, row, box, false);
			selectors.add(box);
			pane.addHorizontalGap(col++, row, false);
			String pc = "PC" + "_" + 0;
			ResourceCheckBox c = pane.createCheckBox(col++, row, pc,
					monitorModel.getBit(edge, 0), null, true, false);
			r.setBox0(c);
			pc = "PC" + "_" + 1;
			c = pane.createCheckBox(col++, row++, pc,
					monitorModel.getBit(edge, 1), null, true, false);
			r.setBox1(c);
			rowsBySelector.put(box, r);
			edge++;
		}

		return pane;
	}

	/**
	 * Linear search over the selectors; returns null when no row owns the box.
	 */
	ToggleAllBox findSelectorFor(ResourceCheckBox c) {
		for (ToggleAllBox b : (ArrayList<ToggleAllBox>) selectors) {
			ChannelRow r = (ChannelRow) rowsBySelector.get(b);
			if (r.indexOfBox(c) >= 0)
				return b;
		}
		return null;
	}

	// must reenable listeners after
	final void selectAllChannels() {
		// Sets every selector to all, checks both boxes and writes both model bits by the row's
		// channel; the average box is enabled but left unchecked.
		ArrayList addedItems = new ArrayList();
		for (ToggleAllBox b : (ArrayList<ToggleAllBox>) selectors) {
			b.setState(1);
			ChannelRow r = (ChannelRow) rowsBySelector.get(b);
			if (r != null) {
				r.selectBoxes(true);
				if (monitorModel.setBit(r.channel, 0, true))
					addedItems.add(new Pair(r.channel, 0));
				if (monitorModel.setBit(r.channel, 1, true))
					addedItems.add(new Pair(r.channel, 1));
			}
		}
		averageCheck.setEnabled(true);
	}
	
	// must reenable listeners after
	final void deselectAllChannels() {
		// Mirror of selectAllChannels, except that the average box is also unchecked, since no
		// bits remain to average.
		ArrayList removedItems = new ArrayList();
		for (ToggleAllBox b : (ArrayList<ToggleAllBox>) selectors) {
			b.setState(0);
			ChannelRow r = (ChannelRow) rowsBySelector.get(b);
			if (r != null) {
				r.selectBoxes(false);
				if (monitorModel.setBit(r.channel, 0, false))
					removedItems.add(new Pair(r.channel, 0));
				if (monitorModel.setBit(r.channel, 1, false))
					removedItems.add(new Pair(r.channel, 1));
			}
		}
		averageCheck.setEnabled(false);
		averageCheck.setSelected(false);
	}

	final void updateControls() {
		// With 3 channel rows, 6 set bits make the master show all, 4 show partial and 0 none;
		// with fewer than 2 bits the average box is disabled and cleared.
		int count = monitorModel.countAllBits();
		averageCheck.setEnabled(count > 1);
		if (count < 2) {
			averageCheck.setSelected(false);
		}
		// selector states: 0 = none, 1 = all, 2 = partial
		if (count == 0) {
			channelSelector.setState(0);
		} else if (selectors.size() * 2 == count) {
			channelSelector.setState(1);
		} else {
			channelSelector.setState(2);
		}
		// OK needs at least one channel bit or the temperature box.
		m_okButton.setEnabled(count > 0 || temperatureCheck.isSelected());
	}
	
	public boolean isTemperatureSelected() {
		return temperatureCheck.isActivelySelected();
	}

	public boolean isAverageSelected() {
		return averageCheck.isActivelySelected();
	}

	/**
	 * Rows whose selector shows none are skipped. An ActivityChannel is added for each checked
	 * slot, then a BackgroundMeasurement if the average is chosen and a ReferenceMeasurement if
	 * temperature is chosen, in that order.
	 */
	public Collection buildMonitorItems() {
		ArrayList result = new ArrayList();
		for (ToggleAllBox b : (ArrayList<ToggleAllBox>) selectors) {
			if (b.getState() == 0) 
				continue;

			ChannelRow r = (ChannelRow) rowsBySelector.get(b);
			if (r != null) {
				if (r.isBox0Selected())
					result.add(new ActivityChannel(experiment, r.getChannel(), 0));
				if (r.isBox1Selected())
					result.add(new ActivityChannel(experiment, r.getChannel(), 1));
			}
		}

		if (averageCheck.isActivelySelected())
			result.add(new BackgroundMeasurement(experiment));

		if (temperatureCheck.isActivelySelected())
			result.add(new ReferenceMeasurement(experiment));

		return result;
	}
	
	@Override
	protected void addReplyPanelButtons(JPanel pane) {
		super.addReplyPanelButtons(pane);
		// Runs once the reply buttons exist, because updateControls sets the OK button's enabled
		// state.
		updateControls();
	}
	
	@Override
	public void onOK() {
		// The differences are computed before super.onOK(), so they are already set when the close
		// logic runs.
		addedItems = BitStateTracker.listAddedBits(initialModel, monitorModel);
		removedItems = BitStateTracker.listRemovedBits(initialModel, monitorModel);
		super.onOK();
	}
	
	/**
	 * The channel selection as edited in the dialog (the live model, not the starting snapshot).
	 */
	public BitStateTracker getSelection() {
		return monitorModel;
	}

	/**
	 * The items to monitor as chosen in the dialog.
	 */
	public Collection getOptions() {
		return buildMonitorItems();
	}

	/**
	 * Returns the starting snapshot, not the model edited in the dialog.
	 */
	public BitStateTracker getModel() {
		return initialModel;
	}
	
	public boolean hasAnyMonitoring() {
		if (isTemperatureChecked()) {
			return true;
		}
		if (isAverageChecked()) {
			return true;
		}
		// Checks the boxes themselves rather than the model, so it reflects what the rows
		// currently show.
		for (ChannelRow r : (Collection<ChannelRow>) rowsByName.values()) {
			if (r.anySelected()) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isAverageChecked() {
		return averageCheck.isActivelySelected();
	}

	public boolean isTemperatureChecked() {
		return temperatureCheck.isActivelySelected();
	}

	/**
	 * @return the addedItems
	 */
	public ArrayList getAddedItems() {
		return addedItems;
	}
	/**
	 * @return the removedItems
	 */
	public ArrayList getRemovedItems() {
		return removedItems;
	}

	/**
	 * True if OK recorded any added or removed bit, or if the average or temperature choice
	 * differs from the baseline's forced or pending flag. Before OK the lists are empty, so only
	 * those two flags can count.
	 */
	public boolean hasChanges() {
		if (removedItems != null && removedItems.size() > 0)
			return true;
		
		if (addedItems != null && addedItems.size() > 0)
			return true;
		
		if (initialModel.isForced() != isAverageChecked())
			return true;
		
		return initialModel.isPending() != isTemperatureChecked();
	}
}
