/*
 * Dialog that collects timing path options and shows the matching get_timing_paths command in a
 * read-only field. initControls creates the controls, and the create*Panel methods place them on a
 * Targets tab and an Options tab. Each control is wired either to m_changeListener, a
 * ChangeForwarder built with this dialog as its ChangeHandler, or to TargetChangeListener, which
 * calls onChange. onChange calls refreshOptions, which copies the current control values into the
 * shared TimingOptions object, then writes that object's text into the command field and its
 * tooltip. SortTypeListener rewrites the limit label whenever the sort mode changes, and
 * getCommand returns the field's text.
 */
package ui.dlg.designanalysis;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.data.timing.PathDelayType;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.ChangeForwarder;
import ui.dlg.common.ChangeHandler;
import ui.dlg.common.CommandPanel;
import ui.dlg.common.GridPanel;
import ui.dlg.find.ObjectType;
import ui.dlg.report2.ObjectSelector;
import ui.dlg.report2.PathGroupMode;
import ui.dlg.report2.TimingDialogUtils;
import ui.dlg.report2.TimingPathDelayCombo;
import ui.dlg.timing.constraint.TargetsPanel;
import ui.data.common.collections.StringVector;
import ui.data.timing.sdc.RiseFallMode;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.target.specifier.TargetData;
import ui.views.timing.settings.TimerSettingsPanel;

/**
 * Implements ChangeHandler so that the ChangeForwarder created in the constructor can be given
 * this dialog as its handler.
 */
public class FindTimingPathsDialog extends AbstractInfoDialog
    implements ChangeHandler
    {
    /** Limit label text when sorting by group */
    public static String pathsPerGroupText = "Number of paths per group:";  //$NON-NLS-1$

    /** Limit label text for other sort types */
    public static String maxPathsText = "Maximum number of paths:";  //$NON-NLS-1$
    
    /**
     * The base class receives the top-level frame as owner and a fixed title. m_view and
     * m_changeListener are assigned before init(). initControls reads m_view and attaches
     * m_changeListener to each control, so both must be set before any content is built.
     */
    public FindTimingPathsDialog( ViewContext view, TimerSettingsPanel settingsView )
        {
        super( view.getTopLevelFrame(), "Find Timing Paths" );
        
        m_view = view;
        
        // One forwarder instance is registered as item, change and caret listener on the controls,
        // so all of those event kinds share a single handler: this dialog.
        m_changeListener = new ChangeForwarder(this);
        
        init();
        }
        
    /*
     * AbstractInfoDialog
     */  

    @Override
    protected String getInfoText()
        {
        return "Choose timing options for report";
        }
    
    @Override
    protected HResource getInfoResource()
        {
        return PAResourceEtoH.GetTimingPathsChooserDialog_CHOOSE_TIMING_OPTIONS_FOR_REPORT;
        }

    public static int getTabCount()
        {
        return 3;
        }
    
    /**
     * initControls must run first, because the tabbed pane and the options panel add controls that
     * it creates. The tabbed pane takes row 0 with weight 1.0 in both directions, so it absorbs
     * any resizing. The command row goes in row 1, since y is 1 after the post-increment.
     */
    @Override
    protected Component createActionContent()
        {
        // Init components
        initControls();
        
        // Create main panel
        JPanel innerPanel	 = new JPanel();	    	    	
        innerPanel.setBorder( SwingUtils.createEmptyBorder( 0, 9, 9, 9 ) );
        innerPanel.setLayout( new GridBagLayout() );  
    
        GridBagConstraints gbc = new GridBagConstraints();
              
        int y = 0;
        
        // Create tabbed pane with titled tabs
        TabbedPane tabbedPane = createTabbedPane();
        // Each time the selected tab changes, focus handling moves to the newly selected tab's
        // component.
        tabbedPane.addChangeListener(new TabFocusListener(tabbedPane));

        // REMAINDER width makes the tabbed pane span every column of its row. BOTH fill, together
        // with the weights set below, lets it grow in width and height.
        SwingUtils.resetGridBagConstraints( gbc, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH );
        gbc.insets.set( 4, 0, 0, 0 );    
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        innerPanel.add( tabbedPane, gbc );

        // Add command field
        addCommandRow( innerPanel, gbc, y );
        
        return innerPanel;
        }

    /**
     * The Targets tab shows m_targets, so initControls must already have created it. The Options
     * tab is a new panel built by createOptionsPanel on each call.
     */
    private TabbedPane createTabbedPane()
        {
        String tabbedPaneTitle = "Tabbed Pane";
        
        // Create tabbed pane
        TabbedPane tabbedPane = new TabbedPane(SwingConstants.TOP, 1, true, PAResourceEtoH.GetTimingPathsChooserDialog_TABBED_PANE);
        tabbedPane.setTabShape(0);
        
        // Create tabs
        String tab1Title = "Targets panel";
        tabbedPane.addIconResourceTab("Targets", null, m_targets, PAResourceEtoH.GetTimingPathsChooserDialog_TARGETS_PANEL);
        String tab2Title = "Options panel";
        tabbedPane.addIconResourceTab("Options", null, createOptionsPanel(), PAResourceEtoH.GetTimingPathsChooserDialog_OPTIONS_PANEL);
        
        return tabbedPane;
        }

    /**
     * Stacks three titled sections, Report, Path Limits and Path Display, in rows 0 to 2, each
     * filling the width. The first row has no top inset and the next two have 4 pixels. The
     * vertical spacer goes into row 3, after all three sections.
     */
    private JPanel createOptionsPanel()
        {
        JPanel panel  = new JPanel( new GridBagLayout() );
        panel.setBorder( SwingUtils.createEmptyBorder( 9, 9, 9, 9 ) );
        
        GridBagConstraints gbc = new GridBagConstraints();
        int y = 0;
        SwingUtils.resetGridBagConstraints( gbc, 0, y++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
        gbc.insets.set( 0, 0, 0, 0 );
        gbc.weightx = 1.0;
        panel.add( createDelayTypePanel(), gbc );
        
        SwingUtils.resetGridBagConstraints( gbc, 0, y++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
        gbc.insets.set( 4, 0, 0, 0 );
        gbc.weightx = 1.0;
        panel.add( createLimitsPanel(), gbc );
        
        SwingUtils.resetGridBagConstraints( gbc, 0, y++, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL );
        gbc.insets.set( 4, 0, 0, 0 );
        gbc.weightx = 1.0;
        panel.add( createDisplayPanel(), gbc );
        
        SwingUtils.addVerticalSpacer( panel, gbc, y );

        return panel;
        }
    
    /**
     * Add command row
     */
    protected void addCommandRow( JPanel panel, GridBagConstraints gbc, int y )
        {
        // TimingDialogUtils places the read-only field at row y. onChange then fills it from the
        // controls' initial values. That call has to follow this assignment because it writes to
        // m_commandField.
        m_commandField = TimingDialogUtils.addReadOnlyTextField( panel, gbc, y );
                
        onChange();
        }


    /**
     * Creates every control and attaches its listeners, but adds none to a layout. The
     * create*Panel methods place them later, so this must run before any of those methods.
     */
    private void initControls()
        {
        // A throwaway text field supplies the standard row height. The combos and spinners below
        // are given this preferred height so all rows line up.
        ResourceTextField text = new ResourceTextField( (HResource) null );
        int rowHeight = text.getPreferredSize().height;
        
        // The delay type defaults to MIN_MAX when the design has min/max enabled and to MAX
        // otherwise. refreshOptions later emits the selection's toString as -delay_type.
        PathDelayType defaultTiming = m_view.getDesign().isMinMaxEnabled()  ? PathDelayType.MIN_MAX : PathDelayType.MAX;
        m_delayTypeCombo = new TimingPathDelayCombo( defaultTiming );
        SwingUtils.setPreferredHeight( m_delayTypeCombo, rowHeight );
        m_delayTypeCombo.addItemListener( m_changeListener );


        String labelTitle; 
        labelTitle = "Specify the number of paths per group";  //$NON-NLS-1$

        // The label starts with pathsPerGroupText. SortTypeListener switches it to maxPathsText
        // whenever a mode other than GROUP is selected.
        m_limitLabel = new HLabel(pathsPerGroupText, SwingConstants.LEADING, 
                                  PAResourceEtoH.GetTimingPathsChooserDialog_SPECIFY_NUMBER_OF_PATHS_PER_GROUP);
        // Initial value 10, range 1 to 2,000,000,000, step 1. The model bounds keep -max_paths at
        // least 1 and within the int range.
        SpinnerNumberModel model = new SpinnerNumberModel( 10, 
                                                           1, 
                                                           2000000000, 
                                                           1 );
        m_maxPathsSpinner = new HSpinner( model, 
                                          PAResourceEtoH.GetTimingPathsChooserDialog_SPECIFY_NUMBER_OF_PATHS_PER_GROUP );
        SwingUtils.setPreferredHeight( m_maxPathsSpinner, rowHeight );
        m_maxPathsSpinner.addChangeListener( m_changeListener );

        // Paths per endpoint starts at 1. TimingOptions emits -nworst only when the value exceeds
        // 1, so the default adds nothing to the command.
        model = new SpinnerNumberModel( 1, 
                                        1, 
                                        2000000000, 
                                        1 );
        m_perEndpointSpinner = new HSpinner( model, 
                                             PAResourceEtoH.GetTimingPathsChooserDialog_SPECIFY_NUMBER_OF_PATHS_PER_GROUP );
        SwingUtils.setPreferredHeight( m_perEndpointSpinner, rowHeight );
        m_perEndpointSpinner.addChangeListener( m_changeListener );

        // The group selector offers one object type, PATH_GROUP, which is also passed as its
        // initial type through types.get(0).
        ArrayList<ObjectType> types = new ArrayList<ObjectType>(1);
        types.add( ObjectType.PATH_GROUP ); 
        String tip = "Report only paths in these path groups. Enter group name(s) or a command, e.g. synthetic_master1 or [get_path_groups synthetic_master*]";

            {
            HResource resource = PAResourceEtoH.GetTimingPathsChooserDialog_REPORT_ONLY_PATHS_IN_THESE_PATH_GROUPS;

            // ms_tipUseCaption is a static field of HResourceUtils and is set just before the
            // ObjectSelector is constructed. Because it is static, the value stays in place after
            // this method returns.
            HResourceUtils.ms_tipUseCaption = tip;

            m_groupSelector = new ObjectSelector( m_view,
                                                  types, 
                                                  types.get(0), 
                                                  false, 
                                                  "Specify Path Groups",
                                                  this,
                                                  PAResourceEtoH.GetTimingPathsChooserDialog_SPECIFY_PATH_GROUPS,
                                                  tip,
                                                  resource,
                                                  true );
            // Caret events fire on every edit and caret move in the selector's text field, so the
            // command follows typing. refreshOptions reads the text through getEnteredText.
            m_groupSelector.getTextField().addCaretListener( m_changeListener );
            }
        
        tip = "Enter a numerical value (in ns).";
        
        HResource resource2 = PAResourceEtoH.GetTimingPathsChooserDialog_ENTER_NUMERICAL_VALUE;

        // Both slack fields are 20 columns wide and share resource2. Their caret listeners rebuild
        // the command as the user types. installNumericFilter adds a key filter to each field when
        // the Path Display panel is built.
        m_slackGreaterField = new ResourceTextField( 20, 
                                                     resource2 );
        m_slackGreaterField.addCaretListener( m_changeListener );

        m_slackLessField = new ResourceTextField( 20, 
                                                  resource2 );
        m_slackLessField.addCaretListener( m_changeListener );

        labelTitle = "Path sort type";
        // The sort combo holds PathGroupMode items, which SortTypeListener casts to. The item
        // listener registered here rebuilds the command, and createDisplayPanel adds a
        // SortTypeListener as a second item listener.
        m_sortTypeCombo = PathGroupMode.createModeCombo( PAResourceEtoH.GetTimingPathsChooserDialog_PATH_SORT_TYPE );
        SwingUtils.setPreferredHeight( m_sortTypeCombo, rowHeight );
        m_sortTypeCombo.addItemListener( m_changeListener );
        
        // The targets panel reports edits through TargetChangeListener instead of
        // m_changeListener. That listener calls onChange on both document changes and item
        // changes.
        TargetChangeListener listener = new TargetChangeListener( this );
        m_targets = new TargetsPanel( m_view, 
                                      m_view.getTopLevelFrame(), 
                                      listener, 
                                      false );
        }

    /**
     * Right-aligns the field and attaches a NumericFieldKeyListener, which restores the last
     * parseable text after a key release and re-lays out the panel. A null field is left
     * untouched.
     */
    private void installNumericFilter( GridPanel panel, final ResourceTextField field )
        {
        if( field != null )
            {
            field.setHorizontalAlignment( SwingConstants.RIGHT );
            
            field.addKeyListener( new NumericFieldKeyListener( field, panel) );
            }
        }

    /**
     * The outer titled border names the section, and the inner empty border pads it. Row 0 holds
     * the label and m_delayTypeCombo, and the empty JPanel goes into row 1 after y++.
     */
    private JPanel createDelayTypePanel()
        {
        GridPanel panel = new GridPanel();

        Border border = BorderFactory.createCompoundBorder( new TitledBorder2( "Report" ),
                SwingUtils.createEmptyBorder( 0, 9, 9, 9 ) ); 
    
        panel.setBorder( border );

        int     y = 0;
        
        panel.createLabel( 0, y, "Path delay type:",
            PAResourceEtoH.GetTimingPathsChooserDialog_PATH_DELAY_TYPE, SwingConstants.LEADING, false );
        panel.addComponent( 1, y++, m_delayTypeCombo, false );
        
        panel.addComponent( 0, y, new JPanel(), true );
                
        return panel;
        }
    
    /**
     * Row 0 holds the switchable limit label and the max-paths spinner, and row 1 the per-endpoint
     * spinner. Row 2 holds the group label and selector.
     */
    private JPanel createLimitsPanel()
        {
        GridPanel panel = new GridPanel();

        Border border = BorderFactory.createCompoundBorder( new TitledBorder2( "Path Limits" ),
                SwingUtils.createEmptyBorder( 0, 9, 9, 9 ) ); 
    
        panel.setBorder( border );

        int     y = 0;
        
        panel.addComponent( 0, y, m_limitLabel, false );
        panel.addComponent( 1, y++, m_maxPathsSpinner, true );
        // Linking the label to the spinner lets the mnemonic G move focus to the spinner.
        m_limitLabel.setLabelFor( m_maxPathsSpinner );
        m_limitLabel.setDisplayedMnemonic( 'G' );

        panel.createLabel( 0, y, "Number of paths per endpoint:",
            PAResourceEtoH.GetTimingPathsChooserDialog_NUMBER_OF_PATHS_PER_ENDPOINT, SwingConstants.LEADING, false );
        panel.addComponent( 1, y++, m_perEndpointSpinner, true );
        
        // The group label and selector share one Box, separated by 6 pixels. This keeps them
        // together in column 0 of row 2 instead of splitting them across the label and value
        // columns.
        Box hb = Box.createHorizontalBox();
        JLabel label;
        hb.add( label = new HLabel("Limit paths to group:", SwingConstants.LEADING, 
                                    PAResourceEtoH.GetTimingPathsChooserDialog_LIMIT_PATHS_TO_GROUP));
        hb.add( Box.createHorizontalStrut( 6 ) );
        hb.add( m_groupSelector );
        
        panel.addComponent( 0, y, hb, true );
        label.setLabelFor( m_groupSelector );
        label.setDisplayedMnemonic( 'L' );
        
        return panel;
        }
    
    /**
     * Rows 0 and 1 hold the two slack fields, each with a mnemonic label and the numeric key
     * filter. Row 2 holds the sort combo. y is not incremented after the last row.
     */
    private JPanel createDisplayPanel()
        {
        GridPanel panel = new GridPanel();
    
        Border border = BorderFactory.createCompoundBorder( new TitledBorder2( "Path Display" ),
                SwingUtils.createEmptyBorder( 0, 9, 9, 9 ) ); 

        panel.setBorder( border );
            
        int     y = 0;
        
        JLabel label = panel.createLabel( 0, y, "Display paths with slack greater than:",
            PAResourceEtoH.GetTimingPathsChooserDialog_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN, SwingConstants.LEADING, false );
        panel.addComponent( 1, y++, m_slackGreaterField, true );
        label.setLabelFor( m_slackGreaterField );
        label.setDisplayedMnemonic( 'W' );
        installNumericFilter( panel, m_slackGreaterField );

        label = panel.createLabel( 0, y, "Display paths with slack less than:",
            PAResourceEtoH.GetTimingPathsChooserDialog_DISPLAY_PATHS_WITH_SLACK_LESS_THAN, SwingConstants.LEADING, false );
        panel.addComponent( 1, y++, m_slackLessField, true );
        label.setLabelFor( m_slackLessField );
        label.setDisplayedMnemonic( 'H' );
        installNumericFilter( panel, m_slackLessField );
        
        label = panel.createLabel( 0, y, "Sort paths by:",
            PAResourceEtoH.GetTimingPathsChooserDialog_SORT_PATHS_BY, SwingConstants.LEADING, false );
        panel.addComponent( 1, y, m_sortTypeCombo, true );
        label.setLabelFor( m_sortTypeCombo );
        label.setDisplayedMnemonic( 'B' );
        // This listener only updates the limit label text. The command itself is rebuilt by the
        // item listener registered on the combo in initControls.
        m_sortTypeCombo.addItemListener( new SortTypeListener( this ) );
        
        return panel;
        }
    
     
    /*
     * ChangeHandler   
     */  
    
    @Override
    public void onChange()
        {
        // Every control value is copied into m_options first, so the text written below always
        // matches the current controls. The same string is set as the tooltip, so hovering shows
        // the whole command.
        refreshOptions();
 
        String command = m_options.toString();
        m_commandField.getTextField().setText( command );
        m_commandField.getTextField().setToolTipText( command );
        }
    
    /**
     * Returns the field text, which onChange keeps equal to m_options.toString().
     * TimingPathsChooserDialog uses this string as its item text.
     */
    public String getCommand()
        {
        return m_commandField.getTextField().getText();
        }
    
    /**
     * Refresh options with selected values 
     */
    private void refreshOptions()
        {
        // m_options is created on the first call and reused afterwards. Every one of its fields is
        // reassigned below, so values from an earlier call never leak into the next command.
        if( m_options == null )
            {
            m_options = new TimingOptions();
            }
        
        // from option setup
        m_options.fromCommand = "";  //$NON-NLS-1$
        m_options.riseFromCommand = "";  //$NON-NLS-1$
        m_options.fallFromCommand = "";  //$NON-NLS-1$
        
        // At most one of the three from fields ends up non-empty. The trimmed start target is
        // formatted and stored in fromCommand, riseFromCommand or fallFromCommand according to its
        // transition. A target that fails Strings.isValid, or a transition other than BOTH, RISE
        // or FALL, leaves all three empty, so no from option is emitted. Example: start target
        // 'get_pins u1/A' with RISE gives riseFromCommand '[get_pins u1/A]'.
        TargetData t = m_targets.getStartPoint();
        String target = t.getTarget().trim();
        if( Strings.isValid( target ) )
            {
            target = formatTarget( target );
            RiseFallMode rf = t.getTransition();
            if( rf == RiseFallMode.BOTH )
                {
                m_options.fromCommand = target;
                }
            else if( rf == RiseFallMode.RISE )
                {
                m_options.riseFromCommand = target;
                }                    
            else if( rf == RiseFallMode.FALL )
                {
                m_options.fallFromCommand = target;
                }                    
            }
                
        // through option setup
        m_options.throughPaths = new StringVector();
        // New vectors are created on each call. Entries are pushed in pairs, a path and then its
        // keyword, so index i of throughKeywords always belongs to index i of throughPaths, and
        // TimingOptions.toString relies on that pairing. Each keyword ends with a space so the
        // target can follow it directly.
        m_options.throughKeywords = new StringVector();        
        
        // A null list of through points leaves both vectors empty, so no through options are
        // emitted. Blank entries and unrecognized transitions push nothing, which keeps the
        // pairing intact.
        if( m_targets.getThroughPoints() != null )
            {
            for( TargetData data : m_targets.getThroughPoints() )
                {
                String through = data.getTarget().trim();
                if( Strings.isValid( through ) )
                    {
                    through = formatTarget( through );
                    RiseFallMode rf = data.getTransition();
                    if( rf == RiseFallMode.BOTH )
                        {
                        m_options.throughPaths.pushBack( through );
                        m_options.throughKeywords.pushBack( "through " );  //$NON-NLS-1$
                        }
                    else if( rf == RiseFallMode.RISE )
                        {
                        m_options.throughPaths.pushBack( through );
                        m_options.throughKeywords.pushBack( "rise_through " );  //$NON-NLS-1$
                        }                    
                    else if( rf == RiseFallMode.FALL )
                        {
                        m_options.throughPaths.pushBack( through );
                        m_options.throughKeywords.pushBack( "fall_through " );  //$NON-NLS-1$
                        }                    
                    }
                }
            }
        
        // to option setup
        m_options.toCommand = "";  //$NON-NLS-1$
        m_options.riseToCommand = "";  //$NON-NLS-1$
        m_options.fallToCommand = "";  //$NON-NLS-1$
        
        // The end point follows the same rules as the start point and fills at most one of
        // toCommand, riseToCommand and fallToCommand.
        t = m_targets.getEndPoint();
        target = t.getTarget().trim();
        if( Strings.isValid( target ) )
            {
            target = formatTarget( target );
            RiseFallMode rf = t.getTransition();
            if( rf == RiseFallMode.BOTH )
                {
                m_options.toCommand = target;
                }
            else if( rf == RiseFallMode.RISE )
                {
                m_options.riseToCommand = target;
                }                    
            else if( rf == RiseFallMode.FALL )
                {
                m_options.fallToCommand = target;
                }                    
            }
                
        // General options
        m_options.delayType = m_delayTypeCombo.getSelectedTiming().toString();
        
        // Both spinner models were built with int arguments, so their values are Integer and these
        // casts hold. Group and slack are copied as raw text, and TimingOptions drops any that
        // fail Strings.isValid.
        m_options.maxPaths = (Integer)m_maxPathsSpinner.getValue();
        m_options.nworst = (Integer)m_perEndpointSpinner.getValue();
        m_options.group = m_groupSelector.getEnteredText();
        m_options.slackLess = m_slackLessField.getText();
        m_options.slackGreater = m_slackGreaterField.getText();
        // sortBy is the selected mode's toString. TimingOptions always emits it after -sort_by.
        m_options.sortBy = m_sortTypeCombo.getSelectedItem().toString();
        }

    /**
     * A target that already starts with '[' or '{' passes through unchanged. Text starting with
     * get_ is treated as a command and wrapped in brackets, so 'get_cells u*' becomes '[get_cells
     * u*]'. Any other name goes through NameValidator.brace. Text that fails Strings.isValid is
     * returned as it came in.
     */
    private String formatTarget( String target )
        {

        if( Strings.isValid( target ) )
            {
            if( !( target.startsWith( "[" ) || target.startsWith( "{" ) ) )
                {
                if( target.startsWith( "get_" ) )
                    {
                    target = "[" + target + "]";
                    }
                else
                    {
                    target = NameValidator.brace( target );
                    }
                }
            }
        
        return target;
        }

    /**
     * Releases the group selector and the targets panel before the base cleanup runs. Each field
     * is set to null, so a repeated call skips it.
     */
    @Override
    public void cleanup()
        {
        if( m_groupSelector != null )
            {
            m_groupSelector.cleanup();
            m_groupSelector = null;
            }

        if( m_targets != null )
            {
            m_targets.cleanup();
            m_targets = null;
            }

        super.cleanup();
        }
    
    /**
     * Created in initControls and shown on the Targets tab. refreshOptions reads the start,
     * through and end points from it. It is null after cleanup.
     */
    private TargetsPanel m_targets;
    
    /**
     * Supplies the top-level frame, the design's min/max setting and the context for the selector
     * and targets panel.
     */
    private ViewContext m_view;

    /** Path delay type */
    private TimingPathDelayCombo m_delayTypeCombo;   
    
    /** Label */
    HLabel m_limitLabel;
    
    /** Path limits */
    private HSpinner m_maxPathsSpinner;
    
    /** Path limits */
    private HSpinner m_perEndpointSpinner;

    /** Path limits */
    private ObjectSelector m_groupSelector;

    /** Path display */
    private ResourceTextField  m_slackLessField;

    /** Path display */
    private ResourceTextField  m_slackGreaterField;

    /** Path display */
    HComboBox m_sortTypeCombo;
    
    /** Command */
    private CommandPanel m_commandField;
        
    /** Event forwarding for change events */
    private ChangeForwarder m_changeListener;
    
    /** Timing path options */
    private TimingOptions m_options;
    }
