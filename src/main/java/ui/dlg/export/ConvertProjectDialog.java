/*
 * Modal message dialog that explains what converting a PlanAhead project to Vivado involves and
 * collects a name and location for the result. createInfoContent builds the explanation as a
 * column of wrapping styled-label rows, some with a drawn triangle bullet. createActionContent
 * embeds a ProjectNameChooser, which also supplies the getters and the checks run on OK. Callers
 * show it through showForProject, then read isConfirmed, getProjectName and getProjectLocation.
 */
package ui.dlg.export;

import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;

public class ConvertProjectDialog extends MessageDialog {

    private static final String dialogTitle = "Convert PlanAhead Project to Vivado";
    private ProjectNameChooser nameLocationPanel;
    /**
     * Holds the column built by createInfoContent, so that setVisible can revalidate its rows.
     */
    private Container infoPanel;

    public ConvertProjectDialog(PABaseTab tab) {
        super(tab.getTopLevelFrame(), "Convert PlanAhead Project to Vivado");
        this.onCancel();
        // createActionContent dereferences this chooser, so it must be assigned before
        // createPanels builds the content.
        this.nameLocationPanel = new ProjectNameChooser(tab.getTopLevelFrame(), "Convert PlanAhead Project to Vivado", true);
        this.createPanels();
        this.setPreferredWidth(SwingUtils.scaleSize(600.0F));
    }

    @Override
    public void setVisible(boolean visible) {
        // The runnable is queued before the superclass call. It runs once pending events are
        // dispatched, and a modal show keeps dispatching, so it runs after the rows have their
        // on-screen width.
        if(visible) {
            // re-layout the wrapped labels once the dialog is shown
            SwingUtilities.invokeLater(() -> {
                Component[] components = this.infoPanel.getComponents();
                int count = components.length;

                for(int index = 0; index < count; ++index) {
                    Component component = components[index];
                    component.revalidate();
                }

            });
        }

        super.setVisible(visible);
    }

    public boolean isConfirmed() {
        return !this.isCancel();
    }

    public String getProjectName() {
        return this.nameLocationPanel.getProjectName();
    }

    public String getProjectLocation() {
        return this.nameLocationPanel.getProjectLocation(true);
    }

    /**
     * Validates before showing. For example, "Design.PPR" passes because the extension test is
     * case-insensitive, while a missing path or a ".xpr" file throws IllegalArgumentException and
     * the dialog never opens.
     */
    public void showForProject(String projectFile) {
        if(!(new File(projectFile)).exists()) {
            throw new IllegalArgumentException(projectFile + " does not exist");
        } else if(!projectFile.toLowerCase().endsWith(".ppr")) {
            throw new IllegalArgumentException(projectFile + " is not a PlanAhead (.ppr) file");
        } else {
            super.showDialog();
        }
    }

    /**
     * Both info hooks return null because the explanatory text comes entirely from
     * createInfoContent.
     */
    @Override
    protected String getInfoText() {
        return null;
    }

    @Override
    protected HResource getInfoResource() {
        return null;
    }

    @Override
    protected Component createInfoContent() {
        String intro = "This project was created with PlanAhead. If you continue, it will be automatically converted to a Vivado project. The following will take place as part of the conversion:";
        String partNote = "Projects using Pre 7 series parts will target the Vivado default part.";
        String runsNote = "All Runs will be reset.";
        String strategiesNote = "Vivado Default Strategies will replace existing run strategies.";
        String ucfNote = "For 2012.2 and beyond, UCF constraints are not supported. Any UCF files will be moved to an Unsupported Constraints Folder.";
        // StyledLabel markup: the braces with ":i" render the note in italics, and the backslash
        // escapes the colon inside the text so it is not read as a style separator.
        String partitionsNote = "{Note\\: Conversion of designs with Partitions is not supported.:i}";
        Container container = new Container();
        container.setLayout(new BoxLayout(container, BoxLayout.PAGE_AXIS));
        container.add(createRow(intro, false));
        container.add(createRow(partNote, true));
        container.add(createRow(runsNote, true));
        container.add(createRow(strategiesNote, true));
        container.add(createRow(ucfNote, true));
        // A 4-pixel gap sets the unbulleted closing note apart from the bullet list above it.
        container.add(Box.createVerticalStrut(4));
        container.add(createRow(partitionsNote, false));
        this.infoPanel = container;
        return container;
    }

    @Override
    protected Component createActionContent() {
        GridPanel borderedPanel = this.getBorderedPanel("Name and Location");
        this.nameLocationPanel.addComponents(borderedPanel, 0, 0);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(borderedPanel, "Center");
        // Adds 45 pixels to the panel's own preferred height to leave extra room below the chooser
        // fields.
        borderedPanel.setPreferredHeight(borderedPanel.getPreferredSize().height + 45);
        return panel;
    }

    @Override
    public void onOK() {
        // Each failed check returns without calling super.onOK, so the dialog stays open for the
        // user to correct the name or location.
        if(!this.nameLocationPanel.validateInput(true)) {
            return;
        }

        if(!this.nameLocationPanel.checkLocation()) {
            return;
        }

        super.onOK();
    }

    /**
     * A 10×10 preferred size matches the triangle outline, which fits inside that box.
     */
    public static Component createBullet() {
        JComponent component = new TriangleComponent();
        component.setPreferredSize(new Dimension(10, 10));
        return component;
    }

    /**
     * The label wraps lines so long sentences fit the dialog width. Bulleted rows get a 12-pixel
     * indent and a triangle in front of the label, and unbulleted rows hold only the label.
     */
    public static Component createRow(String text, boolean bulleted) {
        StyledLabel label = StyledLabelBuilder.createStyledLabel(text);
        label.setLineWrap(true);
        Container container = new Container();
        container.setLayout(new BoxLayout(container, BoxLayout.LINE_AXIS));
        if(bulleted) {
            container.add(Box.createHorizontalStrut(12));
            container.add(createBullet());
        }

        container.add(label);
        return container;
    }
}
