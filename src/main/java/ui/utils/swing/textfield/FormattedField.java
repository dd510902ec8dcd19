/*
 * A formatted text field that records user edits for the STR/robot framework and builds its
 * tooltips from the resource description. Construction applies the resource and any Linux
 * settings, then registers with STR and the tooltip manager. If the field is added to a hierarchy
 * with no resource or name, it takes them from the label found beside it. After
 * initSTRComponentListener, typing sets m_isStrModified, and Enter or focus loss runs the
 * registered runnable once per modification. getRobotCommand produces the Enter form of the
 * set-text command only during a run triggered by Enter.
 */
package ui.utils.swing.textfield;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.LabelNameUtils;

public class FormattedField extends JFormattedTextField implements ResourceHolder, STRComponent {

    /**
     * Set by any key press other than Enter and cleared when processSTRModified runs the runnable.
     * A repeated Enter or focus loss without new typing therefore runs nothing.
     */
    public boolean m_isStrModified;
    /**
     * Holds the Enter event only while the key adapter is inside processSTRModified. It is reset
     * after every key press and on focus loss, so getRobotCommand sees Enter only during that
     * call.
     */
    KeyEvent m_lastStrKeyEvent;
    /**
     * Must be set through initSTRComponentListener before any modification is processed, because
     * processSTRModified calls it without a null check.
     */
    public Runnable m_strRunnable;

    public HResource m_resource;

    public Component labelComponent;

    /**
     * Last tooltip text computed by setToolTipText or getToolTipText. It is readable through
     * getStoredToolTip even when null was returned to Swing.
     */
    private String storedToolTip;
    private boolean toolTipEnabled = true;

    public FormattedField(HResource resource) {
        initComponent(resource);
    }

    public FormattedField(String text, HResource resource) {
        this.setText(text);
        initComponent(resource);
    }

    @Override
    public void addNotify() {
        super.addNotify();

        // Adopts the neighbouring label's value only when the field has neither a resource nor a
        // name. An HResource value becomes the resource without calling setResource, so no name is
        // set from it. Any other value is treated as label text to derive a name from.
        if (m_resource == null) {
            if (!Strings.isValid(this.getName())) {
                Object label = ComponentFinder.getLabelValue(this);
                if (label != null && label instanceof HResource) {
                    m_resource = (HResource) label;
                } else {
                    LabelNameUtils.applyNameFromText(this, (String) label);
                }
            }
        }

        if ((m_resource != null) && !isEditable() && HSystem.isRobotRunningMode()) {
            HSystem.log("HFormattedTextField addNotify: " + m_resource.getEnumName(), false, true);
        }
    }

    private void initComponent(HResource resource) {
        setResource(resource);
        if (HSystem.isLinux()) {
            ComponentTable.applyLinuxSettings(this);
        }
        registerStrComponent();

        // Explicit registration is needed because getToolTipText(MouseEvent) computes tips
        // dynamically. The manager queries only registered components, and an unset tooltip would
        // leave this field unregistered.
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    protected void registerStrComponent() {
        // Register as STR component.
        HSTRUtils.registerComponent(this);
    }

    public boolean isEmpty() {
        return getText().isEmpty();
    }

    public String getStoredToolTip() {
        return storedToolTip;
    }

    public void setToolTipEnabled(boolean enabled) {
        this.toolTipEnabled = enabled;
    }

    @Override
    public void setResource(HResource resource) {
        m_resource = resource;

        // A null resource leaves the name unchanged.
        if (resource == null) {
            return;
        }

        // Use the resource name if the component has no name yet.
        if (!Strings.isValid(this.getName())) {
            setName(resource.getEnumName());
        }

        String text = getText();
        String resourceText = resource.getDescription();
        if (text != null && resourceText != null && text.equalsIgnoreCase(resourceText)) {
            return;
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    public void setSharedComponent(Component c) {
        labelComponent = c;
        if (labelComponent instanceof JLabel) {
            LabelNameUtils.applyNameFromText(this, ((JLabel) labelComponent).getText());
        }
    }

    public Component getLabelForComponent() {
        return labelComponent;
    }

    public boolean hasName() {
        return Strings.isValid(this.getName());
    }

    @Override
    protected void processKeyEvent(KeyEvent evt) {
        // Saves the horizontal scroll offset before default key handling and restores it
        // afterwards, so the visible part of the text does not shift on a key press.
        int dot = this.getScrollOffset();
        super.processKeyEvent(evt);
        this.setScrollOffset(dot);
    }

    @Override
    public void initSTRComponentListener(Runnable r) {
        m_strRunnable = r;

        // Add key listener.
        addKeyListener(new FormattedKeyAdapter(this));

        // Add focus listener.
        addFocusListener(new StrFocusLostListener(this));
    }

    @Override
    public String getRobotCommand() {
        // If last key event was enter key then apply enter format.
        if ((m_lastStrKeyEvent != null) && SwingUtils.isEnterKeyEvent(m_lastStrKeyEvent) &&
                !HRobotUtils.isIgnoreEnterKeyEvent(this)) {
            return HRobotUtils.generateSetTextCommand(this, true);
        }
        return HRobotUtils.generateSetTextCommand(this, false);
    }

    public void processSTRModified() {
        // The flag is cleared before the runnable runs, so a reentrant call made during the run
        // does nothing.
        if (m_isStrModified) {
            m_isStrModified = false;
            m_strRunnable.run();
        }
    }

    @Override
    public void setToolTipText(String str) {
        storedToolTip = HToolTipUtils.processToolTipText(str, getText(), m_resource);

        // Falls back to the raw argument when processing yields no valid text. For example, a
        // processed null with str "Name" stores "Name".
        if (!Strings.isValid(storedToolTip)) {
            if (Strings.isValid(str)) {
                storedToolTip = str;
            }
        }

        super.setToolTipText(storedToolTip);
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        // When tooltips are disabled, returns null so none is shown, whatever text was stored.
        if (!toolTipEnabled) {
            return null;
        }

        // An explicitly set tooltip wins over anything derived below.
        if (Strings.isValid(super.getToolTipText())) {
            return super.getToolTipText();
        }

        String text = getText();
        if (m_resource != null) {
            String resourceText = m_resource.getDescription();
            // The text must equal the description exactly, with case counted, for the description
            // alone to be used.
            if (Strings.isValid(text) && Strings.isValid(resourceText) && text.equals(resourceText)) {
                return storedToolTip = asToolTip(resourceText);
            } else if (!Strings.isValid(text)) {
                if (Strings.isValid(resourceText)) {
                    storedToolTip = asToolTip(resourceText);
                } else {
                    storedToolTip = null;
                }
                return storedToolTip;
            } else if (!Strings.isValid(resourceText)) {
                return storedToolTip = Strings.insertNewLines(asToolTip(text));
            } else {

                // Both are set and differ, so the description is wrapped at TOOLTIP_LINE_LENGTH.
                // If wrapping added a break, the wrapped description is returned. Otherwise text
                // over 100 characters is appended to the description, for example "Path." gives
                // "Path. [text]" and "Path" gives "Path: text". Shorter text falls through to
                // null.
                resourceText = Strings.insertNewLines(resourceText, HToolTipUtils.TOOLTIP_LINE_LENGTH, 0, true);
                if (resourceText.contains("<br>")) {
                    return storedToolTip = resourceText;
                }
                // Text may be too long.  At this case try to show value
                // inside tool tip text.
                // Max allowed length for text message.
                if (text.length() > 100) {
                    // Text is too long.  Show resource description and
                    // value as the tool tip text.
                    resourceText = m_resource.getDescription();
                    if (resourceText.endsWith(".")) {
                        storedToolTip = Strings.insertNewLines(resourceText + " [" + HTMLUtils.replaceAllSpecialChars(text) + "]",
                                HToolTipUtils.TOOLTIP_LINE_LENGTH, 0, true);
                        return storedToolTip;
                    } else {
                        storedToolTip = Strings.insertNewLines(resourceText + ": " + HTMLUtils.replaceAllSpecialChars(text),
                                HToolTipUtils.TOOLTIP_LINE_LENGTH, 0, true);
                        return storedToolTip;
                    }
                }
            }
        } else {
            // Insert new line & broke lines.
            text = Strings.insertNewLines(HTMLUtils.encodeHTML(text), true);
            if (Strings.isValid(text)) {
                storedToolTip = text;
                return null;
            }
        }

        return null;
    }

    private String asToolTip(String text) {
        return text;
    }

}
