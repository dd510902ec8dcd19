/*
 * A panel that wraps one masked text field for entering a float. The constructor limits typed
 * characters to digits, a dot and an optional minus sign. It then writes the initial value with
 * three decimals and attaches the resource, which sets the tooltip and a default name. The last
 * value passed to setValue is kept so the focus-lost adapter can restore it when the text does not
 * parse. Key listeners added to the panel are forwarded to the inner field.
 */
package ui.utils.swing.textfield;

import java.awt.BorderLayout;
import java.awt.event.KeyListener;
import java.text.NumberFormat;

import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;

public class FloatField extends JPanel implements ResourceHolder {

    /**
     * Inner editor. It is package-visible so the focus adapter can read its text directly.
     */
    ResourceTextField textField;

    private NumberFormat numberFormat = NumberUtils.getFormatWithThreeDecimals();

    /**
     * Last value written by setValue and the fallback for unparseable text. getValue parses the
     * text instead, so the two can differ while the user types.
     */
    float value;

    private HResource m_resource;

    public FloatField(HResource resource) {
        this(0f, 10, true, resource);
    }

    public FloatField(int cols, HResource resource) {
        this(0f, cols, true, resource);
    }

    public FloatField(float value, HResource resource) {
        this(value, 10, true, resource);
    }

    public FloatField(float value, int cols, boolean allowNegative, HResource resource) {
        setLayout(new BorderLayout());
        textField = new ResourceTextField(resource);
        textField.setColumns(cols);
        textField.setEditable(true);
        // The mask only limits which characters can be typed, not number syntax. isTextValid and
        // the focus-lost adapter check the syntax.
        textField.setMaskWithRefresh(allowNegative ? "-0123456789." : "0123456789.", true);
        setValue(value);
        add(textField);

        // Runs after setValue so the tooltip processing sees the formatted text rather than an
        // empty field.
        setResource(resource);
    }

    public boolean isTextValid() {
        return NumberUtils.isFloatString(textField.getText());
    }

    public void addValueChangeListener(final FloatValueChangeListener listener) {
        textField.addKeyListener(new FloatKeyReleaseAdapter(this, listener));
    }

    public synchronized void addKeyListener(KeyListener l) {
        textField.addKeyListener(l);
    }

    public ResourceTextField getTextField() {
        return textField;
    }

    public String getText() {
        return textField.getText();
    }

    public float getValue() {
        return textField.getFloatValue();
    }

    public void setValue(float g) {
        value = g;
        textField.setText(numberFormat.format(g));
        // Puts the caret at the start after each rewrite, so the leading digits are the part in
        // view.
        textField.setCaretPosition(0);
    }

    public void setEnabled(boolean b) {
        textField.setEnabled(b);
    }

    public boolean isEnabled() {
        return textField.isEnabled();
    }

    public void setEditable(boolean b) {
        textField.setEditable(b);
    }

    @Override
    public void setToolTipText(String str) {
        str = HToolTipUtils.processToolTipText(str, getText(), m_resource);
        textField.setToolTipText(str);
        super.setToolTipText(str);
    }

    @Override
    public void setResource(HResource resource) {
        m_resource = resource;

        if (resource != null) {
            setToolTipText(resource.getDescription());
            if (!Strings.isValid(getName())) {
                setName(m_resource.getEnumName());
            }
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    public void addFocusLostListener() {
        textField.addFocusListener(new FloatFocusLostAdapter(this));
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        textField.setName(name);
    }

}
