/*
 * A tree-table panel listing the clock parameters, with one row per clock, under folders for
 * processor/memory, IO peripheral (with a nested CAN folder), PL fabric, debug and timer clocks
 * (with nested TTC0 and TTC1 folders). The constructor registers with the model, creates an empty
 * tree model, reloads with the saved column preferences, sizes the columns and then installs
 * renderers. Each rebuild goes through beforeReload: it clears objectMap, recreates the folder and
 * clock rows, and keys each row by its lowercase name. When the table is sorted, folders stay out
 * of the tree and clock rows sit at the root, with the class column shown. Separate builders
 * produce the quick-calc/auto-compute input row and the PLL divisor grid; these share the panel's
 * parameter lookups and pending-parameter registration.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamTextField;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

public class ClockConfigPanel extends ParamTreeTablePanel implements
		ActionListener, ParamWidgetHost
{

	/**
	 * Folder labels; lowercased, they also serve as the folder keys in objectMap.
	 */
	private static String PROCESSOR_GROUP_NAME = "Processor/Memory Clocks";

	private static String IO_GROUP_NAME = "IO Peripheral Clocks";

	private static String PL_GROUP_NAME = "PL Fabric Clocks";

	private static String DEBUG_GROUP_NAME = "System Debug Clocks";

	private static String TIMERS_GROUP_NAME = "Timers";

	public ClockConfigPanel(HACGCJModel owner, boolean viewWhatsChanged)
	{
		super(owner, viewWhatsChanged, ResourceStrings.AdvClkConfigTreeTablePanel_TREE_TABLE);
		String title = "Tree Table";
		// Registration means onModelAdded runs on this panel, which expands the tree and notifies
		// the selection listeners.
		owner.addListener((ModelListener) this);
		initSelection();
		// The tree model must exist before the reload, because addGroupRow and addDataRow build
		// every row against m_treeTableModel.
		createModel();
		reloadWithColumnPreferences();
		// While ready is false, addDataRow does not register the hints of new rows as pending
		// parameters.
		ready = false;
		sizeAllColumns();

		// The component column draws buttons, and the source and divisor columns use the row
		// renderer. This matches the choices in ClockConfigTable.createTableColumnCellRenderer.
		HTableUtils.getTableColumn(m_treeTable,
				TreeTableColumn.COMP.getIndex()).setCellRenderer(
						new ButtonCellRenderer(this, this));

		HTableUtils.getTableColumn(m_treeTable,
				TreeTableColumn.CLKSRC.getIndex()).setCellRenderer(
						new SelectedRowRenderer(this, this));

		HTableUtils.getTableColumn(m_treeTable,
				TreeTableColumn.DIVISOR0.getIndex()).setCellRenderer(
						new SelectedRowRenderer(this, this));

		HTableUtils.getTableColumn(m_treeTable,
				TreeTableColumn.DIVISOR1.getIndex()).setCellRenderer(
						new SelectedRowRenderer(this, this));
	}

	/**
	 * This method creates the jide table using our own table subclass.
	 */
	@Override
	protected SortableTable createTable()
	{
		// The table is kept in m_treeTable because the renderer setup, getTableColumn and
		// setClassColumnHidden all work on it.
		m_treeTable = new ClockConfigTable(this, getResource());
		m_treeTable.setDragEnabled(true);
		return m_treeTable;
	}

	private void createModel()
	{
		ArrayList<Object> tSet = new ArrayList<Object>();
		// The model starts empty; beforeReload fills it on every reload.
		m_treeTableModel = new ConfigTreeTableModel2(tSet);
		setModel(m_treeTableModel);
	}

	@Override
	public void sizeAllColumns()
	{
		// Only minimum widths are enforced here; the class column is sized separately by
		// setClassColumnHidden.
		ensureMinColumnWidth(TreeTableColumn.COMP.getIndex(), 191);
		ensureMinColumnWidth(TreeTableColumn.CLKSRC.getIndex(), 100);
		ensureMinColumnWidth(TreeTableColumn.DIVISOR0.getIndex(), 120);
		ensureMinColumnWidth(TreeTableColumn.DIVISOR1.getIndex(), 120);
		ensureMinColumnWidth(TreeTableColumn.RANGE.getIndex(), 150);
	}

	/**
	 * Returns the column witht the given modelIndex.
	 *
	 * @param modelIndex
	 * @return
	 */
	@Override
	protected TableColumn getTableColumn(int modelIndex)
	{
		// The enum entry is translated to its index in the current column model before the lookup,
		// so the right column is found even after the columns are reordered.
		TreeTableColumn column = (TreeTableColumn) TreeTableColumn.getColumns()
				.get(modelIndex);
		TableColumnModel cm = m_treeTable.getColumnModel();
		return HTableUtils.getTableColumn(m_treeTable, column
				.getModelIndexIn(cm));
	}

	@Override
	protected void beforeReload()
	{
		// Clearing first keeps rows from a previous build out of the map, since every row is
		// recreated below.
		objectMap.clear();

		// Processor/Memory clocks group
		ClockConfigRow g1;
		// A top-level folder (null root). Clock rows pass their ids in this order: clock, source,
		// second divisor, first divisor, enable, option, output, with null wherever that clock has
		// no such id.
		g1 = addGroupRow(new MioFolderRow(PROCESSOR_GROUP_NAME), null);
		// The first processor clock has an option id, while the second has an enable id instead;
		// neither has a second divisor.
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.PROCESSOR_CLOCK0,
				ClockParamIds.PROCESSOR_CLOCK0_SOURCE, null, ClockParamIds.PROCESSOR_CLOCK0_DIVISOR0, null, ClockParamIds.PROCESSOR_CLOCK0_OPTION, null), g1);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.PROCESSOR_CLOCK1,
				ClockParamIds.PROCESSOR_CLOCK1_SOURCE, null, ClockParamIds.PROCESSOR_CLOCK1_DIVISOR0, ClockParamIds.PROCESSOR_CLOCK1_ENABLE, null, null), g1);

		// IO peripheral clocks group
		ClockConfigRow g4;
		g4 = addGroupRow(new MioFolderRow(IO_GROUP_NAME), null);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.IO_CLOCK0,
				ClockParamIds.IO_CLOCK0_SOURCE, null, ClockParamIds.IO_CLOCK0_DIVISOR0, ClockParamIds.IO_CLOCK0_ENABLE, null, null), g4);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.IO_CLOCK1,
				ClockParamIds.IO_CLOCK1_SOURCE, null, ClockParamIds.IO_CLOCK1_DIVISOR0, ClockParamIds.IO_CLOCK1_ENABLE, null, null), g4);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.IO_CLOCK2,
				ClockParamIds.IO_CLOCK2_SOURCE, ClockParamIds.IO_CLOCK2_DIVISOR1, ClockParamIds.IO_CLOCK2_DIVISOR0, ClockParamIds.IO_CLOCK2_ENABLE, null, null), g4);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.IO_CLOCK3,
				ClockParamIds.IO_CLOCK3_SOURCE, ClockParamIds.IO_CLOCK3_DIVISOR1, ClockParamIds.IO_CLOCK3_DIVISOR0, ClockParamIds.IO_CLOCK3_ENABLE, null, null), g4);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.IO_CLOCK4,
				ClockParamIds.IO_CLOCK4_SOURCE, null, ClockParamIds.IO_CLOCK4_DIVISOR0, ClockParamIds.IO_CLOCK4_ENABLE, null, null), g4);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.IO_CLOCK5,
				ClockParamIds.IO_CLOCK5_SOURCE, null, ClockParamIds.IO_CLOCK5_DIVISOR0, ClockParamIds.IO_CLOCK5_ENABLE, null, null), g4);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.IO_CLOCK6,
				ClockParamIds.IO_CLOCK6_SOURCE, null, ClockParamIds.IO_CLOCK6_DIVISOR0, ClockParamIds.IO_CLOCK6_ENABLE, null, null), g4);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.IO_CLOCK7,
				ClockParamIds.IO_CLOCK7_SOURCE, ClockParamIds.IO_CLOCK7_DIVISOR1, ClockParamIds.IO_CLOCK7_DIVISOR0, null, null, null), g4);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.IO_CLOCK8,
				ClockParamIds.IO_CLOCK8_SOURCE, null, ClockParamIds.IO_CLOCK8_DIVISOR0, null, null, null), g4);

		// CAN group nested within IO Peripherals
		ClockConfigRow g14;
		// Passing g4 as the root nests the CAN folder inside the IO peripheral folder.
		g14 = addGroupRow(new MioFolderRow("CAN"), g4);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.CAN_CLOCK,
				ClockParamIds.CAN_CLOCK_SOURCE, ClockParamIds.CAN_CLOCK_DIVISOR1, ClockParamIds.CAN_CLOCK_DIVISOR0, ClockParamIds.CAN_CLOCK_ENABLE, null, null), g14);

		// PL fabric clocks group
		ClockConfigRow g16;
		g16 = addGroupRow(new MioFolderRow(PL_GROUP_NAME), null);
		// Fabric clocks carry both divisors and an output id, but no enable or option id.
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.FABRIC_CLOCK0,
				ClockParamIds.FABRIC_CLOCK0_SOURCE, ClockParamIds.FABRIC_CLOCK0_DIVISOR1, ClockParamIds.FABRIC_CLOCK0_DIVISOR0, null, null, ClockParamIds.FABRIC_CLOCK0_OUTPUT), g16);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.FABRIC_CLOCK1,
				ClockParamIds.FABRIC_CLOCK1_SOURCE, ClockParamIds.FABRIC_CLOCK1_DIVISOR1, ClockParamIds.FABRIC_CLOCK1_DIVISOR0, null, null, ClockParamIds.FABRIC_CLOCK1_OUTPUT), g16);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.FABRIC_CLOCK2,
				ClockParamIds.FABRIC_CLOCK2_SOURCE, ClockParamIds.FABRIC_CLOCK2_DIVISOR1, ClockParamIds.FABRIC_CLOCK2_DIVISOR0, null, null, ClockParamIds.FABRIC_CLOCK2_OUTPUT), g16);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.FABRIC_CLOCK3,
				ClockParamIds.FABRIC_CLOCK3_SOURCE, ClockParamIds.FABRIC_CLOCK3_DIVISOR1, ClockParamIds.FABRIC_CLOCK3_DIVISOR0, null, null, ClockParamIds.FABRIC_CLOCK3_OUTPUT), g16);

		// System debug clocks group
		ClockConfigRow g21;
		g21 = addGroupRow(new MioFolderRow(DEBUG_GROUP_NAME), null);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.DEBUG_CLOCK,
				ClockParamIds.DEBUG_CLOCK_SOURCE, null, ClockParamIds.DEBUG_CLOCK_DIVISOR0, ClockParamIds.DEBUG_CLOCK_ENABLE, null, null), g21);

		// Timers group
		ClockConfigRow g11;
		ClockConfigRow g22;
		// g22 is reused, first for the TTC0 folder and then for TTC1; both are nested under the
		// timers folder g11.
		g11 = addGroupRow(new MioFolderRow(TIMERS_GROUP_NAME), null);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.TIMER_CLOCK,
				ClockParamIds.TIMER_CLOCK_SOURCE, null, ClockParamIds.TIMER_CLOCK_DIVISOR0, ClockParamIds.TIMER_CLOCK_ENABLE, null, null), g11);

		// TTC0 group nested within Timers
		g22 = addGroupRow(new MioFolderRow("TTC0"), g11);
		// All three TTC0 rows share the single TTC0_ENABLE id; the TTC1 rows likewise share
		// TTC1_ENABLE.
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.TTC0_CLOCK0,
				ClockParamIds.TTC0_CLOCK0_SOURCE, null, ClockParamIds.TTC0_CLOCK0_DIVISOR0, ClockParamIds.TTC0_ENABLE, null, null), g22);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.TTC0_CLOCK1,
				ClockParamIds.TTC0_CLOCK1_SOURCE, null, ClockParamIds.TTC0_CLOCK1_DIVISOR0, ClockParamIds.TTC0_ENABLE, null, null), g22);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.TTC0_CLOCK2,
				ClockParamIds.TTC0_CLOCK2_SOURCE, null, ClockParamIds.TTC0_CLOCK2_DIVISOR0, ClockParamIds.TTC0_ENABLE, null, null), g22);

		// TTC1 group nested within Timers
		g22 = addGroupRow(new MioFolderRow("TTC1"), g11);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.TTC1_CLOCK0,
				ClockParamIds.TTC1_CLOCK0_SOURCE, null, ClockParamIds.TTC1_CLOCK0_DIVISOR0, ClockParamIds.TTC1_ENABLE, null, null), g22);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.TTC1_CLOCK1,
				ClockParamIds.TTC1_CLOCK1_SOURCE, null, ClockParamIds.TTC1_CLOCK1_DIVISOR0, ClockParamIds.TTC1_ENABLE, null, null), g22);
		addDataRow(new ClockParamRow(paramModel, paramMap, ClockParamIds.TTC1_CLOCK2,
				ClockParamIds.TTC1_CLOCK2_SOURCE, null, ClockParamIds.TTC1_CLOCK2_DIVISOR0, ClockParamIds.TTC1_ENABLE, null, null), g22);

		// The class column is only shown while we are sorted.
		setClassColumnHidden(!isSorted());
	}

	/**
	 * Add a row to the table at the given root parent. The grandParent is
	 * ignored if we are sorted (since the root is an intermediate sorted row).
	 *
	 * @param data
	 * @param grandParent
	 *            This is the optional grandparent row.
	 * @return the added row
	 */
	private ClockConfigRow addDataRow(ClockParamRow data, ClockConfigRow grandParent)
	{
		// The class name is taken from the folder before grandParent may be nulled, so the sorted
		// view can still show which group a clock belongs to.
		if (grandParent != null)
			data.setClassName(grandParent.getName());
		// When sorted, every clock row goes to the root, whatever folder was passed.
		if (isSorted())
			grandParent = null;
		// else grandParent should be the only parent for a paramter.
		ClockConfigRow newRow = new ClockConfigRow(data,
				m_treeTableModel);
		addRow(grandParent, newRow);
		// Registers the row under its lowercase name, the same scheme used for folder rows.
		objectMap.put(data.getName().toLowerCase(), newRow);

		// Only the hints for the clock source and first divisor values are registered; the second
		// divisor is not.
		if (ready)
		{
			// If we've already started listening, we'd better be listening to
			// this param as well.

			addPendingParam(data.getHint((String) data
					.getValue(TreeTableColumn.CLKSRC
							.getIndex())));
			addPendingParam(data.getHint((String) data
					.getValue(TreeTableColumn.DIVISOR0
							.getIndex())));
		}

		return newRow;
	}

	/**
	 * Add a group row to the table at the given root parent. The row is not
	 * added to the tree if we are sorted.
	 *
	 * @param gp
	 *            the p group
	 * @param root
	 *            the root
	 *
	 * @return the cfg row
	 */
	private ClockConfigRow addGroupRow(MioFolderRow gp, ClockConfigRow root)
	{
		ClockConfigRow newRow = new ClockConfigRow(gp, m_treeTableModel);

		// A folder is still created and mapped while sorted, but it is not inserted into the tree.
		if (isSorted() == false)
			addRow(root, newRow);
		objectMap.put(gp.getName().toLowerCase(), newRow);
		return newRow;
	}

	/**
	 * When the data model is added the selection listeners are told whether
	 * there is no captured state yet, and all rows are expanded.
	 */
	@Override
	public void onModelAdded(HACGCJModel newModel)
	{
		// The tree is to be expanded fully only when the model has no captured state; for example,
		// a captured size of 0 gives true.
		boolean expandAll = newModel.captureState().size() > 0 ? false
				: true;
		// extraItems is assumed to hold only SelectionListener entries; each one is told the
		// expand decision.
		for (SelectionListener snoop : (ArrayList<SelectionListener>) extraItems)
		{
			snoop.onSelectionChanged(expandAll);
		}
		toggleTreeMode(false);

		// Expansion runs after toggleTreeMode, and the UI is refreshed last.
		expandAll();
		updateUI();
	}

	private void makePLLTextFieldsEditable()
	{
		// The PLL override value decides whether the three multiplier editors can be edited. The
		// three frequency editors are always read-only.
		GuiParamEntry editor = getParamItem(ClockParamIds.PLL_OVERRIDE);
		String sTemp = paramModel.getParamValue(editor.getDefinition()
				.lookup("param"));
		// Only the exact string "1" turns editing on; unlike the checkbox, "true" does not.
		boolean bTemp = sTemp.equals("1");
		GuiParamEntry x1 = getParamItem(ClockParamIds.PLL0_MULTIPLIER);
		GuiParamEntry x2 = getParamItem(ClockParamIds.PLL1_MULTIPLIER);
		GuiParamEntry x3 = getParamItem(ClockParamIds.PLL2_MULTIPLIER);
		GuiParamEntry x4 = getParamItem(ClockParamIds.PLL0_FREQUENCY);
		GuiParamEntry x5 = getParamItem(ClockParamIds.PLL1_FREQUENCY);
		GuiParamEntry x6 = getParamItem(ClockParamIds.PLL2_FREQUENCY);
		HSystem.out("in makePLLTextFieldEditable override= "
				+ bTemp + " TRUE= " + sTemp);
		((ParamTextField) x1.getEditor()).setEditable(bTemp);
		((ParamTextField) x2.getEditor()).setEditable(bTemp);
		((ParamTextField) x3.getEditor()).setEditable(bTemp);

		((ParamTextField) x4.getEditor()).setEditable(false);
		((ParamTextField) x5.getEditor()).setEditable(false);
		((ParamTextField) x6.getEditor()).setEditable(false);
	}

	/**
	 * Hide or show the class column.
	 *
	 * @param hidden
	 *            true to collapse the class column to zero width
	 */
	public void setClassColumnHidden(boolean hidden)
	{
		TableColumn cls = getTableColumn(TreeTableColumn.CLASS
				.getIndex());
		// If there is no class column, nothing is changed.
		if (cls == null)
			return;
		if (hidden)
		{
			// Zero minimum, maximum and preferred widths collapse the column completely. The
			// visible case allows 30 to 200, starting at 170.
			cls.setMinWidth(0);
			cls.setMaxWidth(0);
			cls.setPreferredWidth(0);
		}
		else
		{
			cls.setMinWidth(30);
			cls.setMaxWidth(200);
			cls.setPreferredWidth(170);
		}

		// mark the display area as needing updating
		this.doLayout();
	}

	@Override
	public void onModelRemoved(HACGCJModel newModel)
	{
	}

	@Override
	public void addTo(LayoutRow row, boolean addTo, boolean growHor,
			boolean lastOnLine, String color, String sizeKey, String styleKey)
	{
	}

	@Override
	protected JComponent createSearchControls()
	{
		// This display doesn't currently support searching.
		return Box.createHorizontalBox();
	}

	private HACGCGuiParam findGuiParam(String paramName)
	{
		// The name lookup passes false as its second argument, and the result is downcast to the
		// customizer's GUI parameter type.
		return (HACGCGuiParam) HACGCJModel.downcastGuiParam(paramModel.getCustomizer().getGuiData().getGuiParam(paramName, false));
	}

	/**
	 * Each editor is built from its parameter's definition and bound to the model by initEditor
	 * before getEditor is called. It is then registered as pending so that model changes reach it.
	 */
	public JComponent createInputRow()
	{
		// Make the label and editor for the two input parameters.
		GuiParamEntry quickCalc = new GuiParamEntry(getParamItem(
				ClockParamIds.QUICK_CALC)
				.getDefinition());
		HACGCGuiParam quickCalcParam = findGuiParam(ClockParamIds.QUICK_CALC);
		quickCalc.initEditor(paramModel, quickCalcParam);
		addPendingParam(ClockParamIds.QUICK_CALC);

		JComponent quickCalcEditor = quickCalc.getEditor();
		HLabel quickCalcLabel = quickCalc.getLabel();

		GuiParamEntry autoComp = new GuiParamEntry(getParamItem(
				ClockParamIds.AUTO_COMPUTE)
				.getDefinition());
		HACGCGuiParam autoCompParam = findGuiParam(ClockParamIds.AUTO_COMPUTE);
		autoComp.initEditor(paramModel, autoCompParam);
		addPendingParam(ClockParamIds.AUTO_COMPUTE);

		JComponent autoCompEditor = autoComp.getEditor();
		HLabel autoCompLabel = autoComp.getLabel();
		// Limit the width of both editors, keeping the height of the first
		Dimension maxSize = quickCalcEditor.getMaximumSize();
		// Both editors are capped at a width of 120, and both take their maximum height from the
		// quick-calc editor.
		quickCalcEditor.setMaximumSize(new Dimension(120, (int) maxSize.getHeight()));
		autoCompEditor.setMaximumSize(new Dimension(120, (int) maxSize.getHeight()));

		Box inputBox = Box.createHorizontalBox();
		inputBox.setBorder(new ScaledEmptyBorder(4, 5, 4, 0));
		inputBox.add(quickCalcLabel);
		inputBox.add(quickCalcEditor);
		// A fixed 20-wide gap separates the quick-calc pair from the auto-compute pair.
		inputBox.add(Box.createRigidArea(new Dimension(20, 0)));
		inputBox.add(autoCompLabel);
		inputBox.add(autoCompEditor);
		inputBox.setVisible(true);
		return inputBox;
	}

	/**
	 * Builds a three-row grid. Column 0 holds the header labels; columns 1 to 3 hold the three
	 * multipliers' name labels in row 0, their editors in row 1, and the three frequency editors
	 * in row 2. The override editor sits above the grid.
	 */
	public HPanel createPllDivisorPanel()
	{
		GuiParamEntry IOPLL_override = getParamItem(ClockParamIds.PLL_OVERRIDE);

		GuiParamEntry fbdiv_ = getParamItem(ClockParamIds.PLL0_MULTIPLIER);
		GuiParamEntry clkoutdiv_ = getParamItem(ClockParamIds.PLL1_MULTIPLIER);
		GuiParamEntry divisor2_ = getParamItem(ClockParamIds.PLL2_MULTIPLIER);

		GuiParamEntry pll_mult = getParamItem(ClockParamIds.PLL0_FREQUENCY);
		GuiParamEntry pll_freq = getParamItem(ClockParamIds.PLL1_FREQUENCY);
		GuiParamEntry io_freq = getParamItem(ClockParamIds.PLL2_FREQUENCY);

		HPanel mainPanel = new HPanel(new GridBagLayout());
		HLabel spacerPanel2, spacerPanel3, spacerPanel4;
		new HLabel(IOPLL_override.getDefinition().getName(),
				(HResource) null);
		spacerPanel2 = new HLabel("PLL Divisors", ResourceStrings.AdvClkConfigTreeTablePanel_PLL_DIVISORS);
		spacerPanel3 = new HLabel("Multiplier", ResourceStrings.AdvClkConfigTreeTablePanel_MULTIPLIER);
		spacerPanel4 = new HLabel("PLL Freq(MHz)", ResourceStrings.AdvClkConfigTreeTablePanel_PLL_FREQ);

		// Etched borders on the header labels
		spacerPanel2.setBorder(BorderFactory.createEtchedBorder());
		spacerPanel3.setBorder(BorderFactory.createEtchedBorder());
		spacerPanel4.setBorder(BorderFactory.createEtchedBorder());

		HLabel label_fbdiv_ = new HLabel(fbdiv_.getDefinition().getName(),
				(HResource) null);
		label_fbdiv_.setBorder(BorderFactory.createEtchedBorder());

		HLabel label_clkoutdiv_ = new HLabel(clkoutdiv_.getDefinition()
				.getName(),
				(HResource) null);
		label_clkoutdiv_.setBorder(BorderFactory.createEtchedBorder());

		HLabel label_divisor2_ = new HLabel(divisor2_.getDefinition().getName(),
				(HResource) null);
		label_divisor2_.setBorder(BorderFactory.createEtchedBorder());

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		placeComponent(c, 0, 0, mainPanel, spacerPanel2);
		placeComponent(c, 0, 1, mainPanel, spacerPanel3);
		placeComponent(c, 0, 2, mainPanel, spacerPanel4);

		placeComponent(c, 1, 0, mainPanel, label_fbdiv_);
		placeComponent(c, 2, 0, mainPanel, label_clkoutdiv_);
		placeComponent(c, 3, 0, mainPanel, label_divisor2_);

		placeComponent(c, 1, 1, mainPanel, fbdiv_.getEditor());
		placeComponent(c, 2, 1, mainPanel, clkoutdiv_.getEditor());
		placeComponent(c, 3, 1, mainPanel, divisor2_.getEditor());

		placeComponent(c, 1, 2, mainPanel, pll_mult.getEditor());
		placeComponent(c, 2, 2, mainPanel, pll_freq.getEditor());
		placeComponent(c, 3, 2, mainPanel, io_freq.getEditor());

		HPanel wrap = new HPanel(new BorderLayout());
		wrap.add(mainPanel, BorderLayout.WEST);
		wrap.add(IOPLL_override.getEditor(), BorderLayout.PAGE_START);
		// Give confirmation message
		((ClockCheckBox) IOPLL_override.getEditor()).setConfirmMessages("",
				"Current PS clock configuration data will get replaced with new settings based on auto computation method.\nDo you want to continue?");

		// Multipliers accept values from 1 to 63
		((ParamTextField) fbdiv_.getEditor()).getInnerField().setInputVerifier(
				new RangeVerifier(fbdiv_, 1, 63));
		((ParamTextField) clkoutdiv_.getEditor()).getInnerField()
				.setInputVerifier(new RangeVerifier(clkoutdiv_, 1, 63));
		((ParamTextField) divisor2_.getEditor())
				.getInnerField()
				.setInputVerifier(new RangeVerifier(divisor2_, 1, 63));

		wrap.setBorder(new ScaledEmptyBorder(4, 5, 4, 0));
		return wrap;
	}

	/**
	 * This method Specifies the block of code that places a component in a
	 * panel.
	 */
	private void placeComponent(GridBagConstraints c, int x, int y, JPanel p1,
			JComponent comp)
	{
		// One constraints object is shared across calls, so only fill and the grid cell are reset;
		// any other settings carry over from earlier calls.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = x;
		c.gridy = y;
		p1.add(comp, c);
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
	}

	@Override
	public String getDefaultText()
	{
		// This panel has no default text.
		return null;
	}
}
