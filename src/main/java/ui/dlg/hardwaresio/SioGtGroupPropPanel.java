/*
 * A property dialog for one GT group, with a General tab (name, IBERT core, device), the summary
 * tab set up by the base class, a Commons tab and a GTs tab. buildPanels creates the panels, then
 * applySelectable binds a group, fills the fields and both tables, and decides from the group's
 * commons whether there are four tabs or three. The tab lookup methods all read commonsMode and
 * TAB_COUNT, so they describe the group applied last.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.SioGtCommonIter;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.ibert.ScanDialogBase;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;

public class SioGtGroupPropPanel extends ScanDialogBase {

    /**
     * Tab indexes. Index 1 is the summary tab that the base class builds through initPanel, so the
     * lookups here pass it to super.
     */
    private static final int TAB_GENERAL = 0;
    private static final int TAB_SUMMARY = 1;
    private static final int TAB_COMMONS = 2;
    private static final int TAB_GTS = 3;
    /**
     * Not final: setObject rewrites it for each object. Each instance of this panel keeps its own
     * value.
     */
    private int TAB_COUNT = 4;
    /**
     * The group shown by the panel. It is null until applySelectable runs, which is why
     * onPanelCancel checks for null.
     */
    private LabtoolScan group;
    private PropertyPanel generalPanel;
    private HardwareSioGtTablePanel gtsPanel;
    private HardwareSioGtTablePanel2 commonsPanel;
    private ResourceTextField nameField;
    private SelectionPanel ibertCoreField;
    private SelectionPanel deviceField;
    /**
     * True when the group has at least one common. It decides whether tab 2 shows the commons
     * table or the GTs table.
     */
    private boolean commonsMode = true;

    public SioGtGroupPropPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    /**
     * Lays out three rows: the name field in row 0, then the IBERT core and device selection
     * panels in rows 1 and 2, each with its label in column 0 and the panel in column 1.
     */
    private void buildGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();
        int row = 0;
        nameField = grid.createPropertyField(0, row++, "Name: ", "", PAResourceEtoH.HardwareSioGtGroupPropPanels_NAME, true);

        grid.createLabel(0, row, "IBERT core: ", PAResourceEtoH.HardwareSioGtGroupPropPanels_IBERT_CORE);
        ibertCoreField = new SelectionPanel(view, component);
        grid.addComponent(1, row++, ibertCoreField, false);

        grid.createLabel(0, row, "Device: ", PAResourceEtoH.HardwareSioGtGroupPropPanels_DEVICE);
        deviceField = new SelectionPanel(view, component);
        grid.addComponent(1, row, deviceField, false);
    }

    /**
     * Copies the group into the General tab; the device shown is the core of the group's IBERT.
     * Needs group to be set and the fields built by buildPanels, and a group with no IBERT throws
     * NullPointerException.
     */
    private void updateFields() {
        nameField.setText(group.getHandle());
        ibertCoreField.setSelectable(group.getIbert());
        deviceField.setSelectable(group.getIbert().getCore());
    }

    private void createGtsPanel() {
        gtsPanel = new HardwareSioGtTablePanel(view);
        gtsPanel.setParentComponent(component);
    }

    private void fillGts() {
        gtsPanel.setObjects(group.createGtIter());
    }

    private void createCommonsPanel() {
        commonsPanel = new HardwareSioGtTablePanel2(view);
        commonsPanel.setParentComponent(component);
    }

    /**
     * The check for a first common is made before the iterator goes to the panel, so the result
     * does not depend on how far setObjects advances it.
     */
    private boolean loadCommons() {
        SioGtCommonIter commonIter = group.createGtCommonIter();
        boolean hasNext = commonIter.hasNext();
        commonsPanel.setObjects(commonIter);
        return hasNext;
    }

    @Override
    protected boolean supportsEditing() {
        return false;
    }

    /**
     * Builds the General panel, and the summary tab only when no properties view exists yet. The
     * commons and GTs panels are created before the base class builds its own.
     */
    @Override
    protected void buildPanels() {
        buildGeneralPanel();
        if (propertiesView == null) {
            initPanel(TAB_SUMMARY);
        }

        createCommonsPanel();
        createGtsPanel();
        super.buildPanels();
    }

    /**
     * Casts to LabtoolScan, so any other Selectable throws ClassCastException. Until this runs,
     * the tab methods still describe the previous group. For example, a group with no commons sets
     * TAB_COUNT to 3, and tab 2 then returns the GTs panel.
     */
    @Override
    protected void applySelectable(Selectable object) {
        group = (LabtoolScan) object;

        createPanels();
        updateFields();
        showObject(group);

        // Without commons the GTs move to the third tab and the last tab is dropped
        commonsMode = loadCommons();
        if (commonsMode) {
            TAB_COUNT = 4;
        } else {
            TAB_COUNT = 3;
        }
        fillGts();
    }

    /**
     * Tab 0 is enabled only when isRefreshable returns true, which as written here it never does;
     * other tabs follow the base class.
     */
    @Override
    public boolean isTabEnabled(int tabIndex) {
        if (tabIndex == TAB_GENERAL) {
            return isRefreshable();
        }
        return super.isTabEnabled(tabIndex);
    }

    boolean isRefreshable() {
        return false;
    }

    /**
     * Does nothing before a group has been applied. Otherwise it restores the General fields from
     * the group and reselects the tab.
     */
    @Override
    public void onPanelCancel(int tabIndex) {
        if (group == null) {
            return;
        }
        updateFields();
        onPanelSelected(tabIndex);
    }

    /**
     * Only the summary tab applies changes: the base apply runs first, then the group goes to
     * SioViewHelper.applyToSingle. Apply on any other tab does nothing.
     */
    @Override
    public void onPanelApply(int tabIndex) {
        if (tabIndex == TAB_SUMMARY) {
            super.onPanelApply(tabIndex);
            SioViewHelper.applyToSingle(group);
        }
    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    /**
     * With commons, tab 2 is the commons table and tab 3 the GTs table. Without commons, tab 2 is
     * the GTs table, and a TAB_COUNT of 3 keeps tab 3 from being counted. Tab 1 and any other
     * index go to the base class.
     */
    @Override
    public JPanel getPanel(int tabIndex) {
        switch (tabIndex) {
            case TAB_GENERAL:
                return generalPanel;
            case TAB_COMMONS:
                if (commonsMode) {
                    return commonsPanel;
                } else {
                    return gtsPanel;
                }
            case TAB_GTS:
                return gtsPanel;
        }
        return super.getPanel(tabIndex);
    }

    /**
     * Follows the same tab mapping as getPanel, using each panel's own getName.
     */
    @Override
    public String getPanelName(int tabIndex) {
        switch (tabIndex) {
            case TAB_GENERAL:
                return generalPanel.getName();
            case TAB_COMMONS:
                if (commonsMode) {
                    return commonsPanel.getName();
                } else {
                    return gtsPanel.getName();
                }
            case TAB_GTS:
                return gtsPanel.getName();
        }
        return super.getPanelName(tabIndex);
    }

    /**
     * Follows the same mapping; a null resource falls back to the base class, which is what
     * happens for the summary tab.
     */
    @Override
    public HResource getPanelResource(int tabIndex) {
        HResource resource = null;
        switch (tabIndex) {
            case TAB_GENERAL: {
                String caption = "General";
                resource = PAResourceEtoH.HardwareSioGtGroupPropPanels_GENERAL;
                break;
            }
            case TAB_COMMONS: {
                if (commonsMode) {
                    String caption = "Commons";
                    resource = PAResourceEtoH.HardwareSioGtGroupPropPanels_COMMONS;
                    break;
                } else {
                    resource = PAResourceEtoH.HardwareSioGtGroupPropPanels_GTS;
                    break;
                }
            }
            case TAB_GTS: {
                String caption = "GTs";
                resource = PAResourceEtoH.HardwareSioGtGroupPropPanels_GTS;
                break;
            }

        }

        return resource != null ? resource : super.getPanelResource(tabIndex);
    }

    @Override
    public boolean canShow() {
        return true;
    }

}
