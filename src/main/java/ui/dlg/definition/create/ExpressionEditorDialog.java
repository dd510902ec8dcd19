/*
 * Dialog wrapping a Tcl-highlighted code editor for editing one expression. The constructor stores
 * the starting text and info text and then runs init, and getText reads the edited text back.
 * ExpressionEditorPane builds the editor's popup menu on demand by calling initPopupMenu. A
 * DeleteKeyListener forwards the Delete key to the editor.
 */
package ui.dlg.definition.create;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorInputHandler;
import ui.views.editor.TclTokenMarker;
import ui.views.packager.IpPackagerView;

public class ExpressionEditorDialog extends AbstractInfoDialog {

	/**
	 * Package-visible so DeleteKeyListener can reach it; null until createActionContent runs.
	 */
	CodeEditor2 editor;
	private IpPackagerView parentFrame;
	private String text;
	private String infoText;

	public ExpressionEditorDialog(IpPackagerView ipWorksapceFrame, String text, String title, String infotext) {
		super(ipWorksapceFrame, title);
		parentFrame = ipWorksapceFrame;
		this.text = text;
		this.infoText = infotext;
		// Called last, so text and infoText are already set when the content is built.
		init();
	}

	@Override
	protected String getInfoText() {
		return infoText;
	}

	@Override
	protected HResource getInfoResource() {
		return null;
	}

	@Override
	protected Component createActionContent() {		
		final String title = "Edit Expression";

		// The pane receives this dialog so that its popup-menu requests come back to
		// initPopupMenu.
		editor = new ExpressionEditorPane(this, parentFrame.getPackagerTab(), true, ResourceStrings.CodeEditorDialog_EDIT_EXPRESSION);
		editor.addKeyListener(new DeleteKeyListener(this));
		JPopupMenu menu = editor.getComponentPopupMenu();

		editor.setTokenMarker(new TclTokenMarker());
		editor.setHorizontalScrollBarPolicy(0);
		editor.setVerticalScrollBarPolicy(0);
		editor.setLineNumberVisible(false);
		editor.setText(text);
		editor.setPreferredSize(new Dimension(350,250));
		return editor;
	}

	/**
	 * ExpressionEditorPane calls this each time its popup menu is requested, so a fresh Cut, Copy,
	 * Paste and Select All menu is built every time; editor must already be set.
	 */
	protected void initPopupMenu(JPopupMenu menu) {
		String text = "Cut";		
		menu.add(new MenuItem(editor
				.createEditorAction(EditorInputHandler.CLIPBOARD_CUT),
				ResourceStrings.CodeEditorDialog_CUT));

		text = "Copy";
		menu.add(new MenuItem(editor
				.createEditorAction(EditorInputHandler.CLIPBOARD_COPY),
				ResourceStrings.CodeEditorDialog_COPY));

		text = "Paste";
		menu.add(new MenuItem(editor
				.createEditorAction(EditorInputHandler.CLIPBOARD_PASTE),
				ResourceStrings.CodeEditorDialog_PASTE));

		menu.addSeparator();

		text = "Select All";
		menu.add(new MenuItem(editor
				.createEditorAction(EditorInputHandler.SELECT_ALL),
				ResourceStrings.CodeEditorDialog_SELECT_ALL));
	}

	/**
	 * Reads the live editor text, so it also reflects edits made before a cancel; ExpressionPanel
	 * checks isOK before using it.
	 */
	public String getText() {
		return editor.getText();
	}

}
