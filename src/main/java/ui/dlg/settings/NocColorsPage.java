/*
 * Shows the NoC settings subpage: a table of four general NoC colors and a table of NoC object
 * types, stacked under the shared theme chooser. buildContent creates both tables and their scroll
 * panels, then layoutPanels assembles them into mainPanel; rebuild repeats only the layout and
 * reuses the existing tables. Edits go into the dialog's color set through the table models, and
 * this page's save and onCancel do no work of their own.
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

public class NocColorsPage extends ColorsPage {

    private static final String title = "NoC"; //$NON-NLS-1$

    private ExtendedTable nocGeneralTable;
    private JPanel nocGeneralPanel;

    private ExtendedTable nocObjectsTable;
    private JPanel nocObjectsPanel;

    public NocColorsPage(SettingsDialog owner) {
        super(owner, title);
    }

    @Override
    protected void buildContent() {

        // General colors
        ArrayList colors = createColorList();
        // The model receives the dialog, this page and four ColorEntry rows, each bound to the
        // color set returned by getColorSet.
        ColorTableModel tableModel = new ColorTableModel(owner, this, colors);
        String name = "NoC general colors Table"; //$NON-NLS-1$
        nocGeneralTable = new ExtendedTable(tableModel,
            ResourceStrings2.SettingsColorsNocPage_NOC_GENERAL_COLORS_TABLE);
        nocGeneralTable.sizeAllColumns();
        nocGeneralPanel = wrapTable(nocGeneralTable);

        // Objects
        ArrayList objectTypes = new ArrayList<>(Preferences.getNocObjectTypes());
        // The object types are copied into a new list, so the model's row list is separate from
        // the collection Preferences returns.
        SettingsTableModel objtableModel = new SettingsTableModel(this, objectTypes, Preferences
            .getNocObjectSettings());
        name = "Noc objects Table"; //$NON-NLS-1$
        nocObjectsTable = new ExtendedTable(objtableModel,
            ResourceStrings2.SettingsColorsNocPage_NOC_OBJECTS_TABLE);
        // Removing column 1 from the column model hides it from view only; the model still serves
        // that column by index.
        nocObjectsTable.getColumnModel().removeColumn(nocObjectsTable.getColumnModel().getColumn(1));
        nocObjectsTable.sizeAllColumns();
        nocObjectsPanel = wrapTable(nocObjectsTable);
        TitledBorderHolder titledBorder = SwingUtils.createTitledBorderNoIndent("Object Types", true); //$NON-NLS-1$
        nocObjectsPanel.setBorder(titledBorder);


        layoutPanels();
    }


    private ArrayList createColorList() {
        ArrayList colors = new ArrayList();

        addColorEntry("Background", RenderElement.NOC_BACKGROUND, colors); //$NON-NLS-1$
        addColorEntry("Foreground", RenderElement.NOC_FOREGROUND, colors); //$NON-NLS-1$
        addColorEntry("Selection", RenderElement.NOC_SELECTION, colors); //$NON-NLS-1$
        addColorEntry("Markers", RenderElement.NOC_MARKERS, colors); //$NON-NLS-1$

        return colors;
    }

    /**
     * Each entry is built against getColorSet(), so edits land in the color set the owning dialog
     * holds.
     */
    private void addColorEntry(String leafName, RenderElement element, ArrayList colors) {
        colors.add(new ColorEntry(getColorSet(), leafName, element));
    }

    @Override
    protected String getDescription() {
        return "Specify colors associated to NoC view."; //$NON-NLS-1$
    }

    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings2.SettingsColorsNocPage_SPECIFY_COLORS_ASSOCIATED_TO_NOC_VIEW;
    }

    /**
     * Builds a new content panel on every call and replaces the inherited mainPanel field; the
     * theme panel is reused, since getThemePanel only creates it once.
     */
    private void layoutPanels() {

        JPanel contentPanel = new JPanel();
        BorderLayout layout = new BorderLayout();
        contentPanel.setLayout(layout);
        contentPanel.add(getThemePanel(), BorderLayout.NORTH);

        JPanel listPanel = new JPanel();
        BorderLayout listLayout = new BorderLayout();
        listPanel.setLayout(listLayout);
        // BorderLayout.NORTH honours only the preferred height and stretches the width to the
        // container, so the general table is held at 130 pixels high whatever getWidth returns,
        // even 0 before layout.
        nocGeneralPanel.setPreferredSize(new Dimension(nocGeneralPanel.getWidth(), 130));
        listPanel.add(nocGeneralPanel, BorderLayout.NORTH);
        listPanel.add(nocObjectsPanel, BorderLayout.CENTER);

        contentPanel.add(listPanel, BorderLayout.CENTER);

        this.mainPanel = contentPanel;

    }

    @Override
    protected void rebuild() {
        // The existing tables are reused, so the data they show survives; columns are resized
        // after reloadContent has rebuilt the page.
        layoutPanels();
        reloadContent();
        nocGeneralTable.sizeAllColumns();
        nocObjectsTable.sizeAllColumns();
    }

    @Override
    public void fireDataChanged() {
        // Only the object-type table is refreshed; the null check covers calls made before
        // buildContent has created it.
        if (nocObjectsTable != null) {
            ((AbstractTableModel) nocObjectsTable.getModel()).fireTableDataChanged();
        }
    }

    /**
     * Applies the changes made in the UI.
     * 
     * @return always true
     */
    @Override
    protected boolean save() {
        // Returns true without validating or storing anything.
        return true;
    }

    @Override
    protected void onCancel() {
        // do nothing
    }


}
