/*
 * Lets the user swap the placement of two selected sites, ports or instances in a floorplan.
 * canRun picks a branch from the kind of the selection cursor and checks that the selection forms
 * a valid pair. run repeats the same branch choice, asks the floorplan API whether the swap is
 * allowed, and then starts a SwapSitesTask, SwapPortsTask or SwapInstancesTask in a task dialog.
 * Because canShow returns canRun, the command is visible only when its checks pass.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.device.DiffPairType;
import ui.data.device.site.Site;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.dlg.common.TaskDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

public class SwapLocationsAction extends FloorplanBaseCommand
{
	public SwapLocationsAction(ViewContext context)
	{
		super(context);
	}

	@Override
	public boolean canShow()
	{
		return canRun();
	}

	@Override
	protected boolean canRun()
	{
		SelectionModel model = projectTab.getSelection();
		Selectable cursor = model.getCursor();
		if(cursor == null)
			return false;

		ConstraintsHandler floorplan = floorplanTab.getFloorplan().getFloorplanApi();
		ResourceItem objType = cursor.getKind();
		// Only these four cursor kinds are handled; a package-pin cursor goes through the final
		// branch, which checks the selected instances.
		if(!(objType.equals(ObjectType.INSTANCE) || objType.equals(ObjectType.PORT) || objType.equals(ObjectType.PACKAGE_PIN) || objType.equals(ObjectType.SITE)))
			return false;

		if(objType.equals(ObjectType.SITE))
		{
			Collection siteList = model.findObjects(ObjectType.SITE);
			// Exactly two sites must be selected, they must have the same site type, and each must
			// hold at least one instance.
			if(siteList.size() != 2)
				return false;

			Iterator iter = siteList.iterator();
			Site s1 = (Site) iter.next();
			Site s2 = (Site) iter.next();
			if(s1.getType() != s2.getType())
				return false;

			if(floorplan.getSiteInstanceCount(s1) <= 0 || floorplan.getSiteInstanceCount(s2) <= 0)
				return false;
		}
		else if(objType.equals(ObjectType.PORT))
		{
			Collection portList = model.findObjects(ObjectType.PORT);
			// Counts the selected ports that are not the negative side of a differential pair, and
			// every selected port must be placed; for example, two differential pairs, which are
			// four ports, count 2 and pass, and two single-ended ports also count 2.
			int i = 0;
			SignalResolver resolver = floorplanTab.getNetlist().getSigTree();
			for(Iterator iter = portList.iterator(); iter.hasNext();)
			{
				Signal signal = (Signal) iter.next();
				if(!floorplan.isPlacedTerm(signal.getTerm()))
					return false;

				DiffPairType polarity = resolver.getDiffPairType(signal);
				if(!polarity.equals(DiffPairType.NEG))
					i++;
			}

			// This branch returns here, so the shared return below is reached only from the site
			// and instance branches.
			if(i == 2)
				return true;

			return false;
		}
		else
		{
			Collection instList = model.findObjects(ObjectType.INSTANCE);
			// Needs exactly two instances, each a primitive or primitive macro, not hierarchical,
			// and already placed.
			if(instList.size() != 2)
				return false;

			for(Iterator iter = instList.iterator(); iter.hasNext();)
			{
				HierInstance inst = (HierInstance) iter.next();
				if(!inst.isPrimitive() && !inst.isPrimMacro())
					return false;

				if(inst.isHierarchical())
					return false;

				if(!floorplan.isPlaced(inst))
					return false;
			}
		}

		return true;
	}

	@Override
	protected void run()
	{
		// Editability is checked only when running, not in canRun.
		if(!floorplanTab.checkEditable())
			return;

		ConstraintsHandler floorplan = floorplanTab.getFloorplan().getFloorplanApi();
		SelectionModel model = projectTab.getSelection();
		Selectable cursor = model.getCursor();
		if(cursor == null)
			return;

		ResourceItem objType = cursor.getKind();
		if(objType.equals(ObjectType.SITE))
		{
			// This relies on canRun having required exactly two selected sites.
			Collection tempList = model.findObjects(ObjectType.SITE);
			Iterator iter = tempList.iterator();
			Site site1 = (Site) iter.next();
			Site site2 = (Site) iter.next();
			showSwapSitesDialog(site1, site2);
		}
		else if(objType.equals(ObjectType.PORT))
		{
			SignalResolver resolver = floorplanTab.getNetlist().getSigTree();

			Collection portList = model.findObjects(ObjectType.PORT);

			Signal port1 = null;
			Signal port2 = null;
			for(Iterator iter = portList.iterator(); iter.hasNext();)
			{
				Signal port = (Signal) iter.next();
				DiffPairType polarity = resolver.getDiffPairType(port);
				// Negative sides are skipped so that each differential pair is represented by its
				// other port; the first port kept becomes port1 and each later one overwrites
				// port2.
				if(polarity.equals(DiffPairType.NEG))
					continue;
				if(port1 == null)
					port1 = port;
				else
					port2 = port;
			}

			// Fewer than two kept ports means there is nothing to swap.
			if(port1 == null || port2 == null)
				return;

			ArrayList preferredSites = new ArrayList();
			StringBuilder errorMsg = new StringBuilder();
			// The floorplan API writes its reason into errorMsg when it refuses the swap, and that
			// text is shown instead of starting the task.
			if(floorplan.canSwapSignals(port1, port2, errorMsg, preferredSites))
			{
				ArrayList portList2 = new ArrayList();
				portList2.add(port1);
				portList2.add(port2);
				showSwapPortsDialog(portList2);
			}
			else
				MessageDialogs.showMessageDialog(floorplanTab.getTopLevelFrame(), errorMsg.toString(), "Swap Location", JOptionPane.OK_OPTION);
		}
		else
		{
			Collection tempList = model.findObjects(ObjectType.INSTANCE);
			Iterator iter = tempList.iterator();
			HierInstance inst1 = (HierInstance) iter.next();
			HierInstance inst2 = (HierInstance) iter.next();

			// Each instance is replaced by the netlist's getSourceTerm result when that result is
			// not null, so the check and the swap act on that instance rather than on the selected
			// one.
			HierInstance swappedInst1 = floorplanTab.getNetlist().getSourceTerm(inst1);
			if(swappedInst1 != null)
				inst1 = swappedInst1;

			HierInstance swappedInst2 = floorplanTab.getNetlist().getSourceTerm(inst2);
			if(swappedInst2 != null)
				inst2 = swappedInst2;

			StringBuilder errorMsg = new StringBuilder();
			// The ports pattern repeats here: a refused swap shows errorMsg, and an accepted one
			// passes the two instances, in order, to the task.
			if(floorplan.canSwapInstances(inst1, inst2, errorMsg, new ArrayList()))
			{
				ArrayList instList = new ArrayList();
				instList.add(inst1);
				instList.add(inst2);

				showSwapInstancesDialog(instList);
			}
			else
				MessageDialogs.showMessageDialog(floorplanTab.getTopLevelFrame(), errorMsg.toString(), "Swap Location", JOptionPane.OK_OPTION);
		}
	}

	private void showSwapSitesDialog(Site site1, Site site2)
	{
		// Each dialog helper wraps its task in a TaskDialog on the tab's top-level frame and
		// starts it as a long task.
		TaskDialog p = new TaskDialog(tab.getTopLevelFrame(), new SwapSitesTask(this, site1, site2));
		p.startLongTask();
	}

	private void showSwapInstancesDialog(Collection instanceList)
	{
		TaskDialog p = new TaskDialog(tab.getTopLevelFrame(), new SwapInstancesTask(this, instanceList));
		p.startLongTask();
	}

	private void showSwapPortsDialog(Collection portList)
	{
		TaskDialog p = new TaskDialog(tab.getTopLevelFrame(), new SwapPortsTask(this, portList));
		p.startLongTask();
	}

	@Override
	public String getHandlerName()
	{
		return "SwapLocations";
	}
}
