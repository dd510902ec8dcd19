package ui.dlg.newruns;

import com.jidesoft.dialog.PageList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.data.experiment.SynthNetlistSpec;
import ui.cmd.DesignLoader;
import ui.dlg.launch.LaunchPanel;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

/**
 * Wizard dialog for creating new runs
 */
public class CreateRunsWizard extends TimingWizardDialog
{

	private final static String ms_title = "Create New Runs";

	RunKind m_allowedKind;
	ViewContext2 m_projectTab;
	private MainWindow m_mainWindow;
	Project m_project;

	// the wizard pages
	private RunTypePage m_runTypePage;
	ImplementationPage   m_implementationPage;
	SynthesisPage 	   m_synthesisPage;
	LaunchOptionsPage  m_launchOptionsPage;
	SummaryPage		   m_summaryPage;

	// Run Collections
	private ExperimentManager m_runManager = ExperimentManager.getInstance();
	
	// launch panel
	LaunchPanel m_launchPanel;

	private boolean m_canCreateImplementation;
	private boolean m_canCreateSynthesis;

	// Which runs the wizard creates: 0 = synthesis, 1 = implementation, 2 = both
	int m_runMode = 0;

	private static final int MODE_SYNTHESIS=0;
	private static final int MODE_IMPLEMENTATION=1;
	private static final int MODE_BOTH=2;

	public CreateRunsWizard(ViewContext2 projectTab, RunKind allowedKind)
	{
		super(projectTab.getTopLevelFrame(), ms_title);
		m_projectTab = projectTab;
		m_mainWindow = projectTab.getMainWindow();
		m_project = projectTab.getProject();
		m_allowedKind = allowedKind;

		// buildPageList runs before the permission flags below are set, so pages built during it must
		// not rely on canCreateSynthesis or canCreateImplementation yet.
		buildPageList();
		
		getContentPane().setPreferredSize(SwingUtils.scaleSize(1100, 550));

		// Implementation is allowed when the project allows it or when the manager reports
		// implementation inputs; synthesis needs both support and permission.
		m_canCreateImplementation = m_project.allowsImplementation() || ExperimentManager.getInstance().hasImplementationInputs(m_project, false);
		m_canCreateSynthesis = hasSynthesis() && m_project.allowsSynthesis();
	}
	
	/**
	 * Creates the wizard pages and adds them in display order.
	 */
	@Override
	protected void initPages(PageList pageList) 
	{
		m_runTypePage = new RunTypePage(this);
		m_launchOptionsPage = new LaunchOptionsPage(this);
		// The synthesis page exists only when the project supports synthesis, so every later use
		// of m_synthesisPage has to handle null.
		if (m_project.supportsSynthesis())
			m_synthesisPage = new SynthesisPage(this);
		m_implementationPage   = new ImplementationPage(this);
		m_summaryPage   = new SummaryPage(this);

		pageList.append( m_runTypePage );
		if (m_project.supportsSynthesis())
			pageList.append( m_synthesisPage );
		pageList.append( m_implementationPage );
		pageList.append( m_launchOptionsPage );
		pageList.append( m_summaryPage );
	}

	final boolean hasSynthesis() { return m_project.supportsSynthesis(); }

	/** Can Create Synthesis? */
	final boolean canCreateSynthesis()
	{
		// Both the kind passed to the constructor and the project capability must permit
		// synthesis.
		return (m_allowedKind == RunKind.ANY || m_allowedKind == RunKind.SYNTHESIS) &&
			   m_canCreateSynthesis;
	}

	/** Can Create Implementation? */
	final boolean canCreateImplementation()
	{
		return (m_allowedKind == RunKind.ANY || m_allowedKind == RunKind.IMPLEMENTATION) && 
			    m_canCreateImplementation;
	}

	/** Can Create Both Synthesis and Implementation? */
	final boolean canCreateBoth()
	{
		return canCreateSynthesis() && canCreateImplementation();
	}
	
	/** Returns number of implementation runs.  */
	final int implementationRunCount()
	{
		ArrayList runs = implementationEntries();
		return runs.size();
	}
	
	/** 
	 * Returns current active run name.
	 *     In synthesis mode the active run is taken from the synthesis page,
	 *     otherwise from the implementation page.
	 */
	final String activeRunName()
	{
		// Mode 0 reads the active row from the synthesis page, while modes 1 and 2 read it from
		// the implementation page; returns null when there is no page or no active row.
		ConfigRow activeRunFromPage = null;
		if (m_runMode == MODE_SYNTHESIS && m_synthesisPage != null)
		{
			activeRunFromPage = m_synthesisPage.getActiveRun();
		}
		else if (m_runMode != MODE_SYNTHESIS && m_implementationPage != null)
		{
			activeRunFromPage = m_implementationPage.getActiveRun();
		}
			
		return activeRunFromPage != null ? activeRunFromPage.m_name : null;
	}
	
	/** Returns number of synthesis runs.  */
	final int synthesisRunCount()
	{
		ArrayList runs = synthesisEntries();
		return runs.size();
	}

	/** Returns the rows of the SynthesisPage  */
	private ArrayList synthesisEntries()
	{
		// An empty list stands in for a missing page, so counts come out as zero rather than
		// failing.
		return m_synthesisPage != null ? m_synthesisPage.getRuns() : new ArrayList();
	}
	
	/** Returns the rows of the ImplementationPage  */
	private ArrayList implementationEntries()
	{
		return m_implementationPage != null ? m_implementationPage.getRuns() : new ArrayList();
	}
	
	/** 
	 * Returns the rows of both SynthesisPage and ImplementationPage
	 */
	final ArrayList allEntries()
	{
		ArrayList allEntries = new ArrayList(synthesisEntries());
		allEntries.addAll(implementationEntries());
		return allEntries;
	}
		
	private boolean isImplementationMode() 
	{
		return m_runTypePage.isImplementationChosen();
	}
	
	/** 
	 * Validate all entry tables
	 */
	private boolean checkAll() 
	{
		// Only the tables for the chosen mode are checked; in both mode the rows of both pages
		// are checked together.
		ArrayList runs = m_runMode == MODE_BOTH ? allEntries() :
			isImplementationMode() ? m_implementationPage.getRuns() :
			(m_synthesisPage != null ? m_synthesisPage.getRuns() : null);
		if (runs == null) return true;
		HashSet names = new HashSet();
		
		for (Iterator i = runs.iterator(); i.hasNext(); ) 
		{
			ConfigRow entry = (ConfigRow) i.next();
			String entryName = entry.m_name;
			
			if (!names.add(entryName))
			{
				MessageDialogs.showMessage(this, 
											  "Run name '"+entryName+"' is multiply defined.",
											  "Invalid Run Name", 
											  JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else if (m_runManager.hasRunNamed(m_project, entryName))
			{
				MessageDialogs.showMessage(this, 
											  "A run named '"+entryName+"' already exists. Please specify a unique name.",
											  "Invalid Run Name", 
											  JOptionPane.ERROR_MESSAGE);
				return false;
			}
			else if (!Strings.isLegalObjectName(entryName))
			{
				MessageDialogs.showMessage(this, 
						"Illegal name specified for new run: " + entryName,
						"Invalid Run Name",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		
		return true;
	}
	
	/** 
	 * Create runs based on contents of the synthesis page
	 *     Create the synthesis run on the synthesis page into the project.
	 */
	private ArrayList buildSynthesisRuns() 
	{
		// Each row becomes a run in table order; the active run is set only in pure synthesis
		// mode, because in both mode the active run comes from the implementation rows.
		ArrayList runs = new ArrayList();
		ArrayList currentRuns = m_synthesisPage.getRuns();
		ConfigRow activeRunEntry = null;
		
		if (m_runMode == MODE_SYNTHESIS)
		{
			activeRunEntry = m_synthesisPage.getActiveRun();
		}

		for (Iterator i = currentRuns.iterator(); i.hasNext(); ) 
		{
			ConfigRow entry = (ConfigRow) i.next();
			String entryName = entry.m_name;
			ExperimentStrategy es  = entry.setting;
			Strategy  dtsr 		 = entry.runConfig;
			Strategy		 storedStrategy = entry.runConfig;
			
			DeviceInfo2 part = entry.device;
			DesignGroup ls   = entry.design;

			ExperimentRun run = DesignLoader.createRunWithConstraints(
					m_project, entryName, null, ls, part, es, dtsr);
	
			
			// The row's strategy is applied again after creation whenever it is set.
			if(storedStrategy!=null)
				run.applyReportStrategy(storedStrategy);
			
			runs.add(run);
			if (m_runMode == MODE_SYNTHESIS && entry == activeRunEntry)
				DesignLoader.setCurrentRun(m_project, run);
		}
		
		return runs;
	}
	
	/**
	 * Removes everything from the first " (new)" onward, e.g. "synth_2 (new)" becomes "synth_2",
	 * so the name matches the run created from that row.
	 */
	private String stripNewSuffix(String name) 
	{
		int index = name.indexOf(" (new)");
		return (index >= 0) ? name.substring(0, index) : name;
	}
	
	/**
	 * Create runs based on contents of the implementation page
	 * 
	 * @param synthesisRuns null if no synthesis, ArrayList of synthesis runs if
	 *                      synthesis
	 */
	private ArrayList buildImplementationRuns(ArrayList synthesisRuns) 
	{
		ArrayList runs = new ArrayList();
		ArrayList currentRuns = m_implementationPage.getRuns();
		ConfigRow activeRunEntry = m_implementationPage.getActiveRun();
		
		for (Iterator i = currentRuns.iterator(); i.hasNext(); ) 
		{
			ConfigRow entry = (ConfigRow) i.next();
			String entryName = entry.m_name;
			ExperimentStrategy  es   = entry.setting;  
			Strategy dtsr = entry.runConfig;
			DesignGroup ls   = entry.design;
			DeviceInfo2 part = entry.device;
			String design = entry.statusText;
			if (design.equals("<none>"))
				design = "";
			
			// A null source creates a run without a netlist, a SynthNetlistSpec uses an existing
			// synthesis output, and a String names a synthesis run made in this wizard.
			Object source = entry.userData;
			if (source == null) 
			{
				ExperimentRun run = DesignLoader.createRunFull(m_project, entryName, 
					null, ls, part, es, dtsr, design);
				if (entry == activeRunEntry)
					DesignLoader.setCurrentRun(m_project, run);
				if(dtsr!=null)
					run.applyReportStrategy(dtsr);
				runs.add(run);
			}
			else if (source instanceof SynthNetlistSpec) 
			{
				SynthNetlistSpec s = (SynthNetlistSpec)entry.userData;
				ExperimentRun run = DesignLoader.createRunFull(m_project, 
					entryName, s, ls, part, es, dtsr, design);
				if (entry == activeRunEntry)
					DesignLoader.setCurrentRun(m_project, run);
				if(dtsr!=null)
					run.applyReportStrategy(dtsr);
				runs.add(run);
			}
			else if (source instanceof String) 
			{
				// String sources are honored only when synthesis runs were just built; in
				// implementation-only mode such rows create no run.
				if (synthesisRuns != null) 
				{
					// match the source name against the synthesis runs just created
					String nameToMatch = stripNewSuffix((String) source);
					
					// done is true while no match has been found; the first run whose name matches
					// is used and the loop stops.
					boolean done = true;
					for (int j = 0; j < synthesisRuns.size() && done; j++) 
					{
						ExperimentRun synthesisRun = (ExperimentRun)synthesisRuns.get(j);
						
						if (synthesisRun.toString().compareTo(nameToMatch) == 0) 
						{
							ExperimentRun run = DesignLoader.createRunFull(m_project, entryName, 
								new SynthNetlistSpec(synthesisRun),
								ls, part, es, dtsr, design);
							if (entry == activeRunEntry)
								DesignLoader.setCurrentRun(m_project, run);
							if(dtsr!=null)
								run.applyReportStrategy(dtsr);
							runs.add(run);
							done = false;
						}
					}
				}
			}
		}
		
		return runs;
	}

	/**
	 * Returns the implementation rows whose synthesis source is a new run of this
	 * wizard or a synthesis run that is not done yet, or null if there are none.
	 */
	private ArrayList unfinishedRuns()
	{
		if (!m_project.supportsSynthesis())
			return null;
		
		ArrayList entries = m_implementationPage.getRuns();
		ArrayList synthRuns = new ArrayList();

		for (Iterator i = entries.iterator(); i.hasNext(); ) 
		{
			ConfigRow entry = (ConfigRow)i.next();
			if (entry.userData instanceof String)
			{
				synthRuns.add(entry);
			}
		    else
			{
				// Any source that is not a String is cast to SynthNetlistSpec here, so a null
				// source would throw.
				SynthNetlistSpec sp = (SynthNetlistSpec)entry.userData;
				if(!sp.getSynthRun().isDone())
				{
					synthRuns.add(entry);
				}
			}
		}
		return (synthRuns.size()>0) ? synthRuns : null;
	}

	private ArrayList mergeRuns(ArrayList runs1, ArrayList runs2)
	{
		ArrayList result = new ArrayList();
		
		if (runs1 != null) 
			for (Iterator i = runs1.iterator(); i.hasNext(); ) 
				result.add(i.next());
		
		if (runs2 != null)
			for (Iterator i = runs2.iterator(); i.hasNext(); ) 
				result.add(i.next());
		
		return result;
	}	
	
	/**
	 * For the case of both synth and imp the user needs to create a synth run (s) and populate 
	 * implementation run(s) from these synthesis runs.
	 */
	private void finish() 
	{
		// The active project tab is fetched again because it may have changed while the dialog was
		// open.
		m_projectTab = m_mainWindow.getActiveProjectTab();
		if (checkAll() == false)
			return;
				
		ArrayList runs;

		if (m_runMode == MODE_SYNTHESIS)
 		{
 			runs = buildSynthesisRuns();
 		}
 		else if (m_runMode == MODE_IMPLEMENTATION)
 		{
 			runs = buildImplementationRuns(null);
 		}
 		else
		{
			// Synthesis runs must be created first so that implementation rows can take their
			// synthesis output as input.
			ArrayList synthRuns = buildSynthesisRuns();
			// implementation runs are created from the synthesis runs just created
			runs = buildImplementationRuns(synthRuns);
 		}

 		// When launch is deferred, the runs are still created but nothing is launched.
 		if (!m_launchPanel.isDoNotLaunchNow())
 		{
			// The listener keeps the created runs so they can be shown if the launch fails.
			m_projectTab.getProject().getExperimentMgr().launchRuns
			(
			    m_projectTab, this, runs, "Run", false, "", 
			    true, true, true, true, true, false,
			    new RunCreationListener(this, runs) 
			);
 		}
 
	}
	
	/** Show the newly created runs in our management dialog. */
	final void showCreatedRuns(ArrayList runs) 
	{
		ui.dlg.incremental.RunsManagerDialog.showRuns
			(m_mainWindow, m_project, runs, false, null);
	}
		
	/** 
	 * Validate we're not overwriting existing runs with the same name.
	 */
	private boolean validateRunNames() 
	{
		// Names are checked across both pages together, so a name used once on each page is
		// reported as a duplicate.
		ArrayList allRuns = allEntries();
		HashSet allNames = new HashSet();
		
		for (Iterator i = allRuns.iterator(); i.hasNext(); ) 
		{
			ConfigRow r = (ConfigRow) i.next();
			String name = r.m_name;
			
			if (!Strings.isLegalObjectName(name)) 
			{
				MessageDialogs.showMessage(this,
						"Run name '" + name + "' is an illegal name.",
						ms_title, JOptionPane.WARNING_MESSAGE);
				return false;
			}
			else if (allNames.contains(name)) 
			{
				MessageDialogs.showMessage(this,
						"Run name '" + name + "' is multiply defined.",
						ms_title, JOptionPane.WARNING_MESSAGE);
				return false;
			}
			else 
			{
				allNames.add(name);
				if (m_runManager.hasRunNamed(m_project, name)) 
				{
					MessageDialogs.showMessage(this,
						"Run name '" + name + "' already exists in this project. Please choose another name.",
						ms_title, JOptionPane.WARNING_MESSAGE);
					return false;
				}
			}
		}
		
		return true;
	}
	
	@Override
	public void onFinish() 
	{
		// The superclass closes the wizard once the names pass, then the runs are created and launched.
		if (checkAll() == false)
			return;
		super.onFinish();
		finish();
	}

}
