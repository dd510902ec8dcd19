/*
 * Keeps one shared instance that wires the help key: registerHelp stores a topic id as a client
 * property of a root pane and binds F1 in its focused window to an action that reads that property
 * when pressed and passes it to ComponentFactory. Because the id is read at press time,
 * registering again only changes which topic opens; unregisterHelp clears the property and removes
 * both bindings. Help buttons use the same property through createHelpActionListener.
 */
package ui.utils.help;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Connects windows and dialogs to the help: the F1 key of a root pane opens the topic registered
 * for it, and help buttons open the topic of their key.
 */
public class HelpManager {

    /** Client property of a component that holds its help topic id. */
    static final String HELP_ID_PROPERTY = "ui.utils.help.id";

    private static final String HELP_ACTION = "ui.utils.help.show";

    private static HelpManager ms_instance;

    protected HelpManager() {
    }

    /**
     * Creates the instance on first use; synchronized so two threads cannot each make one.
     */
    public static synchronized HelpManager sharedInstance() {
        if (ms_instance == null) {
            ms_instance = new HelpManager();
        }
        return ms_instance;
    }

    /** Makes F1 in the root pane open the topic of that id. */
    public void registerHelp(JComponent rootPane, String helpId) {
        rootPane.putClientProperty(HELP_ID_PROPERTY, helpId);
        installHelpKey(rootPane);
    }

    /** Removes what registerHelp installed. */
    public static void unregisterHelp(JComponent rootPane) {
        if (rootPane == null) {
            return;
        }
        rootPane.putClientProperty(HELP_ID_PROPERTY, null);
        // Removes the F1 entry and the action by the same keystroke and key installHelpKey used.
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
        rootPane.getActionMap().remove(HELP_ACTION);
    }

    /** Binds F1 in the component's window to its help topic. */
    public void installHelpKey(final JComponent rootPane) {
        // Installing again replaces the entry and the action under HELP_ACTION rather than adding
        // a second pair.
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), HELP_ACTION);
        rootPane.getActionMap().put(HELP_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Read on each press, so a later registerHelp on the same pane takes effect
                // without rebinding; with no id, F1 does nothing.
                Object id = rootPane.getClientProperty(HELP_ID_PROPERTY);
                if (id != null) {
                    ComponentFactory.getInstance().showHelpId(rootPane, id.toString());
                }
            }
        });
    }

    /** Opens the topic of the key in the environment. */
    public void showHelp(AWTEvent event, Component source, String key, AppEnvironment environment) {
        ComponentFactory.getInstance().showHelp(event, source, key, environment);
    }

    /** A listener that opens the topic registered on the event's source component. */
    ActionListener createHelpActionListener() {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Sources that are not JComponents, or carry no id, are ignored.
                if (e.getSource() instanceof JComponent) {
                    Object id = ((JComponent) e.getSource()).getClientProperty(HELP_ID_PROPERTY);
                    if (id != null) {
                        ComponentFactory.getInstance().showHelpId((Component) e.getSource(), id.toString());
                    }
                }
            }
        };
    }
}
