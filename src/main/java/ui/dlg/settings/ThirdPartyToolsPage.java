/*
 * Builds a settings page for third-party simulators with two titled sections, one for install
 * paths and one for default compiled library paths, and saves what the user enters. Each row reads
 * a preference, converts the stored URL form back to a plain path with HFileUtils.convertFromURL,
 * and shows it in a FileChooserField that gets its own key listener plus the shared pathListener.
 * Some rows are added only when ProjectSettings flags are set. save() reads the fields back in a
 * fixed order and rejects any non-empty path that is not an existing readable directory. Otherwise
 * it stores the URL form in Preferences, and install paths also go into ProjectSettings.
 * buildContent must run before save, because save reads the fields that buildContent creates.
 */
package ui.dlg.settings;

import java.io.File;

import javax.swing.JPanel;

import ui.data.common.ProjectSettings;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.SelectionListener;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.collapsible.TitledGridPanel;

/**
 * Implements the SettingsPage hooks buildContent, getDescription, getDescriptionResource, save and
 * onCancel; the page's state is the fourteen FileChooserField references plus the shared
 * preferences and listener.
 */
public class ThirdPartyToolsPage extends SettingsPage {

	/**
	 * Passed to the SettingsPage constructor as the page title; the text shown in the panels comes
	 * from the section titles and labels instead.
	 */
	private static final String PAGE_TITLE = "3rd Party Simulators";

	/**
	 * Install-path fields. ModelSim and QuestaSim are always created; IES, VCS and the nested
	 * Xcelium, Riviera and ActiveHDL fields are assigned only when their ProjectSettings flags let
	 * createInstallPathsPanel build the row, and otherwise stay null.
	 */
	private FileChooserField modelSimInstallField;
	private FileChooserField questaSimInstallField;
	private FileChooserField iesInstallField;
	private FileChooserField xceliumInstallField;
	private FileChooserField vcsInstallField;
	private FileChooserField rivieraInstallField;
	private FileChooserField activeHdlInstallField;
	
	/**
	 * Compiled-library fields, all created by createCompiledLibraryPathsPanel; only
	 * xceliumLibraryField depends on a flag, so the other six are always set once the content is
	 * built.
	 */
	private FileChooserField modelSimLibraryField;
	private FileChooserField questaLibraryField;
	private FileChooserField iesLibraryField;
	private FileChooserField xceliumLibraryField;
	private FileChooserField vcsLibraryField;
	private FileChooserField rivieraLibraryField;
	private FileChooserField activeHdlLibraryField;
	
	/**
	 * Single source for every read in the panel builders and every write in save; transient keeps
	 * it out of any serialized form of the page.
	 */
	private transient Preferences m_prefs = Preferences.getInstance();
	/**
	 * One listener instance, bound to this page, is registered as the change listener of every
	 * path field, so changes from any row reach the same handler.
	 */
	private transient SelectionListener pathListener = new DialogEventListener( this );
	
	/**
	 * Only passes the owner and title up; no field exists until buildContent runs, so every
	 * FileChooserField reference is null before that.
	 */
	public ThirdPartyToolsPage(SettingsDialog parent) {
		super(parent, PAGE_TITLE);
	}
	
	@Override
	protected void buildContent() {
		// The PropertyPanel supplies both the scroll pane, whose border is emptied here, and the
		// grid that holds the two sections.
		PropertyPanel propertyPanel = new PropertyPanel();
		propertyPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
		GridPanel g = propertyPanel.getGridPanel();
		// Outer grid rows: the install section goes in row 0 and the library section in row 1,
		// both in column 0 with the fill flag set.
		int row = 0;
		JPanel p = createInstallPathsPanel();
		g.addComponent(0, row++, p, true);
		GridPanel libraryPanel = createCompiledLibraryPathsPanel();
		g.addComponent(0, row++, libraryPanel, true);
		// The width of 500 is passed through SwingUtils.scaleSize rather than used raw, so the
		// grid's preferred width comes from that helper's result.
		g.setPreferredWidth(SwingUtils.scaleSize(500.0F));
		// Assigned last so that the inherited mainPanel only ever refers to a panel whose two
		// sections are already filled.
		mainPanel = propertyPanel;
	}
	
	@Override
	protected String getDescription() {
		return "Specify install paths and default compiled library paths.";
	}

	/**
	 * Resource-key counterpart of the literal text returned by getDescription; the two should stay
	 * in step when the wording changes.
	 */
	@Override
	protected HResource getDescriptionResource() {
		return ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_INSTALL_PATHS_AND_DEFAULT_COMPILED;
	}

	/**
	 * Every row follows the same steps: label in column 0, read the preference, convert it, create
	 * the field in column 1, advance row, then attach the listeners and scroll. Because row
	 * advances only when a field is added, skipped rows leave no gap. For example, with unified
	 * simulation on and Xcelium off, ModelSim, QuestaSim, IES and VCS take rows 0, 1, 2 and 3.
	 */
	private JPanel createInstallPathsPanel() {
		GridPanel panel = new TitledGridPanel("Install Paths");
		int row = 0;
		
		String propertyName = "ModelSim: ";
		panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_MODELSIM);
		// Read with an empty default. The stored value is in the URL form that save writes with
		// convertToURL, so it is converted back before display, and only when Strings.isValid
		// accepts it.
		String modelSimPath = m_prefs.getPreference("MODELSIM_INSTALL_PATH", "");
		String defaultFileName = null;
		if (Strings.isValid(modelSimPath)) {
			defaultFileName = HFileUtils.convertFromURL(modelSimPath);
		}
		// Each field gets the dialog owner, a chooser title, the initial path (null when nothing
		// valid was stored) and the title's resource key; the two true flags are passed the same
		// way for every field on the page.
		modelSimInstallField = new FileChooserField(owner, 
				"Specify ModelSim install path", 
				defaultFileName, 
				true, ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_MODELSIM_INSTALL_PATH, 
				true);
		// row++ is post-increment, so the field shares its label's row and the counter moves on
		// only after both are placed.
		panel.addComponent(1, row++, modelSimInstallField, true);
		
		// Each install row registers a key listener constructed with this page, using the class
		// named here, alongside the shared change listener.
		modelSimInstallField.getTextComponent().addKeyListener( new KeyReleaseApplyC(this));
		modelSimInstallField.setChangeListener( pathListener );
		// scrollToEnd() runs after both listeners are attached.
		modelSimInstallField.getTextComponent().scrollToEnd();
		
		propertyName = "QuestaSim: ";
		panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_QUESTASIM);
		String questaSimPath = m_prefs.getPreference("QUESTASIM_INSTALL_PATH", "");
		// Reset for every row so that a simulator with no stored path does not start with the
		// previous row's path.
		defaultFileName = null;
		if (Strings.isValid(questaSimPath)) {
			defaultFileName = HFileUtils.convertFromURL(questaSimPath);
		}
		questaSimInstallField = new FileChooserField(owner, 
				"Specify QuestaSim install path", 
				defaultFileName, 
				true, 
				ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_QUESTASIM_INSTALL_PATH, 
				true);
		panel.addComponent(1, row++, questaSimInstallField, true);
		
		questaSimInstallField.getTextComponent().addKeyListener( new KeyReleaseTrigger(this) );
		questaSimInstallField.setChangeListener( pathListener );
		questaSimInstallField.getTextComponent().scrollToEnd();

		{
			// Rows from here on depend on projectSettings flags: IES and VCS need unified
			// simulation, Xcelium also needs its own flag, and Riviera and ActiveHDL also need the
			// Aldec flag.
			ProjectSettings projectSettings = null;
			propertyName = "IES: ";
			if ( projectSettings.isEnableUnifiedSimulation() ) {
				// Unlike the other labels, the IES label is given null as its resource key; the
				// literal text is passed as usual.
				panel.createLabel(0, row, propertyName, null);
				String iesPath = m_prefs.getPreference("IES_INSTALL_PATH", "");
				defaultFileName = null;
				if (Strings.isValid(iesPath)) {
					defaultFileName = HFileUtils.convertFromURL(iesPath);
				}
				iesInstallField = new FileChooserField(owner, 
						"Specify IES Simulator install path", 
						defaultFileName, 
						true, 
						ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_IES_SIMULATOR_INSTALL_PATH, 
						true);
				panel.addComponent(1, row++, iesInstallField, true);
				
				iesInstallField.getTextComponent().addKeyListener( new KeyReleaseNotifier(this) );
				iesInstallField.setChangeListener( pathListener );
				iesInstallField.getTextComponent().scrollToEnd();
				
				// Nested inside the unified-simulation check, so the Xcelium row appears only when
				// both flags are true, and it lands between IES and VCS.
				if ( projectSettings.isXceliumSimulationEnabled() ) {
					propertyName = "Xcelium: ";
					panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_XCELIUM);
					String xceliumPath = m_prefs.getPreference("XCELIUM_INSTALL_PATH", "");
					defaultFileName = null;
					if (Strings.isValid(xceliumPath)) {
						defaultFileName = HFileUtils.convertFromURL(xceliumPath);
					}
					xceliumInstallField = new FileChooserField(owner, 
							"Specify Xcelium Parallel Simulator install path", 
							defaultFileName, 
							true, 
							ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_XCELIUM_PARALLEL_SIMULATOR_INSTALL, 
							true);
					panel.addComponent(1, row++, xceliumInstallField, true);
					
					xceliumInstallField.getTextComponent().addKeyListener( new KeyReleaseUpdater(this));
					xceliumInstallField.setChangeListener( pathListener );
					xceliumInstallField.getTextComponent().scrollToEnd();
				}
				propertyName = "VCS: ";
				panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_VCS);
				// Read from VCSMX_INSTALL_PATH, the same key save writes for the VCS row.
				String vcsmxPath = m_prefs.getPreference("VCSMX_INSTALL_PATH", "");
				defaultFileName = null;
				if (Strings.isValid(vcsmxPath)) {
					defaultFileName = HFileUtils.convertFromURL(vcsmxPath);
				}
				vcsInstallField = new FileChooserField(owner, 
						"Specify VCS Simulator install path", 
						defaultFileName, 
						true, 
						ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_VCS_SIMULATOR_INSTALL_PATH, 
						true);
				panel.addComponent(1, row++, vcsInstallField, true);
				
				vcsInstallField.getTextComponent().addKeyListener( new KeyReleaseValidator(this) );
				vcsInstallField.setChangeListener( pathListener );
				vcsInstallField.getTextComponent().scrollToEnd();
				
				// Riviera and ActiveHDL appear together, and only when both the unified flag and
				// the Aldec flag are true.
				if ( projectSettings.isEnableAldecUnifiedFlow() ) {
					propertyName = "Riviera: ";
					panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_RIVIERA);
					// Unlike the other rows, the fallback passed here is the project's current
					// Riviera path rather than an empty string, and the result is still converted
					// from URL form.
					String rivieraPath = m_prefs.getPreference("RIVIERA_INSTALL_PATH", projectSettings.getRivieraInstallPath());
					defaultFileName = null;
					if (Strings.isValid(rivieraPath)) {
						defaultFileName = HFileUtils.convertFromURL(rivieraPath);
					}
					rivieraInstallField = new FileChooserField(owner, 
							"Specify Riviera Simulator install path", 
							defaultFileName, 
							true, 
							ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_RIVIERA_SIMULATOR_INSTALL_PATH, 
							true);
					panel.addComponent(1, row++, rivieraInstallField, true);
					rivieraInstallField.getTextComponent().addKeyListener( new KeyReleaseSynchronizer(this) );
					rivieraInstallField.setChangeListener( pathListener );
					rivieraInstallField.getTextComponent().scrollToEnd();
					
					propertyName = "ActiveHDL: ";
					panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_ACTIVEHDL);
					// Uses the project's ActiveHDL path as the fallback argument, the same way the
					// Riviera row does.
					String activeHdlPath = m_prefs.getPreference("ACTIVEHDL_INSTALL_PATH", projectSettings.getActivehdlInstallPath());
					defaultFileName = null;
					if (Strings.isValid(activeHdlPath)) {
						defaultFileName = HFileUtils.convertFromURL(activeHdlPath);
					}
					activeHdlInstallField = new FileChooserField(owner, 
							"Specify ActiveHDL Simulator install path", 
							defaultFileName, 
							true, 
							ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_ACTIVEHDL_SIMULATOR_INSTALL, 
							true);
					panel.addComponent(1, row++, activeHdlInstallField, true);
					
					activeHdlInstallField.getTextComponent().addKeyListener( new KeyReleaseRepainter(this) );
					activeHdlInstallField.setChangeListener( pathListener );
					activeHdlInstallField.getTextComponent().scrollToEnd();
				}
			}
		}
				
		// The returned panel holds between two and seven labelled rows, depending on the flags
		// read above.
		return panel;
	}
		
	/**
	 * Same row pattern as the install panel, but with the *_COMPILED_LIBRARY_DIR keys. Only the
	 * Xcelium row is conditional, and after the last path row a full-width status note is added.
	 * With Xcelium off, the rows are ModelSim 0, Questa 1, IES 2, VCS 3, Riviera 4, ActiveHDL 5,
	 * and the note goes in 6.
	 */
	private GridPanel createCompiledLibraryPathsPanel() {
		GridPanel panel = new TitledGridPanel("Default Compiled Library Paths");
		int row = 0;
		
		String propertyName = "ModelSim: ";
		panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_MODELSIM);
		String modelSimLibraryPath = m_prefs.getPreference("MODELSIM_COMPILED_LIBRARY_DIR", "");
		String defaultLibraryPath = null;
		// Values that Strings.isValid rejects leave the initial path null; the explicit null
		// branch only restates the assignment just above it.
		if (!Strings.isValid(modelSimLibraryPath)) {
			defaultLibraryPath = null;
		}
		else {
			defaultLibraryPath = HFileUtils.convertFromURL(modelSimLibraryPath);
		}
		modelSimLibraryField = new FileChooserField(owner, 
				"Specify ModelSim Compiled Library path", 
				defaultLibraryPath, 
				true, 
				ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_MODELSIM_COMPILED_LIBRARY_PATH, 
				true);
		panel.addComponent(1, row++, modelSimLibraryField, true);
		// Most library rows use KeyReleaseApplier; the Riviera and ActiveHDL rows use
		// KeyReleaseApplyA and KeyReleaseApplyB instead.
		modelSimLibraryField.getTextComponent().addKeyListener( new KeyReleaseApplier( this) );
		modelSimLibraryField.setChangeListener( pathListener );
		modelSimLibraryField.getTextComponent().scrollToEnd();
		
		propertyName = "Questa: ";
		panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_QUESTA);
		String questaLibraryPath = m_prefs.getPreference("QUESTA_COMPILED_LIBRARY_DIR", "");
		defaultLibraryPath = null;
		if (!Strings.isValid(questaLibraryPath)) {
			defaultLibraryPath = null;
		}
		else {
			defaultLibraryPath = HFileUtils.convertFromURL(questaLibraryPath);
		}
		questaLibraryField = new FileChooserField(owner, 
				"Specify Questa Compiled Library path", 
				defaultLibraryPath, 
				true, 
				ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_QUESTA_COMPILED_LIBRARY_PATH, 
				true);
		panel.addComponent(1, row++, questaLibraryField, true);
		questaLibraryField.getTextComponent().addKeyListener( new KeyReleaseApplier(this) );
		questaLibraryField.setChangeListener( pathListener );
		questaLibraryField.getTextComponent().scrollToEnd();
		
		{
			// IES label again gets a null resource key; this block's rows are always built except
			// the Xcelium row inside it.
			propertyName = "IES: ";
			panel.createLabel(0, row, propertyName, null);
			String iesLibraryPath = m_prefs.getPreference("IES_COMPILED_LIBRARY_DIR", "");
			defaultLibraryPath = null;
			if (!Strings.isValid(iesLibraryPath)) {
				defaultLibraryPath = null;
			}
			else {
				defaultLibraryPath = HFileUtils.convertFromURL(iesLibraryPath);
			}
			iesLibraryField = new FileChooserField(owner, 
					"Specify IES Compiled Library path", 
					defaultLibraryPath, 
					true, 
					ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_IES_COMPILED_LIBRARY_PATH, 
					true);
			panel.addComponent(1, row++, iesLibraryField, true);
			
			iesLibraryField.getTextComponent().addKeyListener( new KeyReleaseApplier(this) );
			iesLibraryField.setChangeListener( pathListener );
			iesLibraryField.getTextComponent().scrollToEnd();
			
			ProjectSettings projectSettings = null;
			// When the flag is off, the Xcelium row is skipped and VCS, Riviera and ActiveHDL each
			// sit one row higher.
			if ( projectSettings.isXceliumSimulationEnabled() ) {
				propertyName = "Xcelium: ";
				panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_XCELIUM);
				String xceliumLibraryPath = m_prefs.getPreference("XCELIUM_COMPILED_LIBRARY_DIR", "");
				defaultLibraryPath = null;
				if (!Strings.isValid(xceliumLibraryPath)) {
					defaultLibraryPath = null;
				}
				else {
					defaultLibraryPath = HFileUtils.convertFromURL(xceliumLibraryPath);
				}
				xceliumLibraryField = new FileChooserField(owner, 
						"Specify Xcelium Compiled Library path", 
						defaultLibraryPath, 
						true, 
						ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_XCELIUM_COMPILED_LIBRARY_PATH, 
						true);
				panel.addComponent(1, row++, xceliumLibraryField, true);
				
				xceliumLibraryField.getTextComponent().addKeyListener( new KeyReleaseApplier(this) );
				xceliumLibraryField.setChangeListener( pathListener );
				xceliumLibraryField.getTextComponent().scrollToEnd();
			}
			propertyName = "VCS: ";
			panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_VCS);
			String vcsLibraryPath = m_prefs.getPreference("VCS_COMPILED_LIBRARY_DIR", "");
			defaultLibraryPath = null;
			if (!Strings.isValid(vcsLibraryPath)) {
				defaultLibraryPath = null;
			}
			else {
				defaultLibraryPath = HFileUtils.convertFromURL(vcsLibraryPath);
			}
			vcsLibraryField = new FileChooserField(owner, 
					"Specify VCS Compiled Library path", 
					defaultLibraryPath, 
					true, 
					ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_VCS_COMPILED_LIBRARY_PATH, 
					true);
			panel.addComponent(1, row++, vcsLibraryField, true);
			
			vcsLibraryField.getTextComponent().addKeyListener( new KeyReleaseApplier(this) );
			vcsLibraryField.setChangeListener( pathListener );
			vcsLibraryField.getTextComponent().scrollToEnd();
			
			propertyName = "Riviera: ";
			panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_RIVIERA);
			String rivieraLibraryPath = m_prefs.getPreference("RIVIERA_COMPILED_LIBRARY_DIR", "");
			defaultLibraryPath = null;
			if (!Strings.isValid(rivieraLibraryPath)) {
				defaultLibraryPath = null;
			}
			else {
				defaultLibraryPath = HFileUtils.convertFromURL(rivieraLibraryPath);
			}
			rivieraLibraryField = new FileChooserField(owner, 
					"Specify Riviera Compiled Library path", 
					defaultLibraryPath, 
					true, 
					ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_RIVIERA_COMPILED_LIBRARY_PATH, 
					true);
			panel.addComponent(1, row++, rivieraLibraryField, true);
			rivieraLibraryField.getTextComponent().addKeyListener( new KeyReleaseApplyA(this) );
			rivieraLibraryField.setChangeListener( pathListener );
			rivieraLibraryField.getTextComponent().scrollToEnd();
			
			propertyName = "ActiveHDL: ";
			panel.createLabel(0, row, propertyName, ResourceStrings2.SettingsThirdPartyToolsPage_ACTIVEHDL);
			String activeHdlLibraryPath = m_prefs.getPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "");
			defaultLibraryPath = null;
			if (!Strings.isValid(activeHdlLibraryPath)) {
				defaultLibraryPath = null;
			}
			else {
				defaultLibraryPath = HFileUtils.convertFromURL(activeHdlLibraryPath);
			}
			activeHdlLibraryField = new FileChooserField(owner, 
					"Specify ActiveHDL Compiled Library path", 
					defaultLibraryPath, 
					true, 
					ResourceStrings2.SettingsThirdPartyToolsPage_SPECIFY_ACTIVEHDL_COMPILED_LIBRARY_PATH, 
					true);
			panel.addComponent(1, row++, activeHdlLibraryField, true);
			
			activeHdlLibraryField.getTextComponent().addKeyListener( new KeyReleaseApplyB(this) );
			activeHdlLibraryField.setChangeListener( pathListener );
			activeHdlLibraryField.getTextComponent().scrollToEnd();
		} 
		
		// The note is placed in column 0 at the final row with the fill flag set. Its text matches
		// save, which writes library paths only to Preferences and never to ProjectSettings.
		JideHelper helper = null;
		javax.swing.JComponent statusPanel = helper.createStatusPanel("Note: Default compiled library path will be applied only at new project creation.", ResourceStrings2.SettingsThirdPartyToolsPage_NOTE_DEFAULT_COMPILED_LIBRARY_PATH);
		panel.addComponent(0, row++, statusPanel, true);
				
		return panel;
	}

	/**
	 * Returns true only when every non-empty field checked is an existing, readable directory.
	 * Fields are handled in order: ModelSim and QuestaSim install paths, the flag-dependent
	 * install paths, then the library paths. At the first bad path it shows a message and returns
	 * false, and values handled before that field stay written. For example, if the ModelSim
	 * install path is valid and the QuestaSim one is not, MODELSIM_INSTALL_PATH is already updated
	 * when false is returned.
	 */
	@Override
	protected boolean save() {
		String path;

		// Guards on the field references, which are null until buildContent has run.
		if ( modelSimInstallField != null ) {
			// A blank field is mapped straight to "" without asking for a checked path; any other
			// text goes through getCheckedPathWithFlags(false, false).
			path = modelSimInstallField.isEmpty()?"":modelSimInstallField.getCheckedPathWithFlags(false, false);
			if (Strings.isValid(path)) {
				File file = new File(path);
				// All three java.io.File checks must pass; a path that exists but is a file, or a
				// directory that cannot be read, is rejected the same way as a missing one.
				if (!file.exists() || !file.isDirectory() || !file.canRead()) {
					MessageDialogs md = null;
					md.showMessage(owner, 
							"Please specify a valid ModelSim directory name.", 
							"Invalid Directory Name", 
							0);
					return(false);
				}
				// Preferences keep the URL form, which the panel builders convert back with
				// convertFromURL; ProjectSettings receives the plain path.
				m_prefs.setPreference("MODELSIM_INSTALL_PATH", HFileUtils.convertToURL(path));
				ProjectSettings settings = null;
				settings.setModelsimInstallPath(path);
			}
			else {
				// An empty field clears the stored path in both places rather than leaving the old
				// value.
				m_prefs.setPreference("MODELSIM_INSTALL_PATH", "");
				ProjectSettings settings = null;
				settings.setModelsimInstallPath("");
			}
		}
		
		if ( questaSimInstallField != null ) {
			path = questaSimInstallField.isEmpty()?"":questaSimInstallField.getCheckedPathWithFlags(false, false);
			if (Strings.isValid(path)) {
				File file = new File(path);
				if (!file.exists() || !file.isDirectory() || !file.canRead()) {
					MessageDialogs md = null;
					md.showMessage(owner, 
							"Please specify a valid QuestaSim directory name.", 
							"Invalid Directory Name", 
							0);
					return(false);
				}
				
				m_prefs.setPreference("QUESTASIM_INSTALL_PATH", HFileUtils.convertToURL(path));
				ProjectSettings settings = null;
				settings.setQuestaInstallPath(path);
			}
			else {
				m_prefs.setPreference("QUESTASIM_INSTALL_PATH", "");
				ProjectSettings settings = null;
				settings.setQuestaInstallPath("");
			}
		}
		
		// In labtools standalone mode, saving of every flag-dependent install path is skipped;
		// otherwise the same flags that control row creation decide which fields are read.
		if ( !HSystem.isLabtoolsStandaloneMode() ) 
		{
			ProjectSettings projectSettings = null;
			if ( projectSettings.isEnableUnifiedSimulation() ) {
				path = iesInstallField.isEmpty()?"":iesInstallField.getCheckedPathWithFlags(false, false);
				if (Strings.isValid(path)) {
					File file = new File(path);
					if (!file.exists() || !file.isDirectory() || !file.canRead()) {
						MessageDialogs md = null;
						md.showMessage(owner, 
								"Please specify a valid IES Simulator directory name.", 
								"Invalid Directory Name", 
								0);
						return(false);
					}
					m_prefs.setPreference("IES_INSTALL_PATH", HFileUtils.convertToURL(path));
					projectSettings.setIesInstallPath(path);
				}
				else {
					m_prefs.setPreference("IES_INSTALL_PATH", "");
					projectSettings.setIesInstallPath("");
				}

				// Checked inside the unified-simulation branch, matching where the Xcelium install
				// row is built.
				if ( projectSettings.isXceliumSimulationEnabled() ) {
					path = xceliumInstallField.isEmpty()?"":xceliumInstallField.getCheckedPathWithFlags(false, false);
					if (Strings.isValid(path)) {
						File file = new File(path);
						if (!file.exists() || !file.isDirectory() || !file.canRead()) {
							MessageDialogs md = null;
							md.showMessage(owner, 
									"Please specify a valid Xcelium Parallel Simulator directory name.", 
									"Invalid Directory Name", 
									0);
							return(false);
						}
						m_prefs.setPreference("XCELIUM_INSTALL_PATH", HFileUtils.convertToURL(path));
						projectSettings.setXceliumInstallPath(path);
					}
					else {
						m_prefs.setPreference("XCELIUM_INSTALL_PATH", "");
						projectSettings.setXceliumInstallPath("");
					}
				}
				// VCS is saved whenever unified simulation is on, with no further flag.
				path = vcsInstallField.isEmpty()?"":vcsInstallField.getCheckedPathWithFlags(false, false);
				if (Strings.isValid(path)) {
					File file = new File(path);
					if (!file.exists() || !file.isDirectory() || !file.canRead()) {
						MessageDialogs md = null;
						md.showMessage(owner, 
								"Please specify a valid VCS Simulator directory name.", 
								"Invalid Directory Name", 
								0);
						return(false);
					}
					m_prefs.setPreference("VCSMX_INSTALL_PATH", HFileUtils.convertToURL(path));
					projectSettings.setVcsmxInstallPath(path);
				}
				else {
					m_prefs.setPreference("VCSMX_INSTALL_PATH", "");
					projectSettings.setVcsmxInstallPath("");
				}
	
				// Riviera and ActiveHDL install paths are saved together, and only under the Aldec
				// flag, the same condition used to build their rows.
				if ( projectSettings.isEnableAldecUnifiedFlow() ) {
					path = rivieraInstallField.isEmpty()?"":rivieraInstallField.getCheckedPathWithFlags(false, false);
					if (Strings.isValid(path)) {
						File file = new File(path);
						if (!file.exists() || !file.isDirectory() || !file.canRead()) {
							MessageDialogs md = null;
							md.showMessage(owner, 
									"Please specify a valid Riviera Simulator directory name.", 
									"Invalid Directory Name", 
									0);
							return(false);
						}
						m_prefs.setPreference("RIVIERA_INSTALL_PATH", HFileUtils.convertToURL(path));
						projectSettings.setRivieraInstallPath(path);
					}
					else {
						m_prefs.setPreference("RIVIERA_INSTALL_PATH", "");
						projectSettings.setRivieraInstallPath("");
					}
					
					path = activeHdlInstallField.isEmpty()?"":activeHdlInstallField.getCheckedPathWithFlags(false, false);
					if (Strings.isValid(path)) {
						File file = new File(path);
						if (!file.exists() || !file.isDirectory() || !file.canRead()) {
							MessageDialogs md = null;
							md.showMessage(owner, 
									"Please specify a valid ActiveHDL Simulator directory name.", 
									"Invalid Directory Name", 
									0);
							return(false);
						}
						m_prefs.setPreference("ACTIVEHDL_INSTALL_PATH", HFileUtils.convertToURL(path));
						projectSettings.setActivehdlInstallPath(path);
					}
					else {
						m_prefs.setPreference("ACTIVEHDL_INSTALL_PATH", "");
						projectSettings.setActivehdlInstallPath("");
					}
				}
			}
		}
		
		// Library paths are saved with no null guard and no standalone-mode check, and each goes
		// only to Preferences, in the same field order as the panel rows.
		path = modelSimLibraryField.isEmpty()?"":modelSimLibraryField.getCheckedPathWithFlags(false, false);
		if (Strings.isValid(path)) {
			File file = new File(path);
			if (!file.exists() || !file.isDirectory() || !file.canRead()) {
				MessageDialogs md = null;
				md.showMessage(owner, 
						"Please specify a valid ModelSim Compiled Library directory name.", 
						"Invalid Directory Name", 
						0);
				return(false);
			}
				
			m_prefs.setPreference("MODELSIM_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(path));
		}
		else {
			m_prefs.setPreference("MODELSIM_COMPILED_LIBRARY_DIR", "");
		}
		
		path = questaLibraryField.isEmpty()?"":questaLibraryField.getCheckedPathWithFlags(false, false);
		if (Strings.isValid(path)) {
			File file = new File(path);
			if (!file.exists() || !file.isDirectory() || !file.canRead()) {
				MessageDialogs md = null;
				md.showMessage(owner, 
						"Please specify a valid Questa Compiled Library directory name.", 
						"Invalid Directory Name", 
						0);
				return(false);
			}
				
			m_prefs.setPreference("QUESTA_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(path));
		}
		else {
			m_prefs.setPreference("QUESTA_COMPILED_LIBRARY_DIR", "");
		}
		
		path = iesLibraryField.isEmpty()?"":iesLibraryField.getCheckedPathWithFlags(false, false);
		if (Strings.isValid(path)) {
			File file = new File(path);
			if (!file.exists() || !file.isDirectory() || !file.canRead()) {
				MessageDialogs md = null;
				md.showMessage(owner, 
						"Please specify a valid IES Compiled Library directory name.", 
						"Invalid Directory Name", 
						0);
				return(false);
			}
				
			m_prefs.setPreference("IES_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(path));
		}
		else {
			m_prefs.setPreference("IES_COMPILED_LIBRARY_DIR", "");
		}
		ProjectSettings projectSettings = null;
		// The Xcelium library path is read only under the same flag that created its row; when the
		// flag is off, its preference is left untouched.
		if ( projectSettings.isXceliumSimulationEnabled() ) {
			path = xceliumLibraryField.isEmpty()?"":xceliumLibraryField.getCheckedPathWithFlags(false, false);
			if (Strings.isValid(path)) {
				File file = new File(path);
				if (!file.exists() || !file.isDirectory() || !file.canRead()) {
					MessageDialogs md = null;
					md.showMessage(owner, 
							"Please specify a valid Xcelium Compiled Library directory name.", 
							"Invalid Directory Name", 
							0);
					return(false);
				}
					
				m_prefs.setPreference("XCELIUM_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(path));
			}
			else {
				m_prefs.setPreference("XCELIUM_COMPILED_LIBRARY_DIR", "");
			}
		}
		path = vcsLibraryField.isEmpty()?"":vcsLibraryField.getCheckedPathWithFlags(false, false);
		if (Strings.isValid(path)) {
			File file = new File(path);
			if (!file.exists() || !file.isDirectory() || !file.canRead()) {
				MessageDialogs md = null;
				md.showMessage(owner, 
						"Please specify a valid VCS Compiled Library directory name.", 
						"Invalid Directory Name", 
						0);
				return(false);
			}
				
			m_prefs.setPreference("VCS_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(path));
		}
		else {
			m_prefs.setPreference("VCS_COMPILED_LIBRARY_DIR", "");
		}
		
		path = rivieraLibraryField.isEmpty()?"":rivieraLibraryField.getCheckedPathWithFlags(false, false);
		if (Strings.isValid(path)) {
			File file = new File(path);
			if (!file.exists() || !file.isDirectory() || !file.canRead()) {
				MessageDialogs md = null;
				md.showMessage(owner, 
						"Please specify a valid Riviera Compiled Library directory name.", 
						"Invalid Directory Name", 
						0);
				return(false);
			}
				
			m_prefs.setPreference("RIVIERA_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(path));
		}
		else {
			m_prefs.setPreference("RIVIERA_COMPILED_LIBRARY_DIR", "");
		}
		
		path = activeHdlLibraryField.isEmpty()?"":activeHdlLibraryField.getCheckedPathWithFlags(false, false);
		if (Strings.isValid(path)) {
			File file = new File(path);
			if (!file.exists() || !file.isDirectory() || !file.canRead()) {
				MessageDialogs md = null;
				md.showMessage(owner, 
						"Please specify a valid ActiveHDL Compiled Library directory name.", 
						"Invalid Directory Name", 
						0);
				return(false);
			}
				
			m_prefs.setPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", HFileUtils.convertToURL(path));
		}
		else {
			m_prefs.setPreference("ACTIVEHDL_COMPILED_LIBRARY_DIR", "");
		}
		
		// Reached only after every field that was processed passed validation and was written.
		return true;
	}

	/**
	 * Nothing needs undoing here, because the fields write to Preferences and ProjectSettings only
	 * inside save.
	 */
	@Override
	protected void onCancel() {
		// do nothing
	}

}
