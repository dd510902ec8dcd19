/*
 * Settings page for the default project directory, default target language, recent-list sizes and
 * reopen-on-startup, all kept as user preferences. Each panel builder reads the stored preference
 * to set its controls, and the small listener classes enable Apply on any edit. save turns the
 * controls back into preferences, and onCancel reads them back into the controls. Both, like
 * resolveDefaultDirectory, treat the location preference as CWD, LAST, HOME or otherwise a
 * URL-form directory that must exist and be readable. An unusable directory is replaced by a
 * fallback.
 */
package ui.dlg.settings;

import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.SelectionListener;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;

/**
 * Settings page for project related options.
 */
public class ProjectSettingsPage extends SettingsPage {
	private static final String TITLE = "Project";

	private ResourceRadioButton startInDirRadio;
	private ResourceRadioButton lastProjectRadio;

	private ResourceRadioButton homeDirRadio;
	/**
	 * Package-visible so that ProjectLocationListener can read this radio and toggle
	 * projectDirField.
	 */
	ResourceRadioButton specifyDirRadio;
	FileChooserField projectDirField;

	/**
	 * Location preference values for the first three radios; any other stored value is a directory
	 * in URL form.
	 */
	public static final String LOCATION_CWD = "CWD";
	public static final String LOCATION_LAST = "LAST";
	public static final String LOCATION_HOME = "HOME";

	/**
	 * Preferences store that every builder, save, onCancel and resolveDefaultDirectory read from
	 * and write to.
	 */
	private transient Preferences m_prefs;

	/**
	 * Shared listener instances created in the constructor; the language listener also serves the
	 * reopen-on-startup check box.
	 */
	private transient SelectionListener projectDirListener;

	private transient ActionListener languageListener;

	/**
	 * Stays null, along with vhdlRadio, when the language panel is not built; save and onCancel
	 * check for this.
	 */
	private ResourceRadioButton verilogRadio;

	private ResourceRadioButton vhdlRadio;

	private HSpinner recentProjectsSpinner;

	private HSpinner recentDirsSpinner;

	private HSpinner recentFilesSpinner;

	private ResourceCheckBox reopenLastCheckBox;

	public ProjectSettingsPage(SettingsDialog parent) {
		super(parent, TITLE);

		m_prefs = Preferences.getInstance();

		projectDirListener = new LocationChangeWatcher(this);
		languageListener = new DefaultRadioListener(this);
	}

	@Override
	protected void buildContent() {
		PropertyPanel panel = new PropertyPanel();
		panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());

		int row = 0;
		GridPanel gp = panel.getGridPanel();
		// Project Location
		JPanel locationPanel = buildLocationPanel();
		gp.addComponent(0, row++, locationPanel, true);

		// The language panel is left out in labtools standalone mode, which leaves the language
		// radios null.
		if (!HSystem.isLabtoolsStandaloneMode()) {
			// Target Language
			JPanel languagePanel = buildLanguagePanel();
			gp.addComponent(0, row++, languagePanel, true);
		}

		// Recent
		JPanel recentPanel = buildRecentPanel();
		gp.addComponent(0, row++, recentPanel, true);

		this.mainPanel = panel;
	}

	private JPanel buildLocationPanel() {
		GridPanel gp = new TitledGridPanel("Default Project Directory");
		int row = 0;
		ButtonGroup locationRadioGroup = new ButtonGroup();

		String label;

		// The label gets the working directory shortened by Strings.truncateFromFront to 65; the
		// tooltip below carries the full path.
		String workingDir = Strings.truncateFromFront(HSystem.getWorkingDir(),
				65, true);
		label = "Use the 'started-in' directory as default project directory";
		startInDirRadio = gp.createRadioButton(0, row++, "Start in directory ("
				+ workingDir + ")", ResourceStrings2.SettingsOptionsProjectPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT,
				locationRadioGroup, true, true, true);
		startInDirRadio.setToolTipText(HResourceUtils.getDescription(ResourceStrings2.SettingsOptionsProjectPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT) + " (" + HSystem.getWorkingDir() + ")");

		label = "Use last project's directory as default project directory";
		lastProjectRadio = gp.createRadioButton(0, row++,
				"Last project's directory",
				ResourceStrings2.SettingsOptionsProjectPage_USE_LAST_PROJECTS_DIRECTORY_AS_DEFAULT,
				locationRadioGroup, true, false, true);

		label = "Use your home directory as default project directory";
		homeDirRadio = gp.createRadioButton(0, row++, "Home directory ("
				+ HSystem.getHomeDir() + ")",
				ResourceStrings2.SettingsOptionsProjectPage_USE_YOUR_HOME_DIRECTORY_AS_DEFAULT_PROJECT,
				locationRadioGroup, true, false, true);

		label = "Specify directory as default project directory";
		// Shares its row with the directory field, which is placed in column 1 beside it.
		specifyDirRadio = gp.createRadioButton(0, row, "Specify project directory:",
				ResourceStrings2.SettingsOptionsProjectPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT,
				locationRadioGroup, true, false, false);

		label = "Specify directory as default project directory";
		projectDirField = new FileChooserField(owner, "Specify project directory", null, true,
										ResourceStrings2.SettingsOptionsProjectPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT_DIRECTORY,
										true);
		gp.addComponent(1, row, projectDirField, true);
		// Stays disabled until the specify radio is chosen, either below from a stored directory
		// or later by ProjectLocationListener.
		projectDirField.setEnabled(false);

		// set the initial location choices and field
		String locationPref = m_prefs.getPreference(
				"PROJECT_LOCATION_PREFERENCE", HSystem.isLinux() ? LOCATION_CWD
						: LOCATION_LAST);
		// The default is CWD on Linux and LAST elsewhere; any other stored value is converted from
		// URL form and treated as a directory.
		switch (locationPref) {
		case LOCATION_CWD:
			startInDirRadio.setSelected(true);
			break;
		case LOCATION_LAST:
			lastProjectRadio.setSelected(true);
			break;
		case LOCATION_HOME:
			homeDirRadio.setSelected(true);
			break;
		default:
			// is a specific location
			File dirFile = new File(HFileUtils.convertFromURL(locationPref));
			// The directory must exist, be a directory and be readable to be shown; otherwise the
			// stored preference is overwritten.
			if (dirFile.exists() && dirFile.isDirectory() && dirFile.canRead()) {
				// set field, radio as specified
				specifyDirRadio.setSelected(true);
				projectDirField.setEnabled(true);
				projectDirField.getTextComponent().setText(
						HFileUtils.getCanonicalPath(dirFile, false));
			} else {
				// invalid location, change preference
				if (HSystem.isLinux()) {
					// default to working directory on Linux
					m_prefs.setPreference(
							"PROJECT_LOCATION_PREFERENCE",
							LOCATION_CWD);
					// The invalid stored path is replaced in the preferences immediately, not when
					// the user saves.
					startInDirRadio.doClick();
				} else {
					m_prefs.setPreference(
							"PROJECT_LOCATION_PREFERENCE",
							LOCATION_LAST);
					lastProjectRadio.doClick();
				}
			}
			break;
		}

		// add listeners
		ActionListener changeEnabled = new ProjectLocationListener(this);
		// Listeners are attached only after the initial selection, so setting the starting state
		// does not reach these listeners.
		projectDirField.getTextComponent().addKeyListener(new LocationFieldKeyListener(this));
		startInDirRadio.addActionListener(changeEnabled);
		lastProjectRadio.addActionListener(changeEnabled);
		homeDirRadio.addActionListener(changeEnabled);
		specifyDirRadio.addActionListener(changeEnabled);
		projectDirField.setChangeListener(projectDirListener);

		return gp;
	}

	private JPanel buildLanguagePanel() {
		// Falls back to the project's default target language when no preference is stored.
		String defaultLang = m_prefs.getPreference(
				"DEFAULT_TARGET_LANGUAGE", Project.getDefaultTargetLang());

		GridPanel gp = new TitledGridPanel("Target Language");

		int row = 0;
		ButtonGroup languageRadioGroup = new ButtonGroup();
		String label = "Verilog Language";
		verilogRadio = gp.createRadioButton(0, row, "Verilog", ResourceStrings2.SettingsOptionsProjectPage_VERILOG_LANGUAGE,
				languageRadioGroup, true, defaultLang.equals("Verilog"), false);
		verilogRadio.addActionListener(languageListener);

		label = "VHDL Language";
		vhdlRadio = gp.createRadioButton(1, row++, "VHDL", ResourceStrings2.SettingsOptionsProjectPage_VHDL_LANGUAGE,
				languageRadioGroup, true, defaultLang.equals("VHDL"), true);
		vhdlRadio.addActionListener(languageListener);

		return gp;
	}

	private JPanel buildRecentPanel() {
		GridPanel gp = new TitledGridPanel("Recent");

		int row = 0;
		// Reopen last project on startup
		boolean reopenLastProject = m_prefs.getPreference(
				"REOPEN_LAST_PROJECT_ON_STARTUP", false);
		reopenLastCheckBox = gp.createCheckBox(0, row++,
				"Reopen last project on startup", reopenLastProject,
				ResourceStrings2.SettingsOptionsProjectPage_REOPEN_LAST_PROJECT_ON_STARTUP, true, true);
		reopenLastCheckBox.setName("reopen_last_project_on_startup");
		// Reuses the language listener, which does nothing but enable Apply.
		reopenLastCheckBox.addActionListener(languageListener);

		// # of recent projects
		int numRecentProjects = m_prefs.getPreference(
				"NUM_RECENT_PROJECTS", 10);
		// The stored count, default 10, seeds this spinner. The same defaults of 10, 15 and 10 are
		// read again in onCancel and must stay in step with these.
		recentProjectsSpinner = gp.createSpinner(0, row,
				"Number of recent projects to list: ", null,
				ResourceStrings2.SettingsOptionsProjectPage_NUMBER_OF_RECENT_PROJECTS_TO_LIST, 1, 50, numRecentProjects,
				true, false);
		gp.addGap(1, row++);
		recentProjectsSpinner.addChangeListener(new RecentProjectsChangeListener(this));

		// # of recent directories
		int numRecentDirs = m_prefs.getPreference(
				"NUM_RECENT_DIRECTORIES", 15);
		recentDirsSpinner = gp.createSpinner(0, row,
				"Number of recent directories to list: ", null,
				ResourceStrings2.SettingsOptionsProjectPage_NUMBER_OF_RECENT_DIRECTORIES_TO_LIST, 1, 50, numRecentDirs,
				true, false);
		gp.addGap(1, row++);
		recentDirsSpinner.addChangeListener(new RecentDirectoriesChangeListener(this));

		// # of recent files
		int numRecentFiles = m_prefs.getPreference(
				"NUM_RECENT_FILES", 10);
		recentFilesSpinner = gp.createSpinner(0, row,
				"Number of recent files to list: ", null,
				ResourceStrings2.SettingsOptionsProjectPage_NUMBER_OF_RECENT_FILES_TO_LIST, 1, 50, numRecentFiles,
				true, false);
		gp.addGap(1, row);
		recentFilesSpinner.addChangeListener(new RecentFilesChangeListener(this));

		return gp;
	}

	@Override
	protected String getDescription() {
		String description = "Specify various settings related to projects.";
		return description;
	}
	
    @Override
    protected HResource getDescriptionResource() {
        String description = "Specify various settings related to projects.";
        return ResourceStrings2.SettingsOptionsProjectPage_SPECIFY_VARIOUS_SETTINGS_RELATED;
    }


	@Override
	protected boolean save() {
		// get the project location preference
		String locationPref = null;
		// The radio order decides the preference; the specify case is reached only when none of
		// the first three radios is selected.
		if (startInDirRadio.isSelected()) {
			locationPref = LOCATION_CWD;
		} else if (lastProjectRadio.isSelected()) {
			locationPref = LOCATION_LAST;
		} else if (homeDirRadio.isSelected()) {
			locationPref = LOCATION_HOME;
		} else {
			// specified location
			String projDirString = projectDirField.getCheckedPathWithFlags(
					false, true);
			// An empty or missing specified path fails the save before any preference on this page
			// is written.
			if (projDirString == null || projDirString.isEmpty()) {
				return false;
			}
			// check if directory still exists
			File dirFile = new File(projDirString);
			// A usable directory is stored in URL form, which buildLocationPanel reads back with
			// convertFromURL. Otherwise Linux falls back to CWD and other systems to HOME.
			if (dirFile.exists() && dirFile.isDirectory() && dirFile.canRead()) {
				locationPref = HFileUtils.convertToURL(projDirString);
			} else if (HSystem.isLinux()) {
				// the specified directory is not usable
				locationPref = LOCATION_CWD;
			} else {
				locationPref = LOCATION_HOME;
			}
		}
		// set the location preference
		if (locationPref != null) {
			m_prefs.setPreference("PROJECT_LOCATION_PREFERENCE",
					locationPref);
		}

		// Target Language
		if (verilogRadio != null && verilogRadio.isSelected()) { // might be null
																	// if we
																	// have
																	// labtools
																	// only
			m_prefs.setPreference("DEFAULT_TARGET_LANGUAGE",
					"Verilog");
		} else {
			// Also reached when the language panel was not built, so VHDL is stored as the default
			// in that mode.
			m_prefs.setPreference("DEFAULT_TARGET_LANGUAGE", "VHDL");
		}

		// Recents
		// # Recent Projects
		m_prefs.setPreference("NUM_RECENT_PROJECTS",
				(Integer) recentProjectsSpinner.getValue());
		// # Recent Directories
		m_prefs.setPreference("NUM_RECENT_DIRECTORIES",
				(Integer) recentDirsSpinner.getValue());
		// # Recent Files
		m_prefs.setPreference("NUM_RECENT_FILES",
				(Integer) recentFilesSpinner.getValue());
		// Reopen the last project on startup
		m_prefs.setPreference("REOPEN_LAST_PROJECT_ON_STARTUP",
				reopenLastCheckBox.isSelected());

		return true;
	}

	@Override
	protected void onCancel() {
		// location
		projectDirField.getTextComponent().setText(null);
		// Restores every control from the stored preferences; the directory text was cleared first
		// so no old path remains when another radio is chosen.
		String locationPref = m_prefs.getPreference(
				"PROJECT_LOCATION_PREFERENCE",
				HSystem.isLinux() ? LOCATION_CWD : LOCATION_LAST);
		switch (locationPref) {
		case LOCATION_CWD:
			startInDirRadio.setSelected(true);
			break;
		case LOCATION_LAST:
			lastProjectRadio.setSelected(true);
			break;
		case LOCATION_HOME:
			homeDirRadio.setSelected(true);
			break;
		default:
			// specified location preference
			// is a specific location
			File dirFile = new File(HFileUtils.convertFromURL(locationPref));
			// Same validation as buildLocationPanel, but it uses setSelected, so no action
			// listener fires from these radio changes.
			if (dirFile.exists() && dirFile.isDirectory() && dirFile.canRead()) {
				// set field, radio as specified
				specifyDirRadio.setSelected(true);
				projectDirField.setEnabled(true);
				projectDirField.getTextComponent().setText(
						HFileUtils.getCanonicalPath(dirFile, false));
			} else {
				// invalid location, change preference
				if (HSystem.isLinux()) {
					// default to working directory on Linux
					m_prefs.setPreference(
							"PROJECT_LOCATION_PREFERENCE",
							LOCATION_CWD);
					startInDirRadio.setSelected(true);
				} else {
					m_prefs.setPreference(
							"PROJECT_LOCATION_PREFERENCE",
							LOCATION_LAST);
					lastProjectRadio.setSelected(true);
				}
			}
			break;
		}

		// restore # of recent projects
		int numRecentProjects = m_prefs.getPreference(
				"NUM_RECENT_PROJECTS", 10);
		recentProjectsSpinner.setValue(numRecentProjects);
		// restore # of recent dirs
		int numRecentDirs = m_prefs.getPreference(
				"NUM_RECENT_DIRECTORIES", 15);
		recentDirsSpinner.setValue(numRecentDirs);
		// restore # of recent files
		int numRecentFiles = m_prefs.getPreference(
				"NUM_RECENT_FILES", 10);
		recentFilesSpinner.setValue(numRecentFiles);
		// restore target language
		if (verilogRadio != null) {
			// A stored value other than Verilog or VHDL leaves the radios as they are.
			String defaultLang = m_prefs.getPreference(
					"DEFAULT_TARGET_LANGUAGE", Project.getDefaultTargetLang());
			if (defaultLang.equals("Verilog")) {
				verilogRadio.setSelected(true);
			} else if (defaultLang.equals("VHDL")) {
				vhdlRadio.setSelected(true);
			}
		}
		// restore reopen last project on startup
		reopenLastCheckBox.setSelected(m_prefs.getPreference(
				"REOPEN_LAST_PROJECT_ON_STARTUP", false));
	}

	/**
	 * @return the default project directory according to the location
	 *         preference
	 */
	public static String resolveDefaultDirectory(String defaultDir) {
		// Starts from the caller's directory, which serves the last-project case. Example on
		// Linux: with preference CWD the working directory is returned and defaultDir is ignored;
		// with LAST and a missing defaultDir the working directory is returned, or the home
		// directory on other systems.
		String directory = defaultDir;
		String locationPref = Preferences.getInstance().getPreference(
				"PROJECT_LOCATION_PREFERENCE",
				HSystem.isLinux() ? LOCATION_CWD : LOCATION_LAST);
		switch (locationPref) {
		case LOCATION_CWD:
			directory = HSystem.getWorkingDir();
			break;
		case LOCATION_HOME:
			directory = HSystem.getHomeDir();
			break;
		default:
			// last project directory or a specific location
			// check if valid directory
			File locationFile = new File(defaultDir);
			// defaultDir must not be null, because it goes to the File constructor even when a
			// specific location is stored.
			if (!locationFile.exists() || !locationFile.isDirectory()
					|| !locationFile.canRead()) {
				// invalid directory, fall back
				directory = HSystem.isLinux() ? HSystem
						.getWorkingDir() : HSystem.getHomeDir();
			}
			// For a specific location, a usable directory overrides the fallback above. An
			// unusable one resets the preference to CWD on Linux and returns the working
			// directory; elsewhere it resets to LAST and keeps the directory chosen above.
			if (!locationPref.equals(LOCATION_LAST)) {
				// use the specified location
				File dirFile = new File(HFileUtils.convertFromURL(locationPref));
				if (dirFile.exists() && dirFile.isDirectory()
						&& dirFile.canRead()) {
					directory = HFileUtils.getCanonicalPath(dirFile, false);
				} else if (HSystem.isLinux()) {
					// default to working directory
					Preferences.getInstance().setPreference(
							"PROJECT_LOCATION_PREFERENCE",
							LOCATION_CWD);
					directory = HSystem.getWorkingDir();
				} else {
					// default to last project directory
					Preferences.getInstance().setPreference(
							"PROJECT_LOCATION_PREFERENCE",
							LOCATION_LAST);
				}
			}
			break;
		}
		return directory;
	}
}
