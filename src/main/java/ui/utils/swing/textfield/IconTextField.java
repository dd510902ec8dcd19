/*
 * A row made of an icon label, a 5-pixel gap and a resource text field, starting read-only.
 * Switching editability moves the field between its original border and an empty one, so read-only
 * content looks like a plain label. The icon is stored here and read by the label. Document
 * changes reach documentChanged only while the field is editable, and that method has an empty
 * body here.
 */
package ui.utils.swing.textfield;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.Strings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

public class IconTextField extends JComponent implements ResourceHolder {
    private Icon icon;
    private IconFieldText textField;
    /**
     * Field's default border, captured before the first setEditable call replaces it, so it can be
     * restored later.
     */
    private final Border border;

    private HResource m_resource;

    public IconTextField(HResource resource) {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(new IconLabel(this));
        add(Box.createHorizontalStrut(5));

        add(textField = new IconFieldText(this, resource));

        border = textField.getBorder();

        // Starts read-only, which also swaps in the empty border.
        setEditable(false);

        setResource(resource);
    }

    public void documentChanged(DocumentEvent e) {
    }

    public void setEditable(boolean f) {
        textField.setBorder(f ? border : SwingUtils.createEmptyBorder());
        textField.setEditable(f);
    }

    public boolean isEditable() {
        return textField.isEditable();
    }

    public void setText(String s) {
        textField.setText(s);
    }

    public String getText() {
        return textField.getText();
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setText(String s, HResource resource) {
        setText(s);
        // A null resource here clears the stored one, unlike the null-skipping setText variants of
        // EditorPane and HtmlPane.
        setResource(resource);
    }

    public ResourceTextField getTextField() {
        return textField;
    }

    @Override
    public void setToolTipText(String s) {
        // Tooltip processing uses the inner field's text.
        super.setToolTipText(HToolTipUtils.processToolTipText(s, getText(), m_resource));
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
}
