/*
 * Builds the application's multi-page options dialog and keeps its pages in static fields, so one
 * set of page objects is created on first use and shared by every later dialog. getPages runs
 * initPages, which creates the pages or refreshes existing ones, and then returns the pages that
 * fit the current platform and mode. Each constructor first closes any dialog still open.
 * closeDialog saves the current page, location and size, and the next showDialog restores them and
 * wires OK and Apply to listeners that store preferences. Static helpers let other code refresh or
 * reload the pages without holding a dialog.
 */
package ui.dlg.options;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.ScrollableButtonPanel;
import com.jidesoft.swing.JideButton;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.dlg.common.MultiPageDialogBase;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.filterpanel.FilterHost;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.help.ComponentFactory;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;

/**
 * Options dialog holding the tool's settings pages.
 */
public class HostSettingsDialog extends MultiPageDialogBase {
	/**
	 * These pages are shared by all dialog instances, so state left in a page carries over to the
	 * next dialog.
	 */
	private static GeneralOptionsPage generalPage;
	private static StyleEditorDialog themesPage;
	/**
	 * Created only outside standalone mode with report configuration enabled; null otherwise.
	 */
	private static ReportStrategiesDialog reportPage;
	/**
	 * Created only outside standalone mode; null in standalone mode.
	 */
	private static RunStrategiesDialog experimentPage;
	private static ShortcutsDialog shortcutsPage;
	/**
	 * Created only on Linux outside standalone mode. This class checks the same conditions before
	 * using it, and getLinuxPage may return null.
	 */
	private static RemoteHostsPage linuxPage;
	private static SelectionRulesDialog selectionRulesPage;
	private static WindowBehaviorPage fontsPage;
	private static TextEditorOptionsPage windowPage;
	/**
	 * Set by showDialog and cleared by closeDialog; a new dialog closes the one held here, so at
	 * most one is tracked.
	 */
	private static HostSettingsDialog activeDialog;
	/**
	 * lastPage, savedLocation and savedSize are written by closeDialog and read by the next
	 * showDialog of any instance; the show*Page methods also set lastPage to choose the page
	 * opened next.
	 */
	private static AbstractDialogPage lastPage;
	private static Point savedLocation;
	private static Dimension savedSize;
	/**
	 * True once initPages has built the pages; resetInitialized clears it so that the next
	 * getPages builds a new set.
	 */
	private static boolean initialized;

	/**
	 * When true, initComponents shows the pages as a list with a detail panel, and showDialog
	 * returns before mnemonics, page restore and the OK and Apply listeners.
	 */
	private boolean toolOptionsOnly = false;

	/**
	 * While false, OK and Apply leave the preferences unstored. The cross-probe link turns it off
	 * while it shows the dialog and reloads its pages, then on again.
	 */
	private boolean persistent = true;

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public boolean isPersistent() {
		return persistent;
	}

	/**
	 * Closing the previous dialog runs its closeDialog, which saves the page, location and size
	 * that this dialog's showDialog later restores.
	 */
	public HostSettingsDialog(Component owner) {
		super(owner, HSystem.getAppName() + " Options", false);
		if (activeDialog != null) {
			activeDialog.closeDialog();
		}
		if (initialized) {
			setAssignMnemonics(false);
		}
		init();
		setRegressionModeAutoOK(true);

	}

	/**
	 * In tool-options-only mode, shows the pages as a filterable list
	 * instead of the standard page layout.
	 */
	@Override
	public void initComponents() {
		// Each list entry wraps one page; PageSelectionListener puts the selected entry into the
		// detail panel.
		if (toolOptionsOnly) {
			final String title = "Tool Options List";
			final HList list = new HList(PaResourceKeysTtoZ.ToolOptionsDialog_TOOL_OPTIONS_LIST);
			list.setModel(this.createListModel());
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			list.setSelectedIndex(0);
			final FilterHost detailPanel = new FilterHost(list, list.getResource());
			list.addListSelectionListener(new PageSelectionListener(this, list, detailPanel));
			getContentPane().add(detailPanel);// this is detail panel the right side
			final JLabel label = new HLabel("Select item in left panel to edit settings", PaResourceKeysTtoZ.ToolOptionsDialog_SELECT_ITEM_IN_LEFT_PANEL_TO_EDIT_SETTINGS); //$NON-NLS-1$
			label.setHorizontalAlignment(SwingConstants.CENTER);
			list.setSelectedIndex(0);
		} else {
			super.initComponents();
		}
	}

	private ListModel createListModel() {
		// Lists only generalPage, themesPage, windowPage and shortcutsPage, in that order, each
		// inside a HighlightPanel within an HScrollPane named after the page.
		JComponent[] panels = {generalPage, themesPage, windowPage, shortcutsPage};
		DefaultListModel model = new DefaultListModel();
		for (JComponent panel : panels) {
			HighlightPanel highlightPanel = new HighlightPanel();
			highlightPanel.add(panel);
			HScrollPane scroll = new HScrollPane(highlightPanel);
			scroll.setName(panel.getName());
			model.addElement(scroll);
		}
		return model;
	}

	/**
	 * Returns a detached button in tool-options-only mode.
	 */
	@Override
	public JButton getOkButton() {
		// In list mode each call returns a new button that is not placed in the dialog.
		if (!toolOptionsOnly) {
			return super.getOkButton();
		}
		return new JButton("ok");
	}

	/**
	 * Follows the same steps as the Component constructor, for a Dialog owner.
	 */
	public HostSettingsDialog(Dialog owner) {
		super(owner, HSystem.getAppName() + " Options", false);
		if (activeDialog != null) {
			activeDialog.closeDialog();
		}
		if (initialized) {
			setAssignMnemonics(false);
		}
		init();
		setRegressionModeAutoOK(true);
	}

	/**
	 * Defines the pages in the dialog.
	 */
	@Override
	protected Collection getPages() {
		// initPages builds the pages on the first call and refreshes them on later calls.
		initPages(this);

		// Pages are returned in this order: general, themes, selection rules, shortcuts,
		// experiment, report, linux, windowPage, fontsPage. The conditional pages follow the same
		// conditions initPages uses to create them.
		ArrayList pages = new ArrayList<>();

		// GENERAL SETTINGS			
		pages.add(generalPage);

		// THEMES SETTINGS			
		pages.add(themesPage);

		if (!HSystem.isLabtoolsStandaloneMode()) {
			// SELECTION RULES SETTINGS			
			pages.add(selectionRulesPage);
		}

		pages.add(shortcutsPage);

		if (!HSystem.isLabtoolsStandaloneMode()) {

			// EXPERIMENT SETTINGS
			pages.add(experimentPage);

			// REPORT SETTINGS
			if (ProjectSettings.isEnableReportConfiguration()) {
				pages.add(reportPage);
			}
		}

		if (HSystem.isLinux() && !HSystem.isLabtoolsStandaloneMode()) {
			// LSF SETTINGS
			pages.add(linuxPage);
		}
		// TEXT EDITOR SETTINGS
		pages.add(windowPage);

		// FONTS SETTINGS
		pages.add(fontsPage);

		return pages;
	}


	public StyleEditorDialog getThemesPage() {
		return themesPage;
	}


	/**
	 * The next initPages call then builds new page objects instead of refreshing the existing
	 * ones.
	 */
	public static void resetInitialized() {
		initialized = false;
	}

	/**
	 * Creates the pages the first time they are needed; later calls refresh
	 * the existing pages instead.
	 */
	private static void initPages(HostSettingsDialog owner) {
		// Later calls refresh the pages only outside standalone mode and then return without
		// creating anything.
		if (initialized) {
			if (!HSystem.isLabtoolsStandaloneMode()) {
				refreshPages();
			}
			return;
		} else {
			initialized = true;
		}
		themesPage = new StyleEditorDialog();
		if (!HSystem.isLabtoolsStandaloneMode()) {
			selectionRulesPage = new SelectionRulesDialog();
			if (HSystem.isLinux()) {
				linuxPage = new RemoteHostsPage();
			}
		}
		shortcutsPage = new ShortcutsDialog();
		if (!HSystem.isLabtoolsStandaloneMode()) {
			experimentPage = new RunStrategiesDialog();
			if (ProjectSettings.isEnableReportConfiguration()) {
				reportPage = new ReportStrategiesDialog();
			}
		}
		// These two pages are built with the dialog that first calls getPages, and later dialogs
		// reuse the same objects.
		generalPage = new GeneralOptionsPage(owner);
		fontsPage = new WindowBehaviorPage();
		windowPage = new TextEditorOptionsPage(owner);
		windowPage.initComponents();
	}


	/**
	 * Returns the dialog's default size.
	 */
	@Override
	public Dimension getPreferredSize() {
		// In robot running mode the base size is 1000 x 800 instead of 810 x 625, before
		// SwingUtils.scaleSize is applied.
		final int width = HSystem.isRobotRunningMode() ? 1000 : 810;
		final int height = HSystem.isRobotRunningMode() ? 800 : 625;
		return SwingUtils.scaleSize(width, height);
	}

	/**
	 * Overrides the superclass's method to apply mnemonics just before the
	 * dialog appears.
	 */
	@Override
	public void showDialog() {
		// The dialog is made visible first; super.showDialog() runs again at the end, after the
		// listeners have been added.
		super.setVisible(true);

		if (toolOptionsOnly) {
			return;
		}
		applyMnemonics();
		if (HSystem.isLinux() && !HSystem.isLabtoolsStandaloneMode()) {
			// linuxPage exists under exactly this condition, matching initPages.
			linuxPage.updateLsfTab();
		}
		// Recorded so that a later constructor or disposeDialog can close this dialog and
		// updateIfShown can refresh it.
		activeDialog = this;
		if (lastPage != null) {
			setCurrentPage(lastPage);
		}
		// Location and size are saved together by closeDialog, so the saved size is applied
		// whenever a location was saved.
		if (savedLocation != null) {
			setLocation(savedLocation);
			setSize(savedSize);
		}

		if (!toolOptionsOnly) {
			// These listeners are added on every showDialog call, and both store preferences only
			// while isPersistent() is true.
			ActionListener okAction = new OkActionListener(this);
			getOkButton().addActionListener(okAction);

			ActionListener applyAction = new ApplyActionListener(this);
			getApplyButton().addActionListener(applyAction);
		}
		super.showDialog();
	}

	/**
	 * Like refreshPages and reloadThemes, this returns early until the pages are built, so it can
	 * be called before any dialog exists.
	 */
	public static void refreshThemes() {
		if (!initialized) {
			return;
		}
		themesPage.restoreDefaults();
	}

	/**
	 * Refreshes only generalPage, fontsPage, windowPage and shortcutsPage; the other pages are
	 * left as they are.
	 */
	public static void refreshPages() {
		if (!initialized) {
			return;
		}
		generalPage.refreshSettings();

		fontsPage.loadSettings();
		windowPage.resetSelectionIfInitialized();
		if (shortcutsPage != null) {
			shortcutsPage.clearFilter();
		}
	}


	/**
	 * Reloads the pages of the active dialog when it is showing, so that they show preferences
	 * changed elsewhere; does nothing otherwise.
	 */
	public static void updateIfShown() {
		if (activeDialog != null && activeDialog.isVisible()) {
			refreshPages();
		}
	}

	public static void reloadThemes() {
		if (!initialized) {
			return;
		}
		themesPage.reloadModel();
	}

	/** Make the experiment page active. */
	public void showExperimentPage() {
		// Sets lastPage so the next showDialog opens here; call it only outside standalone mode,
		// where experimentPage exists.
		lastPage = experimentPage;
		experimentPage.initialize();
	}

	/** Make the experiment page active and set the current experiment. */
	public void showExperimentPageFor(ExperimentFlow experiment) {
		if (experiment == null) {
			showExperimentPage();
		}
		lastPage = experimentPage;
		experimentPage.initialize();
		experimentPage.setExperiment(experiment);
	}

	/** Make the report page active. */
	public void showReportPage() {
		// reportPage exists only outside standalone mode with report configuration enabled.
		lastPage = reportPage;
		reportPage.initialize();
	}

	/** Make the report page active and set the current experiment. */
	public void showReportPageFor(ExperimentFlow experiment) {
		if (experiment == null) {
			showReportPage();
		}
		lastPage = reportPage;
		reportPage.initialize();
		reportPage.setStrategy(experiment);
	}

	protected static HostSettingsDialog getActiveDialog() {
		return activeDialog;
	}

	/** Closes the open dialog, if any. */
	public static void disposeDialog() {
		// closeDialog clears activeDialog and saves the page and bounds for the next dialog.
		if (activeDialog != null) {
			activeDialog.closeDialog();
		}
	}

	/** Shows experiment page and selects particular script in experiment. */
	public void showExperimentSettings(ExperimentFlow experiment, ExperimentStrategy strategy) {
		// showExperimentPage sets lastPage and initializes the page before the strategy is
		// selected.
		showExperimentPage();
		experimentPage.setExperimentStrategy(experiment, strategy);
	}

	/** Shows Report page and selects particular strategy and mode. */
	public void showReportSettings(ExperimentFlow experiment, Strategy strategy) {
		showReportPage();
		reportPage.selectStrategy(experiment, strategy);
	}

	public void showLinuxPage() {
		// Does nothing where linuxPage is not created; showLinuxOptions also requires LSF for runs
		// and passes true to selectLsfTab instead of false.
		if (!HSystem.isLinux() || HSystem.isLabtoolsStandaloneMode()) {
			return;
		}
		lastPage = linuxPage;
		linuxPage.initialize();
		linuxPage.selectLsfTab(false);
	}

	public void showLinuxOptions() {
		if (!HSystem.isLinux() || HSystem.isLabtoolsStandaloneMode() || !ProjectSettings.isEnableLsfForRuns()) {
			return;
		}
		lastPage = linuxPage;
		linuxPage.initialize();
		linuxPage.selectLsfTab(true);
	}

	public void showWindowPage() {
		lastPage = windowPage;
		// Selects tab index 1 of windowPage without calling initialize, unlike the other show
		// methods.
		windowPage.selectTab(1);
	}

	public void showShortcutsPage() {
		lastPage = shortcutsPage;
		shortcutsPage.initialize();
	}

	public RemoteHostsPage getLinuxPage() {
		return linuxPage;
	}

	/**
	 * Overrides the method to store settings before the dialog is closed.
	 */
	@Override
	protected void closeDialog() {
		// Because these fields are static, the values saved here are restored by whichever dialog
		// is shown next.
		activeDialog = null;
		lastPage = getCurrentPage();
		savedLocation = getLocation();
		savedSize = getSize();
		super.closeDialog();
	}

	/**
	 * Assigns mnemonics to the page buttons by their titles.
	 */
	private void applyMnemonics() {
		// Looks for a ScrollableButtonPanel among the dialog's descendants and matches page
		// buttons by exact title; a title not listed here, or a missing panel, leaves no mnemonic.
		ScrollableButtonPanel buttonPanel = (ScrollableButtonPanel) (ComponentFinder
				.findDescendantOfClass(this, ScrollableButtonPanel.class));
		if (buttonPanel != null) {
			for (int i = 0; i < buttonPanel.getComponentCount(); i++) {
				if (buttonPanel.getComponent(i) instanceof JideButton) {
					JideButton button = (JideButton) buttonPanel.getComponent(i);
					if (button.getText().equals("General")) {
						button.setMnemonic('G');
					} else if (button.getText().equals("Themes")) {
						button.setMnemonic('T');
					} else if (button.getText().equals("Selection Rules")) {
						button.setMnemonic('S');
					} else if (button.getText().equals("Shortcuts")) {
						button.setMnemonic('h');
					} else if (button.getText().equals("Schematic")) {
						button.setMnemonic('c');
					} else if (button.getText().equals("Run Strategies")) {
						button.setMnemonic('R');
					} else if (button.getText().equals("Report Strategies")) {
						button.setMnemonic('o');
					} else if (button.getText().equals("Fonts")) {
						button.setMnemonic('F');
					} else if (button.getText().equals("Window Behavior")) {
						button.setMnemonic('W');
					}
				}
			}
		}
	}


	@Override
	public ButtonPanel createButtonPanel() {
		// Adds a Restore... button under the ALTERNATIVE key, and a help button under HELP only
		// when help is enabled and available for this dialog.
		ButtonPanel buttonPanel = super.createButtonPanel();

		ResourceButton2 restoreButton = new ResourceButton2("Restore...",PaResourceKeysTtoZ.ToolOptionsDialog_RESTORE);
		restoreButton.addActionListener(new RestoreActionListener(this));
		buttonPanel.addButton(restoreButton, "ALTERNATIVE");

		if (HSystem.showHelp()) {
			AbstractButton helpButton = ComponentFactory.createHelpButton(this, false);
			if (ComponentFactory.isHelpAvailable(helpButton)) {
				buttonPanel.addButton(helpButton, "HELP");
			}
		}
		return buttonPanel;
	}

	/**
	 * Makes the colors page active, as the merged settings dialog opens at its fonts and colors
	 * page.
	 */
	public void prepare() {
		lastPage = themesPage;
		themesPage.initialize();
	}

	public void showGeneralPage() {
		lastPage = generalPage;
		generalPage.initialize();
		generalPage.focusMessageLimit();
	}
}
