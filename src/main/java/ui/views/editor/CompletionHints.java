/*
 * Supplies code-completion hints for the editor's popup. updateHints builds the candidate list in
 * one of two ways: from project language-server data at the caret when
 * LanguageServerSession.isFrankEnabled, or otherwise from the editor's completion words. It then
 * lets the JIDE base class filter that list using compare. showHintsPopup shows nothing when
 * completion is set to Off or when the caret looks to be inside a comment. createPopup attaches a
 * HintsPopupListener, which binds spaceAction to the space key while the popup is visible.
 */
package ui.views.editor;

import com.jidesoft.editor.ListDataCodeEditorIntelliHints;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.editor.language.LanguageSpec;
import com.jidesoft.editor.language.LanguageSpecManager;
import com.jidesoft.popup.JidePopup;
import com.jidesoft.swing.DelegateAction;

import java.util.List;

import ui.data.lsp.LanguageServerSession;

class CompletionHints extends ListDataCodeEditorIntelliHints
	{
	/**
	 * HintsPopupListener installs this on the space key only while the popup is showing, and
	 * restores the key afterwards.
	 */
	final DelegateAction spaceAction = new SpaceAcceptAction(this);
	final CodeEditor2 editor;
	/**
	 * Holds the latest popup returned by createPopup; it stays null until the base class first
	 * creates one.
	 */
	JidePopup popup = null;

	public CompletionHints(CodeEditor2 editor, CodeEditor2 codeEditor, List input)
		{
		super(codeEditor, input);
		this.editor = editor;
		}

	@Override
	protected void hideHintsPopup()
		{
		super.hideHintsPopup();
		Boolean.valueOf(!this.editor.getSettings().getPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand").equals("Off"));
		}

	@Override
	public boolean updateHints(Object context)
		{
		if (LanguageServerSession.isFrankEnabled())
			{
			// With no list or selection model there is nothing to fill, so no hints start.
			if (getList() == null || getList().getSelectionModel() == null)
				{
				return false;
				}

			editor.hintContext = context.toString();

			// A file with no project data falls back to the base behaviour, using whatever
			// completion list is already set.
			if (editor.getProjectData(editor.getFile()) == null)
				{
				return super.updateHints(context);
				}

			final CaretPosition caretPos = editor.getCaretModel().getModelPosition();
			int line = caretPos.line;
			int column = caretPos.column;

			// Candidates come from the project data for the caret's model line and column.
			List newHints = editor.getProjectData(editor.getFile()).completionLabels(editor.getFile(), line, column);
			this.setCompletionList(newHints);
			boolean isStarted = super.updateHints(context);
			getList().invalidate();
			return isStarted;
			}

		if (getList() == null || getList().getSelectionModel() == null)
			{
			return false;
			}

		editor.hintContext = context.toString();
		// On this path an empty context starts no hints; the language-server path has no such
		// check.
		if (context.toString().isEmpty())
			{
			return false;
			}

		List prefixList = editor.getCompletionWords();
		this.setCompletionList(prefixList);
		boolean isStarted = super.updateHints(context);
		getList().invalidate();
		return isStarted;
		}

	/**
	 * Prefix test of the typed text against one entry. A null entry counts as an empty string, so
	 * it matches only an empty prefix. Example: prefix "Pri" against "println" fails when
	 * case-sensitive and matches when case-insensitive.
	 */
	protected boolean compare(Object prefixObj, Object entry)
		{
		boolean isPrefix = false;
		final String value = entry == null ? "" : entry.toString();
		String prefix = prefixObj.toString();
		int prefixLen = prefix.length();
		// A prefix longer than the entry can never match, and this check also keeps the substring
		// below within bounds.
		if (prefixLen <= value.length())
			{
			if (this.isCaseSensitive())
				{
				isPrefix = value.startsWith(prefix);
				}
			else
				{
				String substring = value.substring(0, prefixLen);
				isPrefix = prefix.equalsIgnoreCase(substring);
				}
			}

		return isPrefix;
		}

	@Override
	protected JidePopup createPopup()
		{
		popup = super.createPopup();
		popup.addPopupMenuListener(new HintsPopupListener(this));
		return popup;
		}

	@Override
	protected void showHintsPopup(boolean show)
		{
		if (this.editor.getSettings().getPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand").equals("Off"))
			{
			return;
			}

		boolean isComment = false;
		LanguageSpec spec = LanguageSpecManager.getInstance().getLanguageSpec(editor.getLanguage());
		if (spec != null)
			{
			// Example: with line comment "//" and the caret at column 10 of "x = 1; // note", the
			// text before the caret is "x = 1; // ", which contains "//", so no popup shows.
			String line = editor.getLineText(editor.getCaretModel().getModelPosition().line);
			String lineComment = spec.getLineComment();
			int visualCaretPos = editor.getCaretModel().getViewPosition().column;
			int lineLen = line.length();
			// The checks apply the view column to the model line's text, and each one is skipped
			// when that column lies past the end of the line.
			if (lineComment != null && visualCaretPos <= lineLen)
				{
				isComment = line.substring(0, visualCaretPos).contains(lineComment);
				}

			if (!isComment)
				{
				String blockCommentStart = spec.getBlockCommentStart();
				if (blockCommentStart != null && visualCaretPos <= lineLen)
					{
					isComment = line.substring(0, visualCaretPos).contains(blockCommentStart);
					}
				}
			if (!isComment)
				{
				String blockCommentEnd = spec.getBlockCommentEnd();
				if (blockCommentEnd != null && visualCaretPos <= lineLen)
					{
					// A block-comment end marker after the caret also counts as being inside a
					// comment.
					isComment = line.substring(visualCaretPos, lineLen).contains(blockCommentEnd);
					}
				}
			if (!isComment && spec.getBlockCommentStart() != null && spec.getBlockCommentEnd() != null)
				{
				// If nothing on the current line decides it, earlier lines are scanned for an open
				// block comment.
				isComment = isInBlockComment();
				}
			}

		if (!isComment)
			{
			String delim = this.getDelimiters();
			// Appends '.' only when it is missing, so repeated calls never add it twice.
			if (!delim.contains("."))
				{
				this.setDelimiters(delim + ".");
				}
			super.showHintsPopup(show);
			}
		}

	protected boolean isInBlockComment()
		{
		boolean isComment = false;
		LanguageSpec spec = LanguageSpecManager.getInstance().getLanguageSpec(editor.getLanguage());
		String commentStart = spec.getBlockCommentStart();
		String commentEnd = spec.getBlockCommentEnd();
		int loc = editor.getCaretModel().getModelPosition().line;
		while (loc >= 0)
			{
			String line = editor.getLineText(loc);
			if (line.contains(commentEnd))
				{
				break;
				}
			else if (line.contains(commentStart))
				{
				isComment = true;
				break;
				}

			loc--;
			}
		return isComment;
		}
	}
