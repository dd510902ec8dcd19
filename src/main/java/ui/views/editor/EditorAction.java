/*
 * Base class for editor actions that never require Tcl and are enabled only when an editor is
 * present. wrapAction turns any action into one of these by delegating to it and copying its key
 * values and enabled state. Accelerator text comes from the shortcut manager, looked up by the
 * action command string.
 */
package ui.views.editor;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

import ui.actions.TclAware;
import ui.frmwork.shortcut.HShortcutManager;

public abstract class EditorAction extends AbstractAction implements TclAware{
	@Override
	public boolean requiresTcl() {return false;}
	@Override
	public void setRequiresTcl(boolean valid) {}
	
	public void updateForEditor(CodeEditor2 editor) {
		setEnabled(editor != null);
	}
	
	
	public String getAcceleratorText() {
		Object cmd = getValue(Action.ACTION_COMMAND_KEY);
		if(cmd instanceof String) {
			KeyStroke stroke = HShortcutManager.sharedInstance().getAccelerator((String)cmd);
			return HShortcutManager.getAcceleratorText(stroke);
		}
		return null;
	}
	public static EditorAction wrapAction(final Action action) {
		EditorAction wrappedAction = new WrappedAction(action);
		copyProperties(action, wrappedAction);
		return wrappedAction;
	}
	
	/**
	 * Only AbstractAction sources are copied, and each key is turned into a string both to read
	 * and to write.
	 */
	static void copyProperties(Action src,Action dst) {
		if(src instanceof AbstractAction) {
			Object[] keys = ((AbstractAction)src).getKeys();
			if(keys != null) {
				for(Object o : keys) {
					dst.putValue(o.toString(),src.getValue(o.toString()));
				}
			}
			
			dst.setEnabled(src.isEnabled());
		}
	}
}
