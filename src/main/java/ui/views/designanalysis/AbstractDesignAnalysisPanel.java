/*
 * Base panel for design analysis result tables, pairing a table with an optional notes pane and a
 * vertical toolbar. The constructor checks once whether the analysis has notes for the given key;
 * that flag later decides both whether the split pane gets a notes panel and whether the toolbar
 * gets a show-notes toggle. A subclass builds the model in createModel, which initComponent runs
 * before it sizes columns and assembles the split pane. createToolBar must run after
 * initComponent, because it hides the notes panel that createSplitPane created. Popup helpers turn
 * the current selections into highlight, selection and filter dialogs, each run as a LeafCellTask
 * inside a modal TaskDialog.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.table.TableModel;

import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.data.ColorHighlight;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.device.CongestionRegion;
import ui.dlg.common.SelectablePanel;
import ui.dlg.common.TaskDialog;
import ui.icon.ColorIcon;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.NotesPanel;
import ui.utils.ToolBar;
import ui.utils.collection.HIntArrayList;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.views.ViewContext;
import ui.views.ViewType;

public abstract class AbstractDesignAnalysisPanel extends SelectablePanel {
	/**
	 * Key handed to createSearchButton so the toolbar's search is tied to this table.
	 */
	private static final String DESIGN_ANALYSIS_TABLE_KEY = "_design_analysis_table";

	protected ViewContext owner;
	protected PAFloorplan floorplan;
	protected DesignAnalysisContext analysis;
	protected JideSplitPane splitPane;
	JComponent notesPanel;
	private ResourceToggleButton metricsButton;
	protected AbstractRowModel tableModel;
	protected ResourceToggleButton hideUnusedButton;
	protected ResourceToggleButton showNotesButton;
	/**
	 * Column names, compared with tableModel.getColumnName, that setColumnsHidden hides or shows;
	 * if it is still empty when the toolbar is built, the hide-unused button starts disabled.
	 */
	protected ArrayList hiddenColumns = new ArrayList();
	/**
	 * True only when the notes text for the key is neither null nor empty.
	 */
	private boolean hasNotes = false;
	private String resourceKey; // the key to get the notes

	public AbstractDesignAnalysisPanel(ViewContext owner, DesignAnalysisContext analysis,
			String key) {
		super(owner, true,
				ResourceStrings2.RDATablePanel_TABLE);
		this.owner = owner;
		this.floorplan = owner.getFloorplan();
		this.analysis = analysis;

		// look to see if there are notes for the tab or not
		this.resourceKey = key;
		// The note is read here only to set the flag; createNotesPanel fetches the text again when
		// it builds the panel.
		String note = analysis.getNotes(key);
		if (note != null && !note.isEmpty())
			hasNotes = true;

		setVisible(true);
		setDragEnabled(true);
	}

	/**
	 * Order matters: createModel must install the model before sizeAllColumns runs, and turning
	 * off auto-created columns stops a model structure change from rebuilding the columns, which
	 * would undo any columns hidden through TableColumnChooser.
	 */
	protected void initComponent() {
		createModel();
		table.setAutoCreateColumnsFromModel(false);

		RolloverTableUtils.install(table);

		sizeAllColumns();
		splitPane = createSplitPane();
		if (splitPane !=null)
		    add(splitPane, BorderLayout.CENTER);
		// Caps the preferred height at the scaled 150 pixels and keeps the width; a preferred
		// height of 400 at scale 1.0 becomes 150, while 90 stays 90.
		int h = this.getPreferredSize().height;
		h = Math.min(h, SwingUtils.scaleSize(150.0F));
		setPreferredSize(new Dimension(getPreferredSize().width, h));
	}

	protected JideSplitPane createSplitPane() {
		JideSplitPane pane = new ThemedSplitPane(0);
		((JideBoxLayout) pane.getLayout()).setResetWhenInvalidate(true);
		HScrollPane scroller = new HScrollPane(table);
		SwingUtils.setEmptyBorder(scroller);
		// Once the table is wrapped, its parent is inside the scroller; giving that parent the
		// table background keeps the empty area below the last row the same colour as the rows.
		table.getParent().setBackground(table.getBackground());
		// The table scroller varies in size, and the notes panel, added only when notes exist, is
		// flexible.
		pane.add(scroller, "vary");
		if (hasNotes()) {
			notesPanel = createNotesPanel();
			pane.add(notesPanel, "flexible");
		}
		return pane;
	}

	protected boolean hasNotes() {
		return hasNotes;
	}

	protected JPanel createNotesPanel() {
		String notes = analysis.getNotes(resourceKey);
		return new NotesPanel(notes);
	}

	public Color getBorderColor() {
		return HColorUtils.DEFAULT_BORDER_COLOR;
	}

	/**
	 * Builds a vertical toolbar: search first, then subclass buttons, then the hide-unused and
	 * show-notes toggles. Needs notesPanel to exist already whenever hasNotes is true.
	 */
	protected ToolBar createToolBar() {
		ToolBar tb = new ToolBar(ViewType.DESIGN_ANALYSIS_RESULTS, this.view);
		tb.setOrientation(JToolBar.VERTICAL);

		// Add the generic tool bar items
		createSearchButton(this, tb, this, DESIGN_ANALYSIS_TABLE_KEY);
		addToolbarButtons(tb);
		// Under the Synthetica look and feel no hide-unused button is made, so hideUnusedButton
		// stays null.
		if (!HLookAndFeel.isSyntheticaLNF()) {
			hideUnusedButton = new ResourceToggleButton("Hide unused",
					ResourceStrings2.RDATablePanel_HIDE_UNUSED);
			tb.add(hideUnusedButton);
			hideUnusedButton.setAction(new HideUnusedAction(this));
			hideUnusedButton.setIcon(HIcon.CLEAN_UP_THIS_CODE.getIcon());
			// Columns listed in hiddenColumns are hidden at once and the toggle starts selected;
			// with nothing to hide, the toggle is disabled.
			if (!hiddenColumns.isEmpty()) {
				hideUnusedButton.setSelected(true);
				setColumnsHidden(true);
			} else
				hideUnusedButton.setEnabled(false);
		}
		if (hasNotes()) {
			showNotesButton = new ResourceToggleButton("Show notes",
					ResourceStrings2.RDATablePanel_SHOW_NOTES);
			tb.add(showNotesButton);
			showNotesButton.setAction(new ToggleVisibilityAction(this));
			showNotesButton.setIcon(HIcon.INFORMATION.getIcon());
			// The notes start hidden, and the show-notes toggle reveals them.
			notesPanel.setVisible(false);
		}

		updateToolbar();
		return tb;
	}

	/**
	 * Empty hook that createToolBar calls last, so a subclass can set button states.
	 */
	public void updateToolbar() {
	}

	/**
	 * Starts at model column 1, so column 0 is never hidden. With columns Name, A, B and
	 * hiddenColumns holding B, the indices are [2].
	 */
	protected void setColumnsHidden(boolean hidden) {
		HIntArrayList indices = new HIntArrayList();
		for (int i = 1; i < tableModel.getColumnCount(); ++i) {
			if (hiddenColumns.contains(tableModel.getColumnName(i))) {
				indices.add(i);
			}
		}
		if (hidden) {
			hideColumns(indices.toArray());
		} else {
			showColumns(indices.toArray());
		}
	}

	protected void hideColumns(int[] indices) {
		for (int i : indices) {
			TableColumnChooser.hideColumn(table, i);
		}
	}

	protected void showColumns(int[] indices) {
		for (int i : indices) {
			TableColumnChooser.showColumn(table, i, -1);
		}
	}

	protected void addMetricsButton(ToolBar tb) {
		metricsButton = new ResourceToggleButton(
				"Show metrics in Device Window",
				ResourceStrings2.RDATablePanel_SHOW_METRICS_IN_DEVICE_WINDOW);
		metricsButton.setAction(new ShowMetricsAction(this));
		metricsButton.setIcon(HIcon.METRIC.getIcon());
		tb.add(metricsButton);
	}

	/**
	 * Gathers the row object for every row index from 0 up to the table's row count and passes the
	 * toggle state, so unselecting the button sends the same rows with false. Needs
	 * addMetricsButton to have run; an empty table sends nothing.
	 */
	public void showMetricsInDeviceWindow() {
		List rowVOs = new ArrayList();
		for (int i = 0; i < table.getRowCount(); i++)
			rowVOs.add(tableModel.getSelectable(i));
		if (!rowVOs.isEmpty()) {
			analysis.applyHighlightColors(rowVOs, metricsButton.isSelected());
		}
	}

	/**
	 * The metrics button exists only if a subclass called addMetricsButton.
	 */
	public void clearMetricsSelection() {
		if (metricsButton != null)
			metricsButton.setSelected(false);
	}

	protected abstract void createModel();

	protected abstract List createRows();

	protected abstract void addToolbarButtons(ToolBar tb);

	@Override
	protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
		return new ColumnChooserCustomizer(this);
	}

	@Override
	protected abstract void initPopup(JPopupMenu pop);

	@Override
	protected String getDisplayName(Selectable memobj) {
		return memobj.getDescription2(true);
	}

	/**
	 * After the base installs the model, the sortable layer is found by unwrapping the table's
	 * model chain and given the shared comparator context; if no such layer is found, the step is
	 * skipped.
	 */
	@Override
	protected void setModel(TableModel mod) {
		super.setModel(mod);
		final TableModel actualModel = TableModelWrapperUtils
		.getActualTableModel(
				table.getModel(), SortableTableModel.class);
		if (actualModel != null) {
			((SortableTableModel) actualModel)
					.setColumnComparatorContextProvider(AbstractReportView.comparatorProvider);
		}

	}

	@Override
	public Selectable getObject(int idx) {
		return tableModel.getSelectable(idx);

	}

	@Override
	public void clearTable() {
		super.clearTable();
	}

	/**
	 * An empty selection opens nothing. This, openFilterDialog and highlightWithColor differ only
	 * in the flags and colour passed to LeafCellTask.
	 */
	protected void openSelectionDialog(ArrayList cursorSelections) {
		if (cursorSelections.size() > 0) {
			LeafCellTask leafCellTask = new LeafCellTask(this,
					cursorSelections, true, false, null);
			TaskDialog dlg = new TaskDialog(owner.getTopLevelFrame(),
					leafCellTask, true);
			dlg.showDialog();
		}
	}


    /**
     * Enables the menu item only if at least one selected object already has a highlight colour;
     * the loop stops at the first match, and an empty list leaves the item disabled.
     */
    protected void setHighlightEnabled(MenuItem highlightFrame, ArrayList cursorSelections) {
        ColorHighlight cointhl = view.getHighlight();
        // search if any selectable have a color
        boolean found = false;
        for (Iterator iterator = cursorSelections.iterator(); iterator.hasNext() && !found;) {
            Selectable selectable = (Selectable) iterator.next();
            Color color = cointhl.getColor2(selectable);
            if (color != null) {
                found = true;
            }
        }

        highlightFrame.setEnabled(found);
    }
	protected void openFilterDialog(ArrayList cursorSelections) {
		if (cursorSelections.size() > 0) {
			LeafCellTask leafCellTask = new LeafCellTask(this,
					cursorSelections, false, false, null);
			TaskDialog dlg = new TaskDialog(owner.getTopLevelFrame(),
					leafCellTask, true);
			dlg.showDialog();
		}
	}

	/**
	 * Only CongestionRegion entries count, replaced by their connections; if no connection is
	 * found, the selection is left unchanged.
	 */
	protected void selectDevices(ArrayList memobjs) {
		ArrayList selectables = expandDevices(memobjs);
		if (selectables.isEmpty())
			return;
		SelectionModel selection = owner.getSelection();
		selection.addAll(selectables, this);
	}

	public void addHighlightMenu(JPopupMenu pop,
			final ArrayList cursorSelections) {
		SubMenu highlightFrame = new SubMenu("Highlight Leaf Cells",
				ResourceStrings2.RDATablePanel_HIGHLIGHT_LEAF_CELLS);
		highlightFrame.setIcon(getIcon(HIcon.HIGHLIGHT));
		Iterator it = createColorItems(cursorSelections);
		while (it.hasNext()) {
			highlightFrame.add((JMenuItem) it.next());
		}
		pop.add(highlightFrame);
	}

	protected Icon getIcon(HIcon iconKey) {
		if (HLookAndFeel.isSyntheticaLNF())
			return iconKey.getIcon();
		return iconKey.getSmallIcon();
	}

	/**
	 * Builds the highlight submenu entries: a Cycle Colors item passing a null colour, enabled
	 * only for more than one object, then one item per highlight colour. With three colours the
	 * items are Cycle Colors, then Color 1 to Color 3 with mnemonics 1 to 3.
	 */
	public Iterator createColorItems(final ArrayList list) {
		ArrayList items = new ArrayList(10);
		Iterator it = view.getHighlight().getAllColors().iterator();
		char c = '1';
		int i = 1;
		// Add "Cycle Colors"
		MenuItem frame = new MenuItem("Cycle Colors",
				ResourceStrings2.RDATablePanel_CYCLE_COLORS);
		frame.setCheckable(false);
		frame.setDisabledIcon(null);
		frame.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				highlightWithColor(null, list);
			}
		});
		if (list.size() > 1)
			frame.setEnabled(true);
		else
			frame.setEnabled(false);
		items.add(frame);
		final String colPrefix = "Color";

		while (it.hasNext()) {
			final Color color = (Color) it.next();
			// Post-increment, so the first colour is labelled Color 1.
			final String desc = colPrefix + ' ' + i++;
			MenuItem highlight = new MenuItem(desc,
					ResourceStrings2.RDATablePanel_COLOR);
			highlight.setCheckable(false);
			HToolTipUtils.setToolTipText(highlight, desc);
			highlight.setMnemonic(c++);
			highlight.setEnabled(true);
			highlight.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					highlightWithColor(color, list);
				}
			});
			highlight.setIcon(new ColorIcon(color));
			items.add(highlight);
		}
		return items.iterator();
	}

	/**
	 * A null colour comes from the Cycle Colors item.
	 */
	private void highlightWithColor(Color color, ArrayList list) {
		if (list.size() > 0) {
			LeafCellTask leafCellTask = new LeafCellTask(this, list, false, true, color);
			TaskDialog dlg = new TaskDialog(owner.getTopLevelFrame(),
					leafCellTask, true);
			dlg.showDialog();
		}
	}

	/**
	 * Returns the connections of a CongestionRegion, or an empty list for any other object.
	 */
	final ArrayList getDeviceChildren(Selectable root) {
		ArrayList list = new ArrayList();
		if (root instanceof CongestionRegion)
			list.addAll(((CongestionRegion) root).getConnections());

		return list;
	}

	/**
	 * Drops every entry that is not a CongestionRegion and flattens the connections of the rest
	 * into one list.
	 */
	private ArrayList expandDevices(ArrayList selectables) {
		ArrayList allSelectables = new ArrayList();
		for (Iterator it = selectables.iterator(); it.hasNext();) {
			Selectable selectable = (Selectable) it.next();
			if (selectable instanceof CongestionRegion) {
				allSelectables.addAll(((CongestionRegion) selectable)
						.getConnections());
			}
		}

		return allSelectables;
	}

	/**
	 * Listeners are removed before the base cleanup, and the model reference is released last.
	 */
	@Override
	public void cleanup() {
		floorplan.removeEventListener(this);
		SwingUtils.removeAllListeners(this);
		super.cleanup();
		tableModel = null;
	}

}
