/*
 * Ties a JIDE find bar to one code editor. Button clicks, Up/Down/Enter key releases and opening
 * the history list all reach that editor, through small listener objects that hold this bar, to
 * save or restore search history. The query input is a resource-backed text field or an editable
 * combo box, and the whole query is selected whenever text is set or the field gains focus. The
 * find next and previous actions handed to the bar are recorded so they can be bound to shortcuts,
 * and selecting a match briefly forces synchronized split-view scrolling.
 */
package ui.views.editor;

import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.SearchableBar;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuListener;

import ui.resource.ResourceConstants;
import ui.utils.swing.combobox.HComboBox;

class CodeEditorSearchBar extends SearchableBar
{
	/**
	 * Keeps the action given for the next button because a subclass may build a button that only
	 * listens to it, and such a button has no action of its own.
	 */
	@Override
	protected AbstractButton createFindNextButton(AbstractAction action) {
		findNextAction = action;
		return super.createFindNextButton(action);
	}

	@Override
	protected AbstractButton createFindPrevButton(AbstractAction action) {
		findPrevAction = action;
		return super.createFindPrevButton(action);
	}

	CodeEditorSearchBar(CodeEditor2 editor,final Searchable searchable)
	{
		super(searchable);
		this.editor = editor;
		
		addListeners();
	}

	/**
	 * Relies on the superclass constructor having already created the buttons and check boxes, and
	 * one shared listener saves history for all five. The key and popup listeners are made only
	 * when a combo box exists, which is why cleanup checks them for null.
	 */
	protected void addListeners()
	{
		ActionListener searchListener = new SearchActionListener(this);
		_findNextButton.addActionListener(searchListener);
		_findPrevButton.addActionListener(searchListener);
		_highlightsButton.addActionListener(searchListener);
		_matchCaseCheckBox.addActionListener(searchListener);
		_wholeWordsCheckBox.addActionListener(searchListener);

		keyListener = new SearchKeyAdapter(this);
		if (_comboBox != null)
		{
			_comboBox.getEditor().getEditorComponent().addKeyListener(keyListener);
			popupListener = new SearchPopupListener(this);
			_comboBox.addPopupMenuListener(popupListener);
		}
	}

	protected JTextField createTextField()
	{
		JTextField textField = new SearchTextField(this,ResourceConstants.HCodeEditor_SEARCH_TEXT_FIELD);

		return textField;
	}

	public JTextField getTextField()
	{
		return _textField;
	}

	/**
	 * The combo box is editable so that a query can be typed, and its minimum width is 50 pixels
	 * at its own preferred height.
	 */
	protected JComboBox createComboBox()
	{
		HComboBox comboBox = new SearchComboBox(this,ResourceConstants.HCodeEditor_SEARCH_TEXT_COMBO_BOX);

		comboBox.setTextFieldClearable(false);
		int preferredHeight = comboBox.getPreferredSize().height;
		comboBox.setMinimumSize(new Dimension(50, preferredHeight));
		comboBox.setEditable(true);

		return comboBox;
	}

	public JComboBox getComboBox()
	{
		return _comboBox;
	}

	public AbstractButton getCloseButton()
	{
		return _closeButton;
	}

	/**
	 * Public access to the search history setter.
	 */
	@Override
	public void setSearchHistory(String[] oldSearchStrings)
	{
		super.setSearchHistory(oldSearchStrings);
	}

	private Action findNextAction;
	
	/**
	 * Falls back to the recorded action when the button holds none, as happens with a button that
	 * got the action only as a listener.
	 */
	public Action getNextFindAction() {
		Action result = _findNextButton.getAction();
		if(result == null)
			result = findNextAction;
		return result;
	}

	private Action findPrevAction;
	
	public Action getPrevFindAction()
	{
		Action result = _findPrevButton.getAction();
		if(result == null) {
			result = findPrevAction;
		}
		return result;
	}
	
	public boolean isWholeWordSelected() {
		return _wholeWordsCheckBox.isSelected();
	}
	
	public boolean isMatchCaseSelected() {
		return _matchCaseCheckBox.isSelected();
	}

	/**
	 * Detaches the key and popup listeners made in addListeners; each one is null when no combo
	 * box existed.
	 */
	public void cleanup()
	{
		if (_comboBox != null)
		{
			if (keyListener != null)
			{
				_comboBox.removeKeyListener(keyListener);
			}
			if (popupListener != null)
			{
				_comboBox.removePopupMenuListener(popupListener);
			}
		}
	}
	
	@Override
	public void setSearchingText(String searchedText)
	{
		super.setSearchingText(searchedText);
		selectSearchText();
	}
	
	@Override
	public void focusSearchField()
	{
		super.focusSearchField();
		selectSearchText();
	}
	
	/**
	 * Whichever inputs are present get selected, so typing replaces the whole query.
	 */
	private void selectSearchText()
	{
		if (_textField != null)
		{
			_textField.selectAll();
		}
		if (_comboBox != null && _comboBox.getEditor() != null)
		{
			_comboBox.getEditor().selectAll();
		}
	}
	
	/**
	 * Example: with synchronized scrolling off, the preference is set to true, the match is
	 * selected, and then false is written back. When it is already on, the preference is left
	 * untouched.
	 */
	@Override
	protected void select(int index, String text, boolean wrapped)  {
		// temporarily enable synchronized split view scrolling while jumping to the match
		boolean isSplitView = editor.isSynchronizedScroll();
		
		if(!isSplitView)
		{
			editor.getSettings().setPreference("CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", true);
		}
		
		super.select(index, text, wrapped);
		
		if(!isSplitView)
		{
			editor.getSettings().setPreference("CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", isSplitView);
		}
	}
	
	private KeyListener keyListener;
	private PopupMenuListener popupListener;
	final CodeEditor2 editor;
}
