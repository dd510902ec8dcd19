/*
 * Shows the package settings subpage: a table of four general package colors above a table of IO
 * types, both below the shared theme chooser. buildContent makes the two tables and their scroll
 * panels, and layoutPanels places them into a fresh mainPanel on each call, so rebuild can redo
 * the layout without recreating tables. Edits flow through the table models into the dialog's
 * color set; save and onCancel here leave everything unchanged.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;

public class PackageColorsPage extends ColorsPage {

    private static final String title = "Package"; //$NON-NLS-1$

    private ExtendedTable packageGeneralTable;
    private JPanel packageGeneralPanel;

    private ExtendedTable ioTypesTable;
    private JPanel ioTypesPanel;

    public PackageColorsPage(SettingsDialog owner) {
        super(owner, title);
    }

    @Override
    protected void buildContent() {

        // General colors
        ArrayList colors = createColorList();
        // Backed by four ColorEntry rows for background, foreground, selection and markers, all
        // tied to the dialog's color set.
        ColorTableModel tableModel = new ColorTableModel(owner, this, colors);

        String name = "Device general colors Table"; //$NON-NLS-1$
        packageGeneralTable = new ExtendedTable(tableModel,
            ResourceStrings2.SettingsColorsPackagePage_DEVICE_GENERAL_COLORS_TABLE);
        packageGeneralTable.sizeAllColumns();
        packageGeneralPanel = wrapTable(packageGeneralTable);

        // IO Types
        SettingsTableModel iotableModel = new SettingsTableModel(this, Preferences.getIoTypeItems());

        name = "IO Types Table"; //$NON-NLS-1$
        ioTypesTable = new ExtendedTable(iotableModel,
            ResourceStrings2.SettingsColorsPackagePage_IO_TYPES_TABLE);
        ioTypesTable.sizeAllColumns();
        // Columns are sized, then model column 1 is dropped from the view, then sized again so the
        // remaining columns are measured without it; the model keeps the hidden column.
        ioTypesTable.getColumnModel().removeColumn(ioTypesTable.getColumnModel().getColumn(1));
        ioTypesTable.sizeAllColumns();
        ioTypesPanel = wrapTable(ioTypesTable);
        TitledBorderHolder titledBorder = SwingUtils.createTitledBorderNoIndent("Object Types", true); //$NON-NLS-1$
        ioTypesPanel.setBorder(titledBorder);

        layoutPanels();
    }


    private ArrayList createColorList() {
        ArrayList colors = new ArrayList();

        addColorEntry("Background", RenderElement.PACKAGE_BACKGROUND, colors); //$NON-NLS-1$
        addColorEntry("Foreground", RenderElement.PACKAGE_FOREGROUND, colors); //$NON-NLS-1$
        addColorEntry("Selection", RenderElement.PACKAGE_SELECTION, colors); //$NON-NLS-1$
        addColorEntry("Markers", RenderElement.PACKAGE_MARKERS, colors); //$NON-NLS-1$

        return colors;
    }

    /**
     * getColorSet() returns the owner's theme settings, so each entry writes straight into the
     * color set the dialog edits.
     */
    private void addColorEntry(String leafName, RenderElement element, ArrayList colors) {
        colors.add(new ColorEntry(getColorSet(), leafName, element));
    }

    @Override
    protected String getDescription() {
        return "Specify colors associated to package."; //$NON-NLS-1$
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsPackagePage_SPECIFY_COLORS_ASSOCIATED_TO_PACKAGE;
    }

    /**
     * Rebuilds the panel tree each call; the theme panel returned by getThemePanel is created
     * once and reused.
     */
    private void layoutPanels() {

        JPanel contentPanel = new JPanel();
        BorderLayout layout = new BorderLayout();
        contentPanel.setLayout(layout);
        contentPanel.add(getThemePanel(), BorderLayout.NORTH);

        JPanel listPanel = new JPanel();
        BorderLayout listLayout = new BorderLayout();
        listPanel.setLayout(listLayout);
        // The general panel sits in BorderLayout.NORTH, which uses only its preferred height, so
        // 130 fixes its height while the width taken from getWidth is ignored; the IO table takes
        // all remaining space in CENTER.
        packageGeneralPanel.setPreferredSize(new Dimension(packageGeneralPanel.getWidth(), 130));
        listPanel.add(packageGeneralPanel, BorderLayout.NORTH);
        listPanel.add(ioTypesPanel, BorderLayout.CENTER);

        contentPanel.add(listPanel, BorderLayout.CENTER);

        this.mainPanel = contentPanel;

    }

    @Override
    protected void rebuild() {
        // Reuses the tables built by buildContent; only the surrounding panels are recreated
        // before reloadContent replaces the page's children.
        layoutPanels();
        reloadContent();
        packageGeneralTable.sizeAllColumns();
        ioTypesTable.sizeAllColumns();
    }

    @Override
    public void fireDataChanged() {
        // Refreshes just the IO types table; it stays null until buildContent runs, hence the
        // check.
        if (ioTypesTable != null) {
            ((AbstractTableModel) ioTypesTable.getModel()).fireTableDataChanged();
        }
    }

    /**
     * Applies the changes made in the UI.
     * 
     * @return always true
     */
    @Override
    protected boolean save() {
        // Reports success without validation or storing.
        return true;
    }

    @Override
    protected void onCancel() {
        // do nothing
    }


}
