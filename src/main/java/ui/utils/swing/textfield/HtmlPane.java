/*
 * A read-only, transparent HTML pane for resource-described text. The constructor formats the text
 * with the JIDE HTML helper and adds the default font CSS rule when the document is HTML. It also
 * removes the drop target, opaque painting, border and editing, then applies the resource.
 * Tooltips appear only when a resource is set and DateLocaleHelper reports resource tooltips as
 * enabled; otherwise they are cleared.
 */
package ui.utils.swing.textfield;

import com.jidesoft.utils.HtmlUtils;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.DateLocaleHelper;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

public class HtmlPane extends JEditorPane implements ResourceHolder {
    private HResource m_resource;

    public HtmlPane(String text, HResource resource) {
        super(new HTMLEditorKit().getContentType(), HtmlUtils.formatHtmlSubString(text));
        // A null drop target turns off drag-and-drop into the pane.
        setDropTarget(null);

        if (getDocument() instanceof HTMLDocument) {
            HTMLUtils.addDefaultFontCssRule((HTMLDocument) getDocument());
        }

        setOpaque(false);
        setBorder(null);
        setEditable(false);

        // Applied last so tooltip processing sees the final formatted text.
        setResource(resource);
    }

    public void setOpaque(boolean isOpaque) {
        super.setOpaque(isOpaque);
        if (HLookAndFeel.isSyntheticaLNF()) {
            putClientProperty("Synthetica.opaque", isOpaque);
        }
    }

    public void setText(String text, HResource resource) {
        setText(text);
        if (resource != null) {
            setResource(resource);
        }
    }

    public void setToolTipText(String str) {
        if (m_resource != null && DateLocaleHelper.isResourceToolTipEnabled()) {
            super.setToolTipText(HToolTipUtils.processToolTipText(str, getText(), m_resource));
        } else {
            // Clearing rather than keeping the argument means a plain tooltip string is dropped
            // when no resource is present.
            super.setToolTipText(null);
        }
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

    @Override
    public void addNotify() {
        super.addNotify();

        // Since the constructor makes the pane read-only, this logs in robot mode whenever a
        // resource is set, unless editing was enabled later.
        if ((m_resource != null) && !isEditable() && HSystem.isRobotRunningMode()) {
            HSystem.log("HFocusableLabel addNotify: " + m_resource.getEnumName(), false, true);
        }
    }

}
