/*
 * Mark colors page: one ExtendedTable over a ColorTableModel whose rows follow the mark items from
 * Preferences in iteration order, under the base class's theme panel. Edits go straight to the
 * preferences set from getColorSet(), so save just returns true. buildContent must run before
 * rebuild.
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
 * Mark colors editor page of the Settings dialog.
 */
public class MarkColorsPage extends ColorsPage {
    private final static String PAGE_NAME = "Mark";
    private ExtendedTable markTable;
    private JPanel markTablePanel;


    //==============================================================================================
    // Constructors
    //==============================================================================================
    public MarkColorsPage(SettingsDialog owner) {
        super(owner, PAGE_NAME);
    }


    //==============================================================================================
    // Methods overloads
    //==============================================================================================
    @Override
    protected void buildContent() {
        final ColorTableModel model = new ColorTableModel(owner, this, createColorEntries());
        final String tName = "Mark colors Table";
        markTable = new ExtendedTable(model, ResourceStrings2.SettingsColorsMarkPage_MARK_COLORS_TABLE);
        markTable.sizeAllColumns();
        markTablePanel = wrapTable(markTable);

        layoutPanel();
    }

    private ArrayList createColorEntries() {
        // order of entries defines order in auto-generated table
        final ArrayList result = new ArrayList();

        // Only non-default keys advance the counter, so the default entry never consumes a number.
        int counter = 0;
        // The table has exactly one row per item in this collection, and none when it is empty.
        final Collection colors = Preferences.getMarkItems();
        for (Iterator it = colors.iterator(); it.hasNext(); ) {
            final RenderElement key = (RenderElement)it.next();
            String name;
            // For items [A, default, B, C] the rows read Color 1, Default, Color 2, Color 3.
            if (key.equals(RenderElement.MARK_DEFAULT))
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
        return "Specify mark colors.";
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsMarkPage_SPECIFY_MARK_COLORS;
    }

    private void layoutPanel() {
        final JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(getThemePanel(), BorderLayout.NORTH);
        pnl.add(markTablePanel, BorderLayout.CENTER);
        mainPanel = pnl;
    }

    @Override
    protected void rebuild() {
        // The panel is replaced around the current theme panel before reloadContent, and columns
        // are resized last.
        layoutPanel();
        reloadContent();
        markTable.sizeAllColumns();
    }

    @Override
    public void fireDataChanged() {
        // Does nothing until buildContent has created the table.
        if (markTable != null)
            ((AbstractTableModel)markTable.getModel()).fireTableDataChanged();
    }

    @Override
    protected boolean save() {
        // Nothing is written here; each edit already went to the preferences.
        return true;
    }

    @Override
    protected void onCancel() {
    }
}
