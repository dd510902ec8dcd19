/*
 * Supplies the content of a message popup. getComponent builds a scrolled MigList over an
 * ErrorListModel with a custom cell renderer and mouse listener, then attaches a
 * ListResizeListener. copySelectedToClipboard puts the selected entries on the system clipboard
 * with this panel as owner. The list, dialog and listWidth fields are package-visible because
 * ListResizeListener reads and writes them.
 */
package ui.dlg.iobanks;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.resource.PaResourceKeys;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;

public class MigListPanel implements ClipboardOwner, DelayInfo {

    /**
     * Null until createDetailsPanel runs; ListResizeListener checks for that.
     */
    HList list;
    AdvancedIoPlannerDialog dialog;
    private ErrorListModel model;
    private HScrollPane scrollPane;
    /**
     * Width last recorded by ListResizeListener; starts at 0.
     */
    int listWidth;
    private List items;
    private String m_title;

    public MigListPanel(AdvancedIoPlannerDialog dialog, List items, String title) {
        this.dialog = dialog;
        this.items = items;
        m_title = title;
    }

    @Override
    public String getTitle() {
        return m_title;
    }

    @Override
    public Component getComponent() {
        // Every call builds a new panel, model and list and replaces the list field.
        JComponent detailsPanel = createDetailsPanel();
        detailsPanel.addComponentListener(new ListResizeListener(this));
        return detailsPanel;
    }

    public JComponent createDetailsPanel() {
        model = new ErrorListModel(this, items);
        String caption = "MIG List";

        list = new MigList(this, model,
                PaResourceKeys.NibblePlannerErrorPopup_MIG_LIST);

        list.setCellRenderer(new ErrorListCellRenderer(this));
        list.addMouseListener(new ErrorMessageMouseListener(this));
        JPanel listPanel = new HPanel(new BorderLayout(6, 6));
        scrollPane = new HScrollPane(list);
        listPanel.add(scrollPane, BorderLayout.CENTER);
        // Preferred size of 400 by 200, scaled through SwingUtils.scaleSize.
        listPanel.setPreferredSize(SwingUtils.scaleSize(400, 200));
        return listPanel;
    }

    final void copySelectedToClipboard() {
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        StringBuilder builder = new StringBuilder();
        // Selected items are joined by their toString values with no separator between them.
        for (Object item : list.getSelectedValuesList()) {
            builder.append(item.toString());
        }
        clipboard.setContents(new StringSelection(builder.toString()), this);
    }

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {

    }
}
