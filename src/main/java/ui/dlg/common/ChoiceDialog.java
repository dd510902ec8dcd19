package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.MainWindow;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Dialog that lets the user pick one of several choices.
 * 
 */
public class ChoiceDialog extends BaseDialog {
    /** Choices */
    private ArrayList choices;

    /** Result */
    private Object result;
    private ResourceRadioButton[] radioButtons;

    /**
     * Creates a new dialog.
     * 
     * @param mainWindow Main window
     * @param prompt Prompt text
     * @param title Title of the choices border
     * @param options Choices
     * @param res Resource of the prompt
     */
    public ChoiceDialog(MainWindow mainWindow, String prompt, String title, ArrayList options, HResource res) {
        // The window title is the application name; the title parameter is used for the choices
        // border.
        super(mainWindow, HSystem.getAppName());
        choices = options;
        result = null;
        GridPanel panel = new GridPanel();
        int x = 0;
        int y = 0;
        panel.addComponent(x, y, new HLabel(prompt, res), true);
        y++;

        JPanel radioPanel = new HPanel();
        radioPanel.setBorder(new TitledBorder2(title));
        // A single column with 2 pixel gaps.
        radioPanel.setLayout(new GridLayout(0, 1, 2, 2));
        ButtonGroup bg = new ButtonGroup();
        int numButtons = options.size();
        radioButtons = new ResourceRadioButton[numButtons];
        for (int i = 0; i < numButtons; i++) {
            String name = options.get(i).toString();
            ResourceRadioButton rb = new ResourceRadioButton(name, (HResource) null);
            radioButtons[i] = rb;
            bg.add(rb);
            radioPanel.add(rb);
            // The last choice is preselected, so a choice is always checked when there are any.
            if (i == numButtons - 1) {
                rb.setSelected(true);
            }
        }
        panel.addComponent(x, y, radioPanel, true);
        y++;

        JPanel replyPanel = createReplyPanel();
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(panel, BorderLayout.WEST);
        contentPanel.add(replyPanel, BorderLayout.SOUTH);
        setContentPane(contentPanel);
    }

    /**
     * Processes an OK selection.
     */
    @Override
    public void onOK() {
        int n = choices.size();
        for (int i = 0; i < n; i++) {
            // radioButtons follows the choices order, so the index maps straight to a choice.
            if (radioButtons[i].isSelected()) {
                // When there are no choices, result stays null.
                result = choices.get(i);
                break;
            }
        }
        super.onOK();
    }

    /**
     * Returns the selected choice object.
     * 
     * @return Object
     */
    public Object getResult() {
        return result;
    }
}
