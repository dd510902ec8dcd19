/*
 * An editor pane bound to a resource that supplies its tooltip and default component name. Each
 * constructor passes content to the superclass and then calls initialize3. That method turns off
 * display-property honoring, stores the resource without applying it and makes the pane opaque.
 * The right-click menu is rebuilt on every request with Copy and Select All entries, taking their
 * accelerators from the shared shortcut manager. In robot running mode, a non-editable pane with a
 * resource logs the resource's name when it is added to a hierarchy.
 */
package ui.utils.swing.textfield;

import java.net.URL;

import javax.swing.Action;
import javax.swing.JPopupMenu;

import org.jdesktop.swingx.JXEditorPane;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

public class EditorPane extends JXEditorPane implements ResourceHolder {

    private HResource m_resource;

    public EditorPane(HResource resource) {
        super();
        initialize3(resource);
    }

    public EditorPane(String text, HResource resource) throws java.io.IOException {
        super(text);
        initialize3(resource);
    }

    public EditorPane(String type, String text, HResource resource) {
        super(type, text);
        initialize3(resource);
    }

    public EditorPane(java.net.URL initialPage, HResource resource) throws java.io.IOException {
        super(initialPage);
        initialize3(resource);
    }

    public void setHonorDisplayProperties(boolean honor) {
        try {
            // Standard editor-pane client property. When false, the component's font and
            // foreground are not used as defaults for styled content.
            this.putClientProperty("JEditorPane.honorDisplayProperties", honor ? Boolean.TRUE : Boolean.FALSE);
        } catch (Exception ex) {
            // Failures are only logged, so a constructor never aborts at this step.
            HSystem.out("ERROR (HEditorPane): " + ex.getMessage(), true);
        }
    }

    public void setText(String text, HResource resource) {
        setText(text);
        if (resource != null) {
            setResource(resource);
        }
    }

    public void setOpaque(boolean isOpaque) {
        super.setOpaque(isOpaque);
        // Synthetica reads its own client property for opacity, so it is set alongside the
        // standard flag.
        if (HLookAndFeel.isSyntheticaLNF()) {
            putClientProperty("Synthetica.opaque", isOpaque);
        }
    }

    /**
     * Builds a new menu and new action objects each time Swing asks for the popup. Nothing from
     * earlier calls is reused.
     */
    public JPopupMenu getComponentPopupMenu() {
        requestFocus();

        HShortcutManager shortcutManager = HShortcutManager.sharedInstance();

        JPopupMenu popupMenu = new ContextMenu();

        // Copy action.
        String label = "Copy";
        Action action = new CopyAction(this, label, HIcon.COPY.getIcon());
        MenuItem menuItem = new MenuItem(action, RdiResource.HEditorPane_COPY);
        menuItem.setAutoUpdate(false);
        popupMenu.add(menuItem);
        // An accelerator is attached only when the shortcut manager has one registered for the
        // Copy command key.
        if (shortcutManager.getAccelerator(WorkspaceCommand.COPY.getKey()) != null) {
            menuItem.setAccelerator(shortcutManager.getAccelerator(WorkspaceCommand.COPY.getKey()));
        }

        label = "Select All";
        action = new SelectAllAction(this, label, HIcon.SELECT_ALL.getIcon());
        menuItem = new MenuItem(action, RdiResource.HEditorPane_SELECT_ALL);
        menuItem.setAutoUpdate(false);
        popupMenu.add(menuItem);
        // Select All looks up its shortcut by the resource key, whereas Copy uses the workspace
        // command key.
        if (shortcutManager.getAccelerator(RdiResource.HEditorPane_SELECT_ALL.getKey()) != null) {
            menuItem.setAccelerator(shortcutManager.getAccelerator(RdiResource.HEditorPane_SELECT_ALL.getKey()));
        }

        return popupMenu;
    }

    @Override
    public void setToolTipText(String str) {
        super.setToolTipText(HToolTipUtils.processToolTipText(str, getText(), m_resource));
    }

    @Override
    public void setResource(HResource resource) {
        m_resource = resource;

        if (resource != null) {
            setToolTipText(resource.getDescription());
            if (!Strings.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    private void initialize3(HResource resource) {
        setHonorDisplayProperties(false);

        // Stored directly rather than through setResource, so construction sets no tooltip and no
        // name. Call setResource later to apply them.
        m_resource = resource;
        setOpaque(true);
    }

    @Override
    public void addNotify() {
        super.addNotify();

        // Logs only for read-only panes that have a resource, and only in robot running mode.
        if ((m_resource != null) && !isEditable() && HSystem.isRobotRunningMode()) {
            HSystem.log("HEditorPane addNotify: " + m_resource.getEnumName(), false, true);
        }
    }

}
