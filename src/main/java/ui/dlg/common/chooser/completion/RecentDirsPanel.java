/*
 * Builds a panel with a titled recent-directories combo above a titled file preview area and wires
 * the shared state in RecentDirectories. The constructor finds the chooser's text field and
 * creates the directory combo over RecentDirectories.recentDirs, with its item listener and Delete
 * keys. It then creates the preview panel and registers PreviewPropertyListener on
 * FileChooserDialogs.fileChooser, which must already exist. Since those references are static, a
 * second panel replaces the ones set by the first.
 */
package ui.dlg.common.chooser.completion;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;

public final class RecentDirsPanel extends JPanel
{
    public RecentDirsPanel()
    {
        JPanel p1;
        JPanel p2;
        // Takes the first JTextField found inside the chooser, which is the field
        // RecentDirectories.setPathText writes to.
        RecentDirectories.pathField = (JTextField) JideSwingUtilities.getDescendantOfClass(JTextField.class, FileChooserDialogs.fileChooser);
        setPreferredSize(new Dimension(420, 250));
        setLayout(new BorderLayout(0, 3));
        setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 3));
        setOpaque(false);

        p1 = new JPanel(new BorderLayout());
        p1.setOpaque(false);
        p1.setBorder(createBorder("Recent Directories", RdiResource.HJFileChooserRecentListPreview_RECENT_DIRECTORIES));

        p2 = new HPanel(new BorderLayout());
        p2.setOpaque(false);
        p2.setBorder(createBorder("File Preview", RdiResource.HJFileChooserRecentListPreview_FILE_PREVIEW));

        add(p1, BorderLayout.NORTH);
        add(p2, BorderLayout.CENTER);

        RecentDirectories.dirCombo = new DirComboBox(RecentDirectories.recentDirs, RdiResource.HJFileChooserRecentListPreview_RECENT_DIRECTORIES);
        RecentDirectories.dirItemListener = new DirItemListener();
        RecentDirectories.dirCombo.addItemListener(RecentDirectories.dirItemListener);
        // Delete removes the selected entry, Shift+Delete removes all entries
        RecentDirectories.dirCombo.registerKeyboardAction(new RemoveActionListener("ONE"), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
        RecentDirectories.dirCombo.registerKeyboardAction(new RemoveActionListener("ALL"), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
        p1.add(RecentDirectories.dirCombo);
        RecentDirectories.previewPanel = new FileInfoPanel();
        p2.add(RecentDirectories.previewPanel);
        FileChooserDialogs.fileChooser.addPropertyChangeListener(new PreviewPropertyListener(this));
    }

    public void refresh()
    {
        // Only the preview panel's fonts are refreshed; the combo is left unchanged.
        RecentDirectories.previewPanel.updateFonts();
    }

    private Border createBorder(String title, HResource res)
    {
        return SwingUtils.createTitledBorderNoIndent(title);
    }
}
