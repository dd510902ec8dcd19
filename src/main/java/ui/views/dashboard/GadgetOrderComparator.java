/*
 * Orders references by the index of their run name in runList and falls back to plain run-name
 * comparison.
 */
package ui.views.dashboard;

import java.util.ArrayList;
import java.util.Comparator;

import ui.data.experiment.ExperimentRun;

class GadgetOrderComparator implements Comparator 
{
	
	final ArrayList runList;
	
	GadgetOrderComparator(ArrayList list){
	    runList = list;
        
	}
	public int compareByOrder(ReportRef g1, ReportRef g2)
	{
		int index1 = -1;
		int index2 = -1;
		for (int i=0;i<runList.size();++i) {
		    // Because of the else-if, two references on the same run never both get an index and
		    // end with the name compare (0). Example: runList [r1, r2], g1 on r2 and g2 on r1
		    // gives 1 - 0 = 1.
		    if (((ExperimentRun)runList.get(i)).getName().equals(g1.getRunName())) {
		        index1 = i;
		    } else if (((ExperimentRun)runList.get(i)).getName().equals(g2.getRunName())) {
		        index2 = i;
		    }
		    if (index1 != -1 && index2 != -1) {
		        return index1 - index2;
		    }
		}
		return g1.getRunName().compareTo(g2.getRunName());
	}
	
	public int compare(Object o1, Object o2) 
	{
		return compareByOrder((ReportRef)o1, (ReportRef)o2);
	}
}
