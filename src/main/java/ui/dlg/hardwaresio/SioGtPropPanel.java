/*
 * A property dialog for one GT, with three tabs: General, the summary tab built by the base class,
 * and a PLL table. buildPanels builds the General panel, the PLL panel and, when no properties
 * view exists yet, the summary tab with a refresh button. applySelectable then binds a
 * LabtoolPlot, fills the fields and loads its PLLs. The refresh button is handled by the
 * RefreshSioObjectsAction from createPropertiesView, which reads sioGt, so it refreshes whichever
 * GT was applied last.
 */
package ui.dlg.hardwaresio;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.dlg.common.GridPanel;
import ui.dlg.hardware.sio.HardwareSioPllTableDialog;
import ui.dlg.common.PropertyPanel;
import ui.dlg.ibert.ScanDialogBase;
import ui.dlg.selection.SelectionPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

public class SioGtPropPanel extends ScanDialogBase {

    private static final int GENERAL_TAB = 0;
    private static final int SECOND_TAB = 1;
    private static final int TAB_PLLS = 2;
    private static final int TAB_COUNT = 3;
    /**
     * The GT shown by the panel. It is package-visible because RefreshSioObjectsAction reads it,
     * and it is null until applySelectable runs.
     */
    LabtoolPlot sioGt;
    private PropertyPanel generalPanel;
    private HardwareSioPllTableDialog pllsPanel;
    private ResourceTextField nameField;
    private ResourceTextField statusField;
    private SelectionPanel gtGroupField;
    private SelectionPanel ibertCoreField;
    private SelectionPanel deviceField;

    public SioGtPropPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    /**
     * Five rows in order: name, status, GT group, IBERT core and device. The last three are
     * selection panels placed in column 1 beside their labels.
     */
    private void buildGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();
        int row = 0;
        nameField = grid.createPropertyField(0, row++, "Name: ", "", PAResourceEtoH.HardwareSioGtPropPanels_NAME, true);

        statusField = grid.createPropertyField(0, row++, "Status: ", "", PAResourceEtoH.HardwareSioGtPropPanels_STATUS, false);

        grid.createLabel(0, row, "GT group: ", PAResourceEtoH.HardwareSioGtPropPanels_GT_GROUP);
        gtGroupField = new SelectionPanel(view, component);
        grid.addComponent(1, row++, gtGroupField, false);

        grid.createLabel(0, row, "IBERT core: ", PAResourceEtoH.HardwareSioGtPropPanels_IBERT_CORE);
        ibertCoreField = new SelectionPanel(view, component);
        grid.addComponent(1, row++, ibertCoreField, false);

        grid.createLabel(0, row, "Device: ", PAResourceEtoH.HardwareSioGtPropPanels_DEVICE);
        deviceField = new SelectionPanel(view, component);
        grid.addComponent(1, row, deviceField, false);
    }

    /**
     * Walks from the GT to its group, then to the group's IBERT and that IBERT's core, so a GT
     * with no group or a group with no IBERT throws NullPointerException. Needs the fields made by
     * buildPanels.
     */
    private void updateFields() {
        nameField.setText(sioGt.getHandle());
        gtGroupField.setSelectable(sioGt.getGroup());
        ibertCoreField.setSelectable(sioGt.getGroup().getIbert());
        deviceField.setSelectable(sioGt.getGroup().getIbert().getCore());
        statusField.setText(sioGt.getStatus());

    }

    private void createPllsPanel() {
        pllsPanel = new HardwareSioPllTableDialog(view);
        pllsPanel.setParentComponent(component);
    }

    private void fillPlls() {
        pllsPanel.setObjects(sioGt.getPllIter());
    }

    /**
     * The toolbar is used right after initPanel, so initPanel must leave propertiesView set. The
     * refresh button is added only on the pass that creates the view.
     */
    @Override
    protected void buildPanels() {
        buildGeneralPanel();
        if (propertiesView == null) {
            initPanel(SECOND_TAB);
            // The button key is the same REFRESH_SIO_OBJECTS key that
            // RefreshSioObjectsAction.actionPerformed compares against.
            propertiesView.getToolbar().addButton(ActionCommand.REFRESH_SIO_OBJECTS.getKey(), ActionCommand.REFRESH_SIO_OBJECTS.getIconSpec(), ActionCommand.REFRESH_SIO_OBJECTS.getCaption(), ActionCommand.REFRESH_SIO_OBJECTS.getResource());

        }

        createPllsPanel();
        super.buildPanels();
    }

    /**
     * Returns the refresh-aware view, which holds this panel so the refresh command can read
     * sioGt.
     */
    @Override
    protected PropertiesView createPropertiesView() {
        return new RefreshSioObjectsAction(this, view);
    }

    /**
     * Casts to LabtoolPlot, so any other Selectable throws ClassCastException. The PLL table is
     * filled after the fields and the summary.
     */
    @Override
    protected void applySelectable(Selectable object) {
        sioGt = (LabtoolPlot) object;

        createPanels();
        updateFields();
        showObject(sioGt);

        fillPlls();
    }

    /**
     * Tab 0 is enabled only when isRefreshable returns true, which as written here it never does.
     */
    @Override
    public boolean isTabEnabled(int tabIndex) {
        if (tabIndex == GENERAL_TAB) {
            return isRefreshable();
        }
        return super.isTabEnabled(tabIndex);
    }

    boolean isRefreshable() {
        return false;
    }

    /**
     * Unlike the group panel, this calls showObject again before reselecting the tab. It does
     * nothing when no GT has been applied.
     */
    @Override
    public void onPanelCancel(int tabIndex) {
        if (sioGt == null) {
            return;
        }
        updateFields();
        showObject(sioGt);
        onPanelSelected(tabIndex);
    }

    /**
     * Only the summary tab (index 1) applies changes, through the base apply and then
     * SioViewHelper.applyToSingle on the GT.
     */
    @Override
    public void onPanelApply(int tabIndex) {
        if (tabIndex == SECOND_TAB) {
            super.onPanelApply(tabIndex);
            SioViewHelper.applyToSingle(sioGt);
        }
    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    /**
     * Tab 0 is the General panel and tab 2 the PLL table; tab 1 and any other index go to the base
     * class.
     */
    @Override
    public JPanel getPanel(int tabIndex) {
        switch (tabIndex) {
            case GENERAL_TAB:
                return generalPanel;
            case TAB_PLLS:
                return pllsPanel;
        }
        return super.getPanel(tabIndex);
    }

    @Override
    public String getPanelName(int tabIndex) {
        switch (tabIndex) {
            case GENERAL_TAB:
                return generalPanel.getName();
            case TAB_PLLS:
                return pllsPanel.getName();
        }
        return super.getPanelName(tabIndex);
    }

    /**
     * A null resource leaves the choice to the base class, as happens for tab 1.
     */
    @Override
    public HResource getPanelResource(int tabIndex) {
        HResource resource = null;
        switch (tabIndex) {
            case GENERAL_TAB: {
                String caption = "General";
                resource = PAResourceEtoH.HardwareSioGtPropPanels_GENERAL;
                break;
            }
            case TAB_PLLS: {
                String caption = "PLLs";
                resource = PAResourceEtoH.HardwareSioGtPropPanels_PLLS;
                break;
            }
        }

        return resource != null ? resource : super.getPanelResource(tabIndex);
    }
}
