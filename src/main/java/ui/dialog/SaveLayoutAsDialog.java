/*
 * Saves the tab's current docking layout under a user-chosen name, and optionally its workspace
 * document layout, then registers both paths with the window layouts manager. onOK validates
 * first, then writes the files, then updates the tab and toolbar. Any failed check shows a message
 * or returns early, leaving the dialog open. The list shows existing layout names taken from the
 * same manager.
 */
package ui.dialog;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.LayoutPersistence;

import java.util.Collection;

import ui.MainWindowUtils;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseTab;
import ui.views.FrameDockingManager;
import ui.views.WindowLayoutsManager;

public class SaveLayoutAsDialog extends ModalDialogBase {
    
    private transient FrameDockingManager dockingManager;
    private final transient BaseTab m_baseTab;
    /**
     * File extension shared by the frame and workspace layout files.
     */
    private static final String LAYOUT_POSTFIX = ".layout";

    public SaveLayoutAsDialog(BaseTab tab) {
        super(tab.getTopLevelFrame(), "Layout");
        m_baseTab = tab;
        dockingManager = tab.getDockingManager();
        // init() runs last, after the tab and docking manager are stored.
        init();
    }

    @Override
    protected String getInfoText() {
        return "Save the current window layout as custom layout.";
    }

    @Override
    protected HResource getInfoResource() {
        return RdiResource.SaveLayoutAsDialog_SAVE_CURRENT_WINDOW_LAYOUT_AS_CUSTOM;
    }

    @Override
    public void onOK() {
        String layoutName = nameField.getText();
        // The name must be a valid file name because it becomes part of the layout file path.
        if (!NameValidator.isValidName(layoutName, null)) {
            MessageDialogs.showTypedMessage(m_baseTab.getTopLevelFrame(),
                "Invalid name '" + layoutName + "'. " + "Layout name should be a valid file name.", "Save Layout As",
                2);
            return;
        }
        WindowLayoutsManager layoutMgr = MainWindowUtils.getWindowLayoutsMgr();
        // Predefined names are refused so that built-in layouts cannot be overwritten.
        if (layoutMgr.isPredefined(layoutName)) {
            MessageDialogs.showTypedMessage(m_baseTab.getTopLevelFrame(), "Layout  '" + layoutName
                + "' is a part of application default layout and cannot be changed.", "Save Layout As",
                2);
            return;
        }
        String frameLayoutFile = dockingManager.getLayoutDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR
            + layoutName + LAYOUT_POSTFIX;
        // A false result ends onOK with nothing written and the dialog still open.
        if (!HFileUtils.validateOKToSaveFile(m_baseTab.getTopLevelFrame(), "Theme", frameLayoutFile, null)) {
            return;
        }
        // The directory is set up before saving. The recorded path is then rebuilt from whatever
        // directory is in effect afterwards.
        JideHelper.setupLayoutDirectory(dockingManager, "");
        dockingManager.saveLayoutDataAs(layoutName);
        String savedFrameLayout = dockingManager.getLayoutDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + layoutName
            + LAYOUT_POSTFIX;
        DocumentPane documentPane = (DocumentPane) m_baseTab.getWorkspace().getDocumentPane();
        LayoutPersistence workspaceLayout = documentPane.getLayoutPersistence();
        workspaceLayout.setXmlFormat(false);
        String savedWorkspaceLayout = workspaceLayout.getLayoutDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + layoutName + LAYOUT_POSTFIX;
        // Only when workspace layouts are enabled is the path moved into the "workspace"
        // subdirectory, checked and written. Otherwise the path computed above is recorded without
        // a save here. If this check fails, the frame layout has already been written.
        if (layoutMgr.isWorkspaceEnabled()) {
            String layoutDir = "workspace";
            JideHelper.setupLayoutDirectory(workspaceLayout, layoutDir);
            savedWorkspaceLayout = workspaceLayout.getLayoutDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + layoutName + LAYOUT_POSTFIX;
            if (!HFileUtils.validateOKToSaveFile(m_baseTab.getTopLevelFrame(), "Theme", savedWorkspaceLayout, null)) {
                return;
            }
            workspaceLayout.saveLayoutDataAs(layoutName);
        }
        // Registration happens only after every check before it has passed.
        MainWindowUtils.getWindowLayoutsMgr().setLayout(layoutName, savedFrameLayout, savedWorkspaceLayout);

        // The tab drops its previous saved layout and adopts the new name, and the toolbar's
        // layout combo is refreshed.
        m_baseTab.clearSavedLayout();
        m_baseTab.setLayoutState(layoutName); 
        m_baseTab.getToolbarMgr().updateLayoutComboBox();
        super.onOK();
    }

    @Override
    protected Collection getItemNames() {
        return MainWindowUtils.getWindowLayoutsMgr().getLayoutNames();
    }

}
