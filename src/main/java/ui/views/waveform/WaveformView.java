/*
 * Hosts a waveform display and its toolbar, backed by a WaveformExecutive built from the
 * configuration pointer passed to the constructor. Construction creates the executive, registers
 * preference, Tcl-event and command listeners against it, builds the WaveformPanel inside a
 * layered pane, and places a toolbar whose position depends on timeline mode and look and feel.
 * Toolbar button states are recomputed from executive queries in updateToolbarState, and incoming
 * Tcl events are handed to the WaveformEventHandler. Some setup is deferred to the event-dispatch
 * thread and skipped if the view has died meanwhile. Cleanup unregisters listeners, may close the
 * configuration, then nulls the executive, panel, handler and menu builder, so null-guarded
 * accessors return null afterwards.
 */
package ui.views.waveform;

import com.jidesoft.document.DocumentComponent;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.beans.PropertyChangeEvent;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.CommandsProcessor.CommandListener;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.Marker2;
import ui.frmwork.ZoomableView;
import ui.frmwork.HighlightFittable;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.tab.LookAtMe;
import ui.utils.jide.tab.LookAtMeManager;
import ui.utils.jide.popup.PopupBounds;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.options.LayerEvent;
import ui.utils.swing.options.LayerListener;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.dock.LazyComponentPanel;
import ui.views.BaseView;
import ui.views.DockableViewFrame;
import ui.views.ViewType2;
import ui.views.TabInfo;
import ui.views.BaseTab;
import ui.views.waveform.editor.WaveformEditor;
import ui.views.waveform.executive.WaveformExecutive;
import ui.views.waveform.namevalue.WaveformNameTree;
import ui.views.waveform.namevalue.ValueList;
import ui.views.waveform.controls.WaveformEventHandler;
import ui.views.waveform.commands.WaveformCommand;
import ui.views.waveform.helpers.WaveformHelper;
import ui.views.waveform.menu.WaveformMenuBuilder;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.resource.RdiResource;

/**
 * View that shows a waveform and handles all the operations related to the
 * waveform.
 */
public class WaveformView extends BaseView implements ActionListener, Printable, CommandListener, Marker2, ZoomableView,
        HighlightFittable, HTclEventListener, FrameworkEventListener, MarkerFittable, SelectionFittable,
        LookAtMe, PopupBounds, LayerListener {

    /**
     * Panel holding the editor, name/value panel, scroll bars and split panes; created in initView
     * and set to null in releaseResources, which is why many getters below check it for null
     * first.
     */
    public WaveformPanel m_toplevel;

    // Find Bar Button
    public ResourceToggleButton m_findButton;

    // Zoom in/out/fit buttons
    public AbstractButton m_zoomInBtn;
    public AbstractButton m_zoomOutBtn;
    public AbstractButton m_zoomFitBtn;

    // Time Option Buttons
    public ResourceButton m_zoomToCursorsBtn;
    public ResourceButton m_gotoTime0Btn;
    public ResourceButton m_gotoLastTimeBtn;
    public ResourceButton m_previousTransitionBtn;
    public ResourceButton m_nextTransitionBtn;

    // Marker Option Buttons
    public ResourceButton m_addMarkerBtn;
    public ResourceButton m_nextMarkerBtn;
    public ResourceButton m_previousMarkerBtn;

    // Ruler Option Buttons
    public ResourceButton m_swapCursorsBtn;
    public ResourceButton m_addBtn;
    public ResourceButton m_removeBtn;
    public ResourceToggleButton m_snapToTransitionBtn;
    public ResourceToggleButton m_floatingRulerBtn;
    public ResourceButton m_saveBtn;
    LazyComponentPanel optionsPanel;
    /**
     * Handle of the waveform configuration, handed to the WaveformExecutive constructor in
     * initView; it must be assigned before initView runs.
     */
    public long m_wcfgCptr = 0L;
    public long m_parentCptr = 0L;
    public WaveformOptionsPanel m_layersView;
    public WaveformExecutive m_executive;
    public WaveformEventHandler m_eventMgr;
    public WaveformMenuBuilder m_menuMgr;

    /**
     * Nesting counter behind isWaveformUpdating; every setWaveformUpdating(true) needs a matching
     * false or the view keeps reporting that it is updating.
     */
    private int                 waveformUpdateDepth          = 0;
    /**
     * Set on the first updateWaveform call, which is then ignored; later calls do the refresh.
     */
    private boolean             firstUpdateDone;
    private boolean             lookAtMe                     = false;
    private JLayeredPane        layeredPane;
    private AbstractButton optionsButton;
    public long
            m_startUpdateTime;
    public boolean   m_isExecCloseOnCleanup       = true;                  // if true executive is closed when this view is released
    /**
     * Popup origin in this view's coordinates, not screen coordinates; null until setPopupLocation
     * is called.
     */
    private Point popupLocation                  = null;
    private Dimension popupSize                  = null;

    private boolean hardwareView = false;
    private boolean applicationTimelineView;
    public WaveformLabelProvider m_waveformUploadTime;

    /**
     * Constructor for the WaveformView object
     *
     * @param baseTab        The tab that this view belongs to.
     * @param wcfgCptr       Pointer of the waveform configuration the executive is created for
     * @param parentCptr     Pointer of the parent
     * @param isHardwareView if false view will show executive else real hardware
     *                       waveform.
     */
    public WaveformView(BaseTab baseTab, long wcfgCptr, long parentCptr, boolean isHardwareView) {
       // Delegates with the application-timeline flag off.
       this(baseTab, wcfgCptr, parentCptr, isHardwareView, false);
    }
    public WaveformView(BaseTab baseTab, long m_wcfgCptr, long m_parentCptr, boolean isHardwareView,
            boolean isApplicationTimeLineView) {
        super(ViewType2.WAVEFORM, baseTab);

        // These fields are assigned before initView because initView reads the configuration
        // pointer and createToolBar reads the timeline flag.
        this.m_wcfgCptr = m_wcfgCptr;
        this.m_parentCptr = m_parentCptr;
        this.hardwareView = isHardwareView;
        this.applicationTimelineView = isApplicationTimeLineView;
        initView();
    }

    @Override
    public String getHelpKey() {
        return "waveform";
    }

    public boolean canSaveConfiguration() {
        return true;
    }

    private void initView() {
        // The executive is created first: registerListeners keys the Tcl listeners on its pointer
        // and the title comes from it.
        m_executive = new WaveformExecutive(this, m_wcfgCptr);

        registerListeners();
        setTitle(m_executive.getTitle());
        // The panel and event handler must exist before createToolBar, which calls the panel's
        // editor and wires buttons to the handler's dispatcher.
        m_toplevel = new WaveformPanel(this);
        m_eventMgr = new WaveformEventHandler(this);
        m_menuMgr = new WaveformMenuBuilder(this);

        setLayout(new BorderLayout());

        // The panel sits on the default layer; initOptionsPanel later switches this pane to
        // BorderLayout and adds the options panel beside it.
        layeredPane = new JLayeredPane();
        layeredPane.add(m_toplevel, JLayeredPane.DEFAULT_LAYER);
        add(layeredPane);
        m_toolBar = createToolBar();
        // Timeline mode puts the toolbar at the top, pushed right by horizontal glue; otherwise it
        // goes west unless the Synthetica look and feel is active, in which case it goes north.
        if (isApplicationTimelineView()) {
            Box box = Box.createHorizontalBox();
            box.add(Box.createGlue());
            box.add(m_toolBar);
            add(box, BorderLayout.NORTH);
        } else if (!HLookAndFeel.isSyntheticaLNF()) {
            add(m_toolBar, BorderLayout.WEST);
        } else {
            add(m_toolBar, BorderLayout.NORTH);
        }

        updateToolbar();
        addFocusListener(new ViewFocusListener(this));
        // The preferences file path is applied only when the ini path passes Strings.isValid.
        String wdbPath = WaveformHelper.getIniPath();
        if (Strings.isValid(wdbPath))
            m_executive.setWaveformPreferencesFilePath(wdbPath);
        
        // update the toolbar button state now and whenever we get notification
        // that sourcing a .tcl file has completed                 
        if (HSystem.isSourcingTclFile()) {
            // While a Tcl file is being sourced this runs at once; otherwise it is queued on the
            // event thread and skipped if the view is dead by then.
            updateToolbarState();
            initOptionsPanel();
        }
        else {
            SwingUtilities.invokeLater(() -> {
                if (isDead())
                    return;
                updateToolbarState();
                initOptionsPanel();
            });
        }

        // Preference loading is always deferred to the event thread and skipped if the view has
        // been disposed before it runs.
        SwingUtilities.invokeLater(() -> {
                if (isDead())
                    return;
                m_executive.initPreferences();
        });
        
        // register the find-in-files shortcut
        final String key = "find_in_files";
        // A no-op action is placed in the action map under the shortcut key, and the shortcut
        // object is registered with the shared shortcut manager targeting this view.
        getActionMap().put(key, new NoOpAction(this));
        FindInFilesShortcut findInFilesShortcut = new FindInFilesShortcut(this, "Find in files", key, this);
        HShortcutManager.sharedInstance().registerShortcutTarget(findInFilesShortcut);
        
    }

    private void registerListeners() {
        Preferences.sharedInstance().addEventListener(this);

        // register Tcl event listeners
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        // All Tcl event types below are registered against the executive's pointer with this view
        // as listener; handleTclEvent receives them.
        long ptr = m_executive.getCPtr();
        eventBroker.addListener(RDITclEventType.WAVEFORM_UPDATE_WAVEFORM, ptr, this);
        eventBroker.addListener(RDITclEventType.WAVEFORM_UPDATE_COMMANDS, ptr, this);
        eventBroker.addListener(RDITclEventType.WAVEFORM_RENAME_COMMAND, ptr, this);
        eventBroker.addListener(RDITclEventType.WAVEFORM_UPDATE_TITLE, ptr, this);
        eventBroker.addListener(RDITclEventType.WAVEFORM_CLOSE_WCFG, ptr, this);
        eventBroker.addListener(RDITclEventType.WAVEFORM_MODEL_EVENT, ptr, this);
        eventBroker.addListener(RDITclEventType.WAVEFORM_DELAYED_MODEL_EVENT, ptr, this);
        eventBroker.addListener(RDITclEventType.WAVEFORM_GLASSPANE, ptr, this);
        CommandsProcessor.sharedInstance().registerCommandListener(this);

        // The undo listener is only attached when a docking manager is present.
        if (getDockingManager() != null) {
            // change the modified flag on title when executive is modified
            getDockingManager().addUndoableEditListener(new UndoListener(this));
        }
    }

    /**
     * Removes this view from the Tcl broker for all event types in one call, and from preferences
     * and the command processor.
     */
    public void uninstallListeners() {
        // unregister Tcl event listeners
        HTclEventBroker.sharedInstance().removeListener(this);
        Preferences.sharedInstance().removeEventListener(this);

        CommandsProcessor.sharedInstance().unregisterCommandListener(this);
    }

    /**
     * Hook with an empty body here.
     */
    public void insertAdditionalMenus(JPopupMenu popupMenu) {
    }

    /**
     * Hook with an empty body here; createToolBar calls it after the hardware add/remove buttons
     * and before the editor's buttons.
     */
    public void insertExtraToolbarBtns() {
    }

    /**
     * return true if executive is modified otherwise returns false
     */
    public boolean isModified() {
        return m_executive.isModified();
    }

    public WaveformPanel getToplevel() {
        return m_toplevel;
    }

    public WaveformNameTree getNameTree() {
        // Returns null when the panel or its name/value panel is missing, for example after
        // cleanup.
        return (m_toplevel == null || m_toplevel.nameValuePanel == null) ? null : m_toplevel.nameValuePanel.getNameTree();
    }

    public ValueList getValueList() {
        return (m_toplevel == null || m_toplevel.nameValuePanel == null) ? null : m_toplevel.nameValuePanel.getValueList();
    }

    public WaveformEditor getEditor() {
        return m_toplevel == null ? null : m_toplevel.editor;
    }

    public AbstractButton getOptionsButton() {
        return optionsButton;
    }

    public JScrollBar getVerticalScrollBar() {
        return m_toplevel == null ? null : m_toplevel.verticalScrollBar;
    }

    public JScrollBar getHorizontalScrollBar() {
        return m_toplevel == null ? null : m_toplevel.horizontalScrollBar;
    }

    public WaveformExecutive getExecutive() {
        return m_executive;
    }

    public void setWaveformUploadTime(WaveformLabelProvider labelProvider){
        m_waveformUploadTime = labelProvider;
    }

    /** Add a panel above name value list panel */
    public void addPanelAboveNameValue(JPanel panel) {
        // Delegates to the name/value panel without a null check, so this needs a live panel.
        m_toplevel.nameValuePanel.addPanelAboveNameValue(panel);
    }

    /** Get the panel above name value list panel */
    public JPanel getPanelAboveNameValue() {
        return m_toplevel.nameValuePanel.getPanelAboveNameValue();
    }

    /**
     * updateToolbarState enables/disables toolbar buttons
     */
    public boolean updateToolbarState() {
        // Returns false and changes nothing when the executive or toolbar is missing, e.g. after
        // cleanup; otherwise syncs every button and returns true.
        if (m_executive == null || m_toolBar == null)
            return false;

        // The save command is temporarily bound to this view when it has none, so canRunCommand is
        // evaluated for this view, then unbound again below.
        WaveformCommand saveCmd = m_baseTab != null ? (WaveformCommand) m_baseTab.findCommand(WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION)
                                                    : null;
        WaveformView view = null;

        if (saveCmd != null) {
            view = saveCmd.getWaveformView();
            if (view == null)
                saveCmd.setWaveformView(this);
        }
        if (m_saveBtn != null)
            m_saveBtn.setEnabled(saveCmd != null && saveCmd.canRunCommand());

        // Restores the command's unbound state only when this call was the one that bound it.
        if (saveCmd != null && view == null) {
            // if we just set the view
            saveCmd.setWaveformView(null);
        }

        // Zoom in/out/fit
        m_zoomInBtn.setEnabled(m_executive.canZoomIn());
        m_zoomOutBtn.setEnabled(m_executive.canZoomOut());
        m_zoomFitBtn.setEnabled(m_executive.canZoomFit());

        // Time Mode
        m_zoomToCursorsBtn.setEnabled(true);
        m_gotoTime0Btn.setEnabled(m_executive.canMoveStart());
        m_gotoLastTimeBtn.setEnabled(m_executive.canMoveEnd());
        m_previousTransitionBtn.setEnabled(m_executive.canPreviousTransition());
        m_nextTransitionBtn.setEnabled(m_executive.canNextTransition());

        // Marker Mode
        m_addMarkerBtn.setEnabled(m_executive.canAddMarker());
        m_previousMarkerBtn.setEnabled(m_executive.canPreviousMarker());
        m_nextMarkerBtn.setEnabled(m_executive.canNextMarker());

        // Ruler Mode
        m_swapCursorsBtn.setEnabled(m_executive.canSwapCursors());
        // Timeline views hide swap-cursors; the snap toggle is hidden likewise below.
        m_swapCursorsBtn.setVisible(!applicationTimelineView); // remove unnecessary buttons for application timeline view
        // The floating-ruler and snap toggles are synced from executive state only outside the
        // Synthetica look and feel.
        if (!HLookAndFeel.isSyntheticaLNF()) {
            m_floatingRulerBtn.setEnabled(m_executive.canFloatingRuler());
            m_floatingRulerBtn.setSelected(m_executive.getFloatingRulerOnState());
            m_snapToTransitionBtn.setSelected(m_executive.getSnapToEdgesState());
            m_snapToTransitionBtn.setVisible(!applicationTimelineView);
        }
        //Add, remove, save
        if (m_removeBtn != null)
            m_removeBtn.setEnabled(m_executive.hasWaveObjectSelection());
        
      // Non-hardware views hide add/remove; hardware views show them and hide the save button.
      if (!isHardwareView()) {
         // APPLICATION MODE
          if (m_addBtn != null)
              m_addBtn.setVisible(false);
          if (m_removeBtn != null)
              m_removeBtn.setVisible(false);
      } else {
          if (m_addBtn != null)
              m_addBtn.setVisible(true);
          if (m_removeBtn != null)
              m_removeBtn.setVisible(true);
          if (m_saveBtn != null)
              m_saveBtn.setVisible(false);  // hardware viewer has no save button
      }
      // Each state refresh hides the search bar.
      m_toplevel.setSearchBarVisible(false);
      return true;
    }

    public void updateViewportSize() {
        if (m_eventMgr != null)
            m_eventMgr.updateViewportSize();
    }



    //  Standard Accessor/Mutator ------------------------------------
    public boolean isHardwareView() {
        return hardwareView;
    }

    public boolean isApplicationTimelineView() {
        return applicationTimelineView;
    }

    /**
     * commandStarted is called by CommandsProcessor whenever command is
     * started.
     */
    public void commandStarted(String cmd) {
    }

    /**
     * commandFinished is called by CommandsProcessor whenever command is
     * finished executed.
     */
    public void commandFinished(String cmd) {
    }

    /**
     * sourcingTclFinished is called whenever sourcing of a .tcl file
     * finishes
     **/
    public void sourcingTclFinished() {
        // update toolbar button states after this Tcl re-init finishes
        SwingUtilities.invokeLater(() -> {
            // Skips the refresh if the view was disposed before the queued task runs.
            if (isDead())
                return;
            updateToolbarState();
        });
    }

    /**
     * The local shadows the field on purpose-free reuse; the options panel is a
     * WaveformLayoutBuilder added into the layered pane that already holds the main panel.
     */
    private void initOptionsPanel() {
        JLayeredPane layeredPane = this.layeredPane;
        layeredPane.setLayout(new BorderLayout());

        optionsPanel = new WaveformLayoutBuilder(this);
        layeredPane.add(optionsPanel);
    }

    public void updateWaveform() {
        // The first call after construction returns without refreshing; later calls bracket the
        // refresh with the update-depth counter so isWaveformUpdating is true during it.
        if (!firstUpdateDone) {
            // skip the first update
            firstUpdateDone = true;
            return;
        }
        setWaveformUpdating(true);
        m_executive.initPreferences();
        m_toplevel.updateWaveform();
        setWaveformUpdating(false);
    }

    public void updateTitle() {
        // Strips a trailing "*" and compares with the executive; e.g. current "top*" with
        // executive title "top" and modified true returns early, while modified false leads to
        // changeTitle("top").
        String newTitle = getTitle();
        boolean modifiedState = newTitle.endsWith("*");
        if (modifiedState)
            newTitle = newTitle.substring(0, newTitle.length() - 1);
        if (newTitle.equals(m_executive.getTitle()) && modifiedState == m_executive.isModified())
            return;
        newTitle = m_executive.getTitle();
        if (m_executive.isModified())
            newTitle += "*";
        changeTitle(newTitle);
    }


    protected void changeTitle(String newTitle) {
        setTitle(newTitle);
        setWorkspaceTitle(newTitle);

        // handle document tabs case
        if (getDockableFrame() == null) {
            if (m_baseTab == null)
                return;
            // changing title in this document title case
            DocumentComponent docComp = m_baseTab.getWorkspace().findDocumentOf(this);
            if (docComp == null) {
                WaveformHelper.debug("ERROR: DOCUMENT COMPONENT IS NULL");
            } else {
                docComp.setTitle(newTitle);
            }
            // changing title in the frame case
            Container parentFrame = getParent();
            while (parentFrame != null && !(parentFrame instanceof DockableViewFrame))
                parentFrame = parentFrame.getParent();

            if (parentFrame != null)
                ((DockableViewFrame) parentFrame).setTitle(newTitle);

        }

        // Title changes also refresh the toolbar.
        updateToolbar();

    }

    /**
     * Handle view closing when the view is doc based. Passes on to another
     * waveform view of the workspace, if there is one.
     */
    public void viewClosed() {
        // After the base class handles closing, a document-based view activates another waveform
        // view of the workspace when one is found.
        super.viewClosed();
        // handle document tabs case
        if (getDockableFrame() == null) {

            WaveformView other = m_baseTab != null ? m_baseTab.getWorkspace().findWaveformView() : null;
            if (other != null)
                m_baseTab.getWorkspace().activateView(other, true);
        }

    }

    /**
     * createToolBar creates/initializes toolbar object
     *
     */
    protected ToolBar createToolBar() {
        // The toolbar listens to mode changes of the tab; releaseResources removes that listener.
        m_toolBar = new ToolBar(ViewType2.WAVEFORM, this, m_baseTab);
        if (m_baseTab != null) {
            m_baseTab.addModeListener(m_toolBar);
        }
        // Vertical except in timeline mode; the Synthetica branch further down switches it to
        // horizontal.
        m_toolBar.setOrientation(isApplicationTimelineView() ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL);
        // Add find button
        m_findButton = m_toolBar.addToggleButton("find", "Find", RdiResource.WaveformView_FIND, false);
        m_findButton.setIcon(HIcon.FIND_IN_TEXT.getIcon());
        m_findButton.addActionListener(this);
        m_toolBar.addSeparator();

        // add the "Save Waveform Configuration" button
        if (!HSystem.isWaveformStandaloneMode() && (!applicationTimelineView)) {
            m_saveBtn = (ResourceButton)m_toolBar.addCommandButton(WorkspaceCommand.WAVEFORM_SAVE_CONFIGURATION, this, "_waveform_view");
        }
        // Add and remove buttons are created only for hardware views; m_addBtn and m_removeBtn
        // stay null otherwise.
        if (isHardwareView()) {
            m_addBtn = m_toolBar.addButton("new", "Add", RdiResource.WaveformView_ADD);
            ToolBar.attachListener(new WaveformAddButtonListener(this), m_addBtn);
            m_removeBtn = createToolButton(HIcon.REMOVE_ROW, "Remove selected", RdiResource.WaveformView_REMOVE_SELECTED);
            m_toolBar.addSeparator();
        }

        // add extra buttons if any
        insertExtraToolbarBtns();

        // initialize toolbar editor buttons (incl: cursor)
        m_toplevel.editor.initToolbar(m_toolBar, false, true);

        // get Zoom in/out/fit buttons
        m_zoomInBtn = m_toolBar.getButton("zoom_in");
        m_zoomOutBtn = m_toolBar.getButton("zoom_out");
        m_zoomFitBtn = m_toolBar.getButton("zoom_fit");
        // Zoom-fit gets an extra listener on top of whatever the editor attached.
        m_zoomFitBtn.addActionListener(new WaveformZoomFitListener(this));
        m_toolBar.addSeparator();

        // Add Time related buttons
        m_zoomToCursorsBtn = createToolButton(HIcon.WAVEFORM_GO_TO_CURSOR, "Go to Cursor",
                                              RdiResource.WaveformView_GOTO_CURSOR);

        m_gotoTime0Btn = createToolButton(HIcon.WAVEFORM_GOTO_TIME_0, "Go to Time 0", RdiResource.WaveformView_GOTO_TIME_0);

        m_gotoLastTimeBtn = createToolButton(HIcon.WAVEFORM_GOTO_LAST_TIME, "Go to Last Time",
                                             RdiResource.WaveformView_GOTO_LAST_TIME);

        m_previousTransitionBtn = createToolButton(HIcon.WAVEFORM_PREVIOUS_TRANSITION, "Previous Transition",
                                                   RdiResource.WaveformView_PREVIOUS_TRANSITION);

        m_nextTransitionBtn = createToolButton(HIcon.WAVEFORM_NEXT_TRANSITION, "Next Transition",
                                               RdiResource.WaveformView_NEXT_TRANSITION);

        // Add marker related buttons
        m_toolBar.addSeparator();
        m_addMarkerBtn = createToolButton(HIcon.WAVEFORM_ADD_MARKER, "Add Marker", RdiResource.WaveformView_ADD_MARKER);

        m_previousMarkerBtn = createToolButton(HIcon.WAVEFORM_PREVIOUS_MARKER, "Previous Marker",
                                               RdiResource.WaveformView_PREVIOUS_MARKER);
        m_nextMarkerBtn = createToolButton(HIcon.WAVEFORM_NEXT_MARKER, "Next Marker", RdiResource.WaveformView_NEXT_MARKER);

        m_toolBar.addSeparator();

        m_swapCursorsBtn = createToolButton(HIcon.WAVEFORM_SWAP_CURSORS, "Swap Cursors", RdiResource.WaveformView_SWAP_CURSORS);
        // Under Synthetica the toolbar turns horizontal and gains an options button whose listener
        // toggles the options panel.
        if (HLookAndFeel.isSyntheticaLNF()) {
            m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
            optionsButton = m_toolBar.addOptionsButton();
            optionsButton.addActionListener(new WaveformToggleListener(this));
        }
        // Binds the rename-object command's shortcut to the main panel.
        m_toolBar.bindCommandShortcut(WorkspaceCommand.WAVEFORM_RENAME_OBJECT, getToplevel(), "_waveform_view");
        return m_toolBar;
    }

    /**
     * Uses the icon name as button key, marks the button as usable without Tcl, and routes clicks
     * to the event handler's dispatcher, so m_eventMgr must already exist.
     */
    private ResourceButton createToolButton(HIcon icon, String tooltip, HResource hr) {
        ResourceButton button = m_toolBar.createButton(icon.getName(), icon, tooltip, hr, 0);
        button.setRequiresTcl(false);
        button.addActionListener(m_eventMgr.dispatcher);
        return button;
    }

    private ResourceToggleButton createToggleButton(HIcon icon, String tooltip, HResource hr) {
        ResourceToggleButton button = m_toolBar.createToggleButton(icon.getName(), icon, tooltip, hr);
        button.addActionListener(m_eventMgr.dispatcher);
        return button;
    }

    public String getDescription() {
        return getTitle();
    }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
        return Printable.PAGE_EXISTS;
    }

    /**
     * Zooms one step through the executive.
     */
    public void zoomIn() {
        m_executive.zoomIn(1);
    }
    public void zoomOut() {
        m_executive.zoomOut(1);
    }
    public void zoomFit() {
        m_executive.zoomFull();
    }
    @Override
    public void zoomArea() {}
    public boolean canZoomIn() {
        // Asks the editor, whereas updateToolbarState asks the executive for the zoom buttons.
        return m_toplevel.editor.canZoomIn();
    }
    public boolean canZoomOut() {
        return m_toplevel.editor.canZoomOut();
    }
    public boolean canZoom() {
        return true;
    }

    public void showSearchBar() {
        m_toplevel.showSearchBar();
    }

    public void closeSearchBar() {
        m_toplevel.closeSearchBar();
    }

    /*
     * Return true if search bar is visible Otherwise return false
     */
    public boolean isSearchBarVisible() {
        return m_toplevel.isSearchBarVisible();
    }

    public void expandSection() {
        // Does nothing when there is no name tree.
        if(getNameTree() == null) {
            return;
        }
        getNameTree().expandAll();
    }

    public void collapseAllNodes() {
        if(getNameTree() == null) {
            return;
        }
        getNameTree().collapseAll();
    }

    public void refresh() {
    }

    public void fitViewableArea(Rectangle bounds) {
        m_toplevel.editor.fitViewableArea(bounds, true);
    }

    public Rectangle getViewableArea() {
        return m_toplevel.editor.getViewableArea();
    }

    public void handleEvent(FrameworkEvent event) {

    }

    /**
     * Events arriving after cleanup are dropped because the event handler is null by then.
     */
    public void handleTclEvent(HTclEvent event) {
        if (m_eventMgr == null)
            return;
        m_eventMgr.processTclEvent(event);
    }

    public void processKeyEvent(KeyEvent event) {
    }

    @Override
    protected void processEvent(AWTEvent e) {
        // Runtime exceptions thrown while dispatching an AWT event to this view are logged through
        // HSystem.debug and not rethrown.
        try {
            super.processEvent(e);
        } catch (RuntimeException t) {
            HSystem.debug(t);
        }
    }

    /**
     * Fit the current selection (scope or object) in the waveform.
     */
    @Override
    public void fitSelection() {
    }

    /**
     * Fit the current highlight in the waveform.
     */
    @Override
    public void fitHighlight() {
    }

    /**
     * Fit the markers to their current location in the waveform
     */
    @Override
    public void fitMarkers() {
    }

    /**
     * Return true if current selection can be fit.
     */
    @Override
    public boolean canFitSelection() {
        return false;
    }

    /** Returns true if markers can be fit. */
    @Override
    public boolean canFitMarkers() {
        return false;
    }

    /** Returns true if highlight can be fit. */
    @Override
    public boolean canFitHighlight() {
        return false;
    }

    /**
     * Relies on a live name tree; getNameTree returns null after cleanup.
     */
    public Collection getSelectables() {
        return getNameTree().getSelectables();
    }

    private void releaseResources() {

        // Releases in a fixed order: LookAtMe registration, then the update depth is raised so the
        // view reports updating, and the tab's mode listener is removed while m_baseTab is still
        // set.
        LookAtMeManager.getInstance().unregister(this);

        setWaveformUpdating(true);
        if (m_baseTab != null)
            m_baseTab.removeModeListener(m_toolBar);
        // Each collaborator is cleaned up before its reference is cleared; removeAll then detaches
        // every child component.
        m_executive.cleanup(true);
        m_executive = null;
        m_waveformUploadTime = null;
        m_toplevel.cleanup();
        m_toplevel = null;
        m_eventMgr.cleanup();
        m_eventMgr = null;
        m_menuMgr.cleanup();
        m_menuMgr = null;

        if (m_layersView != null) {
            m_layersView.cleanup();
            m_layersView = null;
        }
        if (optionsPanel != null)
            optionsPanel.cleanup();
        optionsPanel = null;
        m_baseTab = null;
        removeAll();
    }

    /**
     * Stores the divider locations of the split panes in the preferences
     */
    public void processSaveWaveform() {
        // Skips saving when the panel is already released; otherwise stores the first divider
        // location of both split panes as preferences.
        if (m_toplevel == null)
            return;

        Preferences.sharedInstance().setPreference("WAVEFORM_SPLITPANE_DIVIDER_LOCATION",
                                           m_toplevel.splitPane.getDividerLocation(0));
        Preferences.sharedInstance().setPreference("WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION",
                                            m_toplevel.nameValuePanel.splitPane.getDividerLocation(0));
    }

    @Override
    public void viewClosing() {
        super.viewClosing();

        // in robot mode, don't save while the file chooser is showing
        if (HSystem.isRobotRunningMode() && FileChooserDialogs.getFileChooser().isShowing()) {
            return;
        }
        processSaveWaveform();
    }

    @Override
    public void cleanup() {
        // Makes cleanup run once: releaseResources nulls the executive, so a second call returns
        // here.
        if (m_executive == null)
            return;
        uninstallListeners();
        WaveformHelper.setOpenViews(null);

        // close the executive unless the GUI is stopping
        if (m_isExecCloseOnCleanup && !HSystem.isStopGui()) {
            m_executive.closeWcfg(true);
        }

        // Resources are released before the base class cleanup runs.
        releaseResources();
        super.cleanup();
        WaveformHelper.debug("WaveformView cleanup");
    }

    public String toString() {
        // Falls back to an empty string once the executive is gone.
        return m_executive != null ? m_executive.toString() : "";
    }

    public void actionPerformed(ActionEvent e) {
        // Every action goes to the editor first; then the find toggle shows or hides the search
        // bar, the options command flips the options panel's expansion, and the toolbar is
        // refreshed.
        if (m_toplevel.editor == null) {
            return;
        }
        m_toplevel.editor.actionPerformed(e);
        String cmd = e.getActionCommand();
        if (cmd.equals("find") && e.getSource() instanceof ResourceToggleButton) {
            if (m_findButton.isSelected()) {
                showSearchBar();
            } else {
                closeSearchBar();
            }

        }
        if (cmd.equals(WorkspaceCommand.OPTIONS.getKey())) {
            optionsPanel.setExpanded(!optionsPanel.isExpanded());
        }
        updateToolbar();
    }

    public void updateToolbar() {
        // Refreshes editor buttons, the toolbar itself, then enabled states, in that order;
        // nothing happens after cleanup.
        if(m_toplevel == null) {
            return;
        }
        m_toplevel.editor.updateToolbar();
        m_toolBar.updateToolbar();
        updateToolbarState();
    }

    public void viewActivated() {
        // Activation is ignored while the GUI is stopping.
        if (HSystem.isStopGui())
            return;
       super.viewActivated();
    }

    public WaveformEventHandler getEventMgr() {
        return m_eventMgr;
    }

    public WaveformMenuBuilder getMenuMgr() {
        return m_menuMgr;
    }


    @Override
    protected boolean isBuffered() {
        return false;
    }

    /**
     * Returns the scroll pane associated with this view.
     */

    public JScrollPane getScrollPane() {
        return m_toplevel.m_scrollPane;
    }

    public String getDocumentTitle() {
        return "Waveform Viewer";
    }

    protected void verticalBarPropertyChanged(PropertyChangeEvent evt) {
    }

    /**
     * Finds out the view type of this view. For this view, it's WAVEFORM.
     */
    public TabInfo getViewType() {
        return ViewType2.WAVEFORM;
    }

    public void setWaveformUpdating(boolean state) {
        // Depth-counted rather than a flag: true, true, false leaves depth 1, so the view still
        // reports updating.
        if (state)
            waveformUpdateDepth++;
        else
            waveformUpdateDepth--;
    }

    public boolean isWaveformUpdating() {
        return waveformUpdateDepth > 0;
    }

    @Override
    public void layerStateChanged(LayerEvent evt) { }

    @Override
    public boolean isLookAtMe() {
        return lookAtMe;
    }

    @Override
    public void setLookAtMe(boolean lookAtMe) {
        this.lookAtMe = lookAtMe;
    }

    @Override
    public void setPopupLocation(Point drop) {
        // Copies the screen point and converts it to view coordinates; e.g. a drop at (500, 300)
        // with the view at screen (100, 50) stores (400, 250). getLocationOnScreen needs the view
        // to be showing.
        popupLocation = new Point(drop);
        popupLocation.translate(-getLocationOnScreen().x, -getLocationOnScreen().y);
    }

    /**
     * Returns false when there is no name tree or, with skipIfSelected, when an item is already
     * selected; otherwise selects the first node and returns true.
     */
    public boolean selectFirstNameTreeNode(boolean skipIfSelected) {

        if (getNameTree() == null) return false;

        if (skipIfSelected && getNameTree().hasSelectedItem())
            return false; // an item is already selected

        getNameTree().selectFirstNode();
        return true;
    }

    @Override
    public void setPopupDimension(Dimension dimension) {
        popupSize = dimension;
    }

    public Point getAddProbesPopupLocation() {
        return popupLocation;
    }

    public Dimension getAddProbesPopupSize() {
        return popupSize;
    }

    public void hideEditorToolTip() {
        // Goes through getEditor, which returns null once the panel is released.
        getEditor().hideToolTip();
    }

}
