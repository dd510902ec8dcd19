/*
 * Hierarchy view colors page: it shows eight fixed hierarchy colors in one ExtendedTable backed by
 * a ColorTableModel, placed under the base class's theme panel. Each entry reads and writes the
 * preferences set from getColorSet(), so edits apply at once and save just returns true.
 * buildContent must run before rebuild, which lays the page out again, calls reloadContent and
 * resizes the columns.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;

/**
 * Hierarchy colors editor page of the Settings dialog.
 */
public class HierarchyColorsPage extends ColorsPage {
    private final static String PAGE_NAME = "Hierarchy View";
    private ExtendedTable hierarchyTable;
    private JPanel hierarchyTablePanel;


    //==============================================================================================
    // Constructors
    //==============================================================================================
    public HierarchyColorsPage(SettingsDialog owner) {
        super(owner, PAGE_NAME);
    }


    //==============================================================================================
    // Methods overloads
    //==============================================================================================
    @Override
    protected void buildContent() {
        // Passing this page lets each cell edit trigger fireDataChanged and the owner's Apply
        // button.
        final ColorTableModel model = new ColorTableModel(owner, this, createColorEntries());
        final String tName = "Highlight colors Table";
        hierarchyTable = new ExtendedTable(model, ResourceStrings2.SettingsColorsHierarchyPage_HIGHLIGHT_COLORS_TABLE);
        hierarchyTable.sizeAllColumns();
        hierarchyTablePanel = wrapTable(hierarchyTable);

        layoutPanel();
    }

    private ArrayList createColorEntries() {
        // order of entries defines order in auto-generated table
        final ArrayList result = new ArrayList();

        addEntry("Background", RenderElement.INST_HIER_BACKGROUND, result);
        addEntry("Foreground", RenderElement.INST_HIER_FOREGROUND, result);
        addEntry("Selection", RenderElement.INST_HIER_SELECTION, result);
        addEntry("Markers", RenderElement.INST_HIER_MARKERS, result);
        addEntry("Leaf Cell Fill", RenderElement.INST_HIER_LEAF_CELL_FILL, result);
        addEntry("Hierarchy Cell Fill", RenderElement.INST_HIER_FILL, result);
        addEntry("Line Color", RenderElement.INST_HIER_LINE, result);
        addEntry("Cell text", RenderElement.INST_HIER_TEXT, result);
        return result;
    }

    /**
     * Each entry keeps the set getColorSet() returns at build time for all its later reads and
     * writes.
     */
    private void addEntry(String name, RenderElement key, ArrayList result) {
        result.add(new ColorEntry(getColorSet(), name, key));
    }

    @Override
    protected String getDescription() {
        return "Specify colors for hierarchy view.";
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsHierarchyPage_SPECIFY_COLORS_FOR_HIERARCHY_VIEW;
    }

    private void layoutPanel() {
        // A new panel is built each time so the theme panel currently returned by getThemePanel
        // sits above the table; it replaces mainPanel.
        final JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(getThemePanel(), BorderLayout.NORTH);
        pnl.add(hierarchyTablePanel, BorderLayout.CENTER);
        mainPanel = pnl;
    }

    @Override
    protected void rebuild() {
        // The panel is replaced before reloadContent, and columns are sized last, after the
        // content is reloaded.
        layoutPanel();
        reloadContent();
        hierarchyTable.sizeAllColumns();
    }

    @Override
    public void fireDataChanged() {
        // The table is null until buildContent runs, so calls before then do nothing.
        if (hierarchyTable != null)
            ((AbstractTableModel)hierarchyTable.getModel()).fireTableDataChanged();
    }

    @Override
    protected boolean save() {
        // Nothing to write here: edits already reached the preferences through
        // ColorEntry.setColor.
        return true;
    }

    @Override
    protected void onCancel() {
    }
}
