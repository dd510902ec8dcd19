/*
 * Builds a schema's origin tree one action at a time. Each call walks the group path from the
 * root, creating any group that is missing, then adds or reuses the action's leaf and sets its
 * caption. The keystroke variants also register a default keyboard shortcut with the schema. The
 * constructor points HShortcutManager at the same origin root, so a creator must exist before its
 * nodes reach the manager.
 */
package ui.frmwork.shortcut;

import com.jidesoft.shortcut.KeyboardShortcut;

import javax.swing.KeyStroke;
import javax.swing.UIManager;

import ui.frmwork.Command;

/**
 * Fills a schema: adds the nodes of actions to its tree of actions, under their group, and the
 * default shortcuts of the actions to the schema.
 */
public class ShortcutCreator {

    private final BaseShortcutSchema schema;

    public ShortcutCreator(BaseShortcutSchema schema) {
        this.schema = schema;
        // Done once per creator so that the manager and every node added below share one root.
        HShortcutManager.setTargetOriginRoot(schema.getOriginRoot());
    }

    /**
     * Adds the node of an action: path holds the names of the group nodes from the root down, the
     * last one being the name of the action's own node.
     */
    public ShortcutNode addActionNode(String actionMapKey, String caption, String description, Object[] path) {
        ShortcutNode parent = schema.getOriginRoot();
        // Every entry but the last names a group; a group with the same name is reused, so path
        // {"Edit", "copy.menu"} puts the leaf under root/Edit.
        for (int i = 0; i < path.length - 1; i++) {
            String name = String.valueOf(path[i]);
            ShortcutNode group = parent.findChild(name);
            if (group == null) {
                group = parent.addChild(new ShortcutNode(name));
            }
            parent = group;
        }
        // An empty path puts the leaf directly under the root, named by description.
        String name = path.length > 0 ? String.valueOf(path[path.length - 1]) : description;
        // An existing leaf keeps its first action map key; only its caption is overwritten.
        ShortcutNode node = parent.findChild(name);
        if (node == null) {
            node = parent.addChild(new ShortcutNode(name, actionMapKey));
        }
        node.setCaption(caption);
        if (caption != null) {
            // Publishes the caption under the manager's action prefix plus the key plus
            // ".caption". A null caption leaves any earlier entry in place.
            UIManager.put(HShortcutManager.getActionPrefix() + actionMapKey + ".caption", caption);
        }
        return node;
    }

    /**
     * Adds the node of an action to a group; the node is named by the action and the group's
     * suffix.
     */
    public ShortcutNode addAction(String actionMapKey, String caption, String group, String suffix) {
        // Key "copy" and suffix ".menu" give the leaf name "copy.menu", under the single group
        // named by group.
        String name = actionMapKey + suffix;
        return addActionNode(actionMapKey, caption, name, new Object[] {group, name});
    }

    /**
     * Adds the node of an action and, when the keystroke is not null, its default shortcut.
     */
    public ShortcutNode addActionShortcut(KeyStroke stroke, String actionMapKey, String caption, String group, String suffix) {
        ShortcutNode node = addAction(actionMapKey, caption, group, suffix);
        if (stroke != null) {
            schema.addShortcut(actionMapKey, new KeyboardShortcut(stroke));
        }
        return node;
    }

    /** Adds the node of a command to a group. */
    public ShortcutNode addCommand(Command command, String group, String suffix) {
        return addAction(command.getKey(), command.getCaption(), group, suffix);
    }

    /**
     * Adds the node of a command, in the group of its command set, and, when the keystroke is not
     * null, its default shortcut.
     */
    public ShortcutNode addCommandShortcut(KeyStroke stroke, Command command) {
        // The group is the command set's parent, and the suffix is the command set's own.
        return addActionShortcut(stroke, command.getKey(), command.getCaption(),
            command.getCommandSet().getParent(), command.getCommandSet().getSuffix());
    }
}
