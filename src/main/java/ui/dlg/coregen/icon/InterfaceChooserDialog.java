/*
 * Shows interface definitions in a tree beside a name-sorted list of the chosen definition's
 * logical ports, laid out in a horizontal split pane. Selecting a row in the tree sends an event
 * to SelectionHandler, which calls refreshPorts to refill the port list for that definition. The
 * field selectedInterface holds the accepted choice: the constructor sets it to a default from
 * CoregenLookup, onOK replaces it with the selected tree row, and onCancel reapplies it to the
 * tree. cleanup releases the tree and the list models, so the dialog should not be used after it.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.grid.Row;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.definition.base.CoregenLookup;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.collection.HCollectionUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

/**
 * Dialog for choosing an interface definition and viewing its logical ports.
 */
@SuppressWarnings("serial")
public class InterfaceChooserDialog extends AbstractInfoDialog
{
    protected InterfaceTreeDialog interfaceTree;
    protected HList portList;
    protected DefaultListModel portListModel;
    private ViewContext2 viewContext;

    private AbstractionDefinition selectedInterface;
    
    public InterfaceChooserDialog( ViewContext2 currentContext )
    {
        super(currentContext.getTopLevelFrame(), "Interface Definition Chooser");
        
        viewContext = currentContext;
        
        if (selectedInterface == null)
        {
            // The default definition is stored before init() builds the components, so that
            // createActionContent can fill the port list from it.
            selectedInterface = CoregenLookup.findAximmInterface(viewContext);
            setSelectedInterface(selectedInterface);
        }
        
        init();
    }

    @Override
    protected String getInfoText()
    {
        return "Select an interface definition.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return PaResourceKeys.InterfaceDefinitionChooserDialog_SELECT_INTERFACE_DEFINITION;
    }

    @Override
    protected Component createActionContent()
    {
        JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
        splitPane.setShowGripper(true);
        
        interfaceTree = new InterfaceTreeDialog(viewContext);
        // Every selection change in the tree table goes to SelectionHandler, which reloads the
        // port list for the newly selected definition.
        interfaceTree.getTreeTable().getSelectionModel().addListSelectionListener(new SelectionHandler(this));
        
        //this will be the container for the tree and will give it a titled border
        HPanel interfacePanel = new HPanel(new BorderLayout());
        interfacePanel.setBorder(SwingUtils.createTitledBorder("Interface Definition", false));
        interfacePanel.add(SwingUtils.createPanelWithToolBar(interfaceTree.getToolBar(), interfaceTree), BorderLayout.CENTER);
        
        splitPane.addPane(interfacePanel);
        
        //now for the ports list panel
        JPanel portsListPanel = new JPanel(new BorderLayout());
        portsListPanel.setBorder(SwingUtils.createTitledBorderNoIndent("Interface Logical Ports"));
        
        portListModel = new DefaultListModel();
        String listPanelName = "Interface Definition Chooser List";

        portList = new AddressTreeController(this, portListModel, PaResourceKeys.InterfaceDefinitionChooserDialog_INTERFACE_DEFINITION_CHOOSER_LIST);
        // The port list starts with the definition found in the constructor; if there is none, it
        // stays empty until the user picks one.
        AbstractionDefinition definitionToUseForPorts = getSelectedInterface();
        if (definitionToUseForPorts != null)
            refreshPorts(definitionToUseForPorts);

        portList.setCellRenderer(new PortCellRenderer2(this));
        
        portsListPanel.add(new HScrollPane(portList), BorderLayout.CENTER);
        
        splitPane.addPane(portsListPanel);
        
        splitPane.setProportionalLayout(true);
        // With proportional layout, the single value 0.7 gives the first pane, the interface tree,
        // seven tenths of the width (for example 700 of 1000 pixels) and the port list the rest.
        double proportions[] = {0.7};
        splitPane.setProportions(proportions);
        
        return splitPane;
    }

    @Override
    public void onOK()
    {
        // getSelectedRow gives -1 when no row is selected, and in that case the earlier choice is
        // kept.
        int row = interfaceTree.getTreeTable().getSelectedRow();
        if (row > -1)
        {
            Selectable o = ((InterfaceTreeRow)interfaceTree.getTreeTable().getRowAt(row)).getSelectable();
            
            // A row holding something other than an AbstractionDefinition leaves selectedInterface
            // unchanged, so OK never replaces a definition with another kind of object.
            if (o instanceof AbstractionDefinition)
                selectedInterface = (AbstractionDefinition)o;
        }
        
        super.onOK();
    }

    @Override
    public void onCancel()
    {
        // Reapplying the stored choice puts the tree selection and the port list back to the last
        // accepted or default definition, which undoes any browsing done since.
        setSelectedInterface(selectedInterface);
        super.onCancel();
    }
    
    final void refreshPorts(AbstractionDefinition definitionToUseForPorts)
    {
        // A null definition leaves the current list as it is instead of clearing it.
        if (definitionToUseForPorts != null)
        {
            portListModel.removeAllElements();
            // The ports are copied out of getAllPorts and sorted by name before the model is
            // refilled, so the list is alphabetical whatever order the definition returns them in.
            List<AbstractionDefinitionPort> sortedList = HCollectionUtils.iterableToList(definitionToUseForPorts.getAllPorts());
            Collections.sort(sortedList, new NameComparator(this));
            
            for (AbstractionDefinitionPort port : sortedList)
                portListModel.addElement(port);
            
            portList.updateUI();
        }
    }
    
    public ArrayList getSelectedInterfaces()
    {
        Set selection = interfaceTree.getSelection().getSelectedSet();
        ArrayList result = new ArrayList();
        
        // Only the AbstractionDefinition entries in the tree's selection set are kept, in the
        // set's iteration order; an empty selection gives an empty list.
        for (Object o : selection)
        {
            if (o instanceof AbstractionDefinition)
                result.add(o);
        }
        
        return result;
    }

    public AbstractionDefinition getSelectedInterface()
    {
        return selectedInterface;
    }

    public void setSelectedInterface(AbstractionDefinition selectedInterface)
    {
        // The value is stored even when the tree is not built or has no row for it; the tree
        // selection and the port list change only when findRowFor returns a row.
        this.selectedInterface = selectedInterface;
        
        if (interfaceTree != null)
        {
            Row row = interfaceTree.findRowFor(selectedInterface);
            if (row != null)
            {
                refreshPorts(selectedInterface);
                interfaceTree.getTreeTable().setSelectedRow(row);
            }
        }
    }
    
    @Override
    public void cleanup()
    {
        // The tree is cleaned up and dropped and the port model emptied before the base class
        // cleans up; after this these fields are null.
        if (interfaceTree != null)
        {
            interfaceTree.cleanup();
            interfaceTree = null;
        }

        if (portListModel != null)
            portListModel.clear();
        
        portList = null;
        portListModel = null;
        
        super.cleanup();
    }
}
