package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

import ui.frmwork.resource.HResource;
import ui.jmodel.ConfigEntry;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_ContinousRange;
import ui.jmodel.XPG_DiscreteRange;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;
import ui.jmodel.XPG_Range;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;

/**
 * Editable combo box for a parameter whose values come from a range.
 * 
 * The list of items is filtered as the user types.
 */
public class ParamComboBox3 extends HComboBox implements ActionListener,
                                             FocusListener, KeyListener, ParamFieldHost
{


    /**
     * The entire parameter model
     */
    XPG_JModel paramModel;


    /**
     * The param being edited
     */
    XPG_GuiParam guiParam;


    JLabel _label;


    // The text component used for the editing value
    JTextComponent editor;

    /**
     * Guard flag for event handling; set to false in the constructor and not read anywhere in this
     * class.
     */
    private boolean ignoreEvents;

    /**
     * Border captured before the first refresh, so setUpdatedBorder can restore it after marking a
     * changed value.
     */
    private Border defaultBorder;


    /**
     * Constructor
     */
    public ParamComboBox3(XPG_JModel _paramModel, XPG_GuiParam _guiParam, HResource rh)
    {
        super(rh);
        paramModel = _paramModel;
        guiParam = _guiParam;

        // Falls back to the parameter name when no display name is set; an empty display name
        // counts as missing.
        ParamDef def = getParam().getXMLParam();
        String s = def.getDisplayName();
        if (s == null || s.length() == 0)
            s = def.getName();

        // With a visible label the accessible name keeps its current name plus the parameter name
        // in parentheses; without one the name is built from the display text.
        if (getParam().isLabelDisplayed())
        {
            _label = new HLabel(s, (HResource) null);
            _label.setLabelFor(this);
            String t = getName();
            if (Strings.isValid(t) && Strings.isValid(getDefaultText()))
                this.setName(t + " (" + getDefaultText() + ")");
        }
        else
        {
            if (Strings.isValid(s))
            {
                LabelNameUtils.applyNameFromText(this, s);
                if (Strings.isValid(getDefaultText()))
                    this.setName(getName() + " (" + getDefaultText() + ")");
            }
            else
            {
                if (Strings.isValid(getDefaultText()))
                    this.setName(getDefaultText());
            }
        }


        ignoreEvents = false;

        // Need this to filter the strings that may be entered
        editor = (JTextComponent) getEditor().getEditorComponent();

        // Must run before refreshView, which needs the border and the editor field set up.
        defaultBorder = getBorder();
        afterUpdate(_paramModel);

        // Set after the first refresh, so initialize populates and selects items while the box is
        // still non-editable.
        this.setEditable(true);

        // Listeners go on the inner text editor, not the combo, because typed keys and focus loss
        // arrive there.
        editor.addKeyListener(this);
        editor.addFocusListener(this);


        // Add this panel as a parameter listener
        paramModel.addListener(this);

    }


    protected XPG_GuiParam getParam()
    {
        return guiParam;
    }


    @Override
    public String getDefaultText()
    {
        return getParam() != null ? getParam().getName() : null;
    }


    public JLabel getLabel()
    {
        return _label;
    }


    public void hideLabel()
    {
        _label.setVisible(false);
    }


    /**
     * Rebuilds and reselects items; this box is removed as its own action listener for the
     * duration, so programmatic selection does not re-enter actionPerformed.
     */
    protected void initialize()
    {
        this.removeActionListener(this);

        ParamDef pd = getParam().getXMLParam();

        // Must populate the popup list
        if (pd.isRangeUpdated() == true || this.getItemCount() == 0)
        {
            // Populate the possible string values in the
            // chooser list (the field might have changed)
            this.removeAllItems();
            // Empty prefix with enumerate-all lists every value of the range.
            this.populateItems(true, "");
            // Clears the flag so the list is rebuilt only after the next range change.
            pd.setRangeUpdated(false);
        }

        // Make sure default is a value of that field
        if (this.getItemCount() < 1)
            addItem(pd.getCurrentValue());

        // Make sure the current element has is selected
        for (int i = 0; i < this.getItemCount(); i++)
        {
            // Items may be ComboItem wrappers or the raw value string added above, so both kinds
            // are compared against the current value.
            Object o = this.getItemAt(i);
            if (o instanceof ComboItem)
            {
                // cell value in combo box
                String s = ((ComboItem) o).getItem().getFirst();
                // value of param is s (current value of param
                if (s.equals(pd.getCurrentValue()))
                {
                    // Combo is of type ComboItem
                    this.setSelectedItem(o);
                    break;
                }
            }
            else
            {
                // Unlike the ComboItem branch there is no break, so a later equal item wins.
                if (pd.getCurrentValue().equals(o))
                    this.setSelectedItem(o);
            }
        }
        this.addActionListener(this);
    }


    /**
     * Updates the tooltips to show whether the value is valid.
     */
    @Override
    public void beforeUpdate(XPG_JModel _paramModel)
    {

        ParamDef pd = getParam().getXMLParam();
        if (pd != null)
        {
            if (pd.isValidState())
            {
                if (guiParam.isTooltipUpdated())
                {
                    this.setToolTipText("<html> "
                                        + GuiParamHelper.wrapText(
                                                this, getParam().getTooltip())
                                        + " </html>");
                    if (getLabel() != null)
                        getLabel().setToolTipText(
                                "<html> "
                                    + GuiParamHelper.wrapText(
                                            this, getParam().getTooltip()) + " </html>");
                    // Cleared once the normal tooltip is back, so it is rewritten only after a
                    // warning was shown.
                    guiParam.setTooltipUpdated(false);
                }
            }
            else
            {
                String toolTipInvalid = getParam().getErrorMessage();
                if (toolTipInvalid != null && toolTipInvalid.length() > 0)
                {
                    this.setToolTipText("<html> "
                                        + GuiParamHelper.wrapText(
                                                this, toolTipInvalid) + " </html>");
                    if (getLabel() != null)
                        getLabel().setToolTipText(
                                "<html> "
                                    + GuiParamHelper.wrapText(
                                            this, toolTipInvalid) + " </html>");
                }
                // Set even when there is no error text, so the next valid pass restores the normal
                // tooltip.
                guiParam.setTooltipUpdated(true);
            }
        }
    }


    /**
     * When a change is made in the model, refresh view in this panel with it.
     */
    @Override
    public void afterUpdate(XPG_JModel _paramModel)
    {
        ParamDef pd = getParam().getXMLParam();
        if (pd == null)
            return;

        boolean viz = getParam().getVisible();

        this.setVisible(viz);
        if (getLabel() != null)
            this._label.setVisible(viz && getParam().isLabelDisplayed());
        // Hidden parameters skip initialize, so their item list is not rebuilt until they become
        // visible.
        if (viz == false)
            return;

        initialize();

        // Check to see if param setting is bogus
        if (pd.isValidState())
            editor.setForeground(Color.black);
        else
            editor.setForeground(Color.red);

        if (getLabel() != null)
        {
            String s = getParam().getDisplayName();
            _label.setText((s == null || s.length() == 0) ? getParam().getXMLParam().getName() : s);
        }

        boolean enable = getParam().getEnabled();
        boolean locked = getParam().getLocked();
        // Locked parameters stay disabled even when enabled.
        this.setEnabled(enable && !locked);

        // Runs after setEnabled so a block lock can override it.
        GuiParamHelper.disableIfBlockLocked(_paramModel.getDialog(), this);


        GuiParamHelper.setUpdatedBorder(this, pd, defaultBorder);
    }


    @Override
    public void addLayoutComponents(
            LayoutRow2 row, boolean firstInRow, boolean lastInRow, boolean verticalLabels,
            String anchor, String fill, String padding)
    {

        if (getLabel() != null)
        {
            row.addComponent(new LayoutComponent(getLabel(), false, false, verticalLabels ? 1 : 0, 0));

        }

        // The field starts a new layout line when it is first or last in the row.
        boolean newLine = lastInRow || firstInRow;

        row.addComponent(new LayoutComponent(this, newLine, false, 0, 1));

    }


    /**
     * Does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent ae)
    {
    }


    @Override
    public void focusGained(FocusEvent e)
    {
    // No-op
    }


    /**
     * Commits the entered text when the editor loses focus.
     */
    @Override
    public void focusLost(FocusEvent fe)
    {
        // Ignores focus loss until the model can process changes, such as during construction.
        if (paramModel.isPending())
            return;

        // Text is compared with each item's toString, so it must match an item's display form
        // exactly.
        boolean bFound = false;
        ComboBoxModel m = this.getModel();
        for (int i = 0; i < m.getSize(); ++i)
        {
            if (m.getElementAt(i).toString().equals(editor.getText()))
            {
                bFound = true;
                break;
            }
        }

        // If the entered text doesn't match any options, then
        // select the first item.
        if (bFound == false)
        {
            // With no match the first item is selected; if the list is empty getItemAt returns
            // null and nothing is selected.
            this.setSelectedItem(getItemAt(0));
        }

        // The editor text is read again here, so with no match the committed value is the first
        // item's text rather than what was typed.
        paramModel.getXPGTop().setValue(getParam().getName(), editor.getText());

        // The list is cleared and refilled with every value, keeping the selected item.
        Object selected = this.getSelectedItem();
        this.removeAllItems();
        this.populateItems(true, "");
        this.setSelectedItem(selected);
        // Update the smarts and turn on the popup
        if (this.getItemCount() < 8)
            this.setMaximumRowCount(this.getItemCount());
        else
            this.setMaximumRowCount(8);
    }


    /**
     * On enter key press, we announce a parameter change.
     */
    @Override
    public void keyPressed(KeyEvent evt)
    {
        if (SwingUtils.isEnterKeyEvent(evt))
        {
            paramModel.getXPGTop().setValue(getParam().getName(), editor.getText());
        }
    }


    /**
     * Update dropdown box as the user changes the text in this combo box.
     */
    @Override
    public void keyReleased(KeyEvent event)
    {
        // Backspace and Delete keep the typed text selected instead of jumping to the first match.
        boolean bDeleted = false;
        if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE || event.getKeyCode() == KeyEvent.VK_DELETE)
        {
            bDeleted = true;
        }

        int val = editor.getCaretPosition();
        filterItems(editor.getText().toString(), val, bDeleted, event);
    }


    /**
     * Do nothing
     */
    @Override
    public void keyTyped(KeyEvent event)
    {
    }


    /**
     * Filter items as text is entered into editable combo box.
     */
    private void filterItems(String s, int val, boolean bDeleteKeyWasPressed, KeyEvent event)
    {
        ComboBoxModel m = this.getModel();

        // If enter key is pressed, always hide the popup
        if (SwingUtils.isEnterKeyEvent(event))
        {
            // Enter closes the popup; every other key, including navigation keys, opens it.
            this.hidePopup();
        }
        else
            this.showPopup();

        // Nothing is filtered if the text cursor is moved within a value by
        // pressing the arrow, home or end keys, or if the insert or shift
        // key is pressed.
        //
        if (event.getKeyCode() == KeyEvent.VK_LEFT ||
            event.getKeyCode() == KeyEvent.VK_RIGHT ||
            event.getKeyCode() == KeyEvent.VK_HOME ||
            event.getKeyCode() == KeyEvent.VK_END ||
            event.getKeyCode() == KeyEvent.VK_INSERT ||
            event.getKeyCode() == KeyEvent.VK_SHIFT)
        {
        }
        else
        {
            int NewVal;
            // Clearing the items changes the editor text, so the caller's text s and caret val
            // were captured first.
            removeAllItems();
            // Discrete ranges match prefixes case-insensitively; continuous ranges match them
            // case-sensitively.
            populateItems(false, s);

            // Allows setting a user defined data in the combo
            ConfigEntry itemData = new ConfigEntry();
            itemData.setSecond(s);
            itemData.setFirst(s);

            // first, paint it black
            editor.setForeground(Color.BLACK);

            // m is the live model, so its size now counts only the items that matched.
            NewVal = m.getSize();

            if (NewVal == 0) // It means no match was found
            {
                // item is not in the field value list, so paint red
                editor.setForeground(Color.RED);
                // fill list with all available items
                populateItems(true, "");
            }

            // With no match, or after a deletion, the typed text is shown as a temporary ComboItem
            // so the user's input is not replaced.
            if (bDeleteKeyWasPressed || NewVal == 0)
            {
                // Show the typed text as the selected item.
                setSelectedItem(new ComboItem(itemData));
                editor.setCaretPosition(val);
            }
            else
            {
                if (SwingUtils.isEnterKeyEvent(event))
                {
                    editor.setCaretPosition(val);
                }
                else
                    editor.setCaretPosition(editor.getText().length());
            }
        }

        // Reselect the string caret position, so that the user can
        // insert anywhere in the string field
        try
        {
            // Moving back to val selects from there to the end, so the auto-completed tail stays
            // highlighted and the next key overwrites it.
            editor.moveCaretPosition(val);
        }
        catch (IllegalArgumentException e)
        {
        // Ignored: the caret position may be out of range.
        }

        // Update the smarts and turn on the popup
        if (this.getItemCount() < 8)
            this.setMaximumRowCount(this.getItemCount());
        else
            this.setMaximumRowCount(8);
    }


    /**
     * Populate the possible options
     */
    public void populateItems(boolean bEnumerateAll, String s)
    {
        ParamDef pd = getParam().getXMLParam();

        // Process the RANGE data
        XPG_Range baseRange = pd.getCurrentRange();
        if (baseRange != null)
        {
            // The range is downcast so instanceof can tell discrete from continuous; anything not
            // discrete is cast to continuous.
            XPG_Range rng = (XPG_Range) XPG_JModel.downcastRange(baseRange);

            if (rng instanceof XPG_DiscreteRange)
            {
                XPG_DiscreteRange discreteRange = (XPG_DiscreteRange) rng;
                for (int i = 0; i < discreteRange.size(); i++)
                {
                    // A prefix filter; bEnumerateAll ignores s and adds every item.
                    if (new ComboItem(discreteRange.getItem(i)).toString().toUpperCase().startsWith(s.toUpperCase())
                        || bEnumerateAll)
                    {
                        addItem(new ComboItem(discreteRange.getItem(i)));
                    }
                }
            }
            else
            {
                XPG_ContinousRange continousRange = (XPG_ContinousRange) rng;
                // Adds one item per integer from min to max inclusive, so a range of 0..1000 adds
                // 1001 items.
                for (long longVal = continousRange.getMin(); longVal <= continousRange.getMax(); ++longVal)
                {
                    String strVal = String.format("%d", longVal);

                    // Allows setting a user defined data in the combo
                    ConfigEntry itemData = new ConfigEntry();
                    itemData.setSecond(strVal);
                    itemData.setFirst(strVal);

                    // Decimal text is compared without case folding, e.g. prefix "1" matches 1, 10
                    // and 100.
                    if (strVal.startsWith(s) || bEnumerateAll)
                    {
                        addItem(new ComboItem(itemData));
                    }
                }
            }
        }

    }
}
