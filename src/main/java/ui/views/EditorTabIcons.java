package ui.views;

import com.jidesoft.editor.CodeEditor;

import ui.icon.HIcon;
import ui.views.editor.IconLineMargin;

/**
 * Line margin that shows the icon registered for each line.
 */
class EditorTabIcons extends IconLineMargin
{
	public EditorTabIcons(CodeEditor editor)
	{
		super(editor);
	}

	@Override
	public HIcon getLineIcon(int lineIndex)
	{
		// Icons come from the shared lineIcons map in EditorView, indexed by line. The result is
		// null where no icon is registered.
		HIcon icon = (HIcon) EditorView.lineIcons.get(lineIndex);
		return icon;
	}
}
