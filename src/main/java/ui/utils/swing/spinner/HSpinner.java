/*
 * JSpinner subclass that ties a spinner to an HResource for its name and tooltip, fixes its
 * preferred height, and wires its editor text field to helper listeners in this package. Those
 * listeners share package fields with it. Typing sets m_isStrModified, and Enter or a focus loss
 * then calls processSTRModified to run m_strRunnable. The spinner's buttons report through
 * SpinnerActionListener. Document edits commit the text to the model while blockSelected holds
 * back the change listener's select-all. m_strRunnable must be set through
 * initSTRComponentListener before a modified spinner gets Enter or loses focus.
 */
package ui.utils.swing.spinner;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatter;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.textfield.ResourceTextField;

public class HSpinner extends JSpinner implements ResourceHolder, STRComponent {

    /**
     * Height of a text field holding sample text, measured once when the class loads;
     * getPreferredSize gives every HSpinner this height.
     */
    private static int preferredHeight = new ResourceTextField("Ay", (HResource) null).getPreferredSize().height;

    // ========================================================
    // Data
    public HResource m_resource;

    /**
     * Companion component returned by getLabelForComponent; when it is a JLabel, its text also
     * names this spinner.
     */
    public Component m_sharedComp;

    /**
     * Set by SpinnerDocumentListener around commitEdit so that SpinnerChangeListener skips its
     * select-all for changes caused by typing.
     */
    boolean blockSelected;

    /**
     * Set by SpinnerKeyListener on any key except Enter; processSTRModified clears it and runs
     * m_strRunnable once.
     */
    public boolean m_isStrModified;

    /**
     * Holds the Enter event only while the key listener's call to processSTRModified runs, so
     * getRobotCommand can tell an Enter commit from other changes.
     */
    KeyEvent m_lastStrKeyEvent;

    public Runnable m_strRunnable;

    /**
     * JButtons found inside the spinner during init; stays null if the finder returned null.
     */
    private ArrayList buttons;

    // ========================================================
    // Constructor

    public HSpinner(HResource rsc) {
        // Uses the default model that JSpinner creates, an integer SpinnerNumberModel.
        init(rsc);
    }

    public HSpinner(SpinnerModel model, HResource rsc) {
        super(model);
        init(rsc);
    }

    public HSpinner(SpinnerModel model, JComponent stringFormatter, HResource rsc) {
        super(model);
        // A null editor keeps the default editor that JSpinner created for the model.
        if (stringFormatter != null) {
            // Calls super.setEditor because this class's setEditor would attach text field
            // listeners that init attaches again.
            super.setEditor(stringFormatter);
        }
        init(rsc);
    }

    private void init(HResource rsc) {
        SwingUtils.installTextAutoSelectListener(this);

        addChangeListener(new SpinnerChangeListener(this));

        this.setResource(rsc);
        textValueListeners = new ArrayList();
        // Buttons are collected only once, here; buttons that appear later are not in this list
        // and get no SpinnerActionListener.
        ArrayList srcArray = ComponentFinder.listInstances(this, JButton.class);
        if (srcArray != null) {
            buttons = new ArrayList(srcArray.size());
            for (Component c : (ArrayList<Component>)srcArray) {
                buttons.add((JButton)c);
            }
        }

        HSTRUtils.registerComponent(this);
        initTextFieldListeners();
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(HToolTipUtils.processToolTipText(text));
    }
    
    // ========================================================
    // Resource

    @Override
    public void addNotify() {
        super.addNotify();
        // Applies only to a spinner that has neither a resource nor a valid name: once displayed,
        // it takes a resource from its label's value, or otherwise a name from that value as text.
        if (m_resource == null && !Strings.isValid(this.getName())) {
            Object obj = ComponentFinder.getLabelValue(this);
            if (obj != null && obj instanceof HResource) {
                this.m_resource = (HResource) obj;
            } else {
                LabelNameUtils.applyNameFromText(this, (String) obj);
            }
        }
    }

    @Override
    public void setResource(HResource rsc) {
        // A non-null resource also sets the tooltip from its description, and sets the name from
        // its enum name only when no valid name exists yet; null clears only the field.
        m_resource = rsc;
        if (m_resource != null) {
        	setToolTipText(m_resource.getDescription());
            if (!Strings.isValid(this.getName())) {
                this.setName(rsc.getEnumName());
            }
        }
    }

    @Override
    public HResource getResource() {
        return this.m_resource;
    }

    // ========================================================
    // Setups

    public void setSharedComponent(Component com) {
        m_sharedComp = com;
        if (m_sharedComp != null && m_sharedComp instanceof JLabel) {
            LabelNameUtils.applyNameFromText(this, ((JLabel) this.m_sharedComp).getText());
        }
    }

    // ========================================================
    // Methods

    public void processActionEvent() {

    }

    public void processFocusLostEvent() {

    }

    public Component getLabelForComponent() {
        return m_sharedComp;
    }

    /**
     * Casts the value to Integer, so it throws ClassCastException for Float or Double models.
     */
    public int getIntValue() {
        return ((Integer) this.getValue()).intValue();
    }

    /**
     * Requires a SpinnerNumberModel with Integer bounds; a null (unbounded) minimum fails when it
     * is unboxed, and getRangeMax behaves the same way.
     */
    public int getRangeMin() {
        return (Integer) ((SpinnerNumberModel)this.getModel()).getMinimum();
    }

    public int getRangeMax() {
    	return (Integer) ((SpinnerNumberModel)this.getModel()).getMaximum();
    }
    
    public boolean hasName() {
        return Strings.isValid(this.getName());
    }

    /**
     * Requires the editor to be a JSpinner.DefaultEditor whose formatter is a DefaultFormatter.
     */
    public void setAllowsInvalid(boolean allowsInvalid) {
        ((DefaultFormatter) ((JSpinner.DefaultEditor) getEditor()).getTextField()
            .getFormatter()).setAllowsInvalid(allowsInvalid);
    }

    @Override
    public void setEditor(JComponent stringFormatter) {
    	// Listeners go onto the new editor's text field; the old field keeps the listeners it
    	// already had.
    	super.setEditor(stringFormatter);
    	initTextFieldListeners();
    }
    
    /**
     * Returns false only when invokeAndWait fails, for example when applyText throws on the event
     * thread; on the other paths a parse failure propagates to the caller.
     */
    public boolean setValue(final String val, boolean invokeOnEventThread) {
    	if (invokeOnEventThread) {
			if (SwingUtilities.isEventDispatchThread()) {
				applyText(val);
			} else {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						@Override
						public void run() {
							applyText(val);
						}
					});
				} catch (Exception e) {
					return false;
				}
			}
		} else {
			applyText(val);
		}
        return true;
    }
    
    private void applyText(String val) {
    	// Text that Strings.isValid rejects sets 0; text with a dot becomes a Double and other
    	// text an Integer, so "2.5" gives 2.5 and "7" gives 7. Both pass through setValue(Object),
    	// where subclasses such as FloatSpinner convert them to their own type.
    	if (!Strings.isValid(val)) {
        	setValue(0);
        } else {
        	if (val.contains(".")) {
        		setValue(Double.valueOf(val));
        	} else {
        		setValue(Integer.valueOf(val));
        	}
        }
    }

    public JFormattedTextField getTextField() {
        JComponent editor = getEditor();
        // Assumes the editor's first child is a JFormattedTextField, as in JSpinner.DefaultEditor.
        JFormattedTextField ftf = (JFormattedTextField) editor.getComponent(0);
        return ftf;
    }

    public boolean isValidValue() {
        String str = getTextField().getText();
        // Checks the raw editor text, which can differ from the committed model value.
        if (NumberUtils.isIntegerString(str)) {
            return true;
        } else {
            return false;
        }
    }
    
    public void setColumns(int cols) {
    	JComponent editor = getEditor();
        JFormattedTextField ftf = (JFormattedTextField) editor.getComponent(0);
        ftf.setColumns(cols);
    }
    
    @Override
    public Dimension getPreferredSize() {
        final Dimension d = super.getPreferredSize();
        // Only the height is replaced; the width still comes from JSpinner.
        d.height = preferredHeight;
        return d;
    }

    public void blockSelection(boolean val) {
        this.blockSelected = val;
    }

    public boolean isBlockSelection() {
        return this.blockSelected;
    }

    ArrayList textValueListeners;

    public void addTextValueChangeListener(SpinnerTextListener l) {
        if (l != null) {
            textValueListeners.add(l);
        }
    }

    protected void valueUpdated() {

    }

    // ========================================================
    // Robot

    @Override
    public void initSTRComponentListener(Runnable r) {
        // Each call adds one more SpinnerActionListener to every collected button.
        this.m_strRunnable = r;
        if (buttons != null && !buttons.isEmpty()) {
            for (JButton b : (ArrayList<JButton>) buttons) {
                b.addActionListener(new SpinnerActionListener(this));
            }
        }
    }

    @Override
    public String getRobotCommand() {
        // The command marks Enter only while m_lastStrKeyEvent holds an Enter event that
        // HRobotUtils does not ignore.
        if (m_lastStrKeyEvent != null && SwingUtils.isEnterKeyEvent(m_lastStrKeyEvent)
                && !HRobotUtils.isIgnoreEnterKeyEvent(this)) {
            return HRobotUtils.generateSetSpinnerCommand(this, true);
        } else {
            return HRobotUtils.generateSetSpinnerCommand(this, false);
        }
    }

    public void processSTRModified() {
        // The flag is cleared before the runnable runs, so each edit runs it at most once, even if
        // the runnable causes focus loss.
        if (m_isStrModified) {
            m_isStrModified = false;
            m_strRunnable.run();
        }
    }

    private void initTextFieldListeners() {
    	JFormattedTextField textField = getTextField();
        if (textField == null) {
        	return;
        }
        textField.addKeyListener(new SpinnerKeyListener(this));
        textField.addFocusListener(new SpinnerFocusListener(this));
        // The spinner is passed twice: held strongly to reach the text listeners, and weakly as
        // the commitEdit target.
        textField.getDocument().addDocumentListener(new SpinnerDocumentListener(this, this));
        textField.addActionListener(new SpinnerCommitListener(this));
    }
    
}
