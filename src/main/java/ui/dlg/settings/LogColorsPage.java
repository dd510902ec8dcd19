/*
 * Log view colors page: one ExtendedTable backed by a ColorTableModel of six fixed log colors,
 * under the base class's theme panel. Entries read and write the preferences set from
 * getColorSet(), so an edit takes effect at once and save only reports success. buildContent must
 * run before rebuild, since layoutPanel uses the table panel it creates.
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
 * Log view colors editor page of the Settings dialog.
 */
public class LogColorsPage extends ColorsPage {
    private final static String PAGE_NAME = "Log";
    private ExtendedTable logTable;
    private JPanel logTablePanel;


    //==============================================================================================
    // Constructors
    //==============================================================================================
    public LogColorsPage(SettingsDialog owner) {
        super(owner, PAGE_NAME);
    }


    //==============================================================================================
    // Methods overloads
    //==============================================================================================
    @Override
    protected void buildContent() {
        // Giving the model this page means each accepted edit calls fireDataChanged and enables
        // the owner's Apply button.
        final ColorTableModel model = new ColorTableModel(owner, this, createColorEntries());
        final String tName = "Log view colors Table";
        logTable = new ExtendedTable(model, ResourceStrings2.SettingsColorsLogPage_LOG_VIEW_COLORS_TABLE);
        // Columns are sized to their content once the table exists; rebuild sizes them again.
        logTable.sizeAllColumns();
        logTablePanel = wrapTable(logTable);

        layoutPanel();
    }

    private ArrayList createColorEntries() {
        // order of entries defines order in auto-generated table
        final ArrayList result = new ArrayList();

        addEntry("Background", RenderElement.LOG_BACKGROUND, result);
        addEntry("Foreground", RenderElement.LOG_FOREGROUND, result);
        addEntry("Find Highlight Background", RenderElement.LOG_FIND_HIGHLIGHT_BACKGROUND, result);
        addEntry("Selection Color", RenderElement.LOG_SELECTION_BACKGROUND, result);
        addEntry("Matching Words Background", RenderElement.LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND, result);
        addEntry("Cursor Color", RenderElement.LOG_CURSOR_COLOR, result);
        return result;
    }

    /**
     * The set from getColorSet() is captured per entry when the list is built.
     */
    private void addEntry(String name, RenderElement key, ArrayList result) {
        result.add(new ColorEntry(getColorSet(), name, key));
    }

    @Override
    protected String getDescription() {
        return "Specify log view colors.";
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsLogPage_SPECIFY_LOG_VIEW_COLORS;
    }

    private void layoutPanel() {
        // Rebuilt on each call so the current theme panel is on top; the new panel replaces
        // mainPanel.
        final JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(getThemePanel(), BorderLayout.NORTH);
        pnl.add(logTablePanel, BorderLayout.CENTER);
        mainPanel = pnl;
    }

    @Override
    protected void rebuild() {
        // Columns are resized last, after the new layout and the reloaded content.
        layoutPanel();
        reloadContent();
        logTable.sizeAllColumns();
    }

    @Override
    public void fireDataChanged() {
        // Skipped while the table is still null, before buildContent.
        if (logTable != null)
            ((AbstractTableModel)logTable.getModel()).fireTableDataChanged();
    }

    @Override
    protected boolean save() {
        // True with no writing, because edits already reached the preferences.
        return true;
    }

    @Override
    protected void onCancel() {
    }
}
