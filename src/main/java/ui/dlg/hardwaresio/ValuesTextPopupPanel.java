package ui.dlg.hardwaresio;

import com.jidesoft.combobox.ButtonPopupPanel;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.common.AttrSpec;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.LineNumberTextArea;
import ui.views.ViewContext2;
import ui.views.hardware.sweep.SweepValue;
import ui.views.link.tree.SioViewHelper;

/**
 * PopupPanel displayed for non-enumeration properties of a component (i.e. for any custom value).
 * Instead of a tree or column chooser, this panel provides only a multiline text box in which to
 * type the values to be swept for a given property.
 */
public class ValuesTextPopupPanel extends ButtonPopupPanel
{
	/**
	 * Also serves as the selected object, so OK hands back this same instance with new text.
	 */
	private SweepValue value; // holds property and format options
	private LineNumberTextArea textArea;
	boolean m_isOK = false;
	private ViewContext2 owner;
	private boolean allowDuplicates;
	private boolean hexMode;

	/**
	 * Creates a new panel for typing the values of the given property.
	 */
	public ValuesTextPopupPanel(ViewContext2 owner, SweepValue valueHolder, boolean allowDuplicates, boolean radix,
		Action actionOk, Action actionCancel)
	{
		super(actionOk, actionCancel);
		this.setLayout(new BorderLayout());
		this.owner = owner;
		this.allowDuplicates = allowDuplicates;
		this.hexMode = radix;
		this.value = valueHolder;
		// With a null holder, no layout is built and textArea stays null.
		if (value != null) {
			buildLayout(allowDuplicates);
			// The stored list is shown one value per line: "A,B" becomes "A\nB".
			textArea.setText(valueHolder.getValuesText().replaceAll(",", "\n"));
		}
	}

	protected void buildLayout(boolean allowDuplicates)
	{
		setTitle("Select Values for " + value.getAttrSpec().getName() + (allowDuplicates ? " (duplicates are allowed) " : "") );
		add(
			new HLabel("Enter one value per line in the text area below", ResourceStrings2.SweepNonEnumValuesChooserPanel_ENTER_ONE_VALUE_PER_LINE_IN_TEXT),
			BorderLayout.NORTH);
		add(createTextArea(), BorderLayout.CENTER);

		Component buttonPanel = createButtonPanel(4);
		if(buttonPanel instanceof JPanel)
			((JPanel) buttonPanel).setBorder(new ScaledEmptyBorder(6, 0, 0, 0));
		add(buttonPanel, BorderLayout.SOUTH);
	}

	private Component createTextArea()
	{
		textArea = new LineNumberTextArea("", true, false, (HResource) null);
		JideScrollPane scroller = new JideScrollPane(textArea, JideScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JideScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroller.getViewport().setOpaque(false);
		scroller.setOpaque(false);
		scroller.setBorder(SwingUtils.createEmptyBorder());
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		Dimension dim = SwingUtils.scaleSize(550, 150);
		scroller.setPreferredSize(dim);
        textArea.setCaretPosition(0); // start caret at beginning of text

		return scroller;
	}

	@Override
	public Component createButtonPanel(int buttonStyle)
	{
		Component originalButtonPanel = super.createButtonPanel(buttonStyle);
		ButtonPanel buttonPanel = (ButtonPanel)originalButtonPanel;
		// Replaces the first OK listener added by the superclass so that OK validates before
		// selecting. The superclass must have added at least one.
		ActionListener originalOkButtonAction = _okButton.getActionListeners()[0];
		_okButton.removeActionListener(originalOkButtonAction);
		_okButton.addActionListener(new OkButtonListener(this));

		return originalButtonPanel;
	}

	/**
	 * Stores the text of the text area as the custom values.
	 */
	public String saveValues()
	{
		// Lines are joined with commas: "1\n2" becomes "1,2". A blank line leaves an empty entry,
		// as in "1,,2".
		value.setValuesText(textArea.getText().replaceAll("\n", ","));
		return value.getValuesText();
	}

	@Override
	public Object getSelectedObject()
	{
		return value;
	}

	public void prepareSelectedObject()
	{
		// Invalid text leaves value and the selection unchanged. validateValues has already shown
		// the message.
		if (validateValues()) {
			saveValues();
			super.setSelectedObject(value);
		}
	}
	public boolean isResetButtonVisible()
	{
		return false;
	}

	public boolean needsButtons()
	{
		return false;
	}

	private boolean validateValues()
	{
		// Stops at the first bad line with a single message and leaves m_isOK false.
		HashSet values = new HashSet();
		ArrayList lines = Strings.tokenizeString(textArea.getText(), "\n", false);
		for (String line : (ArrayList<String>)lines) {
			// Only a lowercase "0x" prefix is stripped. This applies in both modes, so duplicates
			// are compared without it.
			String val = line.startsWith("0x") ? line.substring(2, line.length()) : line;  // remove 0x, if present
			if (hexMode) {
				// values must be valid hex numbers
				try {
					// Parsing as a signed long rejects anything above 7FFFFFFFFFFFFFFF, such as
					// FFFFFFFFFFFFFFFF.
					Long.parseLong(val, 16);
				}
				catch (NumberFormatException e) {
					String message = "The value '" + line + "' is not a valid hexadecimal number.";
					MessageDialogs.showTypedMessage(owner.getTopLevelFrame(), message, "Invalid Hex Value", JOptionPane.WARNING_MESSAGE);
					m_isOK = false;
					return m_isOK;
				}
				// values must have the correct number of hex characters for the property
				AttrSpec a = value.getAttrSpec();
				// A nonzero result is the character count the property requires, and it is shown
				// to the user.
				int correctLen = SioViewHelper.hexLengthMismatch(val, a.getBitWidth());
				if (correctLen != 0) {
					String message = "The value '" + line + "' does not have the required width of " + correctLen + " hexadecimal characters.";
					MessageDialogs.showTypedMessage(owner.getTopLevelFrame(), message, "Incorrect Hex Character Width", JOptionPane.WARNING_MESSAGE);
					m_isOK = false;
					return m_isOK;
				}


				// values must fit within the given number of bits
				if (!SioViewHelper.isValidHexValue(val, a.getBitWidth())) {
					String message = "The value '" + line + "' is out of range for maximum width of " + a.getBitWidth() + " bits.";
					MessageDialogs.showTypedMessage(owner.getTopLevelFrame(), message, "Binary Value Too Large", JOptionPane.WARNING_MESSAGE);
					m_isOK = false;
					return m_isOK;
				}
			}

			// there should only be repeated values if we allow duplicates (full custom)
			if (!allowDuplicates) {
				// The comparison is exact text after stripping, so "0x1F" and "1F" are repeats,
				// while "1f" and "1F" are not.
				if (values.contains(val)) {
					String message = "The value '" + line + "' is repeated. Repeated values are only allowed in Full Custom mode.";
					MessageDialogs.showTypedMessage(owner.getTopLevelFrame(), message, "Repeated Value", JOptionPane.WARNING_MESSAGE);
					m_isOK = false;
					return m_isOK;
				}
				values.add(val);
			}
		}
		m_isOK = true;
		return m_isOK;
	}
}
