/*
 * Background task that applies a probe naming change through HwCommands and then refreshes the
 * affected nodes in the probes view. ProbePropertiesPanel creates it with either a custom name or
 * only a display type, and a TaskDialog runs it. runTask does the work; endTask updates the UI
 * afterwards.
 */
package ui.dlg.ibert;

import java.util.Iterator;

import ui.CommandsProcessor;
import ui.cmd.HwCommands;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeIter;
import ui.data.chipscope.ProbeNameType;
import ui.data.chipscope.ProbeVector;
import ui.views.hardware.ProbesView;
import ui.views.messages.BackgroundTask;

	 class SetProbeNameDisplayTypeTask extends BackgroundTask
	{
	    /**
	     * The probes to update. ProbePropertiesPanel passes a vector holding only the selected
	     * probe.
	     */
	    private ProbeVector probes;
	    private ProbeNameType nameType;
	    /**
	     * A non-null value, even an empty one, selects the custom-name path in runTask.
	     */
	    private String customName;
	 final ProbePropertiesPanel  owner;
	    public SetProbeNameDisplayTypeTask(ProbePropertiesPanel probePropertiesPanel, ProbeVector nprobes, ProbeNameType nprobenametype, String nstr)
	    {
	        owner = probePropertiesPanel;
	        probes = nprobes;
	        nameType = nprobenametype;
	        customName = nstr;
	    }

	    @Override
	    public String getTaskTitle()
	    {
	        return "Set Probe Name Display Type";
	    }

	    @Override
	    public String getTaskInitialMessage()
	    {
	        return "Set Probe Name Dispaly Type.";
	    }

	    @Override
	    public void runTask()
	   {
	        // The task is marked non-cancelable before any command runs.
	        CommandsProcessor.getTaskStatus().setCancelable(false);
	   
	    // A null or empty vector makes the task do nothing.
	    if (probes != null && probes.size() > 0) 	     {
	    	   
	      DebugProbe probe = null;

	      ProbeIter probeIter = (ProbeIter )probes.createIterator();
	      if(probeIter.hasNext())
	        probe = probeIter.nextProbe();
	      // A custom name is applied to the first probe; otherwise the display type is set on all of them
	      if(probe != null && customName != null)
	        HwCommands.setProbeCustomName(probe, customName);
	      else
	        HwCommands.setProbeDisplayType(probes, nameType.getId());
	    }
	  }

	    @Override
	    public void endTask(int i)
	    {
	        ProbesView probesView = null;
	        // The refresh needs the owner's view and its probes view; without either, the tree is
	        // left unchanged.
	        if(owner.view != null)
	            probesView = owner.view.getProbesView();
	        if(probesView != null)
	        {
	            // Every probe in the vector gets its node refreshed, including probes that the
	            // custom-name path did not change.
	            for(Iterator iterator = probes.iterator(); iterator.hasNext();)
	            {
	                DebugProbe debugProbe = (DebugProbe)iterator.next();
	                probesView.refreshNode(debugProbe);
	            }

	        }
	    }
}
