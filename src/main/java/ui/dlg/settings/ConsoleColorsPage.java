/*
 * Console colors page of the settings dialog: it wraps a ColorTableModel over nine fixed console
 * entries in an ExtendedTable, placed below the base class's theme panel. Every entry reads and
 * writes through the preferences set returned by getColorSet(), so edits apply at once and save
 * has nothing left to store. buildContent must run before rebuild, because layoutPanel needs the
 * table panel it creates, and fireDataChanged does nothing until then.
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
 * Console colors editor page of the Settings dialog.
 */
public class ConsoleColorsPage extends ColorsPage {
    private final static String PAGE_NAME = "Console";
    private ExtendedTable highlightTable;
    private JPanel tablePanel;


    //==============================================================================================
    // Constructors
    //==============================================================================================
    public ConsoleColorsPage(SettingsDialog owner) {
        super(owner, PAGE_NAME);
    }


    //==============================================================================================
    // Methods overloads
    //==============================================================================================
    @Override
    protected void buildContent() {
        // The model gets this page so every accepted cell edit calls back into fireDataChanged
        // below.
        final ColorTableModel model = new ColorTableModel(owner, this, createColorEntries());
        final String tName = "Highlight colors Table";
        highlightTable = new ExtendedTable(model, ResourceStrings2.SettingsColorsConsolePage_HIGHLIGHT_COLORS_TABLE);
        // Columns are sized only here; rebuild on this page does not resize them.
        highlightTable.sizeAllColumns();
        tablePanel = wrapTable(highlightTable);

        layoutPanel();
    }

    private ArrayList createColorEntries() {
        // order of entries defines order in auto-generated table
        final ArrayList result = new ArrayList();

        addEntry("Background", RenderElement.CONSOLE_BACKGROUND, result);
        addEntry("Foreground", RenderElement.CONSOLE_FOREGROUND, result);
        addEntry("Find Highlight Background", RenderElement.CONSOLE_FIND_HIGHLIGHT_BACKGROUND, result);
        addEntry("Selection Color", RenderElement.CONSOLE_SELECTION_BACKGROUND, result);
        addEntry("Matching Words Background", RenderElement.CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND, result);
        addEntry("Command Text", RenderElement.CONSOLE_COMMAND_TEXT, result);
        addEntry("Error Text", RenderElement.CONSOLE_ERROR_TEXT, result);
        addEntry("Warning Text", RenderElement.CONSOLE_WARNING_TEXT, result);
        addEntry("Cursor Color", RenderElement.CONSOLE_CURSOR_COLOR, result);
        return result;
    }

    /**
     * Each entry captures the set getColorSet() returns at build time and keeps it for all later
     * reads and writes.
     */
    private void addEntry(String name, RenderElement key, ArrayList result) {
        result.add(new ColorEntry(getColorSet(), name, key));
    }

    @Override
    protected String getDescription() {
        return "Specify tcl console colors.";
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsConsolePage_SPECIFY_TCL_CONSOLE_COLORS;
    }

    /**
     * Rebuilt on every call so the current header panel from getThemePanel sits above the table;
     * the result replaces contentPanel.
     */
    private void layoutPanel() {
        final JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(getThemePanel(), BorderLayout.NORTH);
        pnl.add(tablePanel, BorderLayout.CENTER);
        mainPanel = pnl;
    }

    @Override
    protected void rebuild() {
        // Layout runs first so the fresh panel, with the current theme panel on top, exists before
        // reloadContent is called.
        layoutPanel();
        reloadContent();
    }

    @Override
    public void fireDataChanged() {
        // The table is null until buildContent runs, so earlier calls are ignored.
        if (highlightTable != null)
            ((AbstractTableModel)highlightTable.getModel()).fireTableDataChanged();
    }

    @Override
    protected boolean save() {
        // Returns true without writing, since every edit has already gone to the preferences set.
        return true;
    }

    @Override
    protected void onCancel() {
    }
}
