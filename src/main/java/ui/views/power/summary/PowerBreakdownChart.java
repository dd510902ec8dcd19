/*
 * Builds the "On-Chip Power" bar chart as a list of UtilizationEntry items, some holding
 * sub-entries, and hands it to PowerBreakdownPanel with the report's decimal flag, its power unit
 * and the selection listener. buildItems walks the breakdown table's row groups in a fixed order:
 * categories, I/O, sub-categories, then a device or resource tail. Each adder returns the running
 * share of chip power, in percent, already drawn, so the tail can take what is left. isDisplayed
 * decides which rows count, and getDisplayId maps each row to the row the power tree holds so
 * selections land on a real row.
 */
package ui.views.power.summary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.device.DeviceInfo2;
import ui.data.power.PowerBreakdown;
import ui.data.power.PowerCategory;
import ui.data.power.PowerReport;
import ui.utils.swing.border.CaptionBorder;
import ui.views.format.PowerFormatter;
import ui.views.powertable.PowerTreeBuilder;

public class PowerBreakdownChart extends JPanel {
	private transient PowerReport powerResults;

	private transient DeviceInfo2 device;

	private transient PowerTreeBuilder tab;

	public PowerBreakdownChart(PowerTreeBuilder tab, DeviceInfo2 device, SelectionListener listener) {
		this.tab = tab;
		// powerResults and device must be set before buildItems runs, because every helper reads
		// them.
		this.powerResults = this.tab.getPowerModel();
		this.device = device;
		ArrayList<UtilizationEntry> items = this.buildItems();
		PowerBreakdownPanel bars = new PowerBreakdownPanel(items, this.powerResults.isDecimal(),
				this.powerResults.getPowerUnit(true), listener);
		this.setLayout(new BorderLayout(0, 0));
		this.setOpaque(false);
		CaptionBorder border = new CaptionBorder("On-Chip Power");
		border.setTitleColor(Color.black);
		this.setBorder(border);
		
		this.add(bars);
	}

	// maps the formatter's minimum and maximum percent labels to numeric values
	public static float parsePercent(String percent) {
		// Counting the minimum label as 1.0 means a tiny but nonzero share still adds one percent
		// to the running total. Any other text must parse with Float.valueOf, or a
		// NumberFormatException escapes.
		percent = percent.equals(PowerFormatter.getMinPercentText()) ? "1.0"
				: (percent.equals(PowerFormatter.getMaxPercentText()) ? "100.0" : percent);
		return Float.valueOf(percent);
	}

	private ArrayList<UtilizationEntry> buildItems() {
		ArrayList<UtilizationEntry> items = new ArrayList();
		// Running percent of chip power already given to entries; each adder takes it in and
		// returns the updated value.
		float minChartWidth = 0.0F;
		float chipTotal = this.powerResults.getPowerOf(this.device);
		PowerBreakdown pd = this.powerResults.getTypeTable();
		int[] categoryRowIDs = pd.getCategoryRowIds();
		ArrayList<Integer> categoryRowIDsDisplayed = this.collectDisplayed(categoryRowIDs);
		// One displayed category becomes a flat entry. Several become a group under the category
		// group id holding every displayed one. None adds nothing.
		if (categoryRowIDsDisplayed.size() == 1) {
			minChartWidth = this.addItem(items, minChartWidth, chipTotal, categoryRowIDsDisplayed.get(0)
					.intValue());
		} else if (categoryRowIDsDisplayed.size() > 1) {
			minChartWidth = this.addSubItems(items, minChartWidth, chipTotal, pd.getCategoryGroupId(), categoryRowIDs);
		}

		categoryRowIDs = pd.getIoRowIds();
		categoryRowIDsDisplayed = this.collectDisplayed(categoryRowIDs);
		// With a single displayed I/O row, the I/O group row itself is added; getDisplayId's I/O
		// branch then maps it to that lone row.
		if (categoryRowIDsDisplayed.size() == 1) {
			minChartWidth = this.addItem(items, minChartWidth, chipTotal, pd.getIoGroupId());
		} else if (categoryRowIDsDisplayed.size() > 1) {
			minChartWidth = this.addSubItems(items, minChartWidth, chipTotal, pd.getIoGroupId(), categoryRowIDs);
		}

		int[] subCategoryRowIDs = pd.getSubCategoryRowIds();
		// Sub-categories are always added as a group, even when none is displayed, in which case
		// the group has no sub-entries.
		minChartWidth = this.addSubItems(items, minChartWidth, chipTotal, pd.getSubCategoryGroupId(), subCategoryRowIDs);
		boolean resourceTable = this.tab.hasRow(pd.getResourceTableId());
		boolean physicalTable = this.tab.hasRow(pd.getPhysicalTableId());
		int deviceRowID = pd.getDeviceRowId();
		float deviceTotal = this.powerResults.getRowPower(deviceRowID);
		float apxValue = this.powerResults.getRowPower(pd.getApxRowId());
		float userSuppliedValue = this.powerResults.getRowPower(pd.getUserSuppliedRowId());
		float unspecifiedValue = this.powerResults.getRowPower(pd.getUnspecifiedRowId());
		// Only one tail is added. With resource rows that carry APX or user-supplied power it is a
		// resource breakdown; with unspecified power in the physical table it is a
		// device/unspecified pair; otherwise it is one device entry. The returned running total is
		// not needed here because nothing follows.
		if (resourceTable && (apxValue > 0.0F || userSuppliedValue > 0.0F)) {
			this.addSubItems(items, minChartWidth, chipTotal, pd.getResourceGroupId(), pd.getResourceRowIds());
		} else if (physicalTable && unspecifiedValue > 0.0F) {
			this.addGroupItem(items, minChartWidth, apxValue, unspecifiedValue, chipTotal);
		} else {
			// The device takes whatever is left, for example 100 - (30 + 25) = 45%. It is clamped
			// at 0 when rounded shares add up to more than 100.
			String pctStr = PowerFormatter.formatPercent(Math.max((double) 100.0F - minChartWidth, (double) 0.0F));
			items.add(new UtilizationEntry(this.powerResults.getTypeName(deviceRowID), this.getDisplayId(deviceRowID), deviceTotal,
					chipTotal, pctStr, this.getColor(deviceRowID), this.powerResults.getResourceAt(deviceRowID)));
		}

		return items;
	}

	/**
	 * As called from buildItems, groupStart is the APX power, userSuppliedValue is the unspecified
	 * power and groupEnd is the chip total. With 3 and 1, the group is 4, unspecified shows 25%
	 * and the device shows 75%.
	 */
	private void addGroupItem(ArrayList<UtilizationEntry> items, float minpct, float groupStart, float userSuppliedValue,
			float groupEnd) {
		PowerBreakdown pd = this.powerResults.getTypeTable();
		ArrayList<UtilizationEntry> subItems = new ArrayList();
		int resourceGroupID = pd.getResourceGroupId();
		int unspecifedID = pd.getUnspecifiedRowId();
		int deviceID = pd.getDeviceRowId();
		float groupWidth = groupStart + userSuppliedValue;
		String unspecifiedPctOfGroup = PowerFormatter.formatPercentOf(userSuppliedValue, groupWidth);
		float unspecifedPctAsFloat = parsePercent(unspecifiedPctOfGroup);
		// The device share is derived from the parsed unspecified share, so the two sub-entries
		// always add up to 100.
		String devicePctOfGroup = PowerFormatter.formatPercent((double) (100.0F - unspecifedPctAsFloat));
		subItems.add(new UtilizationEntry(this.powerResults.getTypeName(unspecifedID), this.getDisplayId(unspecifedID),
				userSuppliedValue, groupWidth, unspecifiedPctOfGroup, this.getColor(unspecifedID),
				this.powerResults.getResourceAt(unspecifedID)));
		subItems.add(new UtilizationEntry("Device", this.getDisplayId(deviceID), groupStart, groupWidth, devicePctOfGroup,
				this.getColor(deviceID), this.powerResults.getResourceAt(deviceID)));
		// The whole group takes the remainder of the chart after earlier entries, clamped at zero.
		String resourcesPct = PowerFormatter.formatPercent(Math.max((double) 100.0F - minpct, (double) 0.0F));
		items.add(new UtilizationEntry(this.powerResults.getTypeName(resourceGroupID), this.getDisplayId(resourceGroupID),
				groupWidth, groupEnd, resourcesPct, this.getColor(resourceGroupID), subItems,
				this.powerResults.getResourceAt(resourceGroupID)));
	}

	private float addSubItems(ArrayList<UtilizationEntry> items, float minpct, float groupStart, int parentId,
			int[] subItemIds) {
		// The first pass totals the power of the displayed children and notes which displayed
		// child comes last.
		float groupWidth = 0.0F;
		int lastIndex = 0;

		for (int i = 0; i < subItemIds.length; ++i) {
			int id = subItemIds[i];
			if (this.isDisplayed(id)) {
				groupWidth += this.powerResults.getRowPower(id);
				// lastIndex holds a row id, not a position. It stays 0 when no child is displayed.
				lastIndex = id;
			}
		}

		// The group's share of the chip total: a 4 W group on a 20 W chip gives 20%, and groupEnd
		// becomes minpct + 20.
		String pctOfGroup = PowerFormatter.formatPercentOf(groupWidth, groupStart);
		float pctOfGroupFloat = parsePercent(pctOfGroup);
		float groupEnd = minpct + pctOfGroupFloat;
		float totalMarginPct = 0.0F;
		ArrayList<UtilizationEntry> subItems = new ArrayList();

		for (int i = 0; i < subItemIds.length; ++i) {
			int id = subItemIds[i];
			if (this.isDisplayed(id)) {
				float value = this.powerResults.getRowPower(id);
				String subPctOfGroup;
				// the last displayed item takes the remainder so the group adds up to 100%
				if (id == lastIndex) {
					double pctLeft = Math.max((double) 100.0F - totalMarginPct, (double) 0.0F);
					// When no earlier child took any percent and the last value is zero, it shows
					// 0% instead of taking the full 100.
					if (totalMarginPct == 0.0F && pctLeft == (double) 100.0F && value == 0.0F) {
						pctLeft = (double) 0.0F;
					}

					subPctOfGroup = PowerFormatter.formatPercent(pctLeft);
				} else {
					// Non-last children show their own share of the group. For children of 2, 1
					// and 1 W in a 4 W group this gives 50% and 25%, leaving 25% for the last.
					subPctOfGroup = PowerFormatter.formatPercentOf(value, groupWidth);
					totalMarginPct += parsePercent(subPctOfGroup);
				}

				subItems.add(new UtilizationEntry(this.powerResults.getTypeName(id), this.getDisplayId(id), value, groupWidth,
						subPctOfGroup, this.getColor(id), this.powerResults.getResourceAt(id)));
			}
		}

		// The parent entry gets groupEnd, the running percent, in the position where leaf entries
		// get the total they are measured against.
		items.add(new UtilizationEntry(this.powerResults.getTypeName(parentId), this.getDisplayId(parentId), groupWidth, groupEnd,
				pctOfGroup, this.getColor(parentId), subItems, this.powerResults.getResourceAt(parentId)));
		return groupEnd;
	}

	private float addItem(ArrayList<UtilizationEntry> items, float minpct, float groupStart, int id) {
		// Hidden rows add no entry and leave the running percent unchanged.
		if (this.isDisplayed(id)) {
			float value = this.powerResults.getRowPower(id);
			String pctOfGroup = PowerFormatter.formatPercentOf(value, groupStart);
			minpct += parsePercent(pctOfGroup);
			items.add(new UtilizationEntry(this.powerResults.getTypeName(id), this.getDisplayId(id), value, groupStart, pctOfGroup,
					this.getColor(id), this.powerResults.getResourceAt(id)));
		}

		return minpct;
	}

	private int getDisplayId(int rowId) {
		PowerBreakdown pd = this.powerResults.getTypeTable();
		// The PS7 row keeps its own id when the tree has the processor row. Any row the tree holds
		// maps to itself, and an alias row maps to its target.
		if (rowId == PowerCategory.PS7.getID() && this.tab.hasRow(PowerCategory.PT_PS7_PROCESSOR.getID())) {
			return rowId;
		} else if (this.tab.hasRow(rowId)) {
			return rowId;
		} else if (rowId == pd.getAliasRowId()) {
			return pd.getAliasTargetRowId();
		} else {
			// Merged rows map to their shared parent row.
			if (rowId == pd.getFirstMergedRowId() || rowId == pd.getSecondMergedRowId()) {
				return pd.getMergedParentRowId();
			}
			// A clock category maps to the first clock row the tree holds, or to -1 when it holds
			// none.
			if (pd.isClockCategory(rowId)) {
				int[] clockRowIds = pd.getClockRowIds();
				for (int id : clockRowIds) {
					if (this.tab.hasRow(id)) {
						return id;
					}
				}
			}
			else if(rowId == pd.getIoGroupId()) {
				int[] ioRowIds = pd.getIoRowIds();
				int count = this.collectDisplayed(ioRowIds).size();
				// The I/O group maps to an I/O row only when exactly one I/O row is displayed.
				if (count == 1) {
					for (int id : ioRowIds) {
						if (this.tab.hasRow(id)) {
							return id;
						}
					}
				}
			}
			// -1 means the row has no counterpart in the tree.
			return -1;
		}
	}

	private boolean isDisplayed(int rowId) {
		PowerBreakdown pd = this.powerResults.getTypeTable();
		// Hidden rows never show. Otherwise a row shows when the tree holds it, it is not excluded
		// and it is not the merged parent. Failing that, it shows only when it is flagged to show
		// when nonzero and its power is above zero.
		if (this.powerResults.getTypeTable().isHidden(rowId)) {
			return false;
		} else {
			return this.tab.hasRow(rowId) && !pd.isExcludedRow(rowId) && rowId != pd.getMergedParentRowId()
					? true
					: (pd.isShownWhenNonZero(rowId) && this.powerResults.getRowPower(rowId) > 0.0F);
		}
	}

	private ArrayList<Integer> collectDisplayed(int[] rowIds) {
		// Keeps the input order, so the first displayed id is element 0.
		ArrayList<Integer> displayedIds = new ArrayList();

		for (int id : rowIds) {
			if (this.isDisplayed(id)) {
				displayedIds.add(id);
			}
		}

		return displayedIds;
	}

	private Color getColor(int id) {
		return this.powerResults.getTypeTable().getColor(id);
	}
}
