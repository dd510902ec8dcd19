/*
 * Keeps one shared manager that binds registered shortcut targets to the keyboard shortcuts of a
 * JIDE shortcut schema. init installs the schema, listens to it, loads the user's saved shortcuts
 * and rebinds every target. Later schema changes arrive through shortcutChanged and reach the
 * ShortcutTarget2 targets whose action key matches. bufferShortcutChanges takes a snapshot of the
 * schema and holds notifications until release or clear, and reset restores that snapshot. The
 * target and listener lists are guarded by the manager's lock, and callbacks run on copies of them
 * outside it.
 */
package ui.frmwork.shortcut;

import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutEvent;
import com.jidesoft.shortcut.ShortcutListener;
import com.jidesoft.shortcut.ShortcutSchema;
import com.jidesoft.shortcut.ShortcutSchemaEvent;
import com.jidesoft.shortcut.ShortcutSchemaListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.JideHelper;

/**
 * Keeps the active shortcut schema and the components bound to its actions. Components register
 * shortcut targets; the manager binds each to the shortcut of its action, and binds them again
 * when the shortcuts change. While the shortcut dialog is open the changes are buffered: they
 * reach the targets when the dialog releases them, or not at all when it clears them.
 */
public class HShortcutManager implements ShortcutListener {

    /** The resource key of the schema name. */
    public static final String shortcut_schema = "rdi.HShortcutManager.shortcut_schema";

    /**
     * Builds UIManager keys of the form prefix + action + ".caption", as getCaption does.
     */
    private static final String ACTION_PREFIX = "HShortcutManager.action.";
    /**
     * Only handed out by getTargetPrefix; nothing in this class reads keys with it.
     */
    private static final String TARGET_PREFIX = "HShortcutManager.target.";

    /**
     * Created once by the first init and kept by later ones, so registered targets survive a
     * change of schema.
     */
    private static HShortcutManager instance;
    /** The action tree of the schema built last; see setTargetOriginRoot. */
    private static ShortcutNode targetOriginRoot = new ShortcutNode("All Actions");

    /**
     * Null until init is given a non-null schema; a later init may replace it.
     */
    private ShortcutSchema schema;
    /**
     * Guarded by the manager's lock; equality decides duplicates, and callbacks iterate over a
     * copy.
     */
    private final List<ShortcutTarget> targets = new ArrayList<ShortcutTarget>();
    private final List<ShortcutSchemaListener> schemaListeners = new ArrayList<ShortcutSchemaListener>();
    /**
     * Guarded by the lock; while true, shortcutChanged records commands instead of notifying
     * targets.
     */
    private boolean buffering;
    /** The commands whose shortcuts changed while buffering. */
    private final List<String> pendingCommands = new ArrayList<String>();
    /** The shortcuts of each action when buffering began: what reset gives back. */
    private final Map<String, List<Shortcut>> stored = new LinkedHashMap<String, List<Shortcut>>();

    /**
     * Private, so init is the only creator of the shared instance.
     */
    private HShortcutManager() {
    }

    /**
     * Makes the given schema the active one and binds the registered targets to it.
     */
    public static synchronized void init(ShortcutSchema schema) {
        if (instance == null) {
            instance = new HShortcutManager();
        }
        // Detaches from the old schema first, so its later changes stop reaching this manager.
        if (instance.schema != null) {
            instance.schema.removeShortcutListener(instance);
        }
        instance.schema = schema;
        if (schema != null) {
            // The active schema also holds the user's shortcuts (read below): it is the one edited.
            schema.setEditable(true);
            schema.addShortcutListener(instance);
        }
        // The program's environment names the folder of the user's shortcuts file.
        if (HSystem.hasEnvUtils()) {
            instance.readDerivedShortcuts();
        }
        // Runs after the schema is set and the user file is read, so targets bind to the final
        // shortcuts; ShortcutTarget2 targets registered before init are rebound here.
        instance.updateTargets();
    }

    /**
     * The manager, or null until init has installed a schema.
     */
    public static synchronized HShortcutManager sharedInstance() {
        return instance;
    }

    /** True once init has installed a schema. */
    public static synchronized boolean hasShortcutManager() {
        return instance != null;
    }

    /** The prefix of the UIManager keys that hold the captions of the actions. */
    public static String getActionPrefix() {
        return ACTION_PREFIX;
    }

    /** The prefix of the UIManager keys that hold the descriptions of the target groups. */
    public static String getTargetPrefix() {
        return TARGET_PREFIX;
    }

    /** The caption of the action, from the UIManager key under the action prefix; null when none is set. */
    public String getCaption(String action) {
        // Example: the action "open" reads the key "HShortcutManager.action.open.caption"; a value
        // that is not a string also yields null.
        Object caption = UIManager.get(ACTION_PREFIX + action + ".caption");
        return (caption instanceof String) ? (String) caption : null;
    }

    /** Removes the commands, with their shortcuts, from the schema. */
    public static void removeShortcuts(ShortcutSchema schema, String... commands) {
        for (String command : commands) {
            // An empty argument list changes nothing.
            schema.clearShortcuts(command);
        }
    }

    /**
     * Gives the shortcuts of the command named first in the pair to the command named second, and
     * removes the first from the schema.
     */
    public static void renameShortcut(ShortcutSchema schema, Pair oldNewNames) {
        // The pair must hold two strings, or the casts throw ClassCastException.
        String oldName = (String) oldNewNames.getObj1();
        String newName = (String) oldNewNames.getObj2();
        Shortcut[] shortcuts = schema.getShortcuts(oldName);
        // When the old command has no shortcuts, nothing moves: the new command keeps its own, and
        // the old one is not cleared.
        if (shortcuts.length > 0) {
            schema.setShortcuts(newName, Arrays.asList(shortcuts));
            schema.clearShortcuts(oldName);
        }
    }

    /**
     * The text shown for a keystroke, like "Ctrl+Shift+F3"; empty for null.
     */
    public static String getAcceleratorText(KeyStroke stroke) {
        if (stroke == null) {
            return "";
        }
        // Example: a stroke for F3 with Ctrl and Shift gives "Ctrl+Shift" here and "F3" below,
        // joined as "Ctrl+Shift+F3"; AWT supplies both texts and follows its locale settings.
        String modifiers = KeyEvent.getModifiersExText(stroke.getModifiers());
        // A typed-character stroke has no key code, so its character is shown instead.
        String key = stroke.getKeyCode() != KeyEvent.VK_UNDEFINED
            ? KeyEvent.getKeyText(stroke.getKeyCode()) : String.valueOf(stroke.getKeyChar());
        return modifiers.isEmpty() ? key : modifiers + "+" + key;
    }

    /**
     * Keeps the action tree that the shortcut editor shows (the schema's tree of actions).
     */
    static synchronized void setTargetOriginRoot(ShortcutNode root) {
        // Package-private, so only classes of this package replace the shared tree.
        targetOriginRoot = root;
    }

    public synchronized ShortcutNode getTargetOriginRoot() {
        return targetOriginRoot;
    }

    /**
     * getActiveShortcutSchema, getShortcutSchema and getDefaultShortcutSchema all return the one
     * active schema, which is null before init.
     */
    public ShortcutSchema getActiveShortcutSchema() {
        return schema;
    }

    public ShortcutSchema getShortcutSchema() {
        return schema;
    }

    /** The schema the defaults go in: the active one. */
    public ShortcutSchema getDefaultShortcutSchema() {
        return schema;
    }

    /** The schema of the given name, or null when the manager has none of that name. */
    public ShortcutSchema getShortcutSchema(String name) {
        // Example: with an active schema named "Default", the name "Default" returns it, while any
        // other name, or a schema with no name, gives null.
        return schema != null && schema.getName() != null && schema.getName().equals(name) ? schema : null;
    }

    /**
     * Makes the schema of the given name the active one; the manager knows only its active schema,
     * so another name changes nothing.
     */
    public void setActiveShortcutSchemaName(String name) {
        if (getShortcutSchema(name) != null) {
            // Only the current name passes the test, so this rebinds the targets and tells the
            // schema listeners without switching schemas.
            updateTargets();
            fireSchemaChanged(new ShortcutSchemaEvent(this, ShortcutSchemaEvent.SCHEMA_ACTIVATED, name));
        }
    }

    public synchronized void addShortcutSchemaListener(ShortcutSchemaListener listener) {
        // Null and already-present listeners are ignored, so each listener is told once per event.
        if (listener != null && !schemaListeners.contains(listener)) {
            schemaListeners.add(listener);
        }
    }

    public synchronized void removeShortcutSchemaListener(ShortcutSchemaListener listener) {
        schemaListeners.remove(listener);
    }

    private void fireSchemaChanged(ShortcutSchemaEvent event) {
        List<ShortcutSchemaListener> copy;
        // The list is copied under the lock and the listeners are called outside it, so a listener
        // may add or remove listeners without a ConcurrentModificationException, and no listener
        // runs while holding the lock.
        synchronized (this) {
            copy = new ArrayList<ShortcutSchemaListener>(schemaListeners);
        }
        for (ShortcutSchemaListener listener : copy) {
            listener.shortcutSchemaChanged(event);
        }
    }

    /** The schemas the manager knows: the active one, if any. */
    public ShortcutSchema[] getShortcutSchemas() {
        // A fresh array on each call; empty, not null, before init.
        return schema == null ? new ShortcutSchema[0] : new ShortcutSchema[] {schema};
    }

    /**
     * The text of the action's first keyboard shortcut, like "Ctrl+Shift+F3"; empty when it has none.
     */
    public String getAcceleratorText(String action) {
        // Only the first keyboard shortcut is shown; any further ones are left out.
        return getAcceleratorText(getAccelerator(action));
    }

    /**
     * The first keyboard shortcut of the action in the active schema, or null.
     */
    public KeyStroke getAccelerator(String action) {
        List<KeyStroke> strokes = getAccelerators(action);
        return strokes.isEmpty() ? null : strokes.get(0);
    }

    /**
     * The first keystroke of each keyboard shortcut of the action in the active schema, in order.
     */
    public List<KeyStroke> getAccelerators(String action) {
        List<KeyStroke> result = new ArrayList<KeyStroke>();
        // A null schema or action gives an empty list, never null.
        Shortcut[] shortcuts = schema == null || action == null ? null : schema.getShortcuts(action);
        if (shortcuts != null) {
            for (Shortcut shortcut : shortcuts) {
                // Only the first stroke of a multi-stroke shortcut is kept, and shortcuts that are
                // not keyboard shortcuts are skipped. Example: Ctrl C then V, a mouse shortcut,
                // and F5 give [Ctrl C, F5].
                if (shortcut instanceof KeyboardShortcut) {
                    KeyStroke[] strokes = ((KeyboardShortcut) shortcut).getKeyStrokes();
                    if (strokes != null && strokes.length > 0) {
                        result.add(strokes[0]);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Registers a target and binds it to the current shortcut of its action.
     */
    public void registerShortcutTarget(ShortcutTarget target) {
        if (target == null) {
            return;
        }
        synchronized (this) {
            // Registering the same target twice keeps one entry.
            if (!targets.contains(target)) {
                targets.add(target);
            }
        }
        // Binding happens outside the lock, even for a target already registered; a plain
        // ShortcutTarget is kept but is never bound or told of changes by this class.
        if (target instanceof ShortcutTarget2) {
            ((ShortcutTarget2) target).updateShortcut();
        }
    }

    public synchronized void unregisterShortcutTarget(ShortcutTarget target) {
        targets.remove(target);
    }

    /**
     * Drops the targets bound to the given component.
     */
    public synchronized void unregisterShortcutTargets(Component component) {
        for (Iterator<ShortcutTarget> it = targets.iterator(); it.hasNext();) {
            // Compares by identity, so only targets that hold this exact component are dropped.
            if (it.next().getComponent() == component) {
                it.remove();
            }
        }
    }

    /**
     * Drops the targets bound to the container or to any component inside it.
     */
    public synchronized void unregisterShortcutForContainer(Container container) {
        for (Iterator<ShortcutTarget> it = targets.iterator(); it.hasNext();) {
            Component component = it.next().getComponent();
            // The identity test also covers a null container, dropping the targets whose component
            // is null; isDescendingFrom is reached only when both are non-null.
            if (component == container
                || (component != null && container != null && SwingUtilities.isDescendingFrom(component, container))) {
                it.remove();
            }
        }
    }

    /**
     * From now on, changes of the shortcuts wait for releaseBufferedShortcutChanges. Called while
     * already buffering, it keeps the shortcuts of when buffering began for reset.
     */
    public synchronized void bufferShortcutChanges() {
        // A second call keeps the first snapshot and the commands already pending.
        if (buffering) {
            return;
        }
        buffering = true;
        pendingCommands.clear();
        stored.clear();
        // Copies each command's shortcuts into stored under its String.valueOf key, in the
        // schema's key order, which LinkedHashMap keeps.
        for (Object key : schema == null ? new ArrayList<Object>() : schema.getShortcutKeys()) {
            stored.put(String.valueOf(key), Arrays.asList(schema.getShortcuts(String.valueOf(key))));
        }
    }

    /**
     * Ends buffering and passes the changes that waited on to the targets.
     */
    public void releaseBufferedShortcutChanges() {
        List<String> commands;
        synchronized (this) {
            buffering = false;
            // The pending commands are taken and cleared under the lock, then sent outside it: one
            // event per command, in the order of their first change.
            commands = new ArrayList<String>(pendingCommands);
            pendingCommands.clear();
        }
        for (String command : commands) {
            // Each event carries the active schema as its source and only the command name, not
            // the changed shortcuts.
            notifyTargets(new ShortcutEvent(schema, command));
        }
    }

    /**
     * Ends buffering and drops the changes that waited.
     */
    public synchronized void clearBufferedShortcutChanges() {
        // The schema keeps its changes and stored keeps its snapshot, so reset can still undo
        // them; only the notifications are lost.
        buffering = false;
        pendingCommands.clear();
    }

    /**
     * Called by the active schema when the shortcuts of a command change: the targets of that
     * command are told now or, while buffering, when the changes are released.
     */
    @Override
    public void shortcutChanged(ShortcutEvent event) {
        synchronized (this) {
            if (buffering) {
                // Each command is recorded once. Example: changes to A, then B, then A again leave
                // [A, B], and release sends two events.
                if (!pendingCommands.contains(event.getCommand())) {
                    pendingCommands.add(event.getCommand());
                }
                return;
            }
        }
        notifyTargets(event);
    }

    private void notifyTargets(ShortcutEvent event) {
        List<ShortcutTarget> copy;
        synchronized (this) {
            copy = new ArrayList<ShortcutTarget>(targets);
        }
        for (ShortcutTarget target : copy) {
            // Only ShortcutTarget2 targets whose action map key equals the command are told; an
            // event without a command reaches none.
            if (target instanceof ShortcutTarget2 && event.getCommand() != null
                && event.getCommand().equals(target.getActionMapKey())) {
                ((ShortcutTarget2) target).shortcutChanged(event);
            }
        }
    }

    /**
     * Gives the active schema back the shortcuts it had when buffering last began (the stored
     * ones), and binds every target again to them.
     */
    public void reset() {
        // With no snapshot, as before the first bufferShortcutChanges, the schema is left as it is
        // and only the targets are rebound.
        if (schema != null && !stored.isEmpty()) {
            // First drops every command added since the snapshot, since stored lacks those
            // commands.
            for (Object key : schema.getShortcutKeys()) {
                if (!stored.containsKey(String.valueOf(key))) {
                    schema.clearShortcuts(String.valueOf(key));
                }
            }
            for (Map.Entry<String, List<Shortcut>> entry : stored.entrySet()) {
                // Then rewrites only the commands whose shortcut lists differ from the snapshot in
                // content or in order.
                if (!entry.getValue().equals(Arrays.asList(schema.getShortcuts(entry.getKey())))) {
                    schema.setShortcuts(entry.getKey(), entry.getValue());
                }
            }
        }
        // Rebinds every target, including those whose commands were not rewritten.
        updateTargets();
    }

    private void updateTargets() {
        List<ShortcutTarget> copy;
        synchronized (this) {
            copy = new ArrayList<ShortcutTarget>(targets);
        }
        for (ShortcutTarget target : copy) {
            if (target instanceof ShortcutTarget2) {
                ((ShortcutTarget2) target).updateShortcut();
            }
        }
    }

    /**
     * Writes the keyboard shortcuts of every action of the active schema, one
     * "action = keystroke, keystroke" a line (empty for none), to the user's shortcuts file beside
     * the preferences; init reads it back.
     */
    public void writeDerivedShortcutsToDefaultFile() {
        // Nothing is written without a schema, so an existing file keeps its content.
        if (schema == null || schema.getShortcutKeys() == null) {
            return;
        }
        File file = new File(JideHelper.getShortcutsFilePath(false));
        // Creates the folder of the file when it is missing; the PrintWriter then empties and
        // rewrites the file.
        file.getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(file)) {
            for (Object key : schema.getShortcutKeys()) {
                StringBuilder strokes = new StringBuilder();
                for (KeyStroke stroke : getAccelerators(String.valueOf(key))) {
                    // Each stroke is written as KeyStroke.toString, a form that
                    // KeyStroke.getKeyStroke parses back. Example: an action with Ctrl C and F5
                    // gives "copy = ctrl pressed C, pressed F5", and one with no keyboard shortcut
                    // gives "copy = ".
                    strokes.append(strokes.length() == 0 ? "" : ", ").append(stroke);
                }
                // Only first strokes are written, as getAccelerators gives them;
                // findKeyboardShortcut recovers the rest of a multi-stroke shortcut on read.
                out.println(key + " = " + strokes);
            }
        } catch (IOException e) {
            // A failed write is only reported on the standard error stream; the caller sees no
            // exception.
            System.err.println("Shortcuts: cannot write " + file + ": " + e.getMessage());
        }
    }

    /** Gives the active schema the shortcuts of the user's shortcuts file, when there is one. */
    private void readDerivedShortcuts() {
        File file = new File(JideHelper.getShortcutsFilePath(false));
        // No schema or no file leaves the schema as it is.
        if (schema == null || !file.isFile()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file.toPath())) {
                int at = line.indexOf(" = ");
                // Skips lines without " = " and lines that begin with it, which would name an
                // empty action; the first " = " ends the action name.
                if (at <= 0) {
                    continue;
                }
                String action = line.substring(0, at);
                // The current shortcuts are read so that the full stroke sequence of a matching
                // keyboard shortcut, and every shortcut that is not a keyboard shortcut, are kept.
                Shortcut[] current = schema.getShortcuts(action);
                if (current == null) {
                    current = new Shortcut[0];
                }
                List<Shortcut> shortcuts = new ArrayList<Shortcut>();
                // Example: "copy = ctrl pressed C, pressed F5" splits into two strokes; text that
                // does not parse, including the empty text of "copy = ", gives null and is
                // dropped.
                for (String text : line.substring(at + 3).split(",")) {
                    KeyStroke stroke = KeyStroke.getKeyStroke(text.trim());
                    if (stroke != null) {
                        shortcuts.add(findKeyboardShortcut(current, stroke));
                    }
                }
                // Shortcuts that are not keyboard shortcuts follow the keyboard ones, so the file
                // changes only keyboard shortcuts.
                for (Shortcut shortcut : current) {
                    if (!(shortcut instanceof KeyboardShortcut)) {
                        shortcuts.add(shortcut);
                    }
                }
                // An action written with no keystroke keeps no keyboard shortcut, so a removed default stays removed.
                schema.setShortcuts(action, shortcuts);
            }
        } catch (IOException e) {
            // A read failure is reported on the standard error stream and stops the reading; lines
            // already applied stay applied.
            System.err.println("Shortcuts: cannot read " + file + ": " + e.getMessage());
        }
    }

    /** The keyboard shortcut among the given ones that begins with the stroke, or a new one of that stroke. */
    private static Shortcut findKeyboardShortcut(Shortcut[] current, KeyStroke stroke) {
        // Matches a saved first stroke to an existing multi-stroke shortcut, so the rest of its
        // sequence is kept; an unmatched stroke becomes a one-stroke shortcut.
        for (Shortcut shortcut : current) {
            if (shortcut instanceof KeyboardShortcut) {
                KeyStroke[] strokes = ((KeyboardShortcut) shortcut).getKeyStrokes();
                if (strokes != null && strokes.length > 0 && stroke.equals(strokes[0])) {
                    return shortcut;
                }
            }
        }
        return new KeyboardShortcut(stroke);
    }

    /**
     * Prints the shortcut of every action of the active schema to the standard output.
     */
    public void dumpShortcuts() {
        // Wraps System.out and only flushes it, leaving the standard output open.
        PrintWriter out = new PrintWriter(System.out);
        writeShortcuts(out);
        out.flush();
    }

    private void writeShortcuts(PrintWriter out) {
        if (schema == null) {
            return;
        }
        List keys = schema.getShortcutKeys();
        if (keys == null) {
            return;
        }
        for (Object key : keys) {
            String action = String.valueOf(key);
            // Shows only the first keyboard shortcut of each action, as text like "Ctrl+Shift+F3",
            // or empty text when it has none; the shortcuts file lists all of them in KeyStroke
            // form.
            out.println(action + " = " + getAcceleratorText(getAccelerator(action)));
        }
    }
}
