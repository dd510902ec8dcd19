/*
 * Builds and refreshes the main window's command toolbar. Construction runs createToolbar once,
 * which appends button groups left to right. The groups appended depend on lite mode and on
 * whether the Synthetica look and feel is active. update() is the recurring refresh path: it
 * re-syncs the layout combo, the Open and Run drop-downs, the lite board toggle and button
 * captions with the active project tab. The populate methods fill the drop-down submenus from the
 * shared recent-project, recent-checkpoint, recent-IP and recent-file managers, and attach a
 * listener to each entry.
 */
package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.cmd.ProjectCommands;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.MenuCommandBinding;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.CommandDropDownMenu;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.combobox.HComboBox;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.project.ProjectRunState;
import ui.views.runfor.TimeInputPanel;
import ui.views.simulation2.SimulationUtils;
import ui.views.save.PlanAheadTab;
import ui.views.simulation3.SimulationView;

public class MainToolbarMgr extends MainWinToolbarMgr 
  {
  /**
   * Owner of the toolbar. Almost every refresh path reads the active project tab from it; it is
   * set to null in cleanup, so nothing here should run after that.
   */
  MainWindow m_mainWindow;
  
  /**
   * Created only outside lite mode and only when the Synthetica look and feel is not active, and
   * stays null otherwise. updateLayoutComboBox skips its separator handling while this is null.
   */
  private CommandBarSeparator layoutComboSeparator;
  
  private JComponent layoutComboContainer;
  
  /**
   * Created unconditionally in createSimulationToolbarButtons, so it is non-null once construction
   * finishes; showSimulationRunForComponent depends on that.
   */
  private TimeInputPanel simulationRunComponent;

  /**
   * Always created, because the File group is built in every mode.
   */
  private CommandDropDownMenu openToolBarButton;
  /**
   * Stays null in lite mode, because the Run group is skipped there; updateRunButtonVisibility
   * checks for that.
   */
  private CommandDropDownMenu runToolBarButton;

  /**
   * Constructor.
   * @param mw MainWindow
   */
  public MainToolbarMgr( MainWindow mw )
    {
    // Must be assigned before createToolbar. Toolbar building passes the window to TimeInputPanel,
    // and the final updateLayoutComboBox reads its active project tab.
    m_mainWindow = mw;
    createToolbar();
    }
  
  /**
 * Creates the main toolbar.
 */
  @Override
  protected void createToolbar() {
    // Components are appended in call order, so the order of these calls sets the left-to-right
    // order of the groups.
    createFileToolbarButtons(m_toolBar);
    m_toolBar.addSeparator();

    createEditToolbarButtons(m_toolBar);
    m_toolBar.addSeparator();

    createDesignToolbarButtons(m_toolBar);

    // Lite mode drops the Run, Report and Project groups; createLiteModeToolbarButtons near the
    // end adds lite-specific buttons instead.
    if (!HSystem.isVivadoLiteMode()) {
      createRunToolbarButtons(m_toolBar);
      m_toolBar.addSeparator();

      createReportToolbarButtons(m_toolBar);

      m_toolBar.addSeparator();

      createProjectToolbarButtons(m_toolBar);
    }

    //layout combo
    HComboBox comboBox = null;

    if (!HSystem.isVivadoLiteMode()) {
      // The combo is created in both look-and-feel branches but placed differently. Under
      // Synthetica it is held back and appended after addExpansion further down.
      comboBox = createLayoutComboBox();
      if( !HLookAndFeel.isSyntheticaLNF() ) {
        Box box = Box.createHorizontalBox();
        box.add(comboBox);
        m_toolBar.add(box);
        
        // The separator is added as a separate toolbar component, right after this container.
        // updateLayoutComboBox finds the container's index to re-insert the separator after
        // removing it.
        layoutComboContainer = new ComponentTable(this);
        m_toolBar.add(layoutComboContainer);
        //add separator to toolbar component table, so it can be hidden/shown
        //depending on the active project tab
        layoutComboSeparator = new CommandBarSeparator();
        m_toolBar.add(layoutComboSeparator);
      }
    }

    if (!HSystem.isVivadoLiteMode()) {
      createSelectionToolbarButtons(m_toolBar);
    }

    m_toolBar.addSeparator();
    
    createSimulationToolbarButtons(m_toolBar);
    
    m_toolBar.addSeparator();

    createHardwareDashboardButton(m_toolBar);
    
    m_toolBar.addSeparator();
    
    createCustomCommandButtons(m_toolBar);

    if( HSystem.isVivadoLiteMode() )
      {
      createLiteModeToolbarButtons(m_toolBar);
      }
    
    // The right-click menu on the toolbar holds the custom-command entry built by
    // getComponentPopupMenu.
    m_toolBar.setComponentPopupMenu(getComponentPopupMenu());

    if( !HSystem.isVivadoLiteMode() && !HLookAndFeel.isSyntheticaLNF() )
      {
      m_toolBar.addSeparator();
      createFeedbackToolbarButton(m_toolBar);
      }
    
    // Components added after the expansion are pushed to the far end, which is how the Synthetica
    // combo ends up at the right edge.
    m_toolBar.addExpansion();

    //puts the comboBox directly to the right side of the toolbar
    if(HLookAndFeel.isSyntheticaLNF())
      {
      // comboBox is null in lite mode, because it is only created outside lite mode.
      if(comboBox != null)
        m_toolBar.add(comboBox);
      }
    //populate the combo box
    updateLayoutComboBox();
  }
  
  /**
   * Builds a fresh context menu for each call; createToolbar calls it once and installs the result
   * on the toolbar.
   */
  protected JPopupMenu getComponentPopupMenu()
  {
    ContextMenu menu = new ContextMenu();
    createCustomCommandPopupMenuEntry(menu);
    return menu;
  }
  
  /**
   * Points the Open drop-down at the current active project tab. The value can be null when no
   * project tab is active.
   */
  private void updateOpenButtonBaseTab() {
    if (openToolBarButton != null) {
      ViewContext2 baseTab = m_mainWindow.getActiveProjectTab();

      openToolBarButton.setBaseTab(baseTab);
    }
  }

  /**
   * Shows Run only when all of these hold: there is an active project tab and project, neither
   * standalone labtools nor waveform mode is on, runs are not disabled for that project, and it is
   * not the default simulation project. Even then, at least one of synthesis or implementation
   * must report canShow. Any failing condition hides the button.
   */
  private void updateRunButtonVisibility() {
    if (runToolBarButton != null) {
      ViewContext2 baseTab = m_mainWindow.getActiveProjectTab();

      runToolBarButton.setBaseTab(baseTab);

      if (baseTab != null && (m_mainWindow.getActiveProject() != null) && !HSystem.isLabtoolsStandaloneMode() 
          && !HSystem.isWaveformStandaloneMode() && !ProjectRunState.isRunDisabled(baseTab.getProject()) 
          && !SimulationUtils.isDefaultSimulationProject(baseTab.getPlanAheadTab())) {
        //update run button visibility
        boolean visible = baseTab.findCommand(ActionCommand.RUN_SYNTHESIS).canShow() || 
                          baseTab.findCommand(ActionCommand.RUN_IMPLEMENTATION).canShow();
        if (visible) {
          runToolBarButton.setVisible(true);
        } else {
          runToolBarButton.setVisible(false);
        }
      }
      else {
        runToolBarButton.setVisible(false);
      }
    }
  }
  
  /** @see MainWinToolbarMgr#updateLayoutComboBox() */
  @Override
  public void updateLayoutComboBox() {
    // In IP GUI mode and lite mode the combo is never populated and the separator is left alone.
    if (HSystem.isStartIPGuiMode() || HSystem.isVivadoLiteMode())
        return;

    // Only the active project tab is read here, not getBaseTab. So the separator logic sees null
    // whenever no project tab is active, even though the fallback tab exists.
    ViewContext2 baseTab = m_mainWindow.getActiveProjectTab();

    if (layoutComboSeparator != null) {
      // The separator is shown only while there is no active project tab. It is taken out of the
      // toolbar entirely when a tab is active, and it is re-inserted the next time the tab goes
      // away.
      if (baseTab == null) {
        if (layoutComboSeparator.getParent() == null) {
          //find position of layout combo container component
          int layoutContainerIndex = Arrays.asList(m_toolBar.getComponents()).
                                                                        indexOf(layoutComboContainer);
          if (layoutContainerIndex >= 0 && layoutContainerIndex < m_toolBar.getComponents().length) {
              m_toolBar.add(layoutComboSeparator, (layoutContainerIndex + 1));
          }
        }
        layoutComboSeparator.setVisible(true);
      } else {
        if (layoutComboSeparator.getParent() != null) {
          m_toolBar.remove(layoutComboSeparator);
        }
        layoutComboSeparator.setVisible(false);
      }
    }

    // The listener is detached while items are cleared, re-initialised and selected, so these
    // changes do not reach m_layoutComboBoxListener as if a user had picked a layout. It is
    // re-attached at the end on both branches.
    m_layoutComboBox.removeActionListener( m_layoutComboBoxListener );
    // When there is no usable tab, or the tab is a scratch I/O planning project, the combo is
    // emptied and hidden rather than left with stale layouts.
    if (isBaseTabUnavailable()) {
      m_layoutComboBox.removeAllItems();
      m_layoutComboBox.setVisible(false);
    } else {
      m_layoutComboBox.init();
      m_layoutComboBox.setVisible(true);
      if (baseTab != null) {
        // The tab's saved layout is selected if the freshly initialised list has it; otherwise the
        // first entry is used.
        if (m_layoutComboBox.containsItem(baseTab.getViewLayoutName()))
          m_layoutComboBox.setSelectedItem( baseTab.getViewLayoutName() );
        else
          m_layoutComboBox.setSelectedIndex( 0 );
      }
    }
    m_layoutComboBox.addActionListener( m_layoutComboBoxListener );
  }

  /**
   * Custom command buttons are disabled while a long task runs and hidden while the base tab is
   * unavailable. Null slots in the array are skipped.
   */
  @Override
  public void updateCustomCommands() {
    boolean longTaskRunning = HSystem.isLongTaskRunning();
    boolean baseTabUnavailable = isBaseTabUnavailable();

    if ((m_customCommandButtons != null) && (m_customCommandButtons.length > 0)) {
      for (int index = 0; index < m_customCommandButtons.length; index++) {
        ResourceButton button = m_customCommandButtons[index];
        if (button != null) {
          button.setEnabled(!longTaskRunning);
          button.setVisible(!baseTabUnavailable);
        }
      }
    }
  }
  
  /**
   * The view is attached only when visibility actually changes and a model is given. Visibility is
   * only toggled on a change, while the enabled state is applied on every call. The
   * construction-time call with false, false, null hides and disables the panel if it is visible.
   */
  public void showSimulationRunForComponent(boolean show, boolean enabled, SimulationView model)
    {
    boolean visible = simulationRunComponent.isVisible();
    if(model != null && visible != show)
      simulationRunComponent.setSimulationView(model, true);
    
    if(visible != show)
      simulationRunComponent.setVisible(show);

    simulationRunComponent.setEnabled(enabled);
  }
  
  public TimeInputPanel getSimulationRunForComponent()
    {
    return simulationRunComponent;
    }

  /**
   * getBaseTab falls back to the tab from getPlanAheadTab, so the first test is true only when
   * that fallback is also null.
   */
  private boolean isBaseTabUnavailable()
    {
    // The base tab counts as unavailable when there is none, or when it is a PABaseTab whose
    // project is non-null and is a scratch I/O planning project.
    return (getBaseTab() == null) || 
      (((getBaseTab() instanceof PABaseTab) && (((PABaseTab) getBaseTab()).getProject() != null) && ((PABaseTab) getBaseTab()).getProject().isScratchIoPlanner()));
    }


  /**
   * Creates the File toolbar buttons.
   */
  private void createFileToolbarButtons( CommandBar toolbar )
  {
    // Open... (dropdown as open button)
    openToolBarButton = createOpenToolBarButton(toolbar);

    // Save Design...
    ActionCommand cmd = ActionCommand.SAVE_DESIGN;
    // Each button is created, added to the toolbar and then bound to its command through
    // createToolbarCommand; the same pairing repeats for every plain button below.
    createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));

    // Save Rapid System BuilderDesign...
    cmd = ActionCommand.SAVE_RSB_DESIGN;
    createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));
    
    cmd = ActionCommand.SAVE_CHECKPOINT;
    createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));

  }
  
  /**
   * Creates the Edit toolbar buttons.
   */
  private void createEditToolbarButtons( CommandBar toolbar )
  {
    WorkspaceCommand cmd = WorkspaceCommand.UNDO;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );

    cmd = WorkspaceCommand.REDO;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );

    cmd = WorkspaceCommand.COPY;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );

    cmd = WorkspaceCommand.PASTE;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );

    cmd = WorkspaceCommand.DELETE;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );

    cmd = WorkspaceCommand.FIND;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );
  }

  /**
   * Creates the Run toolbar buttons.
   */
  private void createRunToolbarButtons( CommandBar toolbar )
  {
    // Run...
    runToolBarButton = createRunToolBarButton(toolbar);

    // Bitstream generation stays a plain button next to the Run drop-down rather than an entry
    // inside it.
    ActionCommand cmd = ActionCommand.RUN_BITGEN;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );
  }

  /**
   * Creates the Report toolbar buttons.
   */
  private void createReportToolbarButtons( CommandBar toolbar )
  {
    // Schematic 
    ActionCommand cmd = ActionCommand.SCHEMATIC;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );

    // Timing Summary
    cmd = ActionCommand.REPORT_TIMING_SUMMARY;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );

    // Check Methodology 
    cmd = ActionCommand.REPORT_METHODOLOGY;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );

    // Check DRC 
    if( !HLookAndFeel.isSyntheticaLNF() )
      {
      cmd = ActionCommand.REPORT_DRC;
      createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );
      }
    
    // With merged settings a single Settings button replaces the separate Project Settings and
    // Preferences buttons.
    if( HSystem.showMergedSettings() )
      {
      WorkspaceCommand wcmd = WorkspaceCommand.SETTINGS;
      JButton toolbarButton = createToolBarButton( wcmd, false, false, toolbar );
      ((ResourceButton)toolbarButton).setWaitCursorEnabled( true );
      createToolbarCommand( wcmd, toolbarButton );
      }
    else
      {
      // Project Settings
      cmd = ActionCommand.PROJECT_SETTINGS;
      JButton toolbarButton = createToolBarButton( cmd, false, false, toolbar );
      ((ResourceButton)toolbarButton).setWaitCursorEnabled( true );
      createToolbarCommand( cmd, toolbarButton );
      
      // Preferences
      WorkspaceCommand wcmd = WorkspaceCommand.OPTIONS;
      JButton toolbarButton2 = createToolBarButton( wcmd, false, false, toolbar );
      ((ResourceButton)toolbarButton2).setWaitCursorEnabled( true );
      createToolbarCommand( wcmd, toolbarButton2 );
      }
  }

  /**
   * Creates the Project toolbar buttons.
   */
  private void createProjectToolbarButtons( CommandBar toolbar )
    {
    // Project Summary Window 
    ActionCommand cmd = ActionCommand.PROJECT_SUMMARY;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );
    
    // Properties
    if( !HLookAndFeel.isSyntheticaLNF() )
      {
      cmd = ActionCommand.PROPERTIES_WINDOW;
      createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolbar ) );
      }
    }
  
  /**
   * Creates the Selection toolbar buttons.
   */
  private void createSelectionToolbarButtons( CommandBar toolBar )
  {
    // Un-Highlight All 
    ActionCommand cmd = ActionCommand.UNHIGHLIGHT_ALL;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

    // Un-Mark All 
    cmd = ActionCommand.UNMARK_ALL;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

    // Un-Select All 
    WorkspaceCommand wcmd = WorkspaceCommand.UNSELECT_ALL;
    createToolbarCommand( wcmd, createToolBarButton( wcmd, false, false, toolBar ) );
  }

  /**
   * Creates the Feedback toolbar buttons.
   */
  private void createFeedbackToolbarButton( CommandBar toolBar )
  {
    // Leave Feedback 
    ActionCommand cmd = ActionCommand.LEAVE_FEEDBACK_HELP;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );
  }
  
  /**
   * Creates the simulation toolbar buttons.
   */
  private void createSimulationToolbarButtons( CommandBar toolBar )
  {
    // Restart
    ActionCommand cmd = ActionCommand.SIMULATION_LIVE_RESTART;
    createToolbarCommand( cmd, createToolBarButton(  cmd, false, false, toolBar ) );
    
    // Run All
    cmd = ActionCommand.SIMULATION_LIVE_RUN_ALL;
    createToolbarCommand( cmd, createToolBarButton(  cmd, false, false, toolBar ) );

    // Run For
    cmd = ActionCommand.SIMULATION_LIVE_RUN_FOR_TIME;
    createToolbarCommand( cmd, createToolBarButton(  cmd, false, false, toolBar ) );

    // Run For Time Input
    m_toolBar.add( simulationRunComponent = new TimeInputPanel( m_mainWindow ) );
    // Starts the panel hidden and disabled with no view attached. Later calls from outside attach
    // a simulation view when showing it.
    showSimulationRunForComponent( false, false, null ); 
      
    // Step
    cmd = ActionCommand.SIMULATION_LIVE_STEP;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

    // Break
    cmd = ActionCommand.SIMULATION_LIVE_BREAK;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

    // Relaunch
    cmd = ActionCommand.SIMULATION_RELAUNCH;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

  }
  
  /**
   * Builds a button with a corner-arrow icon that marks it as opening a menu; the click handling
   * comes from the TreeRow listener.
   */
  private void createHardwareDashboardButton( CommandBar toolBar )
    {
    Command cmd = ActionCommand.CREATE_HARDWARE_DASHBOARDS; 
    // Unlike the other buttons, this one passes the command's icon spec explicitly, with a null
    // third argument.
    JButton button = createToolBarButton( cmd, cmd.getIconSpec(), null, false, true, toolBar );
    createToolbarCommand( cmd, button );
    button.addActionListener( new TreeRow(this, button) );
    // The width grows by 13 pixels to make room for the arrow overlay. For example, a preferred
    // width of 24 becomes 37, while the height is kept.
    button.setPreferredSize( new Dimension( button.getPreferredSize().width + 14 - 1, button.getPreferredSize().height) );
    button.setIcon( HIcon.createCornerArrowOverlayIcon( cmd.getIconSpec().getIcon(), true ) );
    }
  
  /**
   * Create the toolbar buttons for the design.
   * @param toolBar the toolbar to add the buttons to
   */
  private void createDesignToolbarButtons( CommandBar toolBar )
    {
    // Lite mode gets IP Settings and the board-window toggle ahead of the validate button,
    // followed by a separator. The toggle is created with the third flag true, and
    // updateLiteToggleButtonState later sets its selected state.
    if( HSystem.isVivadoLiteMode() )
      {
      // IP Settings
      ActionCommand cmd = ActionCommand.IP_SETTINGS;
      createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );
      
      cmd = ActionCommand.LITE_TOGGLE_BOARD_WINDOW;
      createToolbarCommand( cmd, createToolBarButton( cmd, false, true, toolBar ) );
      
      toolBar.addSeparator();
      }

    // Validate RSB design
    ActionCommand cmd = ActionCommand.VALIDATE_RSB_DESIGN;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );
    }

  /** 
   * Create the custom commands toolbar buttons.
   */
  private void createCustomCommandButtons(CommandBar toolBar) {
    // Buttons are built from the custom commands currently held by the shared manager.
    // updateCustomCommands later adjusts their enabled and visible state.
    createCustomToolbar(toolBar, CustomCommandsMgr.sharedInstance().getCustomCommands());
  }

  /**
   * Create the toolbar buttons for Lite Mode.
   */
  private void createLiteModeToolbarButtons(CommandBar toolBar) {
    // Implement
    ActionCommand cmd = ActionCommand.LITE_IMPLEMENT;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

    // Implement with debug
    cmd = ActionCommand.LITE_IMPLEMENT_WITH_DEBUG;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

    // Set up hardware
    cmd = ActionCommand.LITE_SETUP_HARDWARE;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

    toolBar.addSeparator();

    // Open Hardware Manager
    cmd = ActionCommand.OPEN_HARDWARE_MANAGER;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

    // Go to IP Integrator
    cmd = ActionCommand.GOTO_IP_INTEGRATOR;
    createToolbarCommand( cmd, createToolBarButton( cmd, false, false, toolBar ) );

  }

  /**
   * Keeps the toggle selected exactly when the system board interface tree view is not hidden. It
   * is called only in lite mode, the only mode that creates this button.
   */
  private void updateLiteToggleButtonState() {
    getButton(ActionCommand.LITE_TOGGLE_BOARD_WINDOW)
        .setSelected(!m_mainWindow.getPlanAheadTab().getViewManager().isViewHidden(ViewType.SYSTEMBOARDINTERFACETREE));
  }

  /**
   * Creates the Run button drop-down menu and returns it.
   * @param toolBar the toolbar to add the button to
   */
  protected CommandDropDownMenu createRunToolBarButton(CommandBar toolBar) {
    // The text doubles as the action command string.
    String text = "Run";
    CommandDropDownMenu button = new RunButton(this, null, HIcon.RUN.getIcon(), text, PaResourceKeys.MainToolbarMgr_RUN, null);
    button.setActionCommand(text);
    toolBar.add(button);
    button.addMouseListener(m_toolbarMouseHandler);
    button.setOpaque(false);
    // Turning off focus keeps a click on the drop-down from pulling keyboard focus away from the
    // current view; the Open button does the same.
    button.setRequestFocusEnabled(false);
    button.setFocusable(false);

    return button;
  }

  /**
   * Creates the Open button drop-down menu and returns it.
   * @param toolBar the toolbar to add the button to
   */
  protected CommandDropDownMenu createOpenToolBarButton(CommandBar toolBar) {
    String text = "Open";
    CommandDropDownMenu button = new Parameter2(this, null, HIcon.OPEN.getIcon(), text, PaResourceKeys.MainToolbarMgr_OPEN, null);
    button.setActionCommand(text);
    toolBar.add(button);
    button.addMouseListener(m_toolbarMouseHandler);
    button.setOpaque(false);
    button.setRequestFocusEnabled(false);
    button.setFocusable(false);

    return button;
  }

  /**
   * Rebuilds the recent-projects submenu inside the given drop-down. The submenu is hidden when
   * the base tab is unavailable or the tab is in simulation standalone mode. It is disabled when
   * there are no recent projects.
   */
  final void populateRecentProjectsMenu(CommandDropDownMenu dropdownTb) {    
    SubMenu openRecentMenu = MainMenuMgr.createOpenRecentProjectMenu(dropdownTb);
    PlanAheadTab tab = m_mainWindow.getPlanAheadTab();
    boolean enabled = !isBaseTabUnavailable() && !tab.isSimulationStandaloneMode();

    openRecentMenu.setVisible(enabled);

    // get list of recently opened projects
    Collection projects = PlanAhead.sharedInstance().getRecentProjectMgr().getRecentProjects();

    // if empty, make it disabled.
    if (projects.size() == 0) {
      openRecentMenu.setEnabled(false);
    } else {
      openRecentMenu.setEnabled(true);
      // The width passed to getAvailableWidth is the drop-down popup's preferred width plus 16.
      // For example, a popup 200 pixels wide yields 216. The height is the submenu's current
      // height.
      Rectangle menuBounds = new Rectangle(MainMenuMgr.getAvailableWidth(dropdownTb, dropdownTb.getPopupMenu().getPreferredSize().width+16), openRecentMenu.getHeight());
      Insets menuInsets = new Insets(3,5,3,5);
      // for each recently opened project, add an entry in the "open recent" menu
      Iterator it = projects.iterator();
      while (it.hasNext()) {
        String name = (String)it.next();
        // Names that Strings.isValid rejects get no menu entry.
        if (!Strings.isValid(name)) continue;
        // A fresh copy of the bounds is passed for each name, so every abbreviation starts from
        // the same menuBounds.
        Rectangle rect = new Rectangle(menuBounds);
        // Long paths are shortened in the middle to fit the width; the full path stays available
        // as the tooltip.
        String displayName = Strings.getAbbreviatedString(openRecentMenu.getFontMetrics(openRecentMenu.getFont()), name, rect, menuInsets, ElideStyle.MIDDLE);
        JMenuItem item = new MenuItem(displayName, (HResource) null);
        HToolTipUtils.setToolTipText(item, name);
        // Entries are disabled while a long task is running.
        item.setEnabled(!HSystem.isLongTaskRunning());
        item.addMouseListener(MainMenuMgr.ms_menuMouseHandler);
        openRecentMenu.add(item);
        item.addActionListener(new RecentProjectListener(this, tab, name));
      }
      openRecentMenu.addSeparator();
      HResourceUtils.ms_tipUseCaption = "Clear Recent Projects";
      JMenuItem item = new MenuItem("Clear List", PaResourceKeys.MainToolbarMgr_CLEAR_LIST);
      item.addMouseListener(MainMenuMgr.ms_menuMouseHandler);
      item.addActionListener(new ParametersMap(this, tab));
      openRecentMenu.add(item);    
    }
    // The popup width is fixed at 300 pixels while its height follows its preferred size, and this
    // happens even when the list is empty.
    openRecentMenu.getPopupMenu().setSize(new Dimension(300, openRecentMenu.getPopupMenu().getPreferredSize().height));
  }

  /**
   * Same structure as the recent-projects menu. It is additionally hidden whenever MainMenuMgr
   * reports an active project with a project for this tab.
   */
  void populateRecentCheckpointsMenu(CommandDropDownMenu dropdownTb) {
    SubMenu checkpoints = MainMenuMgr.createMenu(dropdownTb, "Open Recent Checkpoint", 'c', PaResourceKeys.MainToolbarMgr_OPEN_RECENT_CHECKPOINT);    
    PlanAheadTab tab = m_mainWindow.getPlanAheadTab();
    boolean enabled = !MainMenuMgr.hasActiveProjectWithProject(tab) && !isBaseTabUnavailable() && !tab.isSimulationStandaloneMode();

    checkpoints.setVisible(enabled);
    // get list of recently opened checkpoints
    Collection recentCheckpoints = PlanAhead.sharedInstance().getRecentCheckpointsMgr().getRecentCheckpoints();

    // if empty, make it disabled.
    if (recentCheckpoints.size() == 0) {
      checkpoints.setEnabled(false);
    } else {
      checkpoints.setEnabled(true);
      Rectangle menuBounds = new Rectangle(MainMenuMgr.getAvailableWidth(dropdownTb, dropdownTb.getPopupMenu().getPreferredSize().width+16), checkpoints.getHeight());
      Insets menuInsets = new Insets(3,5,3,5);
      // for each recently opened checkpoint, add an entry in the menu
      Iterator it = recentCheckpoints.iterator();
      while (it.hasNext()) {
        String name = (String)it.next();
        Rectangle rect = new Rectangle(menuBounds);
        String displayName = Strings.getAbbreviatedString(checkpoints.getFontMetrics(checkpoints.getFont()), name, rect, menuInsets, ElideStyle.MIDDLE);
        JMenuItem item = new MenuItem(displayName, (HResource) null);
        HToolTipUtils.setToolTipText(item, name);
        item.setEnabled(!HSystem.isLongTaskRunning());
        item.addMouseListener(MainMenuMgr.ms_menuMouseHandler);
        checkpoints.add(item);
        item.addActionListener(new CheckpointOpenListener(this, tab, name));
      }
      checkpoints.addSeparator();
      String tip = "Clear recent checkpoints.";
      JMenuItem item = new MenuItem("Clear List", PaResourceKeys.MainToolbarMgr_CLEAR_RECENT_CHECKPOINTS);
      item.addMouseListener(MainMenuMgr.ms_menuMouseHandler);
      item.addActionListener(new ClearRecentCheckpointsListener(this, tab));
      checkpoints.add(item);    
    }
  }
  
  /**
   * Only locations for which an IP project still exists are added to the submenu. Clear List and
   * its separator appear only when at least one location was added.
   */
  void populateRecentIpLocationsMenu(CommandDropDownMenu dropdownTb) {
    SubMenu iplocs = MainMenuMgr.createMenu(dropdownTb, "Open Recent IP Location", 'c', PaResourceKeys.MainToolbarMgr_OPEN_RECENT_IP_LOCATION);    
    PlanAheadTab tab = m_mainWindow.getPlanAheadTab();

    boolean enabled = !isBaseTabUnavailable() && !tab.isSimulationStandaloneMode();

    iplocs.setVisible(enabled);
    // get list of recently used IP locations
    Collection ipLocMap = PlanAhead.sharedInstance().getRecentIPMgr().getExistingRecent();

    // for each valid recent IP location, add an entry in the menu
    Iterator it = ipLocMap.iterator();
    while (it.hasNext()) {
      String loc = (String)it.next();
      JMenuItem item = new MenuItem(loc, (HResource) null);
      HToolTipUtils.setToolTipText(item, loc);
      item.setEnabled(!HSystem.isLongTaskRunning());
      item.addMouseListener(MainMenuMgr.ms_menuMouseHandler);
      if (ProjectCommands.doesIpProjectExist(loc))
        iplocs.add(item);
      item.addActionListener(new IPLocationMenuListener(this, item));
    }

    String tip = "Clear recent customized IP locations.";
    JMenuItem item = new MenuItem("Clear List", PaResourceKeys.MainToolbarMgr_CLEAR_RECENT_CUSTOMIZED_IP_LOCATIONS);
    item.addMouseListener(MainMenuMgr.ms_menuMouseHandler);
    item.addActionListener(new ColorMap(this));
    // getItemCount counts only locations added above at this point. For example, with none added
    // the count is 0 and the Clear List entry is left out.
    if (iplocs.getItemCount() > 0) { // don't show separator unless there is something to separate
      iplocs.addSeparator();
      iplocs.add(item);   
    }
    // After the block above, a nonzero count means at least one location plus the separator and
    // Clear List. With no locations the count stays 0 and the submenu is disabled.
    iplocs.setEnabled(iplocs.getItemCount() != 0); // always do this
  }

  /**
   * Recent files are listed with their full names and no abbreviation. The submenu is disabled
   * when the list is empty.
   */
  void populateRecentFilesMenu(CommandDropDownMenu dropdownTb) {
    HResourceUtils.ms_tipUseCaption = "Open a recent file";
    SubMenu openRecentMenu = MainMenuMgr.createMenu(dropdownTb, "Open Recent File", 'f', PaResourceKeys.MainToolbarMgr_OPEN_RECENT_FILE);
    Collection files = PlanAhead.sharedInstance().getRecentFilesMgr().getRecentFiles();
    // if empty, make it disabled.
    if (files.size() == 0) {
      openRecentMenu.setEnabled(false);
    } else {
      openRecentMenu.setEnabled(true);
      // for each recently opened file, add an entry in the "open recent" menu
      Iterator it = files.iterator();
      while (it.hasNext()) {
        String name = (String)it.next();
        MenuItem item = new MenuItem(name, (HResource) null);
        HToolTipUtils.setToolTipText(item, name);
        item.setRequiresTcl(false);
        item.addMouseListener(MainMenuMgr.ms_menuMouseHandler);
        openRecentMenu.add(item);
        item.addActionListener(new ElementList(this, item));
      }
      openRecentMenu.addSeparator();
      String tip = "Clear recent files.";
      MenuItem item = new MenuItem("Clear List", PaResourceKeys.MainToolbarMgr_CLEAR_RECENT_FILES);
      item.setRequiresTcl(false);
      item.addMouseListener(MainMenuMgr.ms_menuMouseHandler);
      item.addActionListener(new ClearRecentFilesListener(this));
      openRecentMenu.add(item);
    }
  }

  @Override
  public void update()
  {
    // The superclass refresh runs first, then each dependent control is re-synced with the active
    // project tab.
    super.update();
        
    updateLayoutComboBox();
    updateOpenButtonBaseTab();
    updateRunButtonVisibility();
    if (HSystem.isVivadoLiteMode()) {
      updateLiteToggleButtonState();
    }
    //the project may have changed
    if( m_mainWindow.getProject() != null && m_mainWindow.getProject().isScratchIoPlanner() )
      {
      for( Map.Entry entry : (Set<Map.Entry>) getToolbarCommands().entrySet() )
        {
        MenuCommandBinding binding = (MenuCommandBinding) entry.getValue(); 
        binding.getMenuButton().setText( Strings.stripEllipses(binding.getDescription()) );
        binding.getMenuButton().setPreferredSize( null );
        }
      }
    // The shared toolbar refresh takes a list, so this toolbar is wrapped in a one-element list.
    ArrayList toolbars = new ArrayList<>();
    toolbars.add( m_toolBar );
    ToolBar.updateToolbars( toolbars );
  }

  @Override
  public CommandBar getToolbar()
    {
    return m_toolBar;
    }
  
  @Override
  public BaseTab getBaseTab()
    {
    // Falls back to the tab from getPlanAheadTab when no project tab is active, so null is
    // returned only when both are null.
    PABaseTab baseTab = m_mainWindow.getActiveProjectTab();
    if(baseTab == null)
      baseTab = m_mainWindow.getPlanAheadTab();
    return baseTab;
    }
  
  @Override
  public void cleanup()
    {
    // The window reference is dropped before the superclass cleanup. Any later update or populate
    // call would dereference null.
    m_mainWindow = null;
    super.cleanup();
    }

  }
