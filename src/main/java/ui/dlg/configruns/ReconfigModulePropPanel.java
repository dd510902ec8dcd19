/*
 * Property panel for a reconfigurable module that serves the General page itself and passes every
 * other page id, its name and its resource to PropertyPanelBase. setSelectable stores the
 * selection, calls createPanels, shows the module and puts its name in the name field.
 * createGeneralPanel reads the stored selection, so the selection must be stored before the panels
 * are built, which setSelectable does by assigning it before createPanels.
 */
package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.partition.ReconfigModule;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class ReconfigModulePropPanel extends PropertyPanelBase
{

    /**
     * Page ids; only PAGE_GENERAL is handled in this class.
     */
    public static final int PAGE_GENERAL = 0;
    public static final int PAGE_SOURCES = 1;
    public static final int PAGE_EXTRA = 2;

    private Selectable selectable;
    private PropertyPanel generalPanel;

    private ResourceTextField nameField;

    public ReconfigModulePropPanel(ViewContext2 view, Component comp)
    {
        super(view, comp);
    }
    @Override
    protected boolean supportsEditing()
    {
        return false;
    }

    @Override
    protected void buildPanels()
    {
        createGeneralPanel();
        initPanel(PAGE_SOURCES);
    }

    private void createGeneralPanel()
    {
        generalPanel = new PropertyPanel();

        // Row 0 with no inset: the name is the only property on this page.
        int idx = 0;
        int cInset = 0;
        String n = selectable.getName();

        // The field is kept so setSelectable can refresh its text later.
        nameField = generalPanel.getGridPanel().createPropertyField(idx, cInset, "Name: ", n,
                ResourceStrings2.RMPropPanels_NAME, true);
    }

    @Override
    public JPanel getPanel(int id)
    {
        PropertyPanel page = null;
        switch (id)
        {
        case PAGE_GENERAL:
            page = generalPanel;
            break;
        default:
            page = null;
            break;
        }

        // Ids other than PAGE_GENERAL get null here and are answered by the base class.
        return page == null ? super.getPanel(id) : page;
    }

    @Override
    public void setSelectable(Selectable selectable)
    {
        this.selectable = selectable;

        createPanels();
        // The selection is cast to ReconfigModule, so any other Selectable type throws
        // ClassCastException.
        showObject((ReconfigModule) selectable);

        String n = this.selectable.getName();
        nameField.setText(n);
    }

    @Override
    public int getPanelCount()
    {
        // Returns 2, the value of PAGE_EXTRA, which covers page ids 0 and 1.
        return PAGE_EXTRA;
    }

    @Override
    public String getPanelName(int id)
    {
        String pageName = null;
        switch (id)
        {
        case PAGE_GENERAL:
            pageName = generalPanel.getName();
            break;
        default:
            pageName=null;
            break;
        }
        return pageName == null ? super.getPanelName(id) : pageName;

    }

    @Override
    public HResource getPanelResource(int id)
    {
        ResourceStrings2 pageName = null;
        String iconPath = "";
        switch (id)
        {
        case PAGE_GENERAL:
            String name = "General";
            pageName = ResourceStrings2.RMPropPanels_GENERAL;
            break;
        default:
            pageName = null;
            break;
        }

        // As in getPanel, ids other than PAGE_GENERAL are answered by the base class.
        return pageName == null ? super.getPanelResource(id) : pageName;
    }

    @Override
    protected void refreshProperties()
    {
        // The toolbar is updated only once both the panel and the settings exist.
        if (panel != null && settings != null)
        {
            propertiesView.updateToolbar();
        }
    }
}
