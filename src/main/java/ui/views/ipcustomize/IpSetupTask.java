/*
 * Applies a customization's parameters to a netlist through DesignCommands and, on successful end,
 * offers the output products dialog for ipParams.resultList. setIpParamsFromLists sends each
 * parameter group, and then each bundle, in its own setIPParams call. endTask clears the GUI busy
 * state and forwards the status to the wrapped listener. It then schedules the dialog on the Swing
 * event thread.
 */
package ui.views.ipcustomize;

import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairEntry;
import ui.customizerjni.StringPairEntryIterator;
import ui.customizerjni.StringPairVectorIterator;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.design.SrcFileType;
import ui.dlg.addsource.SimpleOutputProductDialog;
import ui.frmwork.TaskEndListener;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;
import ui.jmodel.ConfigEntry;
import ui.jmodel.ConfigIterator;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrIterator;
import ui.jmodel.PairStrStrVector;

/** Customize IP task that applies IP parameters and, when done, offers
 * the output products dialog for the resulting files.
 */
public class IpSetupTask extends BackgroundTask {
    
    /**
     * When this is null, endTask does nothing at all, not even clear the GUI busy state.
     */
    protected final TaskEndListener wrappedListener;
    protected final CustomizeParams ipParams;
    protected Project m_project;
    protected ViewContext2 view;
    
    public IpSetupTask(TaskEndListener wrappedListener, CustomizeParams ipParams, ViewContext2 view) { 
        this.wrappedListener = wrappedListener;
        this.ipParams = ipParams;
        this.view = view;
        m_project = view.getProject();
    }


     protected void setIpParamsFromLists(String netlistName, PairStrStrVector plst, ConfigList gua) {
        
        // Returns without any call only when all three inputs are empty.
        if ((plst.size() < 1) && (gua.size() < 1) && (ipParams.bundles.size() < 1)) {
            return;
        }

        StringVector paramNames = new StringVector();
        StringVector paramValues = new StringVector();
        
        //Set IP parameters from the param set map       
        PairStrStrIterator pit = plst.iterator();        
        // Each ConfigList group becomes one setIPParams call. The two vectors are reused and
        // cleared after each group, and a group with no entries makes no call.
        while (pit.hasNext()) {
            
            ConfigIterator cit = pit.next().createIterator();
            while (cit.hasNext()) {
                ConfigEntry ce = cit.next();
                
                String key = ce.getFirst();
                String val = ce.getSecond();

                paramNames.pushBack(key);
                paramValues.pushBack(val);
            }

            if (paramNames.size() != 0) {
                DesignCommands.setIPParams(netlistName, paramNames, paramValues);
            }
            paramNames.clear();
            paramValues.clear();
        }
        
        // set bundles
        StringPairEntryIterator i = ipParams.bundles.createIterator();
        while (i.hasNext()) {
                StringPairEntry bundle = i.nextPair();
                String bundleName = bundle.getFirst();
                boolean isClkBank = false;
                // A bundle whose name contains clk gets a CLK. prefix: bundle clk_a with field F
                // gives CLK.clk_a.F, while bundle ddr gives ddr.F.
                if (bundleName.contains("clk")) {
                    isClkBank = true;
                }
                StringPairVectorIterator it = bundle.getSecond().iterator();

                while (it.hasNext()) {
                    StringPair pair = it.next();
                    String f = pair.getFirst();
                    
                    String name = "";
                    if (isClkBank) {
                        name = "CLK." + bundleName + "." + f;
                    } else {
                        name = bundleName + "." + f;
                    }
                    String value = pair.getSecond();

                    paramNames.pushBack(name);
                    paramValues.pushBack(value);
                }

                if (paramNames.size() != 0) {
                    DesignCommands.setIPParams(netlistName, paramNames, paramValues);
                }
                paramNames.clear();
                paramValues.clear();
            }
    }     
    
     @Override
    public void endTask(int runStatus) { 
         // The busy state is cleared and the wrapped listener notified before the dialog is
         // scheduled.
         if (wrappedListener != null) {
             HSystem.setGuiBusy(false);   
             
             wrappedListener.endTask(runStatus);
             
            // The dialog is offered only for a DONE status, and only outside start-IP-GUI and
            // regression non-robot modes.
            if (runStatus == TaskStatus.DONE && !HSystem.isStartIPGuiMode() && !HSystem.isRegressionNonRobotMode()) {
                // invokeLater runs this on the event dispatch thread after the current event.
                // Block design files there raise IllegalStateException instead of showing the
                // dialog.
                SwingUtilities.invokeLater(() ->{ 

                    // Product output organization dialog expects only non BD source files
                    if (SrcFileType.containsType(ipParams.resultList, SrcFileType.getBlockDesigns())) {
                        // should not be BD files
                        throw (new IllegalStateException("should not contain BD files"));
                    }
                    new SimpleOutputProductDialog(view, ipParams.resultList, true, true).showDialog(); 
                });
            }
        }    
    }  
     
    public String getTaskInitialMessage() {    
        return "Customizing IP...";
    }

    public String getTaskTitle() {
        return "Customize IP";
    }    
}
