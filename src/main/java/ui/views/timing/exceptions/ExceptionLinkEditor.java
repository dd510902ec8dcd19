/*
 * Renders and edits object cells of an exception table as links that select design objects when
 * clicked. configureTableCellEditorRendererComponent maps the view cell back to the underlying
 * model row. It then builds either a select command from the row's ExceptionSource or a
 * hierarchical path and object list from the cell value. actionPerformed defers selectObjects,
 * which either runs the command through SdcCommands or replaces the view's selection with the
 * stored objects. These values live in fields that each create or configure call overwrites, so a
 * click acts on the cell set up last.
 */
package ui.views.timing.exceptions;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.timing.sdc.ExceptionSource;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.sdc.SdcCommands;
import ui.utils.ElideStyle;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.target.specifier.TargetData;

public class ExceptionLinkEditor
    extends HyperlinkTableCellEditorRenderer
    implements ActionListener
{
    private SelectionLinkButton linkButton;
    private String selectCommand;
    private String instanceName;
    /**
     * Holds the single Selectable taken from the cell value; it is used only when no select
     * command was built.
     */
    private ArrayList selectedObjects;
    final ExceptionPanel panel;

    protected ExceptionLinkEditor(final ExceptionPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Deferred with invokeLater so the selection runs after the current event has been
        // processed.
        SwingUtilities.invokeLater(() -> selectObjects());
    }

    private void selectObjects()
    {
        // Nothing is selected while a long-running task is active.
        if (HSystem.checkLongTaskRunning(panel))
        {
            return;
        }
        // A built command takes precedence over the stored object list, so an ExceptionSource row
        // selects through the command even when its cell also held an object.
        if (Strings.isValid(selectCommand))
        {
            try
            {
                String expr = "select_objects " + selectCommand;
                if (Strings.isValid(instanceName))
                {
                    // Run the selection inside the object's instance scope, then restore the previous scope.
                    SdcCommands.executeCommandWithoutEchoScoped("set old_scope [current_instance .]");
                    try
                    {
                        SdcCommands.executeCommandWithoutEchoScoped("current_instance " + instanceName);
                        SdcCommands.executeCommandWithoutEchoScoped(expr);
                    }
                    finally
                    {
                        SdcCommands.executeCommandWithoutEchoScoped("current_instance $old_scope");
                    }
                }
                else
                {
                    // Without an instance name the command runs in whatever instance scope is
                    // current.
                    SdcCommands.executeCommandWithoutEcho(expr);
                }
            }
            catch (CommandFailedException ex)
            {
                // Any failed step reports an error; the old scope is restored before this is
                // reached.
                MessageDialogs.showError(panel.view.getTopLevelFrame(), "Error selecting " + linkButton.getText(), linkButton.getText(), 0);
            }
        }
        else if (selectedObjects != null && selectedObjects.size() > 0)
        {
            // Clearing first makes the result exactly the stored objects rather than an addition
            // to the existing selection.
            panel.view.getSelection().clearSelected(panel);
            panel.view.getSelection().addAllFromList(this.selectedObjects, panel);
        }
    }

    @Override
    public Component createTableCellEditorRendererComponent(JTable table, int row, int column)
    {
        Object value = table.getValueAt(row, column);
        // A null value gives an empty label, and the tooltip is registered only for a valid value.
        String buttonText = (value != null) ? value.toString() : "";

        linkButton = new SelectionLinkButton(panel, buttonText, (HResource) null);
        if (Strings.isValid(value))
        {
            ToolTipManager.sharedInstance().registerComponent(linkButton);
        }
        linkButton.addActionListener(this);

        return linkButton;
    }

    @Override
    public void configureTableCellEditorRendererComponent(JTable table, Component componentValue, boolean forRenderer, Object value, boolean isSelected, boolean hasFocus,
                                                          int row, int column)
    {
        super.configureTableCellEditorRendererComponent(table, componentValue, forRenderer, value, isSelected, hasFocus, row, column);

        // Row and column are converted from view to model indices and then unwrapped through any
        // wrapping models down to panel.tableModel, so sorting or filtering does not change which
        // object a cell refers to.
        int _row = TableModelWrapperUtils.getActualRowAt(panel.table.getModel(), panel.table.convertRowIndexToModel(row), panel.tableModel);
        int _column = TableModelWrapperUtils.getActualColumnAt(
                        panel.table.getModel(), panel.table.convertColumnIndexToModel(column), panel.tableModel);

        Selectable selectable = panel.getObject(_row);
        // Reset for every cell so that a previous row's command is not reused.
        selectCommand = "";
        if (selectable instanceof ExceptionSource)
        {
            if (_column == 3)
            {
                selectCommand = ((ExceptionSource)selectable).getPrimaryTargetName();
            }
            else if (_column == 4)
            {
                TargetData[] targets = ((ExceptionSource)selectable).getTargets();

                // Several targets are wrapped in one concat expression. Targets a and b give
                // "[concat a b ]", a single target a gives " a" with a leading space, and no
                // targets leave the string empty.
                if (targets.length > 1)
                {
                    selectCommand = "[concat";
                }

                for (TargetData target : targets)
                {
                    selectCommand += " " + target.getTarget();
                }

                if (targets.length > 1)
                {
                    selectCommand += " ]";
                }
            }
            else if (_column == 5)
            {
                selectCommand = ((ExceptionSource)selectable).getSecondaryTargetName();
            }
            instanceName = ((ExceptionSource)selectable).getInstanceName();
        }

        String path = "";
        // Only values that are both netlist elements and selectable get a path label and an object
        // list; the instanceof test also excludes null.
        if (value != null && value instanceof Element2 && value instanceof Selectable)
        {
            path = panel.view.getNetlist().getHierName((Element2) value);
            // The label may be elided to fit the cell, while the full path is kept for the action
            // command and tooltip.
            String abbreviated = abbreviate(path, table, row, column);

            linkButton.setText(abbreviated);
            selectedObjects = new ArrayList(Arrays.asList((Selectable)value));
        }

        if (linkButton != null)
        {
            // The full path wins over the select command; when neither is valid, no command is set
            // and rollover is not enabled here.
            final String command = Strings.isValid(path) ? path
                                                         : Strings.isValid(selectCommand) ? selectCommand
                                                                                          : "";
            if (Strings.isValid(command))
            {
                linkButton.setActionCommand(command);
                linkButton.setRolloverEnabled(true);
            }
        }

        componentValue.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        componentValue.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
    }

    @Override
    public java.awt.Component
    getTableCellRendererComponent(javax.swing.JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        java.awt.Component cell = createTableCellEditorRendererComponent(table, row, column);
        configureTableCellEditorRendererComponent(table, cell, true, value, isSelected, hasFocus, row, column);

        return cell;
    }

    private String abbreviate(String fullPath, JTable table, int row, int column)
    {
        // The elide style comes from a preference that defaults to "Middle".
        ElideStyle style = Strings.getElideStyle(Preferences.getInstance().getPreference("REPORT_EXCEPTION_TABLE_ELIDE_SETTING",
                                                                                         "Middle"));
        Rectangle rect = null;
        if (style != ElideStyle.DEFAULT && style != ElideStyle.RIGHT && table != null)
        {
            rect = table.getCellRect(row, column, false);
        }
        // DEFAULT and RIGHT styles, or a missing table, return the path unchanged. Other styles
        // shorten it to the cell rectangle less one pixel on each side.
        if (style == ElideStyle.DEFAULT || style == ElideStyle.RIGHT || table == null)
        {
            return fullPath;
        }
        else
        {
            return HTableUtils.getAbbreviatedString(table, fullPath, rect, new Insets(1, 1, 1, 1), style);
        }
    }
}
