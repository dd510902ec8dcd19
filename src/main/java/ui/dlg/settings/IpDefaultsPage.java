/*
 * Builds and runs the IP Defaults settings page, which has two sections: a default example project
 * directory (a radio pair plus a directory chooser) and the default IP repository search paths. At
 * build time the DEFAULT_IP_EXAMPLE_LOCATION preference is read into the widgets, and the helper
 * listeners enable the apply button on user changes. save writes the repository list and the
 * location back, and onCancel re-reads the location. The stored location is either a token such as
 * ROOT (use the last project's directory) or a readable directory in URL form.
 * resolveExampleDirectory is static and reads the same preference without needing a page instance.
 */
package ui.dlg.settings;

import java.io.File;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.coregen.IPRepositoryUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.IpRepositoryPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.SelectionListener;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * IP Defaults settings.
 */
public class IpDefaultsPage extends SettingsPage {

	public static final String PAGE_NAME = "IP Defaults";

	private IpRepositoryPanel repositoryPaths;
	private ResourceRadioButton lastProjectDirRadio;
	/**
	 * Package-private, unlike its neighbours, so ExampleDirChoiceListener can read the selection
	 * and toggle exampleDirChooser.
	 */
	ResourceRadioButton specifyDirRadio;
	FileChooserField exampleDirChooser;
	private transient Preferences m_prefs = Preferences.getInstance();
	private transient SelectionListener chooserListener = new IpDefaultsListener(this);
	/**
	 * Tokens stored under DEFAULT_IP_EXAMPLE_LOCATION in place of a path: ROOT selects the last
	 * project's directory, and save writes CWD on Linux or HOME elsewhere when the typed directory
	 * cannot be read.
	 */
	public static final String DIR_CWD = "CWD";
	public static final String DIR_HOME = "HOME";
	public static final String DIR_ROOT = "ROOT";

	public IpDefaultsPage(SettingsDialog dlg) {
		super(dlg, PAGE_NAME);
	}

	@Override
	protected void buildContent() {
		int row = 0;

		PropertyPanel panel = new PropertyPanel();
		panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
		GridPanel gp = panel.getGridPanel();

		// Add example dir panel.
		JPanel subPanel = createExampleDirPanel();
		gp.addComponent(0, row++, subPanel, true);

		// Add repository panel.
		subPanel = createRepositoryPanel();
		gp.addComponent(0, row++, subPanel, true);

		mainPanel = panel;
	}

	/* IP Repository panel */
	private JPanel createRepositoryPanel() {
		TitledGridPanel subPanel = new TitledGridPanel("IP Catalog");
		int row = 0;

		// Seeds the editor with the stored default repositories; save writes the edited list back
		// through setDefaultIPRepos.
		ArrayList paths = IPRepositoryUtils.getDefaultIPRepos();

		// The editor starts at row 1, so grid row 0 of this section stays empty.
		row++;

		// The page is passed both as the IpRepositoryPathsEditor's page, whose apply button it
		// enables, and as the component argument.
		repositoryPaths = new IpRepositoryPathsEditor(this, this, "Default IP Repository Search Paths",
				ResourceStrings.SettingsIPPage_DEFAULT_IP_REPOSITORY_SEARCH_PATHS, null, true);
		repositoryPaths.getTitleButton().setMnemonic('D');
		repositoryPaths.setItems(paths);
		subPanel.addComponent(0, row++, repositoryPaths, true);

		JComponent note = JideHelper.createStatusPanel(
				"Note: Default IP repository search paths will be applied only at new " + "project creation.", 
                ResourceStrings.SettingsIPPage_NOTE_DEFAULT_IP_REPOSITORY_SEARCH_PATHS);
		subPanel.addComponent(0, row++, note, true);

		return subPanel;
	}

	/*IP example directory panel */
	private JPanel createExampleDirPanel() {
		int row = 0;

		TitledGridPanel subPanel = new TitledGridPanel("Default IP Example Project Directory");


		// The "last project dir" radio button
		{
			ButtonGroup bg = new ButtonGroup();

			HResource toolTip = ResourceStrings.SettingsIPPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT;
			// Both radios share bg, so selecting one deselects the other; this one starts
			// selected, and the preference check below may switch to the other.
			lastProjectDirRadio = subPanel.createRadioButton(0, row++, 
					"Last project's directory", toolTip, bg, true, true, true);

			toolTip = ResourceStrings.SettingsIPPage_SPECIFY_PROJECT_DIRECTORY;
			specifyDirRadio = subPanel.createRadioButton(0, row, "Specify project directory:", toolTip, 
					bg, true, false, false);

			exampleDirChooser = new FileChooserField(owner, "Specify project directory",
					null, true, ResourceStrings.SettingsIPPage_SPECIFY_DIRECTORY_AS_DEFAULT_EXAMPLE, true);
			subPanel.addComponent(1, row, exampleDirChooser, true);

			// The file chooser is disabled by default
			exampleDirChooser.setEnabled(false);
		}
		
		String SETTINGS_LOCATION = "DEFAULT_IP_EXAMPLE_LOCATION";
		// A stored path is accepted only if it still names an existing, readable directory.
		// Otherwise the preference is reset to ROOT while the page is built, and the last-project
		// radio stays selected.
		String dir = m_prefs.getPreference(SETTINGS_LOCATION, DIR_ROOT);
		if (DIR_ROOT.equals(dir)) {
			lastProjectDirRadio.setSelected(true);
		} else {
			File dirFile = new File(HFileUtils.convertFromURL(dir));
			if (dirFile.exists() && dirFile.isDirectory() && dirFile.canRead()) {
				specifyDirRadio.setSelected(true);
				exampleDirChooser.setEnabled(true);
				// The text field shows the canonical form of the stored directory, not its URL
				// form.
				String path = HFileUtils.getCanonicalPath(dirFile, false);
				exampleDirChooser.getTextComponent().setText(path);
			} else {
				m_prefs.setPreference(SETTINGS_LOCATION, DIR_ROOT);
			}
		}

		// Attached only after the stored state is shown; one choice listener serves both radios.
		ExampleDirChoiceListener listener = new ExampleDirChoiceListener(this);
		exampleDirChooser.getTextComponent().addKeyListener(new ExampleDirKeyListener(this));
		lastProjectDirRadio.addActionListener(listener);
		specifyDirRadio.addActionListener(listener);
		exampleDirChooser.setChangeListener(chooserListener);

		return subPanel;
	}

	@Override
	protected String getDescription() {
		return "Specify default IP example directory and IP repository search paths.";
	}
    
    @Override
    protected HResource getDescriptionResource() {
        return ResourceStrings.SettingsIPPage_SPECIFY_DEFAULT_IP_EXAMPLE_DIRECTORY;
    }

	@Override
	protected boolean save() {
		// repositoryPaths is null until createRepositoryPanel has run.
		if (repositoryPaths != null)
			IPRepositoryUtils.setDefaultIPRepos(repositoryPaths.getItems());

		String SETTINGS_LOCATION = "DEFAULT_IP_EXAMPLE_LOCATION";
		String value = null;
		if (lastProjectDirRadio.isSelected()) {
			value = DIR_ROOT;
		} else {
			// use specified DIR
			String oldPath = exampleDirChooser.getCheckedPathWithFlags(false, true);
			if (oldPath == null || oldPath.isEmpty()) {
				return false;
			}
			File dirFile = new File(oldPath);
			// A readable directory is stored in URL form via convertToURL, which
			// createExampleDirPanel, onCancel and resolveExampleDirectory undo with
			// convertFromURL. Any other path is replaced by the CWD or HOME token.
			if (dirFile.exists() && dirFile.isDirectory() && dirFile.canRead()) {
				String path = HFileUtils.convertToURL(oldPath);
				value = path;
			} else {
				if (HSystem.isLinux())
					value = DIR_CWD; // Default to cwd for Linux
				else
					value = DIR_HOME; // Default to home for other systems
			}
		}

		if (value != null)
			m_prefs.setPreference(SETTINGS_LOCATION, value);

		return true;
	}

	@Override
	protected void onCancel() {
		// Clears the text first, so a ROOT preference leaves the field empty.
		exampleDirChooser.getTextComponent().setText((String) null);
		String SETTINGS_LOCATION = "DEFAULT_IP_EXAMPLE_LOCATION";
		String dir = m_prefs.getPreference(SETTINGS_LOCATION, DIR_ROOT);
		// Repeats the check from createExampleDirPanel, but an unreadable stored directory here
		// also reselects the last-project radio, since the user may have switched to the other
		// one.
		if (DIR_ROOT.equals(dir)) {
			lastProjectDirRadio.setSelected(true);
		} else {
			File dirFile = new File(HFileUtils.convertFromURL(dir));
			if (dirFile.exists() && dirFile.isDirectory() && dirFile.canRead()) {
				specifyDirRadio.setSelected(true);
				exampleDirChooser.setEnabled(true);
				String path = HFileUtils.getCanonicalPath(dirFile, false);
				exampleDirChooser.getTextComponent().setText(path);
			} else {
				m_prefs.setPreference(SETTINGS_LOCATION, DIR_ROOT);
				lastProjectDirRadio.setSelected(true);
			}
		}
	}

	/**
	 * Returns the default IP example directory: the stored preference if it
	 * names a readable directory, otherwise the given directory, falling back
	 * to the working directory on Linux or the home directory elsewhere when
	 * the given one is not readable.
	 *
	 * @param startedDir the directory to use when no directory is stored
	 * @return The resolved directory.
	 */
	public static String resolveExampleDirectory(String startedDir) {

		// Example: stored ROOT and a readable startedDir returns startedDir; stored ROOT and an
		// unreadable startedDir returns the working directory on Linux or the home directory
		// elsewhere.
		String prefLocation = Preferences.getInstance().getPreference(
				"DEFAULT_IP_EXAMPLE_LOCATION", DIR_ROOT);

		String defaultDir = startedDir;
		// Fall back when the given directory is not a readable directory
		File dirFile = new File(defaultDir);
		if (!dirFile.exists() || !dirFile.isDirectory() || !dirFile.canRead()) {
			if (HSystem.isLinux())
				defaultDir = HSystem.getWorkingDir(); // Default to cwd for Linux
			else
				defaultDir = HSystem.getHomeDir(); // Default to home for other systems
		}

		if (prefLocation.equals(DIR_ROOT)) {
			return defaultDir;
		} else {
			File dir = new File(HFileUtils.convertFromURL(prefLocation));
			if (dir.exists() && dir.isDirectory() && dir.canRead()) {
				return HFileUtils.getCanonicalPath(dir, false);
			} else {
				// An unreadable stored path is reset to ROOT. On Linux the result is then the
				// working directory even when startedDir was readable; elsewhere it is defaultDir
				// as computed above.
				Preferences.getInstance().setPreference(
						"DEFAULT_IP_EXAMPLE_LOCATION", DIR_ROOT);
				if (HSystem.isLinux())
					defaultDir = HSystem.getWorkingDir(); // Default to cwd for Linux
				return defaultDir;
			}
		}
	}

}
