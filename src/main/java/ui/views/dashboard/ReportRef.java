/*
 * Identifies a report by category, run name, step id, configuration name and configuration path.
 * isSameAs needs all five to match, using the category's matches and string equality for the
 * others. The no-argument constructor leaves every field null, so the setters must fill them
 * before any comparison.
 */
package ui.views.dashboard;

public class ReportRef
{
	private ReportCategory gadget;
	private String	runName;
	private String	stepId;
	private String	configName;
	private String	configPath;
	
	public ReportRef()
	{
	}
	
	public ReportRef(ReportCategory gadget, String runName, String stepId,
			String configName, String configPath)
	{
		this.gadget = gadget;
		this.runName = runName;
		this.stepId = stepId;
		this.configName = configName;
		this.configPath = configPath;
	}
	
	public boolean isSameAs(ReportRef r)
	{
		return (gadget.matches(r.getGadget()) && runName.equals(r.getRunName()) &&
				stepId.equals(r.getStepId()) && configName.equals(r.configName) &&
				configPath.equals(r.configPath));
	}
	
	public ReportCategory getGadget()
	{
		return gadget;
	}
	public String getGadgetName()
	{
		return gadget.getName();
	}

	public String getRunName()
	{
		return runName;
	}

	public String getStepId()
	{
		return stepId;
	}
	
	/**
	 * Unlike getStepId, this returns the id converted by RunStep.getPrettyName for display.
	 */
	public String getStepDisplayName()
	{
		return RunStep.getPrettyName(stepId);
	}

	public String getConfigName()
	{
		return configName;
	}

	public String getConfigPath()
	{
		return configPath;
	}

	public void setGadget(ReportCategory gadget)
	{
		this.gadget = gadget;
	}

	public void setRunName(String runName)
	{
		this.runName = runName;
	}

	public void setStepId(String stepId)
	{
		this.stepId = stepId;
	}

	public void setConfigName(String configName)
	{
		this.configName = configName;
	}

	public void setConfigPath(String configPath)
	{
		this.configPath = configPath;
	}
}
