/*
 * Dialog that lists log messages. The constructor builds the layout: a main panel whose center
 * holds the details panel, which in turn holds a scroll pane over the message list, with the reply
 * buttons below. The list is created inside createDetailsPanel from a MessageListModel, and a
 * resize listener replaces its renderer whenever the width changes. The OK button is relabeled as
 * the save action and Cancel is relabeled OK.
 */
package ui.dlg.bank;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.HPanel;

class SaveLogDialog extends BaseDialog {

    /**
     * Messages passed in by the caller; they are read once, when the list model is built.
     */
    private  ArrayList  messages;
    private  MessageListModel listModel;
    private  HScrollPane scrollPane;

    HList list;
    private JPanel mainPanel;
    public JComponent m_detailsPanel;
    final PinAssignmentPage owner;

    public SaveLogDialog(
            PinAssignmentPage owner,
            Component window,
            String title,
            ArrayList messages) {
        super(window, title, DialogOption.OK_CANCEL_OPTION);
        this.owner = owner;

        this.messages = messages;

        // Must run before the list is used on the next line, because it is what creates the list.
        initLayout();
        list.setCellRenderer(new LabelListCellRenderer(owner));

        getOkButton().setText("Save Log Message...");
        getCancelButton().setText("OK");

        // Widened so the longer save label fits; the current height is kept.
        getOkButton().setPreferredSize(SwingUtils.scaleSize(200, getOkButton().getPreferredSize().height));

        setPreferredWidth(SwingUtils.scaleSize(500.0F));
        setMaximumSize(SwingUtils.scaleSize(600, 600));

    }
    /**
     * Width at the last renderer refresh; -1 makes the first resize event always refresh.
     */
    int lastWidth = -1;

    private void initLayout() {
        JPanel contentPane = new JPanel(new BorderLayout(10, 10));

        // The main panel must exist before the details panel is added to it.
        createInsertToMainPanel();

        addDetailsPanel();

        contentPane.add(mainPanel, BorderLayout.CENTER);

        JComponent replyPanel = createReplyPanel();
        contentPane.add(replyPanel, BorderLayout.SOUTH);

        setContentPane(contentPane);
    }



    public JComponent createDetailsPanel() {
        listModel = new MessageListModel(owner, messages);
        list      = new DetailsList(this, listModel, (HResource) null);
        // Must come after the list is assigned, because it installs the renderer on the list.
        this.setupListeners2();

        JPanel pane  = new HPanel(new BorderLayout(6, 6));
        pane.setOpaque(false);

        ContentPanel listPanel  = new ContentPanel();

        listPanel.setLayout(new BorderLayout(0, 0));
        listPanel.setOpaque(false);
        listPanel.add(list, BorderLayout.CENTER);

        scrollPane = new HScrollPane(listPanel);
        pane.add(scrollPane, BorderLayout.CENTER);

        pane.setPreferredSize(SwingUtils.scaleSize(600, 300));
        pane.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));

        return pane;
    }

    private void setupListeners2() {
        list.setCellRenderer(new LabelListCellRenderer(owner));
        this.addComponentListener(new DialogResizeListener(this));
        if(scrollPane != null) {
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        }
    }

    protected JPanel createInsertToMainPanel() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        return mainPanel;
    }

    private void addDetailsPanel() {
        m_detailsPanel = createDetailsPanel();
        mainPanel.add(m_detailsPanel, BorderLayout.CENTER);
    }



}
