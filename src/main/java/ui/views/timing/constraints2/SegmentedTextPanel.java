package ui.views.timing.constraints2;

import com.jidesoft.swing.DelegateAction;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.NullLabel;
import com.jidesoft.utils.SystemInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;

import ui.data.timing.sdc.EdgeUtils;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * A panel that contains a segmented values. The user can enter into each segment.
 * 
 * @see ResourceTextField
 */
public class SegmentedTextPanel extends JPanel {

    /**
     * Property name fired by setEditable and matched by EnabledPropertyListener. It is neither
     * final nor a constant, so reassigning it would break that match.
     */
    public static String PROPERTY_EDITABLE = "editable";

    protected JTextField[] _textFields;
    protected transient FocusListener _focusListener;
    protected boolean _editable = true;
    /**
     * Characters that move focus to the next field. These are separate from _separator, which is
     * only the label text shown between fields.
     */
    protected char _separators[];
    protected String _separator;

    public SegmentedTextPanel() {
        // Three empty segments separated by commas.
        this(",", 3, "");
    }

    /**
     * Constructor.
     *
     * @param separator The separation string to place between the segments.
     * @param segments Number of segments in the text panel.
     * @param segmentableString The segmentable string to initialize the text panel with.
     */
    public SegmentedTextPanel(String separator, int segments, String segmentableString) {
        _separator = separator;
        // The separator argument only sets the label text. The characters that navigate between
        // fields are always comma and space.
        setSeparators(new char[] {',', ' '});

        // The fields must exist before setText, which writes into every field.
        buildFields(segments);

        //! Insert the segmentable string.
        setText(segmentableString);
    }

    /**
     * Constructor.
     * 
     * @param separator The separation string to place between the segments.
     * @param segments Number of segments in the selector.
     * @param values The array of segment values.
     */
    public SegmentedTextPanel(String separator, int segments, String[] values) {
        _separator = separator;
        setSeparators(new char[] {',', ' '});

        buildFields(segments);

        //! Set the values.
        setValues(values);
    }

    /**
     * Builds the fields.
     * 
     * @param segments The number of segments to create.
     */
    private void buildFields(int segments) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(true);

        _focusListener = new SelectAllOnFocusListener();

        //! Create the text fields.
        _textFields = new ResourceTextField[segments];
        // For three segments and "," the layout reads { a , b , c }. Separators go only between
        // fields, never after the last one.
        add(createSeparatorLabel("{"));
        for (int i = 0; i < _textFields.length; i++) {
            // Each new field is registered as the next field of the previous field's document,
            // chaining the fields left to right. The last field has no next field.
            _textFields[i] = createTextField(i == 0 ? null : _textFields[i - 1]);
            add(_textFields[i]);
            if (i != _textFields.length - 1) {
                add(createSeparatorLabel(_separator));
            }
        }
        add(createSeparatorLabel("}"));

        //! Add the property listener(s).
        addPropertyChangeListener(new EnabledPropertyListener(this));

        // Re-applies text field colors and the border now that the fields exist.
        updateUI();
    }

    /**
     * Create the text field.
     * 
     * @param previous Reference to the previous text field to which this text field
     *            will be appended.
     * 
     * @return the new text field.
     */
    protected JTextField createTextField(JTextField previous) {
        //! Create the text field.
        LimitedInputDocument doc = new LimitedInputDocument(this);
        // Zero columns, so the width comes from the content and the layout.
        JTextField textField = new ResourceTextField(doc, "", 0, (HResource)null);

        //! Format the field.
        textField.setOpaque(false);
        // One focus listener instance is shared by all fields.
        textField.addFocusListener(_focusListener);
        textField.setBorder(SwingUtils.createEmptyBorder());
        textField.setHorizontalAlignment(SwingConstants.CENTER);

        //! Close the loop.
        if (previous != null) {
            // This cast holds only for fields created by this method, whose document is a
            // LimitedInputDocument.
            LimitedInputDocument target = ((LimitedInputDocument)(previous.getDocument()));
            target.setNextTextField(textField);
        }

        //! Activate the content change listener.
        Document modelData = textField.getDocument();
        // Every insert or remove in any segment fires the panel's ChangeEvent.
        modelData.addDocumentListener(new ContentChangeListener(this));

        //! Handle the backspace key.
        DelegateAction.replaceAction(textField, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), new BackspaceAction(this));

        //! Handle moving back a field with an arrow key.
        DelegateAction.replaceAction(textField, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), new PreviousFieldAction(this));

        //! Handle the right arrow key.
        DelegateAction.replaceAction(textField, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), new EndOfTextAction(this));

        //! Handle moving to the start of text.
        DelegateAction.replaceAction(textField, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), new StartOfFieldAction(this));

        //! Handle moving to the end of text.
        DelegateAction.replaceAction(textField, JComponent.WHEN_FOCUSED, KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), new EndOfFieldAction(this));

        return textField;
    }

    /**
     * Create a label, {@link NullLabel}, used to separate the segments.
     * 
     * @param text The text contained in the label.
     * 
     * @return a reference to the new separator label.
     */
    protected NullLabel createSeparatorLabel(String text) {
        NullLabel label = new NullLabel(text);
        // A text cursor makes the separators feel like part of one text field.
        label.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
        label.setForeground(Color.gray);

        return label;
    }

    /**
     * Get the values of all the text fields.
     *
     * @return String whose segments represents the values in the fields.
     */
    public String[] getValues() {
        String[] values = new String[_textFields.length];
        for (int i = 0; i < _textFields.length; i++) {
            JTextField textField = _textFields[i];
            // The result always has one trimmed entry per field; an empty field yields "".
            values[i] = textField.getText().trim();
        }
        return values;
    }

    /**
     * Set the values of all the text fields.
     * 
     * @param values The array of text field values.
     */
    public void setValues(String[] values) {
        if (values != null) {
            for (int i = 0; i < _textFields.length; i++) {
                JTextField textField = _textFields[i];
                // Extra values are ignored and fields beyond values.length keep their text. A null
                // array changes nothing.
                if (i < values.length) {
                    textField.setText(values[i]);
                }
            }
        }
    }

    /**
     * Returns the entire string value of all the fields contained in this segmented text panel.
     * 
     * @return A string containing the values of all the fields.
     */
    public String getText() {
        // Holds trimmed Strings, not Integers, even though setText parses integers.
        ArrayList values = new ArrayList<>(_textFields.length);

        //! Extract the string values from this panel.
        for (JTextField segment : _textFields) {
            values.add(segment.getText().trim());
        }

        return EdgeUtils.formatIntCollection(values);
    }

    /**
     * Set the text value in this segmented text field.
     * 
     * @param text String with separated integer values.
     */
    public void setText(String text) {
        //! Convert the string into a collection.
        ArrayList<Integer> numbers = EdgeUtils.parseIntList(text);

        //! Provide up to one value per text field for display.
        for (int index = 0; index < _textFields.length; index++) {
            //! Get a reference to text field for this index.
            JTextField box = _textFields[index];

            //! Get the integer at the index as a string.
            String value = null;
            // Fields beyond the parsed numbers, or all fields when parsing gives null, are
            // cleared. For example, "5" in three fields shows 5, then two empty fields.
            if ((numbers != null) && (index < numbers.size())) {
                Integer number = numbers.get(index);
                if (number != null) {
                    value = String.valueOf(number);
                }
            }

            //! Set the value to display for this box.
            box.setText(value);
        }
    }

    /**
     * Returns the array of text fields that comprise this text panel.
     * 
     * @return the array of text fields contained in this panel.
     */
    public JTextField[] getTextFields() {
        return _textFields;
    }

    /**
     * Returns if this component is editable. When this component is editable, the user can modify the text content of
     * this component manually. When it is not editable, the user can not modify the text content of this component
     * manually. However, you can still use setText method to modify the text content of this component. By default,
     * this property is initiated with true value.
     * 
     * @return boolean value to indicate whether this component is editable.
     */
    public boolean isEditable() {
        return _editable;
    }

    /**
     * Sets if this component is editable.
     * 
     * @param editable Indicates whether this component is editable.
     */
    public void setEditable(boolean editable) {
        // An unchanged value fires no event and does not repaint. The fired event is what pushes
        // the flag down to the fields.
        if (editable != _editable) {
            boolean old = _editable;
            _editable = editable;
            firePropertyChange(PROPERTY_EDITABLE, old, _editable);

            repaint();
        }
    }

    /**
     * Gets the segment separators that will cause focus to jump to the next field.
     */
    public char[] getSeparators() {
        return _separators;
    }

    /**
     * Sets the segment separators that will cause focus to jump to the next field.
     */
    public void setSeparators(char[] separators) {
        _separators = separators;
    }

    /**
     * Search for the index of the given text field in the given components.
     * 
     * @param field The given text field.
     * 
     * @return the index if we find it or -1.
     */
    protected int indexOfField(JTextField field) {
        for (int i = 0; i < _textFields.length; i++) {
            if (field == _textFields[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * If what we are looking for is not last, grab next. Otherwise return null.
     * 
     * @return the text field next in the segmented text panel following the one with
     *         focus, if the text field with focus is the last in the group of fields,
     *         return null.
     */
    protected JTextField findNextField() {
        JTextField field = null;

        for (int i = 0; i < _textFields.length; i++) {
            if (_textFields[i].hasFocus()) {
                // Null is returned when the last field has focus or when no field has focus.
                if (i != _textFields.length - 1) {
                    field = _textFields[i + 1];
                }
                break;
            }
        }
        return field;
    }

    /**
     * Moves the focus to the next text field in the segmented panel, if there is one.
     * 
     * @return always false.
     */
    protected boolean moveToNextField() {
        JTextField field = findNextField();
        if (field == null) {
            return false;
        }
        field.requestFocusInWindow();

        return false;
    }

    /**
     * If what we are looking for is not first, grab previous.
     * 
     * @return the previous text field relative to the text field that has focus or
     *         null if there is no previous or the focused text field is not a member
     *         of the components in this segmented panel.
     */
    protected JTextField findPreviousField() {
        JTextField field = null;

        for (int i = _textFields.length - 1; i >= 0; i--) {
            if (_textFields[i].hasFocus()) {
                if (i > 0) {
                    field = _textFields[i - 1];
                }
                break;
            }
        }
        return field;
    }

    /**
     * Moves the focus to the previous text field in the segmented panel, if there is one.
     * 
     * @return true if it is able to move the focus to the previous text field.
     */
    protected boolean moveToPreviousField() {
        JTextField field = findPreviousField();
        if (field == null) {
            return false;
        }
        field.requestFocusInWindow();

        // BackspaceAction returns this result, so backspace on the first field is not reported as
        // handled.
        return true;
    }

    /**
     * @return the first field that can be edited.
     */
    protected JTextField findEditableField() {
        JTextField field = null;

        for (JTextField textField : _textFields) {
            // When editability is set through the panel, all fields share it, so this gives the
            // first field or null.
            if (textField.isEditable()) {
                field = textField;
                break;
            }
        }
        return field;
    }

    /**
     * Requests focus be applied to the first field that is editable.
     * 
     * @return true if the field to be selected is editable.
     */
    protected boolean focusEditableField() {
        JTextField field = findEditableField();
        if (field == null) {
            return false;
        }
        field.requestFocusInWindow();
        // Caret at the start, ready to type over the first digit.
        field.setCaretPosition(0);

        return true;
    }

    /**
     * @return the last field that can be edited.
     */
    protected JTextField findLastEditableField() {
        JTextField field = null;

        for (int i = _textFields.length - 1; i >= 0; i--) {
            if (_textFields[i].isEditable()) {
                field = _textFields[i];
                break;
            }
        }
        return field;
    }

    /**
     * Requests focus be applied to the last field that is editable.
     * 
     * @return true if the last editable field was found.
     */
    protected boolean focusLastEditableField() {
        JTextField field = findLastEditableField();
        if (field == null) {
            return false;
        }
        field.requestFocusInWindow();
        // Caret after the last character.
        field.setCaretPosition(field.getText().length());

        return true;
    }

    /**
     * Set the text of the given text field.
     * 
     * @param text The new text.
     * @param field The field whose text is to be replaced.
     */
    protected void setFieldText(String text, JTextField field) {
        if (field == null) {
            return;
        }

        //! Make the target field request focus.
        field.requestFocus();

        //! Get hold of the text content of the text field.
        Document doc = field.getDocument();
        try {
            //! Clear the content and insert the new string.
            doc.remove(0, doc.getLength());
            // The remove and the insert each fire a ChangeEvent through ContentChangeListener, so
            // listeners see two events per call.
            doc.insertString(0, text, new SimpleAttributeSet());
        } catch (BadLocationException e) {
        } //! Ignore the error.
    }

    /**
     * Determine if a character represents a numeric digit other than zero.
     * 
     * @param ch The character.
     * 
     * @return true if it is a non-zero digit. In other words, when user type 1-9, it will return true, when user type
     *         0, it will return false.
     */
    protected boolean isNonZeroDigit(char ch) {
        // Character.isDigit also accepts digits from non-Latin scripts, not only 1 to 9.
        return (Character.isDigit(ch)) && (ch != '0');
    }

    /**
     * Characters that may be typed into a field; subclasses widen the set.
     * 
     * @param ch The character.
     * 
     * @return true if it is a digit.
     */
    protected boolean isAllowedChar(char ch) {
        return Character.isDigit(ch);
    }

    /**
     * Should the next field be automatically selected upon entry of the specified character?
     * 
     * @param ch The character to match.
     * 
     * @return true if the character is one of the separators.
     */
    protected boolean isNavigateToNextField(char ch) {
        for (char separator : _separators) {
            if (separator == ch) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests focus be applied to the first field that is editable.
     */
    @Override
    public void requestFocus() {
        // Unlike requestFocus(boolean), this does nothing when no field is editable.
        JTextField field = findEditableField();
        if (field != null) {
            field.requestFocus();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean requestFocus(boolean temporary) {
        JTextField field = findEditableField();
        if (field != null) {
            return field.requestFocus(temporary);
        } else {
            return super.requestFocus(temporary);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean requestFocusInWindow() {
        JTextField field = findEditableField();
        if (field != null) {
            return field.requestFocusInWindow();
        } else {
            return super.requestFocusInWindow();
        }
    }

    /**
     * Checks if any of the fields in this segmented text panel have focus.
     * 
     * @return true if any field has focus.
     */
    @Override
    public boolean hasFocus() {
        for (JTextField field : _textFields) {
            if (field.hasFocus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the colors and border of this panel from a text field in the same state.
     */
    @Override
    public void updateUI() {
        super.updateUI();

        ResourceTextField swingDefault = new ResourceTextField((HResource)null);

        swingDefault.setEnabled(isEnabled());
        swingDefault.setEditable(isEditable());
        swingDefault.updateUI();

        JideSwingUtilities.installColors(this, swingDefault.getBackground(), swingDefault.getForeground());
        JideSwingUtilities.installBorder(this, swingDefault.getBorder());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getBaseline(int width, int height) {
        Object ret;

        // Uses the first field's baseline so the panel lines up with neighbouring text. Zero
        // segments would fail on index 0.
        if (SystemInfo.isJdk6Above()) {
            try {
                Method method = Component.class.getMethod("getBaseline", new Class[] {int.class, int.class});
                // Called by reflection; any reflective failure, or a non-Integer result, gives -1,
                // meaning no baseline.
                ret = method.invoke(_textFields[0], new Object[] {Integer.valueOf(width), Integer.valueOf(height)});
                return (ret instanceof Integer) ? (Integer)ret : -1;
            } catch (NoSuchMethodException e) {
                return -1;
            } catch (IllegalAccessException e) {
                return -1;
            } catch (InvocationTargetException e) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * Only one ChangeEvent is needed per SegmentedTextPanel instance since the
     * event's only state is the source property. The source of events generated
     * here is always "this".
     */
    protected transient ChangeEvent changeEvent = null;

    /**
     * Adds a <code>ChangeListener</code> to the panel. Whenever the text of any segment changes,
     * the panel will fire a <code>ChangeEvent</code>.
     * 
     * @param l the listener to add
     */
    public void addChangeListener(ChangeListener l) {
        listenerList.add(ChangeListener.class, l);
    }

    /**
     * Removes a ChangeListener from this panel.
     * 
     * @param l the <code>ChangeListener</code> to remove
     */
    public void removeChangeListener(ChangeListener l) {
        listenerList.remove(ChangeListener.class, l);
    }

    /**
     * Returns an array of all the <code>ChangeListener</code>s added to this panel with
     * addChangeListener().
     * 
     * @return all the <code>ChangeListener</code>s added or an empty array if no listeners have been added.
     */
    public ChangeListener[] getChangeListeners() {
        return listenerList.getListeners(ChangeListener.class);
    }

    /**
     * Run each <code>ChangeListener</code>'s stateChanged() method.
     */
    protected void fireStateChanged() {
        Object[] listeners = listenerList.getListenerList();
        // The listener list holds class and listener pairs, so the loop steps by two. The walk
        // goes from the end, so the most recently added listener is notified first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ChangeListener.class) {
                // Created lazily and reused for every later notification, since the source is
                // always this panel.
                if (changeEvent == null) {
                    changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener)listeners[i + 1]).stateChanged(changeEvent);
            }
        }
    }
}
