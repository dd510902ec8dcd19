/*
 * Auto-resizing text area tied to an HResource. Each constructor passes its arguments to the
 * parent and then attaches the resource. The resource supplies the tooltip and, when no name is
 * set, the component name. Every tooltip passes through HToolTipUtils together with the current
 * text and resource.
 */
package ui.utils.swing.textfield;

import com.jidesoft.swing.AutoResizingTextArea;

import javax.swing.text.Document;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

public class ResourceTextArea extends AutoResizingTextArea implements ResourceHolder {
    private HResource m_resource;

    public ResourceTextArea(HResource hResource) {
        super();
        setResource(hResource);
    }

    public ResourceTextArea(int rows, HResource hResource) {
        super(rows);
        setResource(hResource);
    }

    public ResourceTextArea(int rows, int columns, HResource hResource) {
        super(rows, columns);
        setResource(hResource);
    }

    public ResourceTextArea(String text, HResource hResource) {
        super(text);
        setResource(hResource);
    }

    public ResourceTextArea(int rows, int columns, int maxRows, HResource hResource) {
        super(rows, columns, maxRows);
        setResource(hResource);
    }

    public ResourceTextArea(String text, int rows, int columns, int maxRows, HResource hResource) {
        super(text, rows, columns, maxRows);
        setResource(hResource);
    }

    public ResourceTextArea(Document doc, HResource hResource) {
        super(doc);
        setResource(hResource);
    }

    public ResourceTextArea(Document doc, String text, int rows, int columns, int maxRows, HResource hResource) {
        super(doc, text, rows, columns, maxRows);
        setResource(hResource);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
    }

    /**
     * Text is set before the resource, so the tooltip built in setResource sees the new text.
     */
    public void setText(String text, HResource hResource) {
        super.setText(text);
        setResource(hResource);
    }

    @Override
    public void setToolTipText(String text) {
        // The processed tooltip depends on the text at call time; a later setText does not rebuild
        // it.
        super.setToolTipText(HToolTipUtils.processToolTipText(text, getText(), m_resource));
    }

    @Override
    public void setResource(HResource hResource) {
        // A null resource clears the field but leaves the current tooltip and name untouched.
        m_resource = hResource;
        if (hResource != null) {
            setToolTipText(hResource.getDescription());
            // An explicitly set name wins over the resource's enum name.
            if (!Strings.isValid(getName())) {
                setName(hResource.getEnumName());
            }
        }
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // In robot running mode, records read-only areas with a resource as they are added to a
        // displayed hierarchy.
        if (m_resource != null && !isEditable() && HSystem.isRobotRunningMode()) {
            HSystem.log("HAutoResizingTextArea addNotify: " + m_resource.getEnumName(), false, true);
        }
    }

    @Override
    public void setOpaque(boolean opaque) {
        super.setOpaque(opaque);
        // keep Synthetica's own opaque client property in sync
        if(HLookAndFeel.isSyntheticaLNF()) {
            this.putClientProperty("Synthetica.opaque", opaque);
        }
    }
}
