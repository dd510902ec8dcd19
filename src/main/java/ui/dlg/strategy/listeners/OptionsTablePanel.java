/*
 * Hosts a StrategyOptionsPanel in a scroll pane at the center of a BorderLayout, with the options
 * table's custom component in the south slot. Nearly every public method fetches the options panel
 * back from the scroll pane's viewport and forwards to it, so this panel keeps little state beyond
 * the resize task and the reset flag. A ResizeTask keeps the options panel at least as large as
 * the viewport; it runs once after construction and again on each scroll pane resize and each tree
 * expand or collapse. The setup and refresh methods reload the options panel and then swap in the
 * current south component.
 */
package ui.dlg.strategy.listeners;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.PropertyDialog;
import ui.dlg.incremental.IncrementalCompilePanel;
import ui.dlg.incremental.IncrementalFilePanel;
import ui.dlg.incremental.RunOptionsDialog;
import ui.dlg.options.ComboEditorComponent;
import ui.resource.PAResourceKey2;
import ui.utils.ToolBar;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.save.PlanAheadTab;

/**
 * ****************************************************************************
 * Wrapper component that shows the run options panel in a scroll pane.
 * ****************************************************************************
 */

public class OptionsTablePanel extends JPanel implements TreeExpansionListener {
    /**
     * First child of this panel; getRunSettingsTable finds the options panel through this
     * position.
     */
    final JScrollPane m_scrollPane;
    /**
     * Shared with ResizeListener, which runs it on each scroll pane resize.
     */
    Runnable layoutUpdater;
    /**
     * DesignRunSettingsDialog.onOK reads this flag to decide whether edits are committed.
     */
    private boolean resetRequired = false;
    private TabbedPane tabbedPane;
   
    /**
     * The flags are passed on in a different order: strategyPanelPresent becomes the status flag,
     * the header is always shown, and no strategy is given.
     */
    public OptionsTablePanel(PlanAheadTab planAheadTab, ExperimentRun run, boolean readOnly, boolean showToolbar, boolean strategyPanelPresent) {
        this(planAheadTab, run, null, readOnly, strategyPanelPresent, true, showToolbar);
    }
       
    public OptionsTablePanel(PlanAheadTab planAheadTab, ExperimentRun run, ExperimentStrategy strategy, boolean readOnly, boolean showStatus, boolean showHeader, boolean showToolbar) {
        super(new BorderLayout());
        StrategyOptionsPanel optionPanel = new StrategyOptionsPanel(this, planAheadTab, run, strategy, readOnly, showStatus, showHeader, showToolbar);
        // Added before the south component, so the scroll pane sits at child index 0 for
        // getRunSettingsTable.
        m_scrollPane = new JScrollPane(optionPanel);
        add(m_scrollPane);
        // This lookup already works because the scroll pane was added on the line before.
        add(getRunSettingsTable().getOptionsTable().getCustomComponent(), BorderLayout.SOUTH);
        layoutUpdater = new ResizeTask(this, optionPanel);
        m_scrollPane.addComponentListener(new ResizeListener(this));
        optionPanel.addTreeExpansionListener(this);
        // Runs on a later event-queue pass, so the first sizing sees the viewport after pending
        // layout rather than at its initial zero size.
        SwingUtilities.invokeLater(layoutUpdater);
    }

    /**
     * Builds a two-tab pane whose first tab holds the scroll pane and whose second holds the panel
     * from createReportPanel.
     */
    private Component createTabbedPane() {
        String key = "Run and Report Options Tabbed Pane";
        tabbedPane = new OptionsTabbedPane(this, PAResourceKey2.ProgramOptionsPanel_RUN_AND_REPORT_OPTIONS_TABBED_PANE);

        tabbedPane.removeFirstWheelListener();
        tabbedPane.addResourceTab("Run Options", m_scrollPane,
                PAResourceKey2.ProgramOptionsPanel_RUN_OPTIONS);
            
        tabbedPane.addResourceTab("Report Options", createReportPanel(), PAResourceKey2.ProgramOptionsPanel_REPORT_OPTIONS);
        return tabbedPane;
    }

    public void updateScrollBorder() {
        Border newBorder = SyntheticaBorders.getBorderOrDefault();
        m_scrollPane.setBorder(newBorder);
    }
    
    private Component createReportPanel() {
        JPanel empty = new JPanel();
        return empty;
    }

    public boolean isResetRequired() {
        return resetRequired;
    }

    public void setResetRequired(boolean state) {
        this.resetRequired = state;
    }
    
    public JScrollPane getScrollPane() { 
        return m_scrollPane;
    }
    
    /**
     * Both tree events redo the sizing after a node is shown or hidden.
     */
    public void treeExpanded(TreeExpansionEvent event) {
        layoutUpdater.run();
    }

    public void treeCollapsed(TreeExpansionEvent event) {
        layoutUpdater.run();
    }
    
    public void setRun(ExperimentRun run) {
        getRunSettingsTable().setRun(run);
    }

    public PropertyTable getPropertyTable() {
        return getRunSettingsTable().getPropertyTable();
    }

    /**
     * Shows or hides the column header of the options table.
     */
    public void setShowHeader(boolean show) {
        // Does nothing when the table has no header component.
        if (getPropertyTable().getTableHeader() != null) {
            getPropertyTable().getTableHeader().setVisible(show);
        }
    }
    
    public ExperimentStrategy getStrategy() {
        return getRunSettingsTable().getStrategy();
    }
    
    public IncrementalFilePanel getIncrementalInput() {
        return getRunSettingsTable().getIncrementalInput();
    }
    
    public static String getHelpKeyText() {
        return StrategyOptionsPanel.getTitle();
    }

    public JLabel getLabel() {
        return getRunSettingsTable().getStrategyLabel();
    }

    /**
     * Both setup overloads reload the options panel and then put the options table's current
     * custom component in the south slot.
     */
    public void setup(PlanAheadTab planAheadTab, ExperimentRun run) {
        getRunSettingsTable().loadRunWithoutStrategy(planAheadTab, run);
        
        refreshSouthPanel();
    }

    public void setup(PlanAheadTab planAheadTab, ExperimentRun run, ExperimentStrategy strategy) {
        getRunSettingsTable().loadRunAndRefresh(planAheadTab, run, strategy);
        
        refreshSouthPanel();
    }
    
    public void refresh() {
        getRunSettingsTable().refresh();
        
        refreshSouthPanel();
    }
    
    /**
     * Replaces the south component with the current toolbar's component.
     */
    private void refreshSouthPanel() {
        // The old south component is removed first because BorderLayout only forgets it when
        // another is added, while it would stay a child of this panel.
        if (getLayout() instanceof BorderLayout) {

            BorderLayout layout = (BorderLayout) getLayout();
            if(layout != null) {
                remove(layout.getLayoutComponent(BorderLayout.SOUTH));
            }
       
            PropertyDialog toolbar = getToolbar();
            if(toolbar != null) { 
                // A null toolbar leaves the south slot empty.
                add(toolbar.getCustomComponent(), BorderLayout.SOUTH);
            }
        }
    }
    
    /**
     * Unlike the other setup overloads, this one passes the read-only flag and leaves the south
     * component as it is.
     */
    public void setup(PlanAheadTab planAheadTab, ExperimentRun run, ExperimentStrategy strategy, boolean readOnly) {
        getRunSettingsTable().applyRun(planAheadTab, run, strategy, readOnly);
    }

    public void stopCellEditing() {
        getRunSettingsTable().stopCellEditing();
    }
    
    /**
     * DesignRunSettingsDialog.onOK calls this when a reset is required and does not use the
     * returned value.
     */
    public boolean applyChanges() {
        return getRunSettingsTable().commit();
    }
    
    public void expandAll() {
        getRunSettingsTable().updateDisplayName();
    }
    
    public void collapseAll() {
        getRunSettingsTable().focusOptions();
    }

    public PropertyDialog getToolbar() {
        return getRunSettingsTable().getOptionsTable();
    }
    
    public ComboEditorComponent getCommandBar() {
        return getRunSettingsTable().getStrategyCombo();
    }

    public boolean isDirtyFlag() {
        return getRunSettingsTable().isStrategyUnavailable();
    }

    public void clearSelection() {
    }

    /**
     * Called by the options panel when its options or incremental setting now differ from the
     * run; subclasses report the change to their page.
     */
    public void onOptionsChanged() {
    }

    /**
     * Called when the panel is hidden; subclasses drop what they keep for the shown panel.
     */
    public void onHide(boolean b) {
    }
    
    /**
     * Overrides the container method, so it clears the options panel's content rather than
     * removing this panel's children.
     */
    public void removeAll() {
        getRunSettingsTable().removeAll();
    }
    
    public boolean hasSelection() {
        return getRunSettingsTable().isIncrementalVisible();
    }
    
    public void setEditableState(boolean enable) {
        getRunSettingsTable().setIncrementalVisible(enable);
    }
    
    /**
     * Returns the options panel shown in the scroll pane.
     */
    public StrategyOptionsPanel getRunSettingsTable() {
        // The options panel is looked up through child index 0 instead of being kept in a field,
        // so every forwarding method needs the scroll pane to stay the first child.
        return (StrategyOptionsPanel) ((JScrollPane) getComponents()[0]).getViewport().getView();
    }
    
    public boolean isExpanded() {
        return getRunSettingsTable().isIncrementalSelected();
    }
    
    /**
     * Floorplan-in-flow runs get the implementation label and always show the incremental control.
     * Other runs get the synthesis label, shown only when incremental synthesis is enabled in the
     * project settings.
     */
    public void updateReportLabel(ExperimentRun run) {
        
        StrategyOptionsPanel panel = getRunSettingsTable();
        if (run.isFloorplanInFlow()) {
            panel.setIncrementalLabel(IncrementalCompilePanel.TITLE_IMPLEMENTATION+": ");
            panel.setIncrementalVisible(true);
        } else {
            panel.setIncrementalLabel(RunOptionsDialog.incrementalSynthesisTitle+": ");
            panel.setIncrementalVisible(ProjectSettings.isEnableIncrementalSynth());
        }
    }
    
    public void refreshHeader() {
    	StrategyOptionsPanel panel = getRunSettingsTable();
        
        // Skipped when the viewport holds no view.
        if(panel != null) {
        	panel.resetStrategy();
        }
    }
    
    /**
     * Set the selected strategy.
     */
    public void setStrategy(ExperimentStrategy strategy) {
        getRunSettingsTable().selectStrategy(strategy);
    }
    
    public void setStrategyAndFlag(ExperimentStrategy myStrategy, boolean value) {
    	getRunSettingsTable().applyStrategy(myStrategy, value);
    }
    
    public boolean isDirtyFlagSet() {
    	return getRunSettingsTable().hasSelectedOptions();
    }
    
    public void setStatusVisible(boolean visibleFlag) {
    	getRunSettingsTable().refreshOptions(visibleFlag);
    }

    public void setToolbarVisible(boolean visibleFlag) {
    	getRunSettingsTable().setMatchEnabled(visibleFlag);
    }
    
    public void addButtonListener(ToolBar toolbar) {
    	getRunSettingsTable().setToolbarHandler(toolbar);
    }
    
    public void updateToolbar() {
    	getRunSettingsTable().updateToolbar();
    }
       
    public void setEditable(boolean enableFlag) {
        getRunSettingsTable().setEditable(enableFlag);
    }
    
    public void addToCenter(Component component) {
        getRunSettingsTable().addToCenter(component);
    }

    public ExperimentRun getRun() {
        return getRunSettingsTable().getRun();
    }

    /**
     * Returns the options panel's checked items; DesignRunSettingsDialog.getRuns passes the same
     * list on.
     */
    public ArrayList getRuns() {
        return getRunSettingsTable().getCheckedItems();
    }
}
