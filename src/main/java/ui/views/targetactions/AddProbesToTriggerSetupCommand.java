/*
 * Adds the trigger-capable ILA probes in the current selection to matching trigger setup windows
 * in the hardware dashboards. canShow and canRun scan the selection to decide whether the menu
 * item is visible and whether it is enabled. run resolves each qualifying ILA to the first
 * dashboard panel of the target type, groups the probes by panel, and hands each group over. It
 * then warns if any probe had no panel. isAddable, getTargetType and showFailureMessage are hooks
 * that subclasses override to aim the same flow at another window type; the base version accepts
 * any ILA that is not in advanced trigger mode.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeManager;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.views.ViewContext2;
import ui.views.project.DashboardManager;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.hwdashboard.HardwareWindowType;
import ui.views.ila.probes.DebugProbeTablePanel;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.projectcommands.ViewCommand;

/**
 * Adds probes to BasicTriggerSetup
 */
public class AddProbesToTriggerSetupCommand extends ViewCommand
{
    public AddProbesToTriggerSetupCommand(ViewContext2 context)
    {
        super(context);
    }

    /**
     * Returns true on the first selected item that would yield at least one probe in run. That
     * item is either an ILA probe that supports triggers and whose hardware ILA is addable, or an
     * addable ILA that at least one such project probe maps back to. An empty selection returns
     * false.
     */
    public boolean canRun()
    {
        // get the selection
        ArrayList selectables = new ArrayList(); // local copy of the selection
        // The scan below works on a snapshot of the selection taken here, not on the live
        // collection.
        Iterator it = mainWindowContext.getSelection().getSelectables().iterator();
        while (it.hasNext())
        {
            selectables.add(it.next());
        }

        it = selectables.iterator();
        while (it.hasNext())
        {
            Selectable selObj = (Selectable)it.next();
            if (selObj instanceof DebugProbe)
            {
                DebugProbe probe = (DebugProbe)selObj;
                if (probe.isIla() && probe.supportsTrigger())
                {
                    DeviceOptions ila = LabTools.findHwIla(probe);
                    if (ila != null && isAddable(ila))
                    {
                        // we got at least one valid ILA probe and we can run this command
                       return true;
                    }
                }
            }
            else
            if (selObj instanceof DeviceOptions)
            {
                DeviceOptions ila = (DeviceOptions)selObj;
                if (isAddable(ila))
                {
                    // A selected ILA counts only if the project has a probe manager; without one,
                    // the item is skipped rather than failing.
                    ProbeManager mgr = m_project.getDebugProbeManager();
                    if (mgr != null)
                    {
                        Iterator pit = mgr.getAllProbes().iterator();
                        while (pit.hasNext())
                        {
                            DebugProbe probe = (DebugProbe)pit.next();
                            if (probe.isIla() && probe.supportsTrigger())
                            {
                                // A probe belongs to the selected ILA when the hardware ILA found
                                // for the probe equals the selected object.
                                if (selObj.equals(LabTools.findHwIla(probe)))
                                {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hook for subclasses. The base accepts any ILA not in advanced trigger mode, so an ILA with
     * advanced trigger never receives probes from this command.
     */
    protected boolean isAddable(DeviceOptions ila)
    {
      return !ila.isAdvancedTrigger();
    }

    protected void showFailureMessage()
    {
      String caption = ActionCommand.ADD_PROBES_TO_BASIC_TRIGGER_SETUP.getCaption();
      MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), "One or more probes could not be added to a Trigger Setup window. Please create Trigger Setup dashboard windows for the probes.", caption, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Looser than canRun, so the item can be visible but disabled. It ignores isAddable and
     * trigger support and only asks whether the selection holds an ILA probe, or an ILA that some
     * project ILA probe maps back to.
     */
    public boolean canShow()
    {
        // get the selection
        ArrayList selectables = new ArrayList(); // local copy of the selection
        Iterator it = mainWindowContext.getSelection().getSelectables().iterator();
        while (it.hasNext())
        {
            selectables.add(it.next());
        }

        it = selectables.iterator();
        while (it.hasNext())
        {
            Selectable selObj = (Selectable)it.next();
            if (selObj instanceof DebugProbe)
            {
                DebugProbe probe = (DebugProbe)selObj;
                if (probe.isIla())
                    return true;
            }
            else
            if (selObj instanceof DeviceOptions)
            {
                ProbeManager mgr = m_project.getDebugProbeManager();
                if (mgr != null)
                {
                    Iterator pit = mgr.getAllProbes().iterator();
                    while (pit.hasNext())
                    {
                        DebugProbe probe = (DebugProbe)pit.next();
                        if (probe.isIla())
                        {
                            if (selObj.equals(LabTools.findHwIla(probe)))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    protected HardwareWindowType getTargetType()
    {
      return HardwareWindowType.ILA_TRIGGER;
    }

    /**
     * Collects the qualifying probes, groups them by target panel and passes each group to its
     * panel in one call. Example: probes A and B of ILA u_ila_0 and ILA u_ila_1 are selected, and
     * only u_ila_0 has a window of the target type in some dashboard. Panel P gets [A, B], every
     * trigger-capable probe of u_ila_1 lands in probesNotPlaced, and the warning is shown after P
     * is filled.
     */
    public void run()
    {
        // The cast assumes the workspace is a DashboardManager; any other workspace type throws
        // ClassCastException here.
        DashboardManager mgr = (DashboardManager)mainWindowContext.getProjectWorkspace();

        // get the selection
        ArrayList selectables = new ArrayList(); // local copy of the selection
        Iterator it               = mainWindowContext.getSelection().getSelectables().iterator();
        while (it.hasNext())
        {
            selectables.add(it.next());
        }

        // Only its emptiness is used, to decide whether to show the failure message.
        ArrayList probesNotPlaced = new ArrayList();
        it = selectables.iterator();
        
        // ilas caches ILA name to panel, so the dashboards are searched once per ILA that has a
        // panel. hwProbes maps each found panel to its probe list. Its entry is created together
        // with the cache entry, so the later get never returns null.
        HashMap ilas = new HashMap();
        HashMap hwProbes = new HashMap();
        
        while (it.hasNext())
        {
            Selectable selObj = (Selectable)it.next();
            if (selObj instanceof DebugProbe)
            {
                DebugProbe probe = (DebugProbe)selObj;
                // The hardware ILA is looked up before the probe kind is checked. Probes with no
                // hardware ILA, or whose ILA is not addable, are dropped silently and are not
                // counted as unplaced.
                DeviceOptions ila = LabTools.findHwIla(probe);
                if (ila != null && isAddable(ila))
                {
                    if (probe.isIla() && probe.supportsTrigger())
                    {                        
                        DebugProbeTablePanel panel = (DebugProbeTablePanel)ilas.get(ila.getName());
                        if (panel == null)
                        {
                            // When no panel is cached, the first dashboard with a view of the
                            // target type for this ILA name wins. A miss is not cached, so a later
                            // probe of the same ILA searches again.
                            Iterator it2 = mgr.getDashboardViews().iterator();
                            while (it2.hasNext())
                            {
                                HardwareDashboard comp = (HardwareDashboard)it2.next();
                                panel = comp.getIlaView(ila.getName(), getTargetType());
                                if (panel != null)
                                {
                                    ilas.put(ila.getName(), panel);
                                    hwProbes.put(panel, new ArrayList());
                                    break;
                                }
                            }
                        }
         
                        // Trigger-capable probes whose ILA has no such window are counted as
                        // unplaced.
                        if (panel != null)
                        {
                            ArrayList pList = (ArrayList)hwProbes.get(panel);
                            pList.add(probe);
                        }
                        else
                        {
                            probesNotPlaced.add(probe);                   
                        }
                    }
                }
            }
            else
            {
                if (selObj instanceof DeviceOptions)
                {
                    DeviceOptions ila = (DeviceOptions)selObj;
                    // For a selected ILA, every trigger-capable ILA probe of the project that maps
                    // to it is added. If a probe and its ILA are both selected, that probe is
                    // added to the list twice.
                    if (isAddable(ila))
                    {
                        DebugProbeTablePanel panel = (DebugProbeTablePanel)ilas.get(ila.getName());
                        if (panel == null)
                        {
                            Iterator it2 = mgr.getDashboardViews().iterator();
                            while (it2.hasNext())
                            {
                                HardwareDashboard comp = (HardwareDashboard)it2.next();
                                panel = comp.getIlaView(ila.getName(), getTargetType());
                                if (panel != null)
                                {
                                    ilas.put(ila.getName(), panel);
                                    hwProbes.put(panel, new ArrayList());
                                    break;
                                }
                            }
                        }
                        
                        // Without a probe manager, no probe is added or counted as unplaced for
                        // this ILA, so no warning results even when no panel was found.
                        ProbeManager pmgr = m_project.getDebugProbeManager();
                        if (pmgr != null)
                        {
                            Iterator pit = pmgr.getAllProbes().iterator();
                            while (pit.hasNext())
                            {
                                DebugProbe probe = (DebugProbe)pit.next();
                                if (probe.isIla() && probe.supportsTrigger())
                                {
                                    if (selObj.equals(LabTools.findHwIla(probe)))
                                    {
                                        if (panel != null)
                                        {
                                            ArrayList pList = (ArrayList)hwProbes.get(panel);
                                            pList.add(probe);                                       
                                        }
                                        else
                                        {
                                            probesNotPlaced.add(probe); 
                                        }
                                    }
                                }
                            }
                        }     
                    }
                }                
            }                    
        }
        // HashMap order is unspecified, so the panels are filled in no particular order; each
        // panel receives all its probes in one addDroppedProbes call.
        it = hwProbes.entrySet().iterator();
        while (it.hasNext())
        {
          Map.Entry entry = (Map.Entry)it.next();
          DebugProbeTablePanel panel = (DebugProbeTablePanel)entry.getKey();
          ArrayList probes = (ArrayList)entry.getValue();
          panel.addDroppedProbes(probes);
        }
        // The warning comes after all placeable probes were added, so a partial failure still adds
        // the rest.
        if (!probesNotPlaced.isEmpty())
        {
          showFailureMessage();
        }
    }

    public String getHandlerName()
    {
        return "AddProbesToBasicTriggerSetup";
    }

}
