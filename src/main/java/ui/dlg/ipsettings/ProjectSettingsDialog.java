/*
 * Builds the project settings dialog, choosing its pages by project kind and lite mode, and keeps
 * them current through project events. The constructor registers for project close, IP catalog,
 * file set option and part change events, then builds the pages through getPages. showDialog loads
 * the current runs into the synthesis and implementation pages, refreshes the bitstream, general,
 * simulation and IP pages, and sets button mnemonics before showing. Pages are looked up by title,
 * and the help key comes from the current page.
 */
package ui.dlg.ipsettings;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.PageList;
import com.jidesoft.dialog.ScrollableButtonPanel;
import com.jidesoft.swing.JideButton;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;

import ui.PlanAhead;
import ui.data.design.DesignGroup;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.MultiPageDialogBase;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.help.ComponentFactory;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

@SuppressWarnings("unchecked")
public class ProjectSettingsDialog extends MultiPageDialogBase implements HTclEventListener {



	private static String projectSettingsTitle = "Project Settings";

	public static final String GENERAL_PAGE = "General";
	public static final String SIMULATION_PAGE = "Simulation";
    
	public static final String IP_PAGE = "IP";
	public static final String ELABORATION_PAGE = "Elaboration";
	public static final String SYNTHESIS_PAGE = "Synthesis";
	public static final String IMPLEMENTATION_PAGE = "Implementation";
    public static String BITSTREAM_PAGE = "Bitstream";

	private Project m_project;
	private PlanAheadTab tabHost;

	protected GeneralPage generalPage;
	private IpCacheDialog ipPage;
	private ElabPage elaborationPage;
	protected SynthesisPage synthesisPage;
	protected RunImplementationPage implementationPage;
	protected BitstreamPage bitstreamPage;
	
	public ImplementationPage simulationPage;
        
	// Set once the pages have been created; later dialogs do not assign mnemonics automatically.
	private static boolean pagesCreated;

	public ProjectSettingsDialog(PlanAheadTab tabHost, Project project) {
		super(tabHost.getTopLevelFrame(), projectSettingsTitle, true);
        // ensure that the sizes are scaled when running at > 100% font scale
		setPreferredSize(SwingUtils.scaleSize(650, 600));
		if (pagesCreated) {
			setAssignMnemonics(false);
		}

		m_project = project;
		this.tabHost = tabHost;
		

		//
		//  Cleanup when the project is closed.
		//

		HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_CLOSE, null, this);
		
		// Each listener is scoped to this project's IP manager, default source set or the project;
		// PROJECT_CLOSE has no source, so the handler compares projects itself.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.CREATE_IP_CATALOG, 
				m_project.getIpMgr(), this);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.FILE_SET_OPTIONS_CHANGE, 
				m_project.getDesignMgr().getDefaultSrcSet(), this);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.PART_MODIFIED, 
				m_project, this);

		init();

		getOkButton().addActionListener(new OkButtonListener(this));
        // The base constructor was asked for a modal dialog; it ends up non-modal here.
        this.setModal(false);
        setRegressionModeAutoOK(true);
        setAutoProcessEnterEvent(false);

	}

	/**
	 * General, simulation, elaboration, synthesis, implementation and bitstream pages exist only
	 * outside lite mode, each under its own project test; the IP page exists for any RTL project.
	 * Fields of pages not created stay null, which callers guard against with null checks or the
	 * same project tests.
	 */
	protected Collection getPages() {
		pagesCreated = true;
		ArrayList result = new ArrayList();
		
		if (!HSystem.isVivadoLiteMode()) {
			// general
			result.add(generalPage = new GeneralPage(this, GENERAL_PAGE));

			// sim
			if (!m_project.isPinPlanning() && (m_project.isRtlDesign() || m_project.isGateDesign())) {
				result.add(simulationPage = new ImplementationPage(this, SIMULATION_PAGE));
			}


			// elaboration
			if (m_project.isRtlDesign()) {
				result.add(elaborationPage = new ElabPage(this, ELABORATION_PAGE));
			}

			// synthesis
			if (m_project.isRtlDesign() && !m_project.isIpOnlyProject()) { 
					result.add(synthesisPage = new SynthesisPage(this, SYNTHESIS_PAGE));
			}

			// implementation panel 
			if (!m_project.isPinPlanning() && !m_project.isIpOnlyProject()) {
				 // The bitstream page is always created together with the implementation page,
				 // which it reads through dialog.implementationPage.
				 result.add(implementationPage = new RunImplementationPage(this, IMPLEMENTATION_PAGE));

	             // bitstream panel
                 result.add(bitstreamPage = new BitstreamPage(this, BITSTREAM_PAGE));
			}
		}

		if (m_project.isRtlDesign()) {
			result.add(ipPage = new IpCacheDialog(this, "IP"));
		}
		
		return result;
	}

	public Project getProject() {
		return m_project;
	}
	
	public ViewContext2 getActiveProjectTab() {
		return tabHost.getActiveProjectTab();
	}

	/**
	 * Names that match no page title are ignored.
	 */
	public void selectPage(String name) {
		if (!hasPage(name)) {
			return;
		}
		setCurrentPage(name);
	}

	/**
	 * Pages are matched by exact title, the same strings passed to the page constructors.
	 */
	public boolean hasPage(String name) {
		PageList pageList = getPageList();
		for (int i = 0; i < pageList.getPageCount(); i++) {
			if (pageList.getPage(i).getTitle().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public AbstractDialogPage findPage(String name) {
		PageList pageList = getPageList();
		for (int i = 0; i < pageList.getPageCount(); i++) {
			if (pageList.getPage(i).getTitle().equals(name)) {
				return pageList.getPage(i);
			}
		}
		return null;
	}
        
    public BitstreamPage getBitstreamPage() {
        return bitstreamPage;
    }
        
    public ImplementationPage getSimulationPage() {
        return simulationPage;
    }
	
	/**
	 * @see HTclEventListener#handleTclEvent(HTclEvent event)
	 */
	public void handleTclEvent(HTclEvent event) {
		
		switch ((RDITclEventType)event.getType()) {
		
		case PROJECT_CLOSE:
			if (event.isBefore())
			{
				// Every project's close event arrives here; only the before notification for the
				// project this dialog edits removes the listener and closes the dialog.
				Project project = PlanAhead.sharedInstance().findProject(event.getDataCPtr());
				
				if (project != null && project.equals(m_project)) {
					HTclEventBroker.sharedInstance().removeListener(this);
					cleanup();
					if (isVisible()) {
						closeDialog();
					}
				}
			}
			break;
			
		// A known file set falls through to the IP catalog case and reloads the same pages; an
		// unknown one stops here.
		case FILE_SET_OPTIONS_CHANGE :
			//
			//  Ignore file sets this project does not know; otherwise fall through.
			//
			
			if (m_project.getDesignMgr().findFileSet(new DesignGroup(event.getKey())) == null) {
				break;
			}
			
		case CREATE_IP_CATALOG :

			// The IP page exists whenever the project is RTL, so this test also keeps the call off
			// a null page; only the after notification reloads.
			if (m_project.isRtlDesign() && event.isAfter()) {
				ipPage.reloadSettings(false);
				if (generalPage != null) generalPage.reload();
			}
			break;
		
		case PART_MODIFIED :
			if (generalPage != null) {
				generalPage.refreshFromProject(null, null);
			}
			break;
		}
	}

	private void cleanup() {
		if (ipPage != null) {
			ipPage.cleanup();
		}
	}

	/**
	 * Loads the current run into the synthesis page and the simulation run into the implementation
	 * page before refreshing the bitstream page, because refresh takes its options from the
	 * implementation page's strategy. Each branch repeats the test under which getPages created
	 * those pages.
	 */
	public void showDialog() {
		setPageMnemonics();
		attachSimulationClickGuard();
		
		ExperimentRun run = null;
		if (m_project.isRtlDesign() && !m_project.isIpOnlyProject() && !HSystem.isVivadoLiteMode()) {
			run = getProject().getCurrentExperimentRun();
			synthesisPage.updateRun(tabHost, run);
			synthesisPage.optionsLoaded  = true;
		}
		
		if (!m_project.isPinPlanning() && !m_project.isIpOnlyProject() && !HSystem.isVivadoLiteMode()) {
            run = getProject().getSimExperimentRun();
            implementationPage.updateRun(tabHost, run);
            bitstreamPage.refresh();
			implementationPage.optionsLoaded = true;
		}
		
		if (generalPage != null) {
			generalPage.setProjectSettings(this);
		}
		
		if (simulationPage != null) {
			simulationPage.refresh();
		}

		if (m_project.isRtlDesign()) {
			ipPage.reloadSettings(true);
		}
		
		super.showDialog();
	}

	private void setPageMnemonics() {
		// Mnemonics are matched by button text, which is the page title; the Bitstream button is
		// matched by its literal title.
		ScrollableButtonPanel bp = ((ScrollableButtonPanel)ComponentFinder.findDescendantOfClass((Component) this, ScrollableButtonPanel.class));
		if (bp == null) {
			return;
		}
		for (int i=0; i<bp.getComponentCount(); i++) {
			if (bp.getComponent(i) instanceof JideButton) {
				JideButton b = (JideButton)bp.getComponent(i);
				if (b.getText().equals(GENERAL_PAGE)) {
					b.setMnemonic('G');
				} else if (b.getText().equals(SIMULATION_PAGE)) {
					b.setMnemonic('S');
				} else if (b.getText().equals(ELABORATION_PAGE)) {
					b.setMnemonic('E');
				} else if (b.getText().equals(SYNTHESIS_PAGE)) {
					b.setMnemonic('y');
				} else if (b.getText().equals(IMPLEMENTATION_PAGE)) {
					b.setMnemonic('m');
				} else if (b.getText().equals("Bitstream")) {
					b.setMnemonic('b');
				} else if (b.getText().equals(IP_PAGE)) {
					b.setMnemonic('i');
				}
			}
		}
	}

	/**
	 * Besides its mnemonic, the simulation page button gets a LongTaskClickGuard so it cannot be
	 * pressed while a long task runs.
	 */
	private void attachSimulationClickGuard() {
		ScrollableButtonPanel bp = ((ScrollableButtonPanel)ComponentFinder.findDescendantOfClass((Component) this, ScrollableButtonPanel.class));
		if (bp == null) {
			return;
		}
		for (int i=0; i<bp.getComponentCount(); i++) {
			if (bp.getComponent(i) instanceof JideButton) {
				JideButton b = (JideButton)bp.getComponent(i);
				if (b.getText().equals(SIMULATION_PAGE)) {
					b.setMnemonic('S');
	                b.addMouseListener(new LongTaskClickGuard(this, b));
				}
			}
		}
	}

	public ButtonPanel createButtonPanel() {
		ButtonPanel buttonPanel = super.createButtonPanel();
		// The help button is added only when help is enabled; its listener reads getHelpKey when
		// clicked.
		if (HSystem.showHelp()) {
			AbstractButton helpButton = ComponentFactory.createHelpButton();
			helpButton.addActionListener(new HelpButtonListener(this, helpButton));
			buttonPanel.addButton(helpButton, "HELP");
		}
		return buttonPanel;
	}
	
	

	/**
	 * For example, with the title "Project Settings" and a current page named "Bitstream", the key
	 * is "Project Settings_Bitstream".
	 */
	final String getHelpKey() {
		AbstractDialogPage currentPage = getCurrentPage();
		return getTitle() + "_" + currentPage.getName();
	}
	



}
