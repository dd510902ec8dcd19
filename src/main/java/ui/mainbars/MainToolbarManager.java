/*
 * Builds and refreshes the main toolbar: undo, redo, copy, paste, delete and find buttons, then a
 * run button, each group ending in a separator. update points the layout and synthesis dropdowns
 * at the active project tab, shows or hides the synthesis dropdown, strips ellipses from button
 * texts in simplified mode and tidies separators. updateLayoutComboBox and updateCustomCommands
 * show or hide the layout combo and custom-command buttons depending on whether a usable base tab
 * exists, which getBaseTab takes from the active project tab or else the window's main tab.
 */
package ui.mainbars;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.CommandBarSeparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import ui.MainWinToolbarMgr;
import ui.MainWindow;
import ui.PABaseTab;
import ui.frank.commands.FrankCommand;
import ui.actions.ContextMenu;
import ui.frmwork.MenuCommandBinding;
import ui.frmwork.ActionCommand;
import ui.frmwork.WorkspaceCommand;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.CommandDropDownMenu;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.combobox.HComboBox;
import ui.views.runfor.TimeInputPanel;
import ui.views.simulation2.SimulationUtils;
import ui.views.ViewContext2;
import ui.views.BaseTab;
import ui.views.hardware.ChannelColors;

public class MainToolbarManager extends MainWinToolbarMgr {
	private MainWindow m_mainWindow;
    private CommandBarSeparator layoutSeparator;
    private JComponent layoutComboAnchor;
    private TimeInputPanel projectTabView;
    private CommandDropDownMenu layoutBinder;
    private CommandDropDownMenu synthesisBinder;

	public MainToolbarManager(MainWindow mainWindow) {
		super();
		m_mainWindow = mainWindow;
		createToolbar();
	}

    @Override
    protected void createToolbar() {
        addEditToolbarButtons(m_toolBar);
        m_toolBar.addSeparator();
        addRunToolbarButtons(m_toolBar);
        m_toolBar.addSeparator();
    }
    
    /**
     * A new context menu holding the inherited custom-command entry is built on each call.
     */
    protected JPopupMenu getComponentPopupMenu() {
        ContextMenu contextMenu = new ContextMenu();
        createCustomCommandPopupMenuEntry(contextMenu);
        return contextMenu;
    }
    
    /**
     * The active project tab may be null and is passed as is; nothing happens while the binder is
     * null.
     */
    private void updateLayoutBinderTab() {
        if (layoutBinder != null) {
            ViewContext2 tab = m_mainWindow.getActiveProjectTab();
            layoutBinder.setBaseTab(tab);
        }
    }

    private void updateSynthesisVisibility() {
        if (synthesisBinder != null) {
            ViewContext2 tab = m_mainWindow.getActiveProjectTab();
            synthesisBinder.setBaseTab(tab);
            // Hidden with no active tab or project, in either standalone mode, or for the default
            // hardware or simulation project; otherwise shown if the synthesis or the
            // implementation command can show.
            if (tab == null || m_mainWindow.getActiveProject() == null || HSystem.isLabtoolsStandaloneMode() || HSystem.isWaveformStandaloneMode() || 
                ChannelColors.isDefaultProject(tab.getProject()) || SimulationUtils.isDefaultSimulationProject(tab.getPlanAheadTab())) {
                synthesisBinder.setVisible(false);
            } else {
                boolean visible = tab.findCommand(ActionCommand.RUN_SYNTHESIS).canShow() || tab.findCommand(ActionCommand.RUN_IMPLEMENTATION).canShow();
                synthesisBinder.setVisible(visible);
            }
        }
    }
    
    @Override
    public void updateLayoutComboBox() {
        // In these three modes the combo box and its separator are left exactly as they are.
        if (HSystem.isFrankMode() || HSystem.isStartIPGuiMode() || HSystem.isVivadoLiteMode()) {
            return;
        }
        
        ViewContext2 baseTab = m_mainWindow.getActiveProjectTab();
        if (layoutSeparator != null) {
            // The separator belongs on the toolbar only while no project tab is active: it is
            // reinserted just after layoutComboAnchor, and only if indexOf finds the anchor there
            // (not -1), and removed once a tab appears.
            if (baseTab == null) {
                if (layoutSeparator.getParent() == null) {
                    int index = Arrays.asList(m_toolBar.getComponents()).indexOf(layoutComboAnchor);
                    if (index >= 0 && index < m_toolBar.getComponents().length) {
                        m_toolBar.add(layoutSeparator, index + 1);
                    }
                }
                layoutSeparator.setVisible(true);
            } else {
                if (layoutSeparator.getParent() != null) {
                    m_toolBar.remove(layoutSeparator);
                }
                layoutSeparator.setVisible(false);
            }
        }

        // The listener is detached while items and selection are rebuilt, so these programmatic
        // changes do not reach it, and it is added back at the end on both paths.
        m_layoutComboBox.removeActionListener(m_layoutComboBoxListener);
        if (isBaseTabUnavailable()) {
            m_layoutComboBox.removeAllItems();
            m_layoutComboBox.setVisible(false);
        } else {
            m_layoutComboBox.init();
            m_layoutComboBox.setVisible(true);
            // Sync the layout
            if (baseTab != null) {
                if (m_layoutComboBox.containsItem(baseTab.getViewLayoutName())) {
                    m_layoutComboBox.setSelectedItem(baseTab.getViewLayoutName());
                } else {
                    // the selected item is not in the layout list, just show the first layout in the list
                    m_layoutComboBox.setSelectedIndex(0);
                }
            }
        }
        m_layoutComboBox.addActionListener(m_layoutComboBoxListener);
    }
    
    @Override
    public void updateCustomCommands() {
        boolean customCommandRunning = HSystem.isLongTaskRunning();
        // Visibility follows base-tab availability separately from the enabled state, so a button
        // can be shown yet disabled; null slots in the array are skipped.
        boolean unavailable = isBaseTabUnavailable();

        // disable custom command buttons while a long task is running
        if (m_customCommandButtons != null &&
            m_customCommandButtons.length > 0) {
            for (ResourceButton btn : m_customCommandButtons) {
                if (btn != null) {
                    btn.setEnabled(!customCommandRunning);
                    btn.setVisible(!unavailable);
                }
            }
        }
    }

    @Override
    protected HComboBox createLayoutComboBox() {
        return null;
    }

    /**
     * Unavailable means no base tab at all, or a PABaseTab whose project is in simplified mode; a
     * PABaseTab with a null project counts as available.
     */
    private boolean isBaseTabUnavailable() {
        return  getBaseTab() == null ||
                    (getBaseTab() instanceof PABaseTab &&
                    ((PABaseTab)getBaseTab()).getProject() != null &&
                    ((PABaseTab)getBaseTab()).getProject().isSimplifiedMode());
    }

    private void addEditToolbarButtons(CommandBar toolbar) {
        WorkspaceCommand cmd = WorkspaceCommand.UNDO;
        createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));
        
        cmd = WorkspaceCommand.REDO;
        createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));
        
        cmd = WorkspaceCommand.COPY;
        createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));
        
        cmd = WorkspaceCommand.PASTE;
        createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));
        
        cmd = WorkspaceCommand.DELETE;
        createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));
        
        cmd = WorkspaceCommand.FIND;
        createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));
    }
    
    private void addRunToolbarButtons(CommandBar toolbar) {
        FrankCommand cmd = FrankCommand.PROFILE_TARGET;
        createToolbarCommand(cmd, createToolBarButton(cmd, false, false, toolbar));
    }
    
    @Override
    public void update() {
        super.update();

        updateLayoutBinderTab();
        updateSynthesisVisibility();

        // In simplified mode each toolbar button shows its command description without trailing
        // ellipses as text, and its preferred size is reset so Swing recomputes it from that text.
        if (m_mainWindow.getProject() != null && m_mainWindow.getProject().isSimplifiedMode()){
            for ( Map.Entry entry : (Set<Map.Entry>) getToolbarCommands().entrySet() ) {
                MenuCommandBinding binding = (MenuCommandBinding) entry.getValue() ;
                binding.getMenuButton().setText(Strings.stripEllipses(binding.getDescription()));
                binding.getMenuButton().setPreferredSize(null);
            }
        }
        
        // Separators are tidied last, after buttons may have been shown, hidden or resized.
        ArrayList<CommandBar> toolbars = new ArrayList<>();
        toolbars.add(m_toolBar);
        ToolBar.updateSeparators(toolbars);
    }

    @Override
    public CommandBar getToolbar() {
        return m_toolBar;
    }
    
    @Override
    public BaseTab getBaseTab() {
        // Falls back to the window's main tab, so the result is null only when both tabs are null.
        PABaseTab activeSubTab = m_mainWindow.getActiveProjectTab();
        if (activeSubTab == null) {
            activeSubTab = m_mainWindow.getPlanAheadTab();
        }
        return activeSubTab;
    }

    @Override
    public void cleanup() {
        // After cleanup, update and getBaseTab must not be called, since both dereference the
        // window.
        m_mainWindow = null;
        super.cleanup();
    }
}
