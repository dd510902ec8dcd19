/*
 * Device view colors page: it stacks two tables under the base class's theme panel, a
 * ColorTableModel of four general device colors and a SettingsTableModel of object types with the
 * clock distribution element forced to the top. The general table sits in the north slot at a
 * fixed preferred height and the object-type table takes the remaining space. Edits go straight to
 * the preferences, so save only reports success. buildContent must run before rebuild, which
 * reuses both table panels.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.frmwork.RenderElement;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;

/**
 * Device view colors editor page of the Settings dialog.
 */
public class DeviceColorsPage extends ColorsPage {
    private final static String PAGE_NAME = "Device";
    private ExtendedTable generalTable;
    private JPanel generalTablePanel;
    private ExtendedTable floorplanTable;
    private JPanel floorplanTablePanel;


    //==============================================================================================
    // Constructors
    //==============================================================================================
    public DeviceColorsPage(SettingsDialog owner) {
        super(owner, PAGE_NAME);
    }


    //==============================================================================================
    // Methods overloads
    //==============================================================================================
    @Override
    protected void buildContent() {
        //general colors
        final ColorTableModel model = new ColorTableModel(owner, this, createColorEntries());
        final String tName = "Device general colors Table";
        generalTable = new ExtendedTable(model, ResourceStrings2.SettingsColorsDevicePage_DEVICE_GENERAL_COLORS_TABLE);
        generalTable.sizeAllColumns();
        generalTablePanel = wrapTable(generalTable);

        //xgd floorplan type
        final ArrayList list = new ArrayList(Preferences.getItemsMatching(null));
        // Index 0 makes the clock distribution element the first row, ahead of all matching items.
        list.add(0, RenderElement.CLOCK_DISTRIBUTION);

        final SettingsTableModel model1 = new SettingsTableModel(this, list, Preferences.getSortedKeysFirst());
        final String tName1 = "Xgd Floorplan Type Table";
        floorplanTable = new ExtendedTable(model1, ResourceStrings2.SettingsColorsDevicePage_XGD_FLOORPLAN_TYPE_TABLE);

        final TableColumnModel tcModel = floorplanTable.getColumnModel();
        // Removing the column from the column model hides it from view only; the table model still
        // reports it, so model column indexes stay unchanged.
        TableColumn tc = tcModel.getColumn(1);
        tcModel.removeColumn(tc);

        // Sizing after the removal fits only the columns still shown.
        floorplanTable.sizeAllColumns();
        floorplanTablePanel = wrapTable(floorplanTable);
        TitledBorderHolder tbh = SwingUtils.createTitledBorderNoIndent("Object Types", true); // NOI18N
        floorplanTablePanel.setBorder(tbh);

        layoutPanel();
    }

    private ArrayList createColorEntries() {
        // order of entries defines order in auto-generated table
        final ArrayList result = new ArrayList();

        addEntry("Background", RenderElement.DEVICE_BACKGROUND, result);
        addEntry("Foreground", RenderElement.DEVICE_FOREGROUND, result);
        addEntry("Selection", RenderElement.DEVICE_SELECTION, result);
        addEntry("Markers", RenderElement.DEVICE_MARKERS, result);
        return result;
    }

    private void addEntry(String name, RenderElement key, ArrayList result) {
        result.add(new ColorEntry(getColorSet(), name, key));
    }

    @Override
    protected String getDescription() {
        return "Specify colors associated to device view.";
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsDevicePage_SPECIFY_COLORS_ASSOCIATED_TO_DEVICE;
    }

    private void layoutPanel() {
        final JPanel pnl = new JPanel(new BorderLayout());
        pnl.add(getThemePanel(), BorderLayout.NORTH);
        JPanel pnl1 = new JPanel(new BorderLayout());
        // A preferred height of 130 pixels fixes the general table's height, since BorderLayout's
        // north slot uses the preferred height and leaves the rest to the center.
        generalTablePanel.setPreferredSize(new Dimension(generalTablePanel.getWidth(), 130));
        pnl1.add(generalTablePanel, BorderLayout.NORTH);
        pnl1.add(floorplanTablePanel, BorderLayout.CENTER);
        pnl.add(pnl1, BorderLayout.CENTER);
        mainPanel = pnl;
    }

    @Override
    protected void rebuild() {
        layoutPanel();
        reloadContent();
        // Both tables are resized after the layout is rebuilt and the content reloaded.
        generalTable.sizeAllColumns();
        floorplanTable.sizeAllColumns();
    }

    @Override
    public void fireDataChanged() {
        // Only the object-type table's model is notified here; this method does not fire the
        // general table's model.
        if (floorplanTable != null)
            ((AbstractTableModel)floorplanTable.getModel()).fireTableDataChanged();
    }

    @Override
    protected boolean save() {
        return true;
    }

    @Override
    protected void onCancel() {
    }
}
