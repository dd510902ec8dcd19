/*
 * Tabs dialog for a code editor. Its action content is a TabOptionsPanel, and OK applies that
 * panel's changes, repainting the owning editor only when something was applied.
 */
package ui.views.editor;

import java.awt.Component;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;

/**
 * Dialog for the tab options of the code editor. OK writes the options to the preferences, which
 * every editor reads its tab settings from, and repaints the editor it was opened from.
 */
class TabSettingsDialog extends AbstractInfoDialog {
    final CodeEditor2 editor;
    private TabOptionsPanel tabsPanel;

    TabSettingsDialog(CodeEditor2 editor) {
        super(editor, "Tabs");
        this.editor = editor;
        // Called after the editor field is set, so content built during initialisation can use it.
        init();
    }

    @Override
    protected String getInfoText() {
        return "Specify tab options for code editor.";
    }

    @Override
    protected HResource getInfoResource() {
        return RdiResource.TabDialog_SPECIFY_TAB_OPTIONS_FOR_CODE_EDITOR;
    }

    @Override
    protected Component createActionContent() {
        tabsPanel = new TabOptionsPanel();
        return tabsPanel;
    }

    @Override
    public void onOK() {
        // tabsPanel must already exist here. The editor is repainted only when applyChanges
        // returns true, and super.onOK runs either way.
        if (tabsPanel.applyChanges()) {
            editor.repaint();
        }
        super.onOK();
    }
}
