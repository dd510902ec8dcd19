/*
 * Filters selectables down to debuggable nets through the project's debug core manager and shows a
 * warning dialog explaining what was dropped. filterNetsInto does the work and fills two message
 * lists. filterNets throws the lists away, while filterNetsWithDialog shows them. In the dialog,
 * the first list becomes the warning text beside the icon. The second list fills a Details list,
 * which appears only when it has entries.
 */
package ui.dlg.clockdomain;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.data.Selectable;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.netlist.Net;
import ui.data.netlist.collections.NetIter;
import ui.data.netlist.collections.NetVector;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;

public class NonDebuggableNetsDialog extends BaseDialog
{
    private static final String TITLE = "Non-debuggable Nets";
    JPanel detailsPanel;
    GridPanel gridPanel;
    private JLabel messageLabel;
    private HList detailsList;

    public NonDebuggableNetsDialog(Component parent)
    {
        super(parent, TITLE);
        buildLayout();
    }

    public static Collection filterNets(Project proj, Design impl, Collection nets)
    {
        StringVector leafList = new StringVector();
        StringVector pinList = new StringVector();
        return filterNetsInto(proj, impl, nets, leafList, pinList);
    }

    /**
     * Only Net instances are kept; other selectables are dropped before the manager sees them.
     * Example: two nets and one cell give at most two nets back.
     */
    public static Collection filterNetsInto(Project proj, Design impl, Collection nets, StringVector leafCellsFound, StringVector unusedPinsFound)
    {
        ArrayList debuggableNets = new ArrayList();
        NetVector nv = new NetVector();
        for (Iterator iter = nets.iterator(); iter.hasNext();) {
            Selectable selectable = (Selectable)iter.next();
            if (selectable instanceof Net) {
                nv.pushBack((Net)selectable);
            }
        }
        // With no nets, the manager is not called, the two message vectors are left untouched and
        // an empty list is returned.
        if (nv.size() == 0) {
            return debuggableNets;
        }
        // nv is read afterwards as the surviving nets. The manager must therefore remove
        // non-debuggable nets from nv in place and add its messages to the two vectors.
        proj.getDebugCoreMgr(impl.getNetlist()).filterNonDebuggableNets(nv, leafCellsFound, unusedPinsFound);
        if (nv.size() > 0) {
            for (NetIter iter = nv.createIter(); iter.hasNext();) {
                debuggableNets.add(iter.nextNet());
            }
        }
        return debuggableNets;
    }

    public static Collection filterNetsWithDialog(Project proj, Design impl, Collection nets, Component parent)
    {
        StringVector leafCellsFound = new StringVector();
        StringVector unusedPinsFound = new StringVector();

        Collection debuggableNets = filterNetsInto(proj, impl, nets, leafCellsFound, unusedPinsFound);

        // The dialog is skipped when there is no parent to attach it to or nothing to report.
        if (parent != null && (leafCellsFound.size() > 0 || unusedPinsFound.size() > 0)) {
            NonDebuggableNetsDialog dlg = new NonDebuggableNetsDialog(parent);
            dlg.showNets(leafCellsFound, unusedPinsFound);
            dlg.showDialog();
        }
        return debuggableNets;
    }

    private void buildLayout()
    {
        gridPanel = new GridPanel();

        int row = 0;
        int col = 0;

        // The look and feel's warning icon, placed to the left of the message.
        Icon informationIcon = UIManager.getIcon("OptionPane.warningIcon");

        gridPanel.createImageIcon(col, row, informationIcon, false);

        messageLabel = new HLabel((HResource)null);

        gridPanel.addComponent(col + 1, row, messageLabel, true);

        String detailsBorderLabel = "Details";
        detailsPanel = new HPanel(new BorderLayout());
        detailsPanel.setBorder(new TitledBorder2(detailsBorderLabel));

        detailsList = new HList(PAResourceEtoH.FilteredNetsWarningDialog_DETAILS);
        HScrollPane scrollPane = new HScrollPane(detailsList);
        detailsList.setCellRenderer(new NetCellRenderer());

        detailsPanel.add(scrollPane);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

        // m_okButton is inherited; its "ok" command goes to this dialog's own action listener.
        m_okButton = new ResourceButton2("OK", PAResourceEtoH.FilteredNetsWarningDialog_OK);
        m_okButton.setActionCommand("ok");
        m_okButton.addActionListener(this);
        m_okButton.setDefaultCapable(true);

        // Made the default button, so pressing Enter activates it.
        getRootPane().setDefaultButton(m_okButton);

        buttonPanel.add(m_okButton);

        JPanel dialogPanel = new JPanel(new BorderLayout());
        dialogPanel.add(gridPanel, BorderLayout.CENTER);
        dialogPanel.add(buttonPanel, BorderLayout.SOUTH);

        setContentPane(dialogPanel);
    }

    public void showNets(StringVector leafCellsFound, StringVector unusedPinsFound)
    {
        StringBuilder message = new StringBuilder();

        // Joins the messages with one newline between them and adds none after a message that
        // already ends with one. Example: "a", "b\n", "c" becomes "a\nb\nc".
        for (StringIterator iter = leafCellsFound.createIter(); iter.hasNext();) {
            String leafCellMessage = iter.next();

            message.append(leafCellMessage);
            if (iter.hasNext() && !message.toString().endsWith("\n")) {
                message.append("\n");
            }
        }

        messageLabel.setText(HTMLUtils.createHTMLString(Strings.insertNewLines(message.toString())));

        // Details appear only with one or more entries; with none the panel stays hidden.
        if (unusedPinsFound.size() > 0) {
            Vector unusedPinMessages = new Vector();

            for (StringIterator iter = unusedPinsFound.createIter(); iter.hasNext();) {
                unusedPinMessages.add(iter.next());
            }

            detailsList.setListData(unusedPinMessages);
            // The details panel joins the grid only when there are entries to list.
            gridPanel.addToCenter(detailsPanel);
        }
        else {
            detailsPanel.setVisible(false);
        }
    }

    @Override
    public boolean checkBackgroundProgressBar()
    {
        if (!HSystem.isLongTaskReallyRunning()) {
            return false;
        }
        return super.checkBackgroundProgressBar();
    }

}
