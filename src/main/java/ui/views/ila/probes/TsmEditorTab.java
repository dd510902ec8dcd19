/*
 * Editor tab for the TSM panel's file. It extends the log file viewer with an insert-probe button
 * ahead of the standard toolbar and a compile button after it, and stores both buttons on the
 * owning panel. It keeps the compile button's enabled state and the panel's title in step with the
 * editor. Its editor views are TsmEditorViews, which add the insert-probe menu item.
 */
package ui.views.ila.probes;

import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.views.BaseTab;
import ui.views.editor.SourceEditor;
import ui.views.codeview.LogFileViewer;

class TsmEditorTab extends LogFileViewer {

    final TsmEditorPanel owner;

    TsmEditorTab(TsmEditorPanel owner, BaseTab context, String name, boolean flag, boolean facade) {
        super(context, name, flag, facade);
        this.owner = owner;
        // The superclass built the toolbar while owner was unbound: built again with the hooks' buttons
        buildToolbar();
    }

    @Override
    public synchronized void refreshState() {
        super.refreshState();

        // Compile is enabled only for a connected core that supports advanced triggers and names a
        // non-empty TSM file.
        if (this.owner.ilaCore == null) {
            this.owner.compileButton.setEnabled(false);
        } else {
            this.owner.compileButton.setEnabled(this.owner.ilaCore.isAdvancedTriggerSupported() && !this.owner.ilaCore.getFsmFile().isEmpty());
        }

        // Refreshed here so the modified marker in the title follows edits.
        this.owner.updateTabTitle();
    }

    @Override
    public SourceEditor newEditorView(HResource fileObj) {
        return new TsmEditorView(owner, getBaseTab(), true, fileObj);
    }

    @Override
    protected void notifyWorkspaceUpdated() {
        // Keeps the panel's title current whenever the workspace reports an update.
        this.owner.updateTabTitle();
    }

    @Override
    protected void onBeforeToolbar() {
        if (owner == null) return; // unbound while the base constructor runs
        owner.insertProbeButton = m_toolBar.addTextButton("new", "Insert probe", PaResourceKeysTtoZ.TsmEditorPanel_INSERT_PROBE);
        owner.insertProbeButton.addActionListener(new InsertProbeListener(this));
    }

    @Override
    protected void onToolbarBuilt() {
        if (owner == null) return; // unbound while the base constructor runs
        m_toolBar.addSeparator();
        // Uses the same COMPILE_TSM key, icon and text as IlaTriggerPanel's compile button; its
        // listener runs the command against the owner's core.
        owner.compileButton = m_toolBar.addButton(
                ActionCommand.COMPILE_TSM.getKey(),
                HIcon.COMPILE_TSM,
                "Compile trigger state machine",PaResourceKeysTtoZ.TriggerStatusPanel_COMPILE_TRIGGER_STATE_MACHINE);
        owner.compileButton.addActionListener(new CompileTsmListener(this));
    }
}
