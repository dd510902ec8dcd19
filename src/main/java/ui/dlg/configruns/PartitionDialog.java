/*
 * Confirmation dialog shown before the selected partition definition is removed. It shows a
 * question, a keep-active check box and a note about the other module sources. On OK it starts a
 * RemovePartitionDefTask in a TaskDialog and then hands over to the base OK handling. The task
 * reads the view, project and check box from this dialog through package-private fields, so these
 * must be in place before onOK runs.
 */
package ui.dlg.configruns;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.HtmlPane;
import ui.views.ViewContext2;

public class PartitionDialog
    extends BaseDialog
{
    private static final String REMOVING_TITLE = "Removing partition definition";
    ViewContext2 view;
    Project m_project;
    private JPanel contentPanel;

    /**
     * RemovePartitionDefTask reads this box to decide whether the active module files stay in the
     * hierarchy, and KeepActiveListener reads it to toggle the note.
     */
    ResourceCheckBox keepActiveCheckBox;


    public PartitionDialog(ViewContext2 ctx)
    {
        super(ctx.getTopLevelFrame(), REMOVING_TITLE);
        view = ctx;
        m_project = view.getProject();
        contentPanel = new JPanel(new BorderLayout());
        // The panels are built before the content pane is set, because createPanels fills
        // contentPanel.
        createPanels();
        setContentPane(contentPanel);
    }

    private void createPanels()
    {
        GridPanel tabPanel = new GridPanel();

        tabPanel.setBorder(SwingUtils.createEmptyBorder(15, 15, 15, 15));

        Icon icon = UIManager.getIcon("OptionPane.questionIcon");
        // The question icon sits in column 0, row 0, and the text components go into column 1
        // beside it.
        tabPanel.createImageIcon(0, 0, icon, false);

        // The row counter for column 1 is advanced after each component, giving rows 0, 1 and 2.
        int idx = 0;

        tabPanel.addComponent(1, idx, new HtmlPane("OK to remove selected partition definition from the project?", ResourceStrings2.RemovePartitionDefDialog_OK_TO_REMOVE_SELECTED_PARTITION_DEFINITION), true);

        idx++;

        keepActiveCheckBox = new ResourceCheckBox("Keep the active reconfigurable module files "
                + "in the design hierarchy.", true, ResourceStrings2.RemovePartitionDefDialog_KEEP_ACTIVE_RECONFIGURABLE_MODULE);

        tabPanel.addComponent(1, idx, keepActiveCheckBox, true);
        idx++;

        HtmlPane htmlPane = new HtmlPane("Note: All other reconfigurable module sources will be removed from the project.", ResourceStrings2.RemovePartitionDefDialog_NOTE_ALL_OTHER_RECONFIGURABLE_MODULE);
        tabPanel.addComponent(1, idx, htmlPane, true);
        idx++;

        // The listener needs the note pane, so it is attached only after the pane has been
        // created.
        keepActiveCheckBox.addActionListener(new KeepActiveListener(this, htmlPane));

        contentPanel.add(tabPanel, BorderLayout.CENTER);
        contentPanel.add(createReplyPanel(), BorderLayout.SOUTH);
    }

    @Override
    public void onOK() {
        // The removal task is started before the base class handles OK; the task reports that it
        // cannot be cancelled.
        RemovePartitionDefTask task = new RemovePartitionDefTask(this);
        new TaskDialog(this, task).startLongTask();

        super.onOK();
    }
}
