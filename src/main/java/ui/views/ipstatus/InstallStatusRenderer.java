/*
 * Renders and edits the license column. An IP whose license status is valid and is not "Included"
 * shows a clickable link with that status; anything else shows a plain label. A component is
 * created per cell and then configured with the row's value. Configure remembers the last IP it
 * saw outside a rollover, and a click acts on that IP: it selects the IP's module and runs the
 * show-license-status command.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.CellStyleTable;
import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.coregen.CoreGenModule;
import ui.data.coregen.IPSummaryInst;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.utils.Strings;

/**
 * 
 * Table Cell renderer/editor for install column which shows the license status of the coregen ip.
 */

class InstallStatusRenderer extends HyperlinkTableCellEditorRenderer implements ActionListener {

    /**
     * Last IP passed to configure outside a rollover; actionPerformed acts on it, and it stays
     * null until a cell has been configured.
     */
    private IPSummaryInst instance;

    InstallStatusRenderer(IpStatusTablePanel o) {
        owner = o;
    }

    /**
     * Selects the clicked IP and shows the license status unless the license is included.
     */
    public void actionPerformed(ActionEvent e) {
        if (instance == null) {
            return;
        }
        // Looks the IP up by instance name in the project's IP manager; if no module matches, the
        // click does nothing.
        CoreGenModule coreGenMod = owner.m_planAheadTab.getProject().getIpMgr().findIPInstByName(instance.getInstName());
        if (coreGenMod == null) {
            return;
        }
        // Selection moves to the design module found from the IP's source file and name before any
        // command runs.
        owner.adjustActiveSelection(owner.m_planAheadTab.getProject().getDesignMgr().findModule(coreGenMod.getSrcFile(), coreGenMod.getName()));

        String status = instance.getLicenseStatus();
        // Matched case-insensitively, so "included" also skips the command; the status must be
        // non-null here, since equalsIgnoreCase is called on it.
        if (!status.equalsIgnoreCase("Included")) {
            // The command is looked up on the active project tab; if it is absent, the click only
            // changes the selection.
            CommandHandler command = owner.m_planAheadTab.getActiveProjectTab().findCommand(ActionCommand.SHOW_LICENSE_STATUS);
            if (command != null) {
                command.runCommand();
            }
        }
    }

    /**
     * Create a button or label depending on row contents.
     * 
     * @params table, row, col - location
     * @return component to edit or display cell.
     */
    public Component createTableCellEditorRendererComponent(JTable table, int row, int col) {
        resetRendererComponent();
        Object val = table.getValueAt(row, col);
        String labelText = "";
        if (val instanceof IPSummaryInst) {

            // Example: status "Expired" gives a link labeled Expired, with a tooltip and this
            // renderer as listener; status "Included" falls to the label branch.
            if (Strings.isValid(((IPSummaryInst) val).getLicenseStatus())
                    && !((IPSummaryInst) val).getLicenseStatus().equalsIgnoreCase("Included")) {
                LinkButton link = new LinkButton(((IPSummaryInst) val).getLicenseStatus(), null);
                link.setToolTipText(ReportLeafNode.buildToolTip((IPSummaryInst) val));
                link.addActionListener(this);
                return link;
            } else {
                labelText = ((IPSummaryInst) val).getLicenseStatus();
            }
        }

        // Non-IP values and statuses that Strings.isValid rejects get an empty, non-focusable
        // label, made opaque so the background set in configure gets painted.
        final JLabel r = new JLabel(Strings.isValid(labelText) ? labelText : "");
        r.setRequestFocusEnabled(false);
        r.setOpaque(true);
        r.setFocusable(false);
        return r;
    }

    /**
     * Determine if cell is a button (instance) or label (other text).
     */
    public void configureTableCellEditorRendererComponent(final JTable table, final Component component, final boolean isRollover, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int col) {
        super.configureTableCellEditorRendererComponent(table, component, isRollover, value, isSelected, hasFocus, row, col);

        if (component instanceof AbstractButton) {
            final boolean isInstance = (value instanceof IPSummaryInst);
            final boolean isLinked = isInstance && Strings.isValid(((IPSummaryInst) value).getLicenseStatus());
            if (isInstance) {
                // Rollover calls don't replace the stored IP, so hovering over another row doesn't
                // change which IP a click acts on.
                if (false == isRollover) {
                    instance = (IPSummaryInst) value;
                }
                ((AbstractButton) component).setText(((IPSummaryInst) value).getLicenseStatus());
            }
            component.setEnabled(isLinked);
            ((AbstractButton) component).setRolloverEnabled(isLinked);
        } else if (component instanceof JLabel) {
            // Labels show the license status for IPs and the value's toString for anything else.
            final boolean isInstance = (value instanceof IPSummaryInst);

            ((JLabel) component).setText(isInstance ? ((IPSummaryInst) value).getLicenseStatus() : value.toString());
        }
        component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        final CellStyleTable cst = table instanceof CellStyleTable ? (CellStyleTable) table : null;
        // A per-cell style, when the table supplies one, sets the background; otherwise the table
        // background is used, and selection overrides both.
        final CellStyle cs = cst != null ? cst.getCellStyleAt(row, col) : null;

        Color bg = cs != null ? cs.getBackground() : table.getBackground();
        if (isSelected) {
            bg = table.getSelectionBackground();
        }

        component.setBackground(bg);
    }

    @Override
    public boolean isRollover(JTable table, MouseEvent event, int row, int col) {
        final Object obj = table.getValueAt(row, col);
        // Every value except a String counts as rollover, so IP cells react to the pointer and
        // plain text cells do not.
        final boolean result = false == obj instanceof String;
        return result;
    }

    final IpStatusTablePanel owner;
}
