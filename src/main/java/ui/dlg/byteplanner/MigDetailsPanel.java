package ui.dlg.byteplanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.resource.PaResourceKeys;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;

/**
 * A panel for the popup which displays detail messages about a mig constraint
 * for a pin group in the tree table
 * <p>
 */
class MigDetailsPanel
        implements DelayInfo
{
    /**
     * migList stays null until getComponent runs; PanelResizeListener checks for that.
     */
    HList migList;
    private ErrorListModel model;
    private HScrollPane scrollPane;
    /**
     * This starts at 0, so the first resize with a non-zero width always resets the renderer.
     */
    int lastWidth; // width at the last resize
    private List migItems;
    private String m_title;
    final MigTreePanel dialog;

    public MigDetailsPanel(MigTreePanel dialog, List migItems, String title)
    {
        this.dialog = dialog;
        this.migItems = migItems;
        m_title = title;
    }

    @Override
    public String getTitle()
    {
        return m_title;
    }

    @Override
    public Component getComponent()
    {
        // Each call builds a new panel, model and list, replacing the previous ones.
        JComponent panel = createDetailsPanel();

        // Add resize listener
        panel.addComponentListener(new PanelResizeListener(this));
        return panel;
    }

    /**
     * Called from {@link ui.dlg.byteplanner.MigDetailsPanel#getComponent()}<br>
     * The panel contains a scrollable list of the mig messages
     * @return The panel for the popup
     */
    public JComponent createDetailsPanel()
    {
        model = new ErrorListModel(dialog, migItems);
        String title = "MIG List";
        migList = new MigList(this, model, PaResourceKeys.MIGIOPlanningTreePanel_MIG_LIST);
        migList.setCellRenderer(new ErrorListCellRenderer(dialog));
        migList.addMouseListener(new MigListMouseHandler(this));

        JPanel panel = new HPanel(new BorderLayout(6, 6));
        scrollPane = new HScrollPane(migList);
        panel.add(scrollPane, BorderLayout.CENTER);
        // The base size of 400 by 200 is scaled by SwingUtils.
        panel.setPreferredSize(SwingUtils.scaleSize(400, 200));
        return panel;
    }

    /**
     * Copies the text of the selected messages to the system clipboard
     * The method is executed when the user selects "Copy Message" from the popup menu<br>
     * (the menu is displayed when the user right-clicks on the message list)
     */
    final void copySelectedMessages()
    {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringBuilder fullMessage = new StringBuilder();

        Object[] msgText = migList.getSelectedValuesList().toArray();

        for (Object m : msgText)
        {
            // Messages are appended in selection order with no separator between them.
            fullMessage.append(m.toString());
        }

        StringSelection contents = new StringSelection(fullMessage.toString());
        // The dialog is the ClipboardOwner and is told when another owner replaces these contents.
        clipboard.setContents(contents, dialog);
    }
}
