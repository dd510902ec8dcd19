package com.jidesoft.editor.action;

import com.jidesoft.editor.CodeEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.JPopupMenu;

/*
 * Stand-in for com.jidesoft.editor.action.InputHandler of the commercial component suite, which
 * Maven Central does not serve. Turns key strokes typed into a code editor into its actions.
 */
public abstract class InputHandler extends KeyAdapter {
    /** The action bound to the key stroke, or null. */
    public abstract Object findAction(KeyStroke keyStroke);

    /** Runs the action with an event whose source is the given object. */
    public void executeAction(Action action, Object source, String actionCommand) {
        action.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, actionCommand));
    }

    @Override
    public void keyPressed(KeyEvent e) {
        Object a = findAction(KeyStroke.getKeyStrokeForEvent(e));
        if (a instanceof Action && ((Action) a).isEnabled()) {
            executeAction((Action) a, e.getSource(), null);
            e.consume();
        }
    }

    /** The code editor an action event comes from (for a popup menu item, its invoker's), or null. */
    public static CodeEditor getCodeEditor(ActionEvent e) {
        Object src = e == null ? null : e.getSource();
        Component c = src instanceof Component ? (Component) src : null;
        while (c != null && !(c instanceof CodeEditor)) {
            c = c instanceof JPopupMenu ? ((JPopupMenu) c).getInvoker() : c.getParent();
        }
        return (CodeEditor) c;
    }
}
