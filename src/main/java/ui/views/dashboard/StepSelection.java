/*
 * Keeps the steps chosen for a gadget as a space-separated string in braces, together with a run
 * type. With includeDefaults set at construction, splitByProject moves the active run's steps into
 * defaultSteps and leaves the rest in steps. getMergedSteps joins the two again, and getStepList
 * splits the merged string into a list.
 */
package ui.views.dashboard;

import java.util.ArrayList;
import java.util.List;

import ui.data.experiment.ExperimentRun;
import ui.dlg.gadget.AddGadgetDialog;
import ui.project.Project;
import ui.utils.Strings;

public class StepSelection
{
	private Project	m_project;
	private boolean	includeDefaults; // when set, steps of the active run are kept apart as default steps
	private RunType	mode;
	private String	steps;
	private String 	defaultSteps = "";
	private boolean isCustom = false;
	
	public StepSelection(Project project, RunType mode)
	{
		this(project, mode, "");
	}
	
	public StepSelection(Project project, RunType mode, String steps)
	{
		this(project, mode, steps, false);
	}
	
	public StepSelection(Project p, RunType mode, String steps, boolean b)
	{
		m_project = p;
		this.mode = mode;
		this.steps = steps;
		includeDefaults = b;
		if (includeDefaults){
			splitByProject();
		}
	}
	
	/**
	 * The text before AddGadgetDialog.separator in each entry is taken as a run name. With active
	 * run r1, "{r1<sep>a r2<sep>b}" gives defaultSteps "{r1<sep>a}" and steps "{r2<sep>b}". If no
	 * entry matches, defaultSteps keeps its prior value, and if all entries match, steps becomes
	 * empty.
	 */
	private void splitByProject()
	{
		String runName = "", result = "", others = "";
		// The project must have a run of the chosen type; IMPL picks the implementation run, and
		// any other mode picks the current experiment run.
		ExperimentRun run = mode.equals(RunType.IMPL) ? m_project.getImplRun() : m_project.getCurrentExperimentRun();
		runName = run.getName();
		if (Strings.isValid(steps))
		{
			steps = steps.replace("{", "").replace("}", "").trim();
			String[] stepsArray = steps.split(" ");
			for (String s: stepsArray){
				if (runName.equals(s.split(AddGadgetDialog.separator)[0])){
					result += " "+s;
				} else {
					others += " "+s;
				}
			}
			result = result.trim();
			others = others.trim();
		}
		
		if (Strings.isValid(result)){
			result = "{" + result + "}";
			defaultSteps = result;
		}
		if (Strings.isValid(others)){
			others = "{" + others + "}";
			steps = others;
		}	
		else {
			steps = "";
		}
	}
	
	public RunType getMode()
	{
		return mode;
	}

	/** Whether a run type (mode) is set. */
	public boolean hasRunType()
	{
		return mode != null;
	}

	public void setMode(RunType mode)
	{
		this.mode = mode;
	}
	
	public String getMergedSteps(){
		String result = "", runName= "";
		if (Strings.isValid(steps)) {
			result = steps.replace("{", "").replace("}", "").trim();
		}
		if (includeDefaults && Strings.isValid(defaultSteps)){
			String[] stepsArray = defaultSteps.replace("{", "").replace("}", "").trim().split(" ");
			for (String s: stepsArray){
				// A default step is skipped when its text already appears anywhere in the result
				// as a substring, so "a" is dropped if "ab" is present.
				if (!result.contains(s)){
					result += " "+ s;
				}
			}
		}
		result = result.trim();
		if (Strings.isValid(result))
			result = "{" + result + "}";
		
		return result;
	}

	public String getSteps()
	{
		return steps;
	}
	
	public String getDefaultSteps(){
		return defaultSteps;
	}

	public void setSteps(String steps)
	{
		this.steps = steps;
	}
	
	public void setDefaultSteps(String defaultSteps){
		this.defaultSteps = defaultSteps;
	}
	
	public List getStepList()
	{
		List l = new ArrayList();
		String result = getMergedSteps();
		if (Strings.isValid(result)) {
			result = result.replace("{", "").replace("}", "").trim();
			String[] stepsArray = result.split(" ");
			for (String s : stepsArray)
			{
				if (Strings.isValid(s))
					l.add(s);
			}
		}
		
		return l;
	}
	
	public boolean isSameAs(StepSelection b)
	{
		// Only steps are compared, not defaultSteps, along with the mode, the custom flag and
		// includeDefaults.
		return (mode.equals(b.getMode()) && getSteps().equals(b.getSteps()) && isCustom == b.isCustom() && includeDefaults == b.includeDefaults);
	}
	
	public String toString()
	{
		return mode.toString() + " " + steps;
	}

	public boolean isIncludeDefaults() {
		return includeDefaults;
	}

	public void setIncludeDefaults(boolean includeDefaults) {
		this.includeDefaults = includeDefaults;
	}

	public boolean isCustom() {
		return isCustom;
	}

	public void setCustom(boolean isCustom) {
		this.isCustom = isCustom;
	}
}
