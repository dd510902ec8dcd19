/*
 * Provides the Tcl console input line in one of two modes: a single-line TclCommandField or a
 * scrollable TclCommandArea. In both modes inputField refers to the component this panel built.
 * Both fields hand key events to handleKeyEvent, which does Tab completion through CommandHints,
 * moves focus on Shift+Tab and steps through history with Up and Down on the shared
 * CommandsProcessor. Enter reaches submitInput, which checks the busy state and Tcl completeness
 * before calling runCommand. Multi-line text from the single-line field is written into
 * multilineField and announced through inputChangedCallback, so attachInputComponent must run
 * first.
 */
package ui.frmwork;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import ui.CommandsProcessor;
import ui.data.common.collections.StringVector;
import ui.resource.RdiResource;
import ui.utils.BusyState;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.lnf.FontManager;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.editor.EditorDefaultsProvider;

/*
 * Input line of the Tcl console where commands are typed,
 * either as a single line field or as a multiline area.
 */

public class TclCommandPanel extends JPanel {
	/**
	 * Preferences singleton, read on every paint for the console colors.
	 */
	private  Preferences m_prefs = null;
    private TclCommandField singleLineField;
    private CommandHints hintController;
    /**
     * Recomputed on every key event passed to handleKeyEvent: true exactly when the key is Up or
     * Down, whether pressed or released.
     */
    boolean navigatingHistory = false;

    private JComponent	focusTarget;
    /**
     * Text the user had typed before stepping into history with Up. Down restores it when history
     * returns an empty entry.
     */
    private String 		savedInput;
    /**
     * Tags returned by the highlighter for the current bracket pairs, kept so highlightBrackets
     * can remove exactly those highlights on the next caret move.
     */
    private ArrayList<Object> bracketHighlights = new ArrayList<Object>();
    /**
     * Package-visible so TclCommandField can move multi-line text into it; in single-line mode it
     * stays null until attachInputComponent supplies one.
     */
    TclCommandArea 	multilineField;
    private boolean 	multilineMode = false;
    /**
     * The component this panel built and placed in its layout; every delegate method, history step
     * and submit acts on it.
     */
    JTextComponent 	inputField;
    /**
     * Run after text is written into multilineField and after a multiline command runs; null until
     * attachInputComponent sets it.
     */
    Runnable 			inputChangedCallback;
    HSwingWorker worker;

    public TclCommandPanel(final int columns)
    {
    	// Single-line mode with no Shift+Tab focus target.
    	this(columns, (JComponent) null);
    }

    public TclCommandPanel(final boolean multiline, final JComponent focusTarget)
    {
    	// Multiline mode: the area sits in a scroll pane and binds Enter to submit, and
    	// focusTarget, when not null, receives focus on Shift+Tab.
    	super();
        setLayout(new BorderLayout());
        multilineMode = true;
        this.focusTarget = focusTarget;
        final String title = "Tcl Commands Input Field";

        multilineField = new TclCommandArea(this, RdiResource.TclCommandsInput_TCL_COMMANDS_INPUT_FIELD);
 inputField = multilineField;
        
        JScrollPane scrollPane = new JScrollPane(multilineField);
        // Under the Synthetica look and feel, the scroll pane gets a line border and the panel a
        // padded compound border; under other looks the defaults stay.
        if (HLookAndFeel.isSyntheticaLNF()) {
            scrollPane.setBorder(SwingUtils.createLineBorder(HColorUtils.getSyntheticaTitledBorderColor()));
            setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(3, 2, 2, 2), getBorder()));
        }
        multilineField.setBackground(Color.white);
        add(scrollPane, BorderLayout.CENTER);

        m_prefs = Preferences.getInstance();

        hintController = new CommandHints(this);
        
        inputField.addCaretListener(new MultilineCaretListener(this));
    }

    /**
     * Single-line mode; multilineField stays null until attachInputComponent supplies it.
     */
    public TclCommandPanel(final int columns, final JComponent focusTarget) {
        setLayout(new BorderLayout());
        this.focusTarget = focusTarget;

        singleLineField = new TclCommandField(this, columns);
        
        if (HLookAndFeel.isSyntheticaLNF()) {
            setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(3, 2, 2, 2), getBorder()));
        }
        inputField = singleLineField;
        inputField.setBackground(Color.white);
        add(inputField, BorderLayout.CENTER);

        m_prefs = Preferences.getInstance(); //Get the Preferences Singleton        
        
        hintController = new CommandHints(this);
        
        inputField.addCaretListener(new SingleLineCaretListener(this));
        
    }
    
    public void attachInputComponent(Runnable inputChangedCallback, javax.swing.text.JTextComponent inputField)
    {
    	// Stores the callback and the component of the other mode. In multiline mode the argument
    	// is cast to TclCommandField, otherwise to TclCommandArea, so a component of another type
    	// fails with ClassCastException.
    	this.inputChangedCallback = inputChangedCallback;
    	if (multilineMode)
    	    singleLineField = (TclCommandField)inputField;
    	else
    		multilineField = (TclCommandArea)inputField;	
    }    
    
    @Override
  protected void paintComponent(final Graphics g) {
       // Reapplies the console background, foreground and caret colors from preferences on each
       // paint, so a preference change shows on the next repaint.
       Color backGround = m_prefs.getColor(RenderElement.CONSOLE_BACKGROUND);
      Color foreGround = m_prefs.getColor(RenderElement.CONSOLE_FOREGROUND);
       Color cursorColor = m_prefs.getColor(RenderElement.CONSOLE_CURSOR_COLOR);
       
        inputField.setBackground(backGround);
        inputField.setForeground(foreGround);
        inputField.setCaretColor(cursorColor);
     
        super.paintComponent(g);
    }

    protected String expandHistory(String command) {
        // "!!" becomes the newest history entry, trimmed. "!N" with N above zero asks Tcl for
        // event N without echo and uses a non-empty successful result. Anything else, such as "!",
        // "!0", "!-2" or "!abc", is returned unchanged apart from trimming.
        if (command.startsWith("!") && command.length() > 1) {
        	final ArrayList history = CommandsProcessor.sharedInstance().getCommandsHistory();
            if (command.equals("!!")) {                
                // With no history yet, "history redo" is sent so Tcl reports the error itself.
                command = history.isEmpty() ? "history redo" : ((String)history.get(history.size() - 1)).trim(); 
            }
            else {
                try {
                    int index = Integer.parseInt(command.substring(1, command.length()));
                    if (index > 0) {
                    	final CommandsProcessor processor = CommandsProcessor.sharedInstance();
                        int result = processor.execDontEchoTclCommand("history event " + index);
                        if (result == 0 && processor.getResult().length() > 0) {
                            command = processor.getResult();
                        }
                        else {
                            // Try to re-do the command with this history event
                            command = "history redo " + index;
                        }
                    }
                }
                catch (NumberFormatException e) {
                    // Not a integer, ignore.
                }
            }
        }
        return command.trim();
    }

    /**
     * Returns true when the panel handled the key, which makes the field skip its own processing.
     * Shift+Tab is checked first, then Tab while the hint popup is visible, then Up and Down
     * presses; every other key returns false.
     */
    boolean handleKeyEvent(final KeyEvent e) {
        final int keyCode = e.getKeyCode();
        final int id = e.getID();

        navigatingHistory = (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN);
        
        // When a focus target is set, a Shift+Tab press moves focus there instead of completing.
        if (focusTarget != null && id == KeyEvent.KEY_PRESSED && (e.getModifiers() & InputEvent.SHIFT_MASK) != 0 && SwingUtils.isTabKeyEvent(e)) {
            this.focusTarget.requestFocus(); 
            return true;
        }

        if (id == java.awt.event.KeyEvent.KEY_PRESSED && SwingUtils.isTabKeyEvent(e)) {
            // Tab presses are not passed on to the field
            e.consume();
        }

        // While hints are visible, only a Tab press is handled here. Every other key, Up and Down
        // included, returns false so the field and the hint popup process it.
        if (isHintShown()) {
            if (id == KeyEvent.KEY_PRESSED && SwingUtils.isTabKeyEvent(e)) {
                String tip = null;
                Object hint = getSelectedHint();
                // A selected hint is used only when it is a String.
                if (hint != null && hint instanceof String) {
                    tip = (String) hint;
                }

                if (tip == null) {
                    hintController.updateHints(hintController.getContext());
                    // no current selection: use common prefix of matching hints
                    tip = hintController.getCommonPrefix();
                }

                if (tip != null && tip.length() > 0) {
                    // hint or common prefix: expand
                    hintController.acceptHint(tip);
                }
                // Tab returns true even when no tip was found, so while hints are shown it never
                // reaches the field.
                return true;
            }
            return false;
        }
        
        
        if (keyCode == KeyEvent.VK_DOWN && id == KeyEvent.KEY_PRESSED) 
        {
			// In multiline mode, Down steps history only when the caret is on the last line; on
			// other lines it returns false and the caret moves down as usual. A failed line lookup
			// leaves line at 0.
			if (multilineMode)
			{
				
				int line = 0;
				
				try
				{
					line = multilineField.getLineOfOffset(multilineField.getCaretPosition());
				}
				catch (final BadLocationException ble)
				{}

				if (line < multilineField.getLineCount() - 1)
					return false;
			}

        	final CommandsProcessor  c = CommandsProcessor.sharedInstance();
        	
			final boolean hasNext = c.hasNextCommandHistory();
			String cmd = c.getNextCommandHistory();
			// Example: after Up saved "abc", Down past the newest entry gets an empty string while
			// hasNext is true, so "abc" comes back.
			if (hasNext && cmd.length() == 0 && savedInput != null && savedInput.length() > 0)
			    // this assumes that a "nextCommand" only returns an empty
			    // string when it reaches the current line.
			    cmd = savedInput;

			// If the field still shows the entry just before the pointer, found with a prev/next
			// pair, it is cleared. So Down past the newest entry with no saved input empties the
			// line.
			if (cmd.length() == 0)
			{
			    String prev = c.getPrevCommandHistory();
			    // keep pointer at current line
			    c.getNextCommandHistory();

			    if (prev.length() > 0 && prev.equals(this.getText()))
					inputField.setText("");
			}		    

            // The field is replaced only when there is an entry to show, and the caret then moves
            // to its end.
            if (cmd.length() > 0)
            {
            	inputField.setText(cmd);
				if (cmd.length() > 0)
				{
					moveCaretToEnd();
				}
            }
		    
		} 
		else if (keyCode == KeyEvent.VK_UP && id == KeyEvent.KEY_PRESSED) 
		{
			// In multiline mode, Up steps history only from the first line.
			if (multilineMode)
			{
				int line = 0;
				
				try
				{
					line = multilineField.getLineOfOffset(multilineField.getCaretPosition());
				}
				catch (final BadLocationException ble)
				{}

				if (line != 0)
					return false;
			}

			final CommandsProcessor c = CommandsProcessor.sharedInstance(); 
			boolean hasNext = c.hasNextCommandHistory();			

			final String prevCommand = c.getPrevCommandHistory();
		    if (prevCommand.length() > 0) {
		        // savedInput is captured only at the bottom of history, so repeated Up presses
		        // keep the text typed before the first one.
		        if (!hasNext) {
		            savedInput = this.getText();
		        }
				// In single-line mode, an entry whose first newline is neither at index 0 nor the
				// last character goes into multilineField and the callback runs. For example,
				// "a\nb" moves there, while "a\n" stays in the field.
				if (!multilineMode && prevCommand.indexOf("\n") > 0 && prevCommand.indexOf("\n") < (prevCommand.length() - 1) )
				{
					multilineField.setText(prevCommand);
					inputChangedCallback.run();
				}
				else
				{
					inputField.setText(prevCommand);
					moveCaretToEnd();
				}					
        	}
		} 
		else
		{
		    return false;
		}

        // Reached for Up and Down presses that pass the multiline line checks; they are swallowed
        // even when history yields nothing.
        return true;
    }

	/**
	* Highlight bracket pairs
	*/
	public void highlightBrackets(final CaretEvent evt) 
	{
		// Runs on each caret move. It clears the previous pairs, then checks the character just
		// before the caret for a closing } or ] and the character at the caret for an opening { or
		// [. For each bracket found it scans for the partner, counting nesting. Both checks run,
		// so two pairs can be marked at once.
		final int docLength = inputField.getDocument().getLength();
		final String textContent = inputField.getText();
		char lastChar = 0, nextChar = 0;
		int openBracket = 0, closeBracket = 0;
		int brackLevel = 0;

		try 
		{
			if (evt.getDot() > 0) 
			{
				// lastChar and nextChar stay 0 at the start or end of the text, and 0 matches no
				// bracket.
				lastChar = textContent.charAt(evt.getDot() - 1);
			}

			if (evt.getDot() < docLength) {
				nextChar = textContent.charAt(evt.getDot());
			}

			final Highlighter hl = inputField.getHighlighter();

			// Remove bracket Highlights
			for (Object highlight : bracketHighlights) 
			{
				hl.removeHighlight(highlight);
			}
			bracketHighlights.clear();

			final DefaultHighlighter.DefaultHighlightPainter l_highlightPainter_br = new DefaultHighlighter.DefaultHighlightPainter(EditorDefaultsProvider.getDefaults().getBracketHighlightColor());

			if (lastChar == '}') {
				openBracket = '{';
				closeBracket = '}';
			}

			if (lastChar == ']') {
				openBracket = '[';
				closeBracket = ']';
			}

			if (openBracket != 0 && (evt.getDot() - 2) >= 0) {
				// The backward scan starts at the character before the closer. Example: "[a [b]]"
				// with the caret at 7. lastChar is ']', and the scan meets ']' at 5 (level 2), '['
				// at 3 (level 1) and '[' at 0 (level 0). Offsets 0 and 6 are highlighted.
				int bracketScanPos = evt.getDot() - 2;
				brackLevel = 1;

				for (; bracketScanPos >= 0; bracketScanPos--) {
					if (textContent.charAt(bracketScanPos) == openBracket) {
						brackLevel--;
					} else if (textContent.charAt(bracketScanPos) == closeBracket) {
						brackLevel++;
					}

					if (brackLevel == 0) {
						break;
					}
				}

				// For an unmatched closer the scan runs to -1 and nothing is highlighted.
				if (bracketScanPos >= 0) {
					bracketHighlights.add(hl.addHighlight(bracketScanPos, bracketScanPos + 1, l_highlightPainter_br));
					bracketHighlights.add(hl.addHighlight(evt.getDot() - 1, evt.getDot(), l_highlightPainter_br));
				}
			}

			openBracket = 0;
			closeBracket = 0;

			if (nextChar == '{') {
				openBracket = '{';
				closeBracket = '}';
			}

			if (nextChar == '[') {
				openBracket = '[';
				closeBracket = ']';
			}

			// Needs at least one character after the opener. The forward scan starts right after
			// the opener, and for an unmatched opener it ends at docLength with no highlight.
			if (openBracket != 0 && evt.getDot() >= 0 && docLength > (evt.getDot() + 1)) {
				int bracketScanPos = evt.getDot() + 1;
				brackLevel = 1;

				for (; bracketScanPos < docLength; bracketScanPos++) {
					if (textContent.charAt(bracketScanPos) == closeBracket) {
						brackLevel--;
					} else if (textContent.charAt(bracketScanPos) == openBracket) {
						brackLevel++;
					}

					if (brackLevel == 0) {
						break;
					}
				}

				if (bracketScanPos < docLength) {
					bracketHighlights.add(hl.addHighlight(bracketScanPos, bracketScanPos + 1, l_highlightPainter_br));
					bracketHighlights.add(hl.addHighlight(evt.getDot(), evt.getDot() + 1, l_highlightPainter_br));
				}
			}
		} catch (final BadLocationException err) {
		}
	}
    
    public void moveCaretToEnd()
    {
        // Does nothing on an empty document. modelToView of the last character runs before the
        // caret moves, and if it throws BadLocationException the caret stays where it was.
        int length = inputField.getDocument().getLength();
        if (length == 0)
            return;
        try {
            inputField.modelToView(length - 1);
            inputField.setCaretPosition(length);
        }
        catch (final BadLocationException e) {
        }
    }

    public void focusAtEnd() {
        int length = inputField.getText().length();
        // The caret moves to the end only when there is text; focus is requested either way.
        if (length > 0) {
            inputField.setCaretPosition(length);
        }
        inputField.requestFocus();
    }

    public void setCaretPosition(int pos) {
        inputField.setCaretPosition(pos);
    }

    final void submitInput()
    {
        // Runs on Enter from either field. Text that Strings.isValid rejects skips straight to the
        // multiline newline step.
        final String cmd = inputField.getText();
        boolean cmdRun = false;

        if (Strings.isValid(cmd))
        {
            // While a command or long task runs, the command is not run. Instead, a popup over the
            // field names the cause: the running command, an unknown long task, or the busy reason
            // the GUI reports.
            if (HSystem.isLongTaskRunning() || HSystem.isCommandRunning()) {
            	String cmdOrTask;
                if (HSystem.isCommandRunning()) {
                    cmdOrTask = BusyState.COMMAND.toString();
                } else if (HSystem.isLongTaskReallyRunning()) {
                    cmdOrTask = BusyState.UNKNOWN.toString();
                } else {
                    cmdOrTask = HSystem.getReasonGuiIsBusyStr();
                }
                final String commandCancelledMsg = "Tcl Commands can not be run due to task.";
                final String message = "Tcl commands can not be run because " + cmdOrTask;
                                
                final JLabel c = new JLabel(message);
                // A plain JLabel measures the message, so the multiline popup label is sized to
                // one line of it.
                int width = c.getPreferredSize().width; 
                int height = c.getPreferredSize().height;
                                
                MultilineLabel tipLabel = (MultilineLabel) getPopup().getContent();
                tipLabel.setText(message);
                tipLabel.setPreferredSize(new Dimension(width, height));                                
                                
                // The timer hides the popup when it fires. show is deferred with invokeLater, so
                // it happens after the current event.
                new PopupHideTimer(this, 5000, true, false, "timer");
                
                SwingUtilities.invokeLater(() -> getPopup().show(inputField, 0, 0));
            }
        }

        if (Strings.isValid(cmd) && !HSystem.isCommandRunning() && !HSystem.isLongTaskRunning())
        {
            String inputStr = cmd; 
            // Curly double quotes become straight ones. Each replacement is one character for one,
            // so caret offsets still line up with inputStr.
            inputStr = inputStr.replace("\u201D", "\"");
            inputStr = inputStr.replace("\u201C", "\"");

            // A trailing newline is added before asking whether Tcl sees a complete command.
            boolean isComplete = tcltasksi.task_manager_isTclCommandComplete(inputStr + "\n");

            if (multilineMode || isComplete)
            {
                int curPos = inputField.getCaretPosition();
                String inputVal = inputStr;

                boolean cursorOnEmptyLine = false; 
                // The caret counts as on an empty line when it sits between two newlines, or at
                // the very end just after a newline.
                if (curPos > 0 && curPos < inputVal.length() && inputVal.charAt(curPos) == '\n' && inputVal.charAt(curPos - 1) == '\n')
                    cursorOnEmptyLine = true;
                if (curPos == inputVal.length()) 
                    cursorOnEmptyLine = inputVal.charAt(curPos - 1) == '\n';

                // True when the caret is past the last newline of the trimmed text, that is, on
                // the last line. For "set a 1\nputs $a" that means any position after 7.
                boolean cursorNotOnFullCommand = (inputField.getCaretPosition() > inputVal.trim().lastIndexOf("\n"));

                // Runs when the caret is on an empty line, even for an incomplete command. It also
                // runs when the command is complete and either the panel is single-line or the
                // caret is on the last line. In multiline mode, a complete command with the caret
                // on an earlier line does not run.
                if (cursorOnEmptyLine || (isComplete && (!multilineMode || cursorNotOnFullCommand)))
                {
                    cmdRun = true;
                    runCommand(inputStr);
                    if (multilineMode)
                        inputChangedCallback.run();
                }
            }
            else
            {
                // Single-line mode with an incomplete command, such as "proc p {} {": the text
                // plus a newline moves to multilineField, with the caret at its end for
                // continuation.
                multilineField.setText(inputStr + "\n");
                inputChangedCallback.run();
                multilineField.setCaretPosition(multilineField.getDocument().getLength());
            }
        }

        // The area binds Enter to submit, so when nothing ran, this is where multiline mode gets
        // its newline. With the caret at offset 0, none is inserted.
        if (multilineMode && !cmdRun)
        {
            if (multilineField.getCaretPosition() > 0)
            {
                multilineField.insert("\n", multilineField.getCaretPosition());
            }
        }
    }
    
/*
 * Popup for UI commands
 */  
    protected TipHelper popup;
    public TipHelper getPopup()
    {
        // Created lazily and hidden at first; submitInput casts its content to the MultilineLabel
        // made here.
        if (popup == null)
        {
            MultilineLabel								tipLabel;
            tipLabel = new MultilineLabel("");
            tipLabel.setBackground(new Color(0xFFFDD0));

            popup = new TipHelper(tipLabel, TipPosition.TOP_RIGHT);
            popup.hide();
        }
        return popup;
    }
    
    
    /**
     * Monospaced font used by both fields.
     */
    final Font getDefaultFont() {
        return FontManager.getFont("Monospaced");
    }

    public Document getDocument() {
        return inputField.getDocument();
    }

    public void addDocumentListener(DocumentListener listener) {
        inputField.getDocument().addDocumentListener(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
        inputField.getDocument().removeDocumentListener(listener);
    }

    /**
     * Does nothing in this class; submitInput passes it the quote-normalized command.
     */
    public void runCommand(final String command)
    {
    }
    
    /**
     * Enables or disables only the input field; super.setEnabled is not called, so the panel's own
     * enabled state is unchanged.
     */
    @Override
    public void setEnabled(final boolean enabled)
    {
        inputField.setEnabled(enabled);
    }
    
    public void setText(final String aText)
    {
        inputField.setText(aText);
    }
    
    public String getText()
    {
        return inputField.getText();
    }    

    public void setInputBorder(final Border border) {
        inputField.setBorder(border);
    }

    public void setInputFont(final Font font) {
        inputField.setFont(font);
    }

    public void setFocus() {
        inputField.requestFocusInWindow();
    }

    public JTextComponent getInputField()
    {
    	return inputField;
    }	

    public TclCommandField getSingleLineField()
    {
    	return singleLineField;
    }    

    public TclCommandArea getMultilineField()
    {
    	return multilineField;
    }    
    
    public boolean isAlphaNumeric(final String s) 
    {
        // True when s passes Strings.isValid, starts with a letter or ':', and every character is
        // alphanumeric or ':'. For example, "::foo1" passes, while "1abc" and "a-b" do not.
        if (!Strings.isValid(s)) {
            return false;
        }
        if (!Character.isLetter(s.charAt(0)) && s.charAt(0) != ':') {
            return false;
        }        
        for (int i = 0; i < s.length(); ++i) {
            final char c = s.charAt(i);
            if (!Strings.isAlphaNumeric(c) && c != ':') {
                return false;
            }
        }
        return true;
    }

/**
     * @return true if the hint window is shown
     */
    public boolean isHintShown() {
        return hintController.isHintsPopupVisible();
    }

    // checks if has a hint is selected which can be expanded/navigated to
    public boolean hasSelectableHint() {
        return isHintShown() && hasSelectedHint();
    }

    public boolean hasSelectedHint() {
        return getSelectedHint() != null;
    }

    public Object getSelectedHint() {
        return hintController.getSelectedHint();
    }

        public static String[] getCommandNames(final String aSeed) {
        // Returns null while a command is running, when the query fails, or when it yields
        // nothing. Otherwise it asks rdi::info_commands, without echo, for names matching the
        // brace-quoted glob seed* and returns the result split on single spaces and sorted. For
        // example, the seed "pu" sends {pu*}.
        final CommandsProcessor processor = CommandsProcessor.sharedInstance();

    	if (HSystem.isCommandRunning())
    		return null;
    	
        if (processor.execDontEchoTclCommand("rdi::info_commands {" + aSeed + "*}") == 0) {
            String result = processor.getResult();
            if (result != null && result.length() > 0) {
                String[] names = result.split(" ", 0);
                Arrays.sort(names);
                return names;
            }
        }
        return null;
    }
    
    public static ArrayList<String> getTaskNames()
    {
        StringVector taskNameVector = new StringVector();
        // tcltasksi fills the vector through its native pointer, and the vector is then converted
        // to an ArrayList.
        tcltasksi.getTaskNames(taskNameVector.getCPtr());
        return taskNameVector.toArrayList();
    }
}
