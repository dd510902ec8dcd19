/*
 * Builds a Swing dialog that collects timing-report settings and turns them into a report command.
 * createOptionsPanel first calls createControls, then lays the controls out in Targets, Options
 * and Advanced tabs plus a timing-settings section, with a read-only command preview below. Most
 * controls register the shared changeListener; onChange gathers every setting into the reused
 * ReportTimingCommand through collectSettings, shows its text in the preview and refreshes the OK
 * state. Running does not start the report directly: runTask opens the multi-corner dialog with
 * this dialog as its callback, and taskEnded starts a ReportTimingTask only when that step reports
 * DONE.
 */
package ui.dlg.report2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.timing.PathDelayType;
import ui.data.timing.sdc.RiseFallMode;
import ui.dlg.find.ObjectType;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.timing.constraint.TargetsPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;
import ui.frmwork.Preferences;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.LayoutRegistry;
import ui.views.ViewContext;
import ui.views.target.specifier.TargetData;
import ui.views.timing.settings.TimerSettingsPanel;

/**
 * Implements three callback interfaces. The two selection callbacks are empty, onChange rebuilds
 * the command preview, and taskEnded starts the report after the multi-corner step.
 */
public class ReportTimingDialog extends ReportDialogBase implements SelectionListener, ChangeHandler, TaskEndedListener
{
	/**
	 * START, MIDDLE and END are the indices that getTargetHelpText recognises; any other index
	 * gives the empty string.
	 */
	public static final int START = 0;
	public static final int MIDDLE = 1;
	public static final int END = 2;

	/**
	 * Not final, so the text can be replaced before controls are built; createControls reads
	 * pathsPerGroupLabelText when it creates pathsPerGroupLabel.
	 */
	public static String pathsPerGroupLabelText = "Number of paths per group:";
	public static String maxPathsLabelText = "Maximum number of paths:";

	private TargetsPanel targetsPanel;
	private ResourceButton2 helpPanel;
	private ResourceButton2 bottomPanel;
	/**
	 * Timer settings panel whose multi-corner state enables or disables the path delay combo, and
	 * which opens the multi-corner dialog that must finish before the report task starts.
	 */
	private TimerSettingsPanel constraintsModel;
	private TimingPathDelayCombo pathDelayTypeCombo;
	ResourceCheckBox unconstrainedPathsCheckBox;
	HLabel pathsPerGroupLabel;
	private HSpinner pathsPerGroupSpinner;
	private HSpinner pathsPerEndpointSpinner;
	private ObjectSelector pathGroupsField;
	private ResourceTextField slackLessThanField;
	private ResourceTextField slackGreaterThanField;
	HComboBox sortPathsCombo;
	private HSpinner maxPathsSpinner;
	private ResourceCheckBox showInputPinsCheckBox;
	private ResourceCheckBox routableNetsCheckBox;
	private ResourceCheckBox uniquePinsCheckBox;
	ResourceCheckBox userIgnoredPathsCheckBox;
	HLabel uncheckHintLabel;

	/**
	 * Created lazily on the first collectSettings call, then refilled in place by every later call
	 * rather than replaced.
	 */
	private ReportTimingCommand reportOptions;

	/** Shown in the Report section; it is also the base dialog's open-in-new-tab box. */
	private ResourceCheckBox openInNewTabCheckBox;
	/** Free text passed with the command while its check box is selected. */
	private ResourceCheckBox customOutputCheckBox;
	private ResourceTextField customOutputField;

	public ReportTimingDialog( ViewContext viewCntxt )
	{
		super( viewCntxt, ActionCommand.REPORT_TIMING.getShortName( true ) );
	}

//////////////////////////
//
//  defaults
//
//////////////////////////

	public static int defaultPathsPerGroup()
	{
		// Initial and reset value of the paths-per-group spinner, whose model accepts 1 to
		// 2,000,000,000 in steps of 1.
		return 10;
	}

	public static int defaultPathsPerEndpoint()
	{
		return 1;
	}

	public static boolean showInputPinsByDefault()
	{
		return true;
	}

	public static boolean routableNetsByDefault()
	{
		return true;
	}

	public static boolean uniquePinsByDefault()
	{
		return false;
	}

	public static boolean userIgnoredPathsByDefault()
	{
		return false;
	}

	/**
	 * Used negated for the "Do not report unconstrained paths" box, so returning true here leaves
	 * that box unselected.
	 */
	public static boolean unconstrainedPathsReportedByDefault()
	{
		return true;
	}

	public static String fullClockExpandedLabel()
	{
		return "Full clock expanded";
	}

	public static String groupLabel()
	{
		return "Group";
	}

	public static String minMaxRiseFallLabel()
	{
		return "Min_Max Rise/Fall";
	}

	public static String notApplicableLabel()
	{
		return "N/A";
	}

	/**
	 * The combo is enabled only when multi-corner analysis is both enabled and selected. For
	 * example, enabled but not selected gives a disabled combo. Both updateEnabledState and
	 * refreshState call this.
	 */
	final void updatePathDelayEnabled()
	{
		boolean enabled = constraintsModel.isMultiCornerEnabled() && constraintsModel.isMultiCornerSelected();
		pathDelayTypeCombo.setComboEnabled( enabled );
	}

	@Override
	protected void init()
	{
		// Built first so the options panel is already assigned when super.init() runs.
		optionsPanel = createOptionsPanel();

		super.init();
	}

	@Override
	protected String getInfoText()
	{
		return "Generate a timing report.";
	}

	@Override
	protected HResource getInfoResource()
	{
		return ResourceStrings2.ReportTimingDialog_GENERATE_TIMING_REPORT;
	}

	@Override
	protected JPanel createOptionsPanel()
	{
		// Must come first: every section builder below places fields made there, and
		// addBottomPanel reads openInNewTabCheckBox.
		createControls();

		JPanel panel = new JPanel();
		panel.setBorder( SwingUtils.createEmptyBorder( 9, 9, 9, 9 ) );
		panel.setLayout( new GridBagLayout() );

		GridBagConstraints gbc = new GridBagConstraints();

		int y = 0;

		// The helper adds row 0 and returns its own text field, which replaces the resultNameField
		// created in createControls.
		resultNameField = TimingDialogUtils.addResultsNameField( panel, gbc, y++, changeListener );
		TabbedPane tabbedPane = createTabbedPane();
		// The listener gets both the dialog and the pane so it can react to tab switches.
		tabbedPane.addChangeListener( new PanelTabListener( this, tabbedPane ) );

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH );

		gbc.insets.set( 4, 0, 0, 0 );
		// Weights of 1 on both axes give the tabbed pane all extra space on resize, so the rows
		// added by addBottomPanel keep their preferred height.
		gbc.weightx = 1;
		gbc.weighty = 1;

		panel.add( tabbedPane, gbc );
		y++;

		// y is 2 here, so the preview and the open-in-layout box take the rows after the tabs.
		addBottomPanel( panel, gbc, y );

		return panel;
	}

	/**
	 * The command preview and the open-in-layout box go below the tabs. The open-in-new-tab box
	 * sits in the Report section instead, and serves as the base dialog's result box.
	 */
	private void addBottomPanel( JPanel panel, GridBagConstraints gbc, int y )
	{
		commandOutput = TimingDialogUtils.addReadOnlyTextField( panel, gbc, y++ );
		// The base dialog's result box is the Report-section check box itself, so only one
		// open-in-new-tab control exists.
		rememberResult = openInNewTabCheckBox;
		// Its initial state is the preference stored under getOptionsPrefKey, defaulting to false
		// when nothing is stored.
		rememberOptions = BaseDialogUtils.addOpenInLayoutCheckBox( panel, gbc, y,
				Preferences.getInstance().getPreference( getOptionsPrefKey(), false ), LayoutRegistry.TIMING_ANALYSIS_LAYOUT );
	}

	private void createControls()
	{
		String resultNameText = "Result name";
		resultNameField = new ResourceTextField( 20, ResourceStrings2.ReportTimingDialog_RESULT_NAME );
		resultNameField.addCaretListener( changeListener );

		constraintsModel = new TimerSettingsPanel( view );
		constraintsModel.getMultiCornerCheckBox().addItemListener( new PathsItemListener( this ) );

		RefreshListener targetsSelectionListener = new RefreshListener( this );
		targetsPanel = new TargetsPanel( view, view.getTopLevelFrame(), targetsSelectionListener, false );

		// Use this as the standard height for all combo boxes and spinners.
		int height = targetsPanel.getStartPointCombo().getPreferredSize().height;

		// Picks MIN_MAX when the design has min/max delays, otherwise MAX.
		PathDelayType defaultPathDelayType = view.getDesign().hasMinMaxDelays() ? PathDelayType.MIN_MAX : PathDelayType.MAX;

		pathDelayTypeCombo = new TimingPathDelayCombo( defaultPathDelayType );
		SwingUtils.setPreferredHeight( pathDelayTypeCombo, height );
		pathDelayTypeCombo.addItemListener( changeListener );

		// Starts selected only when unconstrained paths are not reported by default. With the
		// current default of true it starts unselected.
		unconstrainedPathsCheckBox = new ResourceCheckBox( "Do not report unconstrained paths", ! unconstrainedPathsReportedByDefault(), ResourceStrings2.ReportTimingDialog_DO_NOT_REPORT_UNCONSTRAINED_PATHS );
		SwingUtils.setPreferredHeight( unconstrainedPathsCheckBox, height );
		unconstrainedPathsCheckBox.addItemListener( changeListener );

		String pathsPerGroupText = "Number of paths per group";
		pathsPerGroupLabel = new HLabel( pathsPerGroupLabelText, SwingConstants.LEADING, ResourceStrings2.ReportTimingDialog_NUMBER_OF_PATHS_PER_GROUP );

		// The range 1 to 2,000,000,000 stays below Integer.MAX_VALUE. Values are Integer objects,
		// which is what collectSettings casts them to.
		SpinnerNumberModel pathsPerGroupModel = new SpinnerNumberModel( defaultPathsPerGroup(), 1, 2000000000, 1 );
		pathsPerGroupSpinner = new HSpinner( pathsPerGroupModel, ResourceStrings2.ReportTimingDialog_NUMBER_OF_PATHS_PER_GROUP );
		SwingUtils.setPreferredHeight( pathsPerGroupSpinner, height );
		pathsPerGroupSpinner.addChangeListener( changeListener );

		SpinnerNumberModel pathsPerEndpointModel = new SpinnerNumberModel( defaultPathsPerEndpoint(), 1, 2000000000, 1 );
		pathsPerEndpointSpinner = new HSpinner( pathsPerEndpointModel, ResourceStrings2.ReportTimingDialog_NUMBER_OF_PATHS_PER_ENDPOINT );
		SwingUtils.setPreferredHeight( pathsPerEndpointSpinner, height );
		pathsPerEndpointSpinner.addChangeListener( changeListener );

		// A one-element list holding PATH_GROUP, which is also passed as the selector's initial
		// object type.
		ArrayList pathGroupSelectionList = new ArrayList( 1 );
		pathGroupSelectionList.add( ObjectType.PATH_GROUP );

		ResourceStrings2 pathGroupSelectionTextResource = ResourceStrings2.ReportTimingDialog_SPECIFY_PATH_GROUPS;
		String pathGroupSelectionText = "Specify the path groups on which to report timing. Enter group name(s) or a command, e.g. synthetic_master1 or [get_path_groups synthetic_master*]";
		// Writes a static field on HResourceUtils before the selector is built, so it affects
		// every reader of that field, not only this dialog.
		HResourceUtils.ms_tipUseCaption = "Specify the path groups on which to report timing. Enter group name(s) or a command, e.g. synthetic_master1 or [get_path_groups synthetic_master*]";
		pathGroupsField = new ObjectSelector( view, pathGroupSelectionList, (ObjectType) pathGroupSelectionList.get( 0 ), false, "Specify Path Groups", this, ResourceStrings2.ReportTimingDialog_SPECIFY_PATH_GROUPS_ON_WHICH_TO_REPORT, pathGroupSelectionText, pathGroupSelectionTextResource, true );
		pathGroupsField.getTextField().addCaretListener( changeListener );

		String slackText = "Enter a numerical value (in ns).";
		slackGreaterThanField = new ResourceTextField( 20, ResourceStrings2.ReportTimingDialog_ENTER_NUMERICAL_VALUE_IN_NS );
		slackGreaterThanField.addCaretListener( changeListener );

		slackLessThanField = new ResourceTextField( 20, ResourceStrings2.ReportTimingDialog_ENTER_NUMERICAL_VALUE_IN_NS );
		slackLessThanField.addCaretListener( changeListener );

		sortPathsCombo = PathGroupMode.createModeCombo( ResourceStrings2.ReportTimingDialog_SORT_PATHS_BY );
		SwingUtils.setPreferredHeight( sortPathsCombo, height );
		sortPathsCombo.addItemListener( changeListener );

		showInputPinsCheckBox = new ResourceCheckBox( "Show input pins in path", showInputPinsByDefault(), ResourceStrings2.ReportTimingDialog_SHOW_INPUT_PINS_IN_PATH );
		SwingUtils.setPreferredHeight( showInputPinsCheckBox, height );
		showInputPinsCheckBox.addItemListener( changeListener );

		routableNetsCheckBox = new ResourceCheckBox( "Report number of routable nets", routableNetsByDefault(), ResourceStrings2.ReportTimingDialog_REPORT_NUMBER_OF_ROUTABLE_NETS );
		SwingUtils.setPreferredHeight( routableNetsCheckBox, height );
		routableNetsCheckBox.addItemListener( changeListener );

		uniquePinsCheckBox = new ResourceCheckBox( "Report unique pins", uniquePinsByDefault(), ResourceStrings2.ReportTimingDialog_REPORT_UNIQUE_PINS );
		SwingUtils.setPreferredHeight( uniquePinsCheckBox, height );
		uniquePinsCheckBox.addItemListener( changeListener );

		userIgnoredPathsCheckBox = new ResourceCheckBox( "Report user ignored paths", userIgnoredPathsByDefault(), ResourceStrings2.ReportTimingDialog_REPORT_USER_IGNORED_PATHS );
		SwingUtils.setPreferredHeight( userIgnoredPathsCheckBox, height );
		userIgnoredPathsCheckBox.addItemListener( changeListener );

		uncheckHintLabel = new HLabel( " (to enable: uncheck 'Do not report unconstrained paths')", ResourceStrings2.ReportTimingDialog_TO_ENABLE_UNCHECK_DO_NOT_REPORT_UNCONSTRAINED );
		uncheckHintLabel.setVisible( false );
		// The unconstrained-paths box now has two listeners: the shared changeListener for the
		// preview and a CellsToggleListener. The hint label stays hidden until updateEnabledState
		// sets its visibility.
		unconstrainedPathsCheckBox.addChangeListener( new CellsToggleListener( this ) );

		createFileOptions();

		// The initial state is read from the preference under getResultPrefKey, defaulting to
		// true; this box also becomes the base dialog's rememberResult in addBottomPanel.
		openInNewTabCheckBox = new ResourceCheckBox( "Open in a new tab", Preferences.getInstance().getPreference( getResultPrefKey(), true ), RdiResource.BaseDialogUtils_OPEN_IN_NEW_TAB );
		openInNewTabCheckBox.setMnemonic( 'B' );

		customOutputCheckBox = new ResourceCheckBox( "Custom output:", false, ResourceStrings2.ReportTimingDialog_CUSTOM_OUTPUT );
		customOutputCheckBox.addItemListener( changeListener );
		customOutputField = new ResourceTextField( 20, ResourceStrings2.ReportTimingDialog_CUSTOM_OUTPUT );
		customOutputField.addCaretListener( changeListener );

		// Defaults are applied before updateEnabledState, so the enabled and visible states are
		// derived from the final starting values. The sort combo gets its GROUP default only in
		// applyDefaults.
		applyDefaults();

		updateEnabledState();
	}

	/**
	 * Puts the option controls to the dialog's default values.
	 */
	private void applyDefaults()
	{
		// Negated for the same reason as in the check box constructor: the box states the opposite
		// of the default.
		unconstrainedPathsCheckBox.setSelected( ! unconstrainedPathsReportedByDefault() );
		pathsPerGroupSpinner.setValue( defaultPathsPerGroup() );
		pathsPerEndpointSpinner.setValue( defaultPathsPerEndpoint() );
		sortPathsCombo.setSelectedItem( PathGroupMode.GROUP );
		showInputPinsCheckBox.setSelected( showInputPinsByDefault() );
		routableNetsCheckBox.setSelected( routableNetsByDefault() );
		uniquePinsCheckBox.setSelected( uniquePinsByDefault() );
		userIgnoredPathsCheckBox.setSelected( userIgnoredPathsByDefault() );
	}

	/**
	 * Enables the controls that depend on others: the user-ignored-paths box and its hint follow
	 * the unconstrained-paths box, and the path delay combo follows the multi-corner settings.
	 */
	private void updateEnabledState()
	{
		// With the defaults the unconstrained box is unselected, so the ignored-paths box is
		// enabled and the hint hidden; selecting it disables the box and shows the hint.
		userIgnoredPathsCheckBox.setEnabled( ! unconstrainedPathsCheckBox.isSelected() );
		uncheckHintLabel.setVisible( unconstrainedPathsCheckBox.isSelected() );
		updatePathDelayEnabled();
	}

	private TabbedPane createTabbedPane()
	{
		String tabbedPaneText = "Tabbed Pane";
		TabbedPane pane = new TabbedPane( JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, true, ResourceStrings2.ReportTimingDialog_TABBED_PANE );

		// Tab shape 0 is passed straight to the TabbedPane.
		pane.setTabShape( 0 );

		// Tab order is Targets, Options, Advanced, then the timing settings section that
		// TimingDialogUtils appends to the same pane.
		pane.addIconResourceTab( "Targets", null, targetsPanel, ResourceStrings2.ReportTimingDialog_TARGETS );

		JPanel optionsPanel = createOptionsTab();
		pane.addIconResourceTab( "Options", null, optionsPanel, ResourceStrings2.ReportTimingDialog_OPTIONS );

		JPanel advancedPanel = createAdvancedPanel();
		pane.addIconResourceTab( "Advanced", null, advancedPanel, ResourceStrings2.ReportTimingDialog_ADVANCED );

		TimingDialogUtils.addTimingSettingsSection( pane, constraintsModel );

		return pane;
	}


	private JPanel createOptionsTab()
	{
		JPanel optionsPanel = new JPanel( new GridBagLayout() );
		optionsPanel.setBorder( SwingUtils.createEmptyBorder( 9, 9, 9, 9 ) );

		GridBagConstraints gbc = new GridBagConstraints();

		int y = 0;

		JPanel reportPanel = createReportPanel();
		// Sections stack in rows 0, 1 and 2. The spacer added at row 3 takes leftover height, so
		// the sections stay at the top of the tab.
		SwingUtils.resetGridBagConstraints( gbc, 0, y++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 0, 0, 0 );
		gbc.weightx = 1;
		optionsPanel.add( reportPanel, gbc );

		JPanel pathLimitsPanel = createPathLimitsPanel();
		SwingUtils.resetGridBagConstraints( gbc, 0, y++, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 4, 0, 0, 0 );
		gbc.weightx = 2;
		optionsPanel.add( pathLimitsPanel, gbc );

		JPanel pathDisplayPanel = createPathDisplayPanel();
		SwingUtils.resetGridBagConstraints( gbc, 0, y++, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 4, 0, 0, 0 );
		gbc.weightx = 2;
		optionsPanel.add( pathDisplayPanel, gbc );

		SwingUtils.addVerticalSpacer( optionsPanel, gbc, y );

		return optionsPanel;
	}

	private JPanel createReportPanel()
	{
		JPanel reportPanel = new HPanel( new GridBagLayout() );

		reportPanel.setBorder( BorderFactory.createCompoundBorder( new TitledBorder2( "Report" ), SwingUtils.createEmptyBorder( 0, 9, 9, 9 ) ) );

		GridBagConstraints gbc = new GridBagConstraints();

		int y = 0;

		// Two-column grid: labels in column 0, controls in column 1 with weight 1, so the combo's
		// column absorbs extra width.
		SwingUtils.resetGridBagConstraints( gbc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE );
		gbc.insets.set( 0, 0, 0, 0 );

		JLabel label = new HLabel( "Path delay type:", SwingConstants.LEADING, ResourceStrings2.ReportTimingDialog_PATH_DELAY_TYPE );
		reportPanel.add( label, gbc );

		SwingUtils.resetGridBagConstraints( gbc, 1, y++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE );
		gbc.insets.set( 0, 6, 0, 0 );
		gbc.weightx = 1;
		reportPanel.add( pathDelayTypeCombo, gbc );
		// setLabelFor links the label to the combo, so its mnemonic 'y' moves focus to the combo.
		label.setLabelFor( pathDelayTypeCombo );
		label.setDisplayedMnemonic( 'y' );

		SwingUtils.resetGridBagConstraints( gbc, 0, y++, 0, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 4, 0, 0, 0 );
		// Row 1 holds the unconstrained-paths box on its own, four pixels below the combo row.
		reportPanel.add( unconstrainedPathsCheckBox, gbc );

		return reportPanel;
	}

	private JPanel createPathLimitsPanel()
	{
		JPanel pathLimitsPanel = new HPanel( new GridBagLayout() );
		pathLimitsPanel.setBorder( BorderFactory.createCompoundBorder( new TitledBorder2( "Path Limits" ), SwingUtils.createEmptyBorder( 0, 9, 9, 9 ) ) );

		GridBagConstraints gbc = new GridBagConstraints();
		int y = 0;

		// Three rows: paths per group, paths per endpoint, then a row spanning both columns with
		// the path-group selector.
		SwingUtils.resetGridBagConstraints( gbc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE );
		gbc.insets.set( 0, 0, 0, 0 );

		pathLimitsPanel.add( pathsPerGroupLabel, gbc );

		SwingUtils.resetGridBagConstraints( gbc, 1, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 6, 0, 0 );
		gbc.weightx = 1;
		pathLimitsPanel.add( pathsPerGroupSpinner, gbc );
		y++;
		pathsPerGroupLabel.setLabelFor( pathsPerGroupSpinner );
		pathsPerGroupLabel.setDisplayedMnemonic( 'G' );

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE );
		gbc.insets.set( 4, 0, 0, 0 );

		JLabel label = new HLabel( "Number of paths per endpoint:", SwingConstants.LEADING, ResourceStrings2.ReportTimingDialog_NUMBER_OF_PATHS_PER_ENDPOINT );
		pathLimitsPanel.add( label, gbc );

		SwingUtils.resetGridBagConstraints( gbc, 1, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 4, 9, 0, 0 );
		gbc.weightx = 1;
		pathLimitsPanel.add( pathsPerEndpointSpinner, gbc );
		label.setLabelFor( pathsPerEndpointSpinner );
		label.setDisplayedMnemonic( 'E' );
		y++;

		// A horizontal box keeps the label and selector together with a 6-pixel gap, inside one
		// grid cell spanning both columns.
		Box box = Box.createHorizontalBox();

		label = new HLabel( "Limit paths to group:", SwingConstants.LEADING, ResourceStrings2.ReportTimingDialog_LIMIT_PATHS_TO_GROUP );
		box.add( label );
		box.add( Box.createHorizontalStrut( 6 ) );
		box.add( pathGroupsField );

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 4, 0, 0, 0 );
		gbc.weightx = 1;

		pathLimitsPanel.add( box, gbc );
		label.setLabelFor( pathGroupsField );
		label.setDisplayedMnemonic( 'L' );

		return pathLimitsPanel;
	}

	private JPanel createPathDisplayPanel()
	{
		JPanel pathDisplayPanel = new HPanel( new GridBagLayout() );
		pathDisplayPanel.setBorder( BorderFactory.createCompoundBorder( new TitledBorder2( "Path Display" ), SwingUtils.createEmptyBorder( 0, 9, 9, 9 ) ) );

		GridBagConstraints gbc = new GridBagConstraints();
		int y = 0;

		// Labels span columns 0 and 1, and the text fields start at column 2 and stretch
		// horizontally with weight 1.
		SwingUtils.resetGridBagConstraints( gbc, 0, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE );
		gbc.insets.set( 0, 0, 0, 0 );

		JLabel label = new HLabel( "Display paths with slack greater than:", ResourceStrings2.ReportTimingDialog_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN );
		pathDisplayPanel.add( label, gbc );

		SwingUtils.resetGridBagConstraints( gbc, 2, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 6, 0, 0 );
		gbc.weightx = 1;
		pathDisplayPanel.add( slackGreaterThanField, gbc );
		label.setLabelFor( slackGreaterThanField );
		label.setDisplayedMnemonic( 'W' );
		y++;

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE );
		gbc.insets.set( 4, 0, 0, 0 );

		label = new HLabel( "Display paths with slack less than:", ResourceStrings2.ReportTimingDialog_DISPLAY_PATHS_WITH_SLACK_LESS_THAN );
		pathDisplayPanel.add( label, gbc );

		SwingUtils.resetGridBagConstraints( gbc, 2, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 4, 6, 0, 0 );
		gbc.weightx = 1;
		pathDisplayPanel.add( slackLessThanField, gbc );
		label.setLabelFor( slackLessThanField );
		label.setDisplayedMnemonic( 'H' );
		y++;

		// The helper builds row 2 and returns its spinner, kept as maxPathsSpinner.
		// collectSettings casts that spinner's value to Integer for maxPaths.
		maxPathsSpinner = TimingDialogUtils.addSignificantDigitsRow( pathDisplayPanel, gbc, y, changeListener );
		y++;

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE );
		gbc.insets.set( 4, 0, 0, 0 );

		label = new HLabel( "Sort paths by:", SwingConstants.LEADING, ResourceStrings2.ReportTimingDialog_SORT_PATHS_BY );
		pathDisplayPanel.add( label, gbc );

		SwingUtils.resetGridBagConstraints( gbc, 1, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE );
		gbc.insets.set( 4, 6, 0, 0 );
		pathDisplayPanel.add( sortPathsCombo, gbc );
		label.setLabelFor( sortPathsCombo );
		label.setDisplayedMnemonic( 'B' );
		// A second item listener on the sort combo, alongside the changeListener added in
		// createControls.
		sortPathsCombo.addItemListener( new PathLimitItemListener( this ) );

		return pathDisplayPanel;
	}

	private JPanel createAdvancedPanel()
	{
		JPanel advancedPanel = new JPanel( new GridBagLayout() );

		advancedPanel.setBorder( SwingUtils.createEmptyBorder( 9, 9, 9, 9 ) );

		GridBagConstraints gbc = new GridBagConstraints();

		int y = 0;

		// Rows: report check boxes at 0, file output at 1, miscellaneous options at 2, vertical
		// spacer at 3.
		SwingUtils.resetGridBagConstraints( gbc, 0, y++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 0, 0, 0 );
		gbc.weightx = 1;
		advancedPanel.add( createReportCheckBoxPanel(), gbc );

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 4, 0, 0, 0 );
		gbc.weightx = 2;
		// fileOutput comes from the base dialog. collectSettings reads its export box, file name
		// and append radio.
		advancedPanel.add( fileOutput, gbc );
		y++;

		SwingUtils.resetGridBagConstraints( gbc, 0, y++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 4, 0, 0, 0 );
		gbc.weightx = 1;
		advancedPanel.add( createMiscellaneousPanel(), gbc );

		SwingUtils.addVerticalSpacer( advancedPanel, gbc, y );

		return advancedPanel;
	}

	private HPanel createReportCheckBoxPanel()
	{
		HPanel reportCheckBoxPanel = new HPanel( new GridBagLayout() );
		reportCheckBoxPanel.setBorder( new TitledBorder2( "Report" ) );

		GridBagConstraints gbc = new GridBagConstraints();
		int y = 0;

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 0, 0, 0 );
		// Each row places a check box in column 0 and a spacer in column 1. weightx is set after
		// the box is added, so only the spacer takes extra width.
		reportCheckBoxPanel.add( openInNewTabCheckBox, gbc );
		gbc.weightx = 1;
		SwingUtils.addHorizontalSpacer( reportCheckBoxPanel, gbc, 1, y++ );

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 0, 0, 0 );
		reportCheckBoxPanel.add( showInputPinsCheckBox, gbc );
		gbc.weightx = 1;
		SwingUtils.addHorizontalSpacer( reportCheckBoxPanel, gbc, 1, y++ );

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 0, 0, 0 );
		reportCheckBoxPanel.add( routableNetsCheckBox, gbc );
		gbc.weightx = 1;
		SwingUtils.addHorizontalSpacer( reportCheckBoxPanel, gbc, 1, y++ );

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 0, 0, 0 );
		reportCheckBoxPanel.add( uniquePinsCheckBox, gbc );
		gbc.weightx = 1;
		SwingUtils.addHorizontalSpacer( reportCheckBoxPanel, gbc, 1, y++ );

		SwingUtils.resetGridBagConstraints( gbc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 0, 0, 0 );
		// The last row puts the hint label in column 1 beside the ignored-paths box, so the hint
		// appears next to the box it explains.
		reportCheckBoxPanel.add( userIgnoredPathsCheckBox, gbc );
		SwingUtils.resetGridBagConstraints( gbc, 1, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 0, 0, 0 );
		reportCheckBoxPanel.add( uncheckHintLabel, gbc );

		gbc.weightx = 1;
		SwingUtils.addHorizontalSpacer( reportCheckBoxPanel, gbc, 1, y );

		return reportCheckBoxPanel;
	}

	private HPanel createMiscellaneousPanel()
	{
		HPanel miscellaneousPanel = new HPanel( new GridBagLayout() );
		miscellaneousPanel.setBorder( new TitledBorder2( "Miscellaneous" ) );

		GridBagConstraints gbc = new GridBagConstraints();
		int y = 0;

		// The helpers add rows 0 and 1 and return boxes stored in base-class fields, which
		// collectSettings reads.
		ignoreErrorsCheckBox = TimingDialogUtils.addIgnoreErrorsCheckBox( miscellaneousPanel, gbc, y++, changeListener );
		suspendLimitsCheckBox = TimingDialogUtils.addSuspendLimitsCheckBox( miscellaneousPanel, gbc, y++, changeListener );

		// The custom output check box and text field share row 2. collectSettings uses the field's
		// text only while the box is selected.
		Box customOutputBox = Box.createHorizontalBox();
		customOutputBox.add( customOutputCheckBox );
		customOutputBox.add( customOutputField );
		SwingUtils.resetGridBagConstraints( gbc, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
		gbc.insets.set( 0, 0, 0, 0 );
		gbc.weightx = 1;
		miscellaneousPanel.add( customOutputBox, gbc );

		return miscellaneousPanel;
	}

	/**
	 * Maps START, MIDDLE and END to help text. Only the through text leaves clocks out of the
	 * listed target kinds, and any other index returns "".
	 */
	private String getTargetHelpText( int index )
	{
		String result = "";

		switch ( index )
		{
		case START:
			result = "Report only paths from these targets. Enter name(s) for pins, ports, nets, clocks or a command, e.g. CLKIN1 or [get_ports CLKIN*].";
			break;

		case MIDDLE:
			result = "Report only paths through these targets. Enter name(s) for pins, ports, nets or a command, e.g. CLKIN1 or [get_ports CLKIN*].";
			break;

		case END:
			result = "Report only paths to these targets. Enter name(s) for pins, ports, nets, clocks or a command, e.g. CLKIN1 or [get_ports CLKIN*].";
			break;

		default:
			break;
		}

		return result;
	}

	/**
	 * The returned text comes from the resource entry passed through
	 * HToolTipUtils.processToolTipText.
	 */
	private String getPathGroupsToolTip()
	{
		String text = "Specify the path groups on which to report timing. Enter group name(s) or a command, e.g. synthetic_master1 or [get_path_groups synthetic_master*]";
		return HToolTipUtils.processToolTipText( ResourceStrings2.ReportTimingDialog_SPECIFY_PATH_GROUPS_ON );
	}

	private String getNumericalValueToolTip()
	{
		String text = "Enter a numerical value (in ns).";
		return HToolTipUtils.processToolTipText( ResourceStrings2.ReportTimingDialog_ENTER_NUMERICAL_VALUE_IN_NS );
	}

	/**
	 * Null checks are needed because cleanup sets targetsPanel to null; after cleanup these
	 * setters do nothing.
	 */
	public void setFromTarget( String method, String target )
	{
		if ( targetsPanel != null )
			targetsPanel.setPointsText( method, target, true );
	}

	public void addTargets( String method, String[] targets, String rnf )
	{
		if ( targetsPanel != null )
			targetsPanel.setPointsWithList( method, targets, rnf );
	}

	public void setTargets( TargetData fromData, ArrayList throughList, TargetData toData )
	{
		if ( targetsPanel != null )
			targetsPanel.setAllPoints( fromData, throughList, toData );
	}

	/**
	 * A null type, or a combo not yet built, leaves the selection unchanged. So if
	 * PathDelayType.fromName returns null for a name, setPathDelayTypeByName has no effect.
	 */
	public void setPathDelayType( PathDelayType pathDelayType )
	{
		if ( pathDelayType != null && pathDelayTypeCombo != null )
			pathDelayTypeCombo.setSelectedItem( pathDelayType );
	}

	public void setPathDelayTypeByName( String name )
	{
		setPathDelayType( PathDelayType.fromName( name ) );
	}

	public void setPathGroups( String groupsText )
	{
		pathGroupsField.setText( groupsText );
	}

	public void setReportUserIgnoredPaths( boolean value )
	{
		userIgnoredPathsCheckBox.setSelected( value );
	}

	/**
	 * true writes "10000" into the slack-greater-than field and false clears it. collectSettings
	 * passes the field's text through unchanged.
	 */
	public void setSlackGreaterThanEnabled( boolean enabled )
	{
		slackGreaterThanField.setText( enabled ? "10000" : "" );
	}

	@Override
	public void showDialog()
	{
		// Loads the timer settings before the base dialog is shown, so the multi-corner state
		// matches the current settings.
		constraintsModel.loadSettings();
		super.showDialog();
	}

	/**
	 * Only re-derives the path delay combo state; the check box dependencies are handled by
	 * updateEnabledState.
	 */
	protected void refreshState()
	{
		updatePathDelayEnabled();
	}

	public void clearTargets()
	{
		targetsPanel.resetPoints();
	}

	@Override
	protected void runTask()
	{
		// Does not run the report itself. It registers this dialog as the callback, then opens the
		// multi-corner dialog, and the report starts later in taskEnded.
		constraintsModel.setCallback( this );
		constraintsModel.openMultiCornerDialog();
	}

	/**
	 * Normalises target text. Text that Strings.isValid rejects, or that starts with "[" or "{",
	 * is returned unchanged. "get_ports CLK*" becomes "[get_ports CLK*]", and plain names such as
	 * "CLKIN1" are passed to NameValidator.brace. Callers pass trimmed text.
	 */
	private String toTargetCommand( String text )
	{
		String result = text;

		if ( Strings.isValid( text ) )
		{
			if ( ! text.startsWith( "[" ) && ! text.startsWith( "{" ) )
			{
				if ( text.startsWith( "get_" ) )
					result = '[' + text + ']';
				else
					result = NameValidator.brace( text );
			}
		}

		return result;
	}

	private void collectSettings()
	{
		// The command object is reused, so every field below must be set on each call; otherwise
		// values from an earlier change would remain.
		if ( reportOptions == null )
			reportOptions = new ReportTimingCommand();

		// Cleared every time, so at most one of the three from fields holds the target. A target
		// switched from rise to fall does not keep its old rise entry.
		reportOptions.fromBoth = "";
		reportOptions.fromRise = "";
		reportOptions.fromFall = "";

		TargetData from = targetsPanel.getStartPoint();
		// Surrounding whitespace is removed before validating, so a target of only spaces counts
		// as empty.
		String text = from.getTarget().trim();

		if ( Strings.isValid( text ) )
		{
			String target = toTargetCommand( text );
			RiseFallMode riseFall = from.getTransition();

			// A transition other than BOTH, RISE or FALL leaves all three from fields empty,
			// dropping the target.
			if ( riseFall == RiseFallMode.BOTH )
				reportOptions.fromBoth = target;
			else if ( riseFall == RiseFallMode.RISE )
				reportOptions.fromRise = target;
			else if ( riseFall == RiseFallMode.FALL )
				reportOptions.fromFall = target;
		}

		// Fresh vectors on every call, kept in parallel: the keyword at index i belongs to the
		// target at index i. Each keyword ends with a space; for example, a RISE entry adds
		// "rise_through ".
		reportOptions.throughTargets = new StringVector();
		reportOptions.throughKeywords = new StringVector();

		if ( targetsPanel.getThroughTargets() != null )
		{
			Iterator it = targetsPanel.getThroughTargets().iterator();

			while ( it.hasNext() )
			{
				TargetData through = (TargetData) it.next();
				String text2 = through.getTarget().trim();

				if ( Strings.isValid( text2 ) )
				{
					String target = toTargetCommand( text2 );
					RiseFallMode riseFall = through.getTransition();

					if ( riseFall == RiseFallMode.BOTH )
					{
						reportOptions.throughTargets.pushBack( target );
						reportOptions.throughKeywords.pushBack( "through " );
					}
					else if ( riseFall == RiseFallMode.RISE )
					{
						reportOptions.throughTargets.pushBack( target );
						reportOptions.throughKeywords.pushBack( "rise_through " );
					}
					else if ( riseFall == RiseFallMode.FALL )
					{
						reportOptions.throughTargets.pushBack( target );
						reportOptions.throughKeywords.pushBack( "fall_through " );
					}
				}
			}
		}

		// Reset and filled the same way as the from fields, with one slot per transition.
		reportOptions.toBoth = "";
		reportOptions.toRise = "";
		reportOptions.toFall = "";

		TargetData to = targetsPanel.getEndPoint();
		text = to.getTarget().trim();

		if ( Strings.isValid( text ) )
		{
			String target = toTargetCommand( text );
			RiseFallMode riseFall = to.getTransition();

			if ( riseFall == RiseFallMode.BOTH )
				reportOptions.toBoth = target;

			else if ( riseFall == RiseFallMode.RISE )
				reportOptions.toRise = target;
			else if ( riseFall == RiseFallMode.FALL )
				reportOptions.toFall = target;
		}

		reportOptions.pathDelayType = pathDelayTypeCombo.getSelectedTiming().toString();

		// Clock expansion is always FULL_CLOCK_EXPANDED; no control in this dialog changes it.
		ReportDetailLevel clockExpansionMode = ReportDetailLevel.FULL_CLOCK_EXPANDED;
		reportOptions.clockExpansion = clockExpansionMode.toString();

		reportOptions.doNotReportUnconstrained = unconstrainedPathsCheckBox.isSelected();

		// The Integer casts match the models built in createControls from int values.
		reportOptions.pathsPerGroup = ( (Integer) pathsPerGroupSpinner.getValue() ).intValue();
		reportOptions.pathsPerEndpoint = ( (Integer) pathsPerEndpointSpinner.getValue() ).intValue();
		reportOptions.pathGroups = pathGroupsField.getEnteredText();

		reportOptions.slackLessThan = slackLessThanField.getText();
		reportOptions.slackGreaterThan = slackGreaterThanField.getText();

		reportOptions.sortBy = sortPathsCombo.getSelectedItem().toString();
		reportOptions.maxPaths = ( (Integer) maxPathsSpinner.getValue() ).intValue();

		reportOptions.showInputPins = showInputPinsCheckBox.isSelected();
		reportOptions.routableNets = routableNetsCheckBox.isSelected();
		reportOptions.uniquePins = uniquePinsCheckBox.isSelected();
		// Unlike the other boxes, this one is read with isActivelySelected instead of isSelected.
		reportOptions.userIgnoredPaths = userIgnoredPathsCheckBox.isActivelySelected();

		reportOptions.ignoreErrors = ignoreErrorsCheckBox.isSelected();
		reportOptions.suspendLimits = suspendLimitsCheckBox.isSelected();

		// Empty unless the custom box is selected. For example, text typed in the field while the
		// box is unselected yields "".
		reportOptions.customOutput = customOutputCheckBox.isSelected() ? customOutputField.getText() : "";
		reportOptions.resultName = resultNameField.getText();

		// fileName stays null and append false unless the export box is selected. Append also
		// needs a valid file name: export on, empty name and the append radio selected still gives
		// append false.
		reportOptions.fileName = null;
		reportOptions.append = false;

		if ( fileOutput.getExportBox().isSelected() )
		{
			reportOptions.fileName = fileOutput.getFileName();

			if ( Strings.isValid( reportOptions.fileName ) && fileOutput.getAppendRadio().isSelected() )
				reportOptions.append = true;
		}

		// Every command built here has runImmediately set to false.
		reportOptions.runImmediately = false;
	}

	@Override
	public void onChange()
	{
		// Rebuilds the whole command from the current controls on each change, shows
		// reportOptions.toString() in the preview, then updates the OK button state.
		collectSettings();

		String command = reportOptions.toString();

		commandOutput.getTextField().setText( command );
		updateOkState();
	}

	@Override
	public void taskEnded( int type )
	{
		// Only the DONE status starts the report; any other status ends the run with no task
		// started.
		if ( type == TaskStatus.DONE )
		{
			// createTask always returns a ReportTimingTask, so this cast holds.
			ReportTimingTask task = (ReportTimingTask) createTask();
			new TaskDialog( view.getTopLevelFrame(), task ).startLongTask();
		}
	}

	@Override
	protected Task createTask()
	{
		return new ReportTimingTask( this );
	}

	/**
	 * The selection callbacks are required by SelectionListener and do nothing here.
	 */
	@Override
	public void onBeforeSelect( SelectionPanel panel )
	{
	}

	@Override
	public void onAfterSelect( SelectionPanel panel )
	{
	}

	@Override
	protected String getResultPrefKey()
	{
		// Both preference keys come from the dialog title, so they supply the initial states of
		// the open-in-new-tab and open-in-layout boxes.
		String title = getTitle();
		return BaseDialogUtils.getOpenNewTabKey( title );
	}

	@Override
	protected String getOptionsPrefKey()
	{
		String title = getTitle();
		return BaseDialogUtils.getUseLayoutKey( title );
	}

	@Override
	public void cleanup()
	{
		// Child panels are cleaned up and set to null before super.cleanup, so the null-checked
		// setters above skip any later calls.
		if ( pathGroupsField != null )
		{
			pathGroupsField.cleanup();
			pathGroupsField = null;
		}

		if ( targetsPanel != null )
		{
			targetsPanel.cleanup();
			targetsPanel = null;
		}

		super.cleanup();
	}
}
