/*
 * Highlight colors page: one ExtendedTable over a ColorTableModel whose rows come from the
 * highlight items in Preferences, in the order that collection iterates, under the base class's
 * theme panel. Edits write straight to the preferences set from getColorSet(), so save just
 * returns true. buildContent must run before rebuild.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;

/**
 * Highlight colors editor page of the Settings dialog.
 */
public class HighlightColorsPage extends ColorsPage {
    private final static String PAGE_NAME = "Highlight";
    private ExtendedTable highlightTable;
    private JPanel tablePanel;


    //==============================================================================================
    // Constructors
    //==============================================================================================
    public HighlightColorsPage(SettingsDialog owner) {
        super(owner, PAGE_NAME);
    }


    //==============================================================================================
    // Methods overloads
    //==============================================================================================
    @Override
    protected void buildContent() {
        final ColorTableModel model = new ColorTableModel(owner, this, createColorEntries());
        final String tName = "Highlight colors Table";
        highlightTable = new ExtendedTable(model, ResourceStrings2.SettingsColorsHighlightPage_HIGHLIGHT_COLORS_TABLE);
        highlightTable.sizeAllColumns();
        tablePanel = wrapTable(highlightTable);

        layoutPanel();
    }

    private ArrayList createColorEntries() {
        // order of entries defines order in auto-generated table
        final ArrayList result = new ArrayList();

        // Counts only non-default keys, so numbering starts at 1 and skips the default entry
        // wherever it appears.
        int counter = 0;
        // The row count follows this collection, so an empty collection gives an empty table.
        final Collection colors = Preferences.getHighlightItems();
        for (Iterator it = colors.iterator(); it.hasNext(); ) {
            final RenderElement key = (RenderElement)it.next();
            String name;

            // For items [default, A, B] the names are Default, Color 1, Color 2; for [A, default,
            // B] they are Color 1, Default, Color 2.
            if (key.equals(RenderElement.HIGHLIGHT_DEFAULT))
                name = "Default";
            else {
                counter ++;
                name = "Color " + counter;
            }
            // Each entry keeps the set getColorSet() returns now for all later reads and writes.
            result.add(new ColorEntry(getColorSet(), name, key));
        }

        return result;
    }

    @Override
    protected String getDescription() {
        return "Specify highlight colors.";
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsHighlightPage_SPECIFY_HIGHLIGHT_COLORS;
    }

    private void layoutPanel() {
        final JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(getThemePanel(), BorderLayout.NORTH);
        pnl.add(tablePanel, BorderLayout.CENTER);
        mainPanel = pnl;
    }

    @Override
    protected void rebuild() {
        // The panel is rebuilt around the current theme panel before reloadContent, and the
        // columns are sized afterwards.
        layoutPanel();
        reloadContent();
        highlightTable.sizeAllColumns();
    }

    @Override
    public void fireDataChanged() {
        // Ignored until buildContent has created the table.
        if (highlightTable != null)
            ((AbstractTableModel)highlightTable.getModel()).fireTableDataChanged();
    }

    @Override
    protected boolean save() {
        // Returns true without writing, since edits are already in the preferences.
        return true;
    }

    @Override
    protected void onCancel() {
    }
}
