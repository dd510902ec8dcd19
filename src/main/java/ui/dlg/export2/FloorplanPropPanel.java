/*
 * Property panel for a floorplan, with a General page holding its name and part. setSelectable
 * stores the floorplan, builds the controls through the base class's createPanels, and then loads
 * the name and part; cancelling the General page repeats that to reload the stored values. Page
 * lookups answer for General themselves and hand every other index to PropertyPanelBase. The name
 * field becomes editable only when the project is writable and the design unlocked, and each key
 * release in it is reported through NameKeyListener.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.DeviceListFilter;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class FloorplanPropPanel extends PropertyPanelBase
{
    // local members
    private Floorplan floorplanObject;
    private JTextField nameField;
    private ResourceTextField partField;
    /**
     * These page indices drive the switches in getPanel, getPanelName, getPanelResource and
     * onPanelSelected.
     */
    public static final int PAGE_GENERAL=0, PAGE_ONE=1, PAGE_TWO=2;
    private JPanel generalPanel;

    public FloorplanPropPanel(ViewContext2 context, Component owner)
    {
        super(context, owner);
    }

    @Override
    public void buildPanels()
    {
        createGeneralPanel();
        
        int numPages = 1;

        initPanel(numPages);
    }
    
    /**
     * Callers must pass a Floorplan; any other Selectable fails the cast with a
     * ClassCastException.
     */
    @Override
    public void setSelectable(Selectable selectable)
    {
        // the selectable must be a floorplan
        floorplanObject=(Floorplan)selectable;
        
        // create all the controls
        createPanels();

        // load data into controls
        loadFromFloorplan();
    }

    /**
     * Reads floorplanObject, so setSelectable must have stored the floorplan first.
     */
    public void createGeneralPanel()
    {
        generalPanel=new JPanel(new BorderLayout());
        PropertyPanel panel=new PropertyPanel();
        generalPanel.add(panel);

        GridPanel gridPanel=panel.getGridPanel();
        
        // nNd is the row index. It is advanced twice after the name row, which leaves row 1 empty
        // and places the part on row 2.
        int nNd=0;
        
        // row 1
        nameField=gridPanel.createTextField(0,nNd,"Name: ",
          floorplanObject.getName(),
          PAResourceEtoH.FloorplanPropPanels_NAME,
          false, false);
        gridPanel.addGap(2,nNd);
        nNd++;

        nameField.addKeyListener(new NameKeyListener(this));
        
        // row 2
        nNd++;
        partField=gridPanel.createPropertyField(0,nNd,"Part: ",
         DeviceListFilter.getDisplayName(floorplanObject.getDeviceInfo()),
          PAResourceEtoH.FloorplanPropPanels_PART, false);

    }


    private void loadFromFloorplan()
    {   
        String name=floorplanObject.getName();
        nameField.setText(name);
        // Editable only when the project is not read-only and the design is not locked; otherwise
        // the name is display only.
        nameField.setEditable(!m_project.isReadOnly() && !view.getDesign().isLocked());
        
        String partName=floorplanObject.getDeviceInfo().getName();
        partField.setText(partName);
    }

    final void onNameChanged()
    {
        
    }

    /**
     * True when the field text differs from the floorplan's name, e.g. a field holding "fp_b"
     * against the name "fp_a"; the comparison is case sensitive.
     */
    private boolean isNameModified()
    {
        boolean modified = false;
        if(!nameField.getText().equals(floorplanObject.getName()))
            modified =true;
        return modified;
    }
    
    @Override
    public int getPanelCount()
    {
        return 2;
    }
    
    @Override
    public JPanel getPanel(int panelIndex)
    {
        JPanel panel = null;
        switch(panelIndex)
        {
        case PAGE_GENERAL:
            panel = generalPanel;
            break;
        default:
            break;
        }
        // The switch leaves panel null for every index except PAGE_GENERAL, and those indices go
        // to the base class.
        return panel == null ? super.getPanel(panelIndex) : panel;
    }

    @Override
    protected boolean supportsEditing()
    {
        return false;
    }
    
    @Override
    public String getPanelName(int panelIndex)
    {
        String name = null;

        switch(panelIndex)
        {
        case PAGE_GENERAL:
            name = "General";
            break;
        default:
            break;
        }
        return name == null ? super.getPanelName(panelIndex) : name;
    }
    
    @Override
    public HResource getPanelResource(int panelIndex)
    {
        PAResourceEtoH res = null;
        String panelNm = "";

        switch(panelIndex)
        {
        case PAGE_GENERAL:
            panelNm = "General";
            res = PAResourceEtoH.FloorplanPropPanels_GENERAL;
            break;
        default:
            break;
        }
        // General maps to its own help resource; every other index uses the base class's.
        return res == null ? super.getPanelResource(panelIndex) : res;
    }
    
    @Override
    public boolean isPanelModified(int panelIndex)
    {
            // Only the General page is judged here, by comparing the name field; other pages go to
            // the base class.
            switch(panelIndex)
            {
            case PAGE_GENERAL:
                return isNameModified();
            }
        return super.isPanelModified(panelIndex);
    }
    
    @Override
    public void onPanelApply(int panelIndex)
    {
        super.onPanelApply(panelIndex);
    }

    /**
     * Calling setSelectable again rebuilds and reloads the controls from the floorplan, which
     * discards typed edits before the base class cancel runs.
     */
    @Override
    public void onPanelCancel(int panelIndex)
    {
        switch(panelIndex)
        {
        case PAGE_GENERAL:
        // reload the original names
            setSelectable(floorplanObject);
            break;
        }
        super.onPanelCancel(panelIndex);
    }
    
    @Override
    public void onPanelSelected(int panelIndex)
    {
        // Selecting General calls onNameChanged and PAGE_ONE refreshes the properties; other pages
        // do nothing here.
        switch(panelIndex)
        {
        case PAGE_GENERAL:
            onNameChanged();
            break;
        case PAGE_ONE:
            refreshProperties();
        }
    }
}
