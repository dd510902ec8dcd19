/*
 * An HTML pane that is read-only, transparent, borderless and not focusable, owned by a
 * PackagerStepPanel. It registers itself with HSTRUtils as an STR component and reports a robot
 * run command built from runCommandName.
 */
package ui.views.compatibility;

import java.awt.Dimension;

import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.EditorPane;

/**
 * Read-only HTML pane whose hyperlinks are handled by a CommandHyperlinkListener.
 */
@SuppressWarnings("WeakerAccess")
public class HtmlDescriptionPane extends EditorPane implements STRComponent {

    /**
     * No assignment exists in this class. getRobotCommand passes whatever value it holds straight
     * to HRobotUtils.
     */
    String runCommandName;

    /**
     * Holds the runnable handed over through initSTRComponentListener.
     */
    Runnable m_strRunnable;

    final PackagerStepPanel owner;

    public HtmlDescriptionPane(PackagerStepPanel panel, HResource resource) {
        super(resource);
        this.owner = panel;
        initPane();
    }

    private void initPane() {
        setEditorKit(new HTMLEditorKit());
        setOpaque(false);
        setBorder(SwingUtils.createEmptyBorder());
        setFocusable(false);

        // The cast holds because the HTMLEditorKit installed above gives the pane an HTMLDocument.
        // Reordering these steps would break it.
        HTMLDocument doc = (HTMLDocument) this.getDocument();
        HTMLUtils.addDefaultFontCssRule(doc);

        setEditable(false);

        HSTRUtils.registerComponent(this);

        addHyperlinkListener(new CommandHyperlinkListener(this));
    }


    @Override
    public Dimension getMaximumSize() {
        return this.getPreferredSize();
    }

    @Override
    public void initSTRComponentListener(Runnable runnable) {
        this.m_strRunnable = runnable;
    }

    @Override
    public String getRobotCommand() {
        return HRobotUtils.generateRunCommand(this.runCommandName);
    }
}
