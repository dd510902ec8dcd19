/*
 * Builds an About window. The center holds an HTML document that is chosen by application mode and
 * loaded from the install tree, and the product, build and optional IP build strings sit below it.
 * The constructor assembles the content once, and showDialog then sizes, places and shows it.
 * getAboutFile picks the file, createDocPanel loads it into a scrolling pane, and
 * createVersionPanel formats the version lines.
 */
package ui.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLDocument;

import ui.MainWindow;
import ui.data.common.EnvUtils;
import ui.dlg.common.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.EditorPane;
import ui.utils.swing.textfield.HtmlPane;

public class AboutDialog extends BaseDialog {
    /**
     * These paths are relative to the root returned by getRDIAppRoot. The first is the default,
     * and each of the next two replaces it in its matching mode.
     */
    private static final String aboutVivadoDocPath = "doc/about_vivado.html";
    private static final String aboutLabDocPath = "doc/about_vivado_lab_edition.html";
    private static final String aboutLiteDocPath = "doc/about_vivado_lite.html";
    /**
     * This path is relative to the VSI_INSTALL directory and is used only in system view mode.
     */
    private static final String helpDocPath = "common/docs/help.html";

    public AboutDialog(MainWindow parent) {
        super(parent, "About " + HSystem.getAppName());
        buildContent();
    }

    private void buildContent() {
        JPanel mainPanel = createDocPanel();
        JPanel rev = createVersionPanel();
        JPanel content = new JPanel();
        content.setBackground(Color.white);
        content.setLayout(new BorderLayout());
        content.add(mainPanel, BorderLayout.CENTER);
        content.add(rev, BorderLayout.SOUTH);
        this.setContentPane(content);
    }

    /**
     * pack() lays out the children first, then the fixed scaled size replaces the packed one. x
     * comes from centering on the parent, and y is a quarter of the spare screen height. For
     * example, a dialog 550 px tall on a 1080 px screen gets y = (1080 - 550) / 4 = 132.
     */
    public void showDialog() {
        this.pack();
        Dimension scrSize = SwingUtils.getScreenSize();
        int width = SwingUtils.scaleSize(650.f);
        int height = SwingUtils.scaleSize(550.f);
        this.setSize(width, height);
        this.setLocationRelativeTo(this.getParent());
        Dimension size = getSize();
        int y = (scrSize.height - size.height) / 4;
        this.setLocation(getBounds().x, y);
        setVisible(true);
    }

    /**
     * Lab mode is tested before lite mode, so it wins if both are set. In system view mode the
     * help file under VSI_INSTALL replaces both the root and the path, but only when the variable
     * is valid and the file exists; otherwise the earlier choice stands. The default file's
     * existence is not checked here.
     */
    private File getAboutFile() {
        EnvUtils envUtils = HSystem.getEnvUtils();
        String aboutDocPath = aboutVivadoDocPath;
        if (HSystem.isLabtoolsStandaloneMode()) {
            aboutDocPath = aboutLabDocPath;
        } else if (HSystem.isVivadoLiteMode()) {
            aboutDocPath = aboutLiteDocPath;
        }
        String rdiAppRoot = envUtils.getRDIAppRoot(aboutDocPath);
        if (HSystem.isSystemViewMode()) {
            String vsiInstallPath = HSystem.getEnv("VSI_INSTALL");
            if (Strings.isValid(vsiInstallPath)) {
                File helpDocFile = new File(vsiInstallPath + "/" + helpDocPath);
                if (helpDocFile.exists()) {
                    rdiAppRoot = vsiInstallPath;
                    aboutDocPath = helpDocPath;
                }
            }
        }
        String utilityAboutPath = rdiAppRoot + "/" + aboutDocPath;
        return new File(utilityAboutPath);
    }

    private JPanel createDocPanel() {
        JPanel docPanel = new JPanel(new BorderLayout());
        File utilityAboutFile = getAboutFile();
        String urlString = "file:///" + HFileUtils.getAbsolutePath(utilityAboutFile);
        // If EditorPane cannot load the URL it throws IOException. The error is reported and the
        // empty panel is returned, so the dialog still opens with only the version lines.
        try {
            EditorPane ep = new EditorPane(urlString, ResourceStrings.AboutDialog_ABOUT);
            ep.setEditable(false);
            HTMLDocument doc = (HTMLDocument) ep.getDocument();
            HTMLUtils.addDefaultFontCssRule(doc);
            JScrollPane sp = new HScrollPane(ep);
            // The vertical scrollbar is always shown, even when the document fits.
            sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            docPanel.add(sp);
        } catch (IOException e) {
            HSystem.err("System install error. Cannot find file: " + urlString);
        }
        return docPanel;
    }

    private JPanel createVersionPanel() {
        EnvUtils envUtils = HSystem.getEnvUtils();
        StringBuilder buf = new StringBuilder();
        buf.append(envUtils.getFullProductVersionStr());
        buf.append("<br>").append(envUtils.getFullBuildStr());
        // The IP build line, with its line break, is added only when that string is non-empty.
        if (!envUtils.getFullIPBuildStr().isEmpty()) {
            buf.append("<br>").append(envUtils.getFullIPBuildStr());
        }
        String rev = buf.toString();
        HtmlPane hp = new HtmlPane(rev, (HResource) null);
        // Leading alignment keeps the version text at the start edge rather than centered.
        FlowLayout layout = new FlowLayout(FlowLayout.LEADING);
        JPanel p = new JPanel(layout);
        p.add(hp);
        return p;
    }

    /**
     * Delegates unchanged to the base dialog.
     */
    public void setVisible(boolean show) {
        super.setVisible(show);
    }
}
