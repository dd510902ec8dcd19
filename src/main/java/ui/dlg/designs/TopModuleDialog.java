/*
 * Asks for the top module of either the design or the active simulation set, and applies it
 * through a SetTopModuleTask run under a TaskDialog. The chooser, project, simulation flag and the
 * two RTL checkboxes are package-visible because the task reads them after the dialog closes. One
 * constructor sets a cancel warning and leaves simulation false. The other sets the simulation
 * flag and leaves the warning null, so only dialogs built by the first constructor can warn on
 * cancel.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.data.design.DesignGroup;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class TopModuleDialog extends AbstractInfoDialog
{
    /**
     * Also used as the task's title and as the title of this dialog's message boxes.
     */
    static String TITLE = "Specify Top Module" ;
    Project m_project ;
    /**
     * Created only for non-simulation RTL designs and null otherwise, which SetTopModuleTask
     * checks for.
     */
    ResourceCheckBox autoReorderCheckBox;
    ResourceCheckBox scanIncludeCheckBox;
    ui.data.design.TopModuleDialog topModuleChooser;
    /**
     * Shown on cancel when it is set and no valid top module name has been entered.
     */
    private String cancelWarning;
    boolean simulation;
    private MainWindow m_mainWindow ;
         
    public TopModuleDialog(MainWindow mainWindow, Project project, String cancelWarning)
    {
        super(mainWindow, TITLE);
        m_project = project ;
        m_mainWindow = mainWindow ;
        this.cancelWarning = cancelWarning;
        init();
    }
    
    public TopModuleDialog(MainWindow mainWindow, Project project, boolean simulation)
    {
        super(mainWindow, TITLE);
        m_project = project ;
        m_mainWindow = mainWindow ;
        this.simulation = simulation;
        init();
    }
    
    @Override
    protected String getInfoText()
    {
        // In simulation mode the text names the active simulation set. In design mode the sentence
        // about the RTL file list is added only for RTL designs.
        if (this.simulation)
        {
            String baseMsg = "Specify the top module name for your simulation: '" + m_project.getActiveSimSet() + "'";
            return baseMsg;
        }
        else
        {
            String baseMsg = "Specify the top module name of your design.";
            return (m_project.isRtlDesign() 
                    ? baseMsg + " Initialize RTL file list based on selected top module." 
                    : baseMsg);
        }
    }

    @Override
    protected HResource getInfoResource()
    {
        if (this.simulation)
        {
            String baseMsg = "Specify the simulation top module name." ;
            return PaResourceKeysTtoZ.TopModuleDialog_SPECIFY_SIMULATION_TOP_MODULE_NAME ;
        }
        else
        {
            String baseMsg = "Specify the top module name of your design." ;
            return PaResourceKeysTtoZ.TopModuleDialog_SPECIFY_TOP_MODULE_NAME_OF_YOUR ;
        }
    }
    
    @Override
    protected Component createActionContent()
    {
        GridPanel options = getBorderedPanel("Options");
        
        int row = 0;
        
        // Both branches start the chooser from the current top module name: the active simulation
        // set's name in simulation mode, the default source set's otherwise. Only the simulation
        // chooser is given a file set.
        if (this.simulation)
        {
            DesignGroup simFileset = m_project.getActiveSimSetDesign();
            options.createLabel(0, row,
                    "Simulation top module name:", PaResourceKeysTtoZ.TopModuleDialog_SIMULATION_TOP_MODULE_NAME, false);
            String topModuleName = simFileset.getTopModuleName();
            String desc = "Select the top module for your simulation" ;
            topModuleChooser = new ui.data.design.TopModuleDialog(m_project, this, simFileset, null,
                    topModuleName, PaResourceKeysTtoZ.TopModuleDialog_SELECT_TOP_MODULE_FOR_YOUR_SIMULATION) ;
            options.addComponent(1, row++, topModuleChooser, true);
        }
        else
        {
            DesignGroup designGroup = m_project.getDesignMgr().getDefaultSrcSet();
            options.createLabel(0, row,
                    "Top module name:", PaResourceKeysTtoZ.TopModuleDialog_TOP_MODULE_NAME, false);
            String topModuleName = designGroup.getTopModuleName();
            String desc = "Select the top module of your design." ;
            topModuleChooser = new ui.data.design.TopModuleDialog(m_project, this, null, null, 
                        topModuleName, PaResourceKeysTtoZ.TopModuleDialog_SELECT_TOP_MODULE_OF_YOUR_DESIGN) ;
            options.addComponent(1, row++, topModuleChooser, true);
        }
        
        // The two checkboxes take the rows after the chooser, and each spans both columns.
        if (!this.simulation && m_project.isRtlDesign())
        {
            scanIncludeCheckBox = new ResourceCheckBox("Scan and add RTL include files",
                    false, PaResourceKeysTtoZ.TopModuleDialog_SCAN_AND_ADD_RTL_INCLUDE_FILES) ;
            options.addComponent(0, row++, 2, GridBagConstraints.WEST, 
                    GridBagConstraints.HORIZONTAL, 1.0, scanIncludeCheckBox);
            
            autoReorderCheckBox = new ResourceCheckBox("Auto re-order source files", false, 
                    PaResourceKeysTtoZ.TopModuleDialog_AUTO_RE_ORDER_SOURCE_FILES) ;
            options.addComponent(0, row, 2, GridBagConstraints.WEST, 
                    GridBagConstraints.HORIZONTAL, 1.0, autoReorderCheckBox);
        }
        
        return options ;
    }
    
    @Override
    public void showDialog()
    {
        SwingUtilities.invokeLater(() -> {
            topModuleChooser.requestFocus();
        });
        
        super.showDialog();
    }
    
    /**
     * The name must pass Strings.isValid and then the chooser's own validateTopModule. Either
     * failure keeps the dialog open; the first failure also shows an error worded for the mode.
     * Only then does the dialog close and the background task start with the name as returned by
     * the chooser.
     */
    @Override
    public void onOK()
    {
        String name = topModuleChooser.getTopModuleName() ;
        if (!Strings.isValid(name))
        {
            String errorMsg;
            if (this.simulation)
            {
                errorMsg = "Please specify a valid simulation top module name." ; 
            }
            else
            {
                errorMsg = "Please specify a valid "
                    + "name for the top module of your design." ; 
            }
            
            MessageDialogs.showMessage(this, errorMsg, TITLE, JOptionPane.ERROR_MESSAGE) ;
            return ;
        }
        
        if (!topModuleChooser.validateTopModule())
            return;
        
        super.onOK() ;
        SetTopModuleTask task =
                new SetTopModuleTask(this, m_mainWindow.getPlanAheadTab(), name) ;
        new TaskDialog(m_mainWindow, task).startLongTask();

    }

    /**
     * With a cancel warning and no valid name, the user must confirm before leaving. A reply of 1,
     * the value of JOptionPane.NO_OPTION, returns without cancelling and keeps the dialog open;
     * any other reply closes it.
     */
    @Override
    public void onCancel()
    {
        String name = topModuleChooser.getTopModuleName() ;
        if (cancelWarning != null
                && !Strings.isValid(name))
        {
            int confirm = MessageDialogs.showConfirm(this, cancelWarning, TITLE,
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) ;
            if (confirm == 1)
                return ;
        }

        super.onCancel() ;
    }    
}
