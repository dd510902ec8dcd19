/*
 * Holds the settings that describe one dashboard gadget: report category, view type, step
 * selection, step name, selected steps, chart orientation and collapsed state. isSameAs compares
 * two descriptors field by field, so callers can tell whether a gadget's configuration differs.
 */
package ui.views.dashboard;

import com.jidesoft.chart.Orientation;

import java.util.ArrayList;
import java.util.List;

import ui.project.Project;

public class GadgetDescriptor
{
	private Project	m_project;
	private ReportCategory gadget;
	private ViewType viewType;
	private StepSelection stepSelection;
	private String	stepName;
	/**
	 * Step list given by the caller, returned by getSelectedSteps and compared in isSameAs;
	 * getStepNames instead derives its list from the step selection.
	 */
	private List	selectedSteps;
	private Orientation	orientation;
	private boolean	collapsed;
	
	public GadgetDescriptor(Project project, ReportCategory gadget, ViewType viewType, StepSelection config, String stepName, List stepNames, Orientation orientation, boolean collapsed)
	{
		m_project = project;
		this.gadget = gadget;
		this.viewType = viewType;
		this.stepSelection = config;
		this.stepName = stepName;
		this.selectedSteps = stepNames;
		this.orientation = orientation;
		this.collapsed = collapsed;
	}
	
	public Orientation getOrientation()
	{
		return orientation;
	}

	public boolean isCollapsed()
	{
		return collapsed;
	}

	public ReportCategory getGadget()
	{
		return gadget;
	}

	public void setGadget(ReportCategory gadget)
	{
		this.gadget = gadget;
	}

	public ViewType getViewType()
	{
		return viewType;
	}

	public void setViewType(ViewType viewType)
	{
		this.viewType = viewType;
	}

	public StepSelection getConfig()
	{
		return stepSelection;
	}

	public String getStepName()
	{
		return stepName;
	}

	public List getStepNames()
	{
		return stepSelection.getStepList();
	}
	
	/**
	 * Compares the category and view type by name, not by identity, and checks the cheap fields
	 * before the step list. Every field read here must be non-null on both descriptors. The step
	 * lists are compared by size and then by membership, so order is ignored: [a, b] matches [b,
	 * a].
	 */
	public boolean isSameAs(GadgetDescriptor m)
	{
		// -------------------
		// Quick first cuts
		// -------------------
		if (!gadget.getName().equals(m.getGadget().getName()))
			return false;
		
		if ( !viewType.getName().equals(m.getViewType().getName()))
			return false;
		
		if ( !stepSelection.isSameAs(m.getConfig()) )
			return false;
		
		if ( !stepName.equals(m.getStepName()))
			return false;

		if (selectedSteps.size() != m.getSelectedSteps().size() )
			return false;
		
		if (collapsed != m.isCollapsed())
			return false;
		
		if (orientation != m.getOrientation())
			return false;

		// its a go
		for (int i=0; i <selectedSteps.size(); i++)
		{
			if (!m.getSelectedSteps().contains(selectedSteps.get(i)))
				return false;
		}
		
		return true;
	}
	
	private List getSteps()
    {
	    List steps = new ArrayList();
	    
	    // The all-steps marker expands to five implementation steps in a fixed order; any other
	    // name gives a one-element list.
	    if (stepName.equals(RunStep.ALL_STEPS.getName()))
	    {
	        steps.add(RunStep.OPT_DESIGN.getName());
	        steps.add(RunStep.PLACE_DESIGN.getName());
	        steps.add(RunStep.PHYS_OPT_DESIGN.getName());
	        steps.add(RunStep.POST_ROUTE_PHYS_OPT_DESIGN.getName());
	        steps.add(RunStep.ROUTE_DESIGN.getName());
	    }
	    else
	    {
	        steps.add(stepName);
	    }
	    
	    return steps;
    }

	public List getSelectedSteps()
    {
	    return selectedSteps;
    }

	public boolean isValid()
	{
		return true;
	}
}
