/*
 * Asks for a project file (prj or xml) and a constraint file (xdc or ucf), each through a file
 * chooser with its own change listener. setupWizardButtons fires 3301 or 3302 for NEXT depending
 * on filesReady. On Next, and only when both chosen paths exist, the page loads the project into
 * the model, sets the constraint file, reloads the design, resets the Pin Selection page and makes
 * it current, then clears the bank-selection flag.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;

import javax.swing.JComponent;

import ui.dlg.custompart.WizardDialog2;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;

public class LoadProjectFilesPage extends AbstractPinWizardPage {

    FileChooserField ucfChooser;
    FileChooserField prjChooser;
    /**
     * Starts false and is read by setupWizardButtons to choose the NEXT event code.
     */
    boolean filesReady = false;

    public LoadProjectFilesPage(WizardDialog2 wizard1, String title, HResource resources) {
        super(wizard1, title, resources, true);
    }

    @Override
    public JComponent createWizardContent() {
        JComponent content = super.createWizardContent();
        content.setBorder(SwingUtils.createTitledBorderNoIndent("Load mig.prj and XDC File"));
        return content;
    }

    @Override
    protected void buildContent() {
        // Clearing first stops repeated builds from stacking duplicate components.
        contentPanel.clearAll();
        addComponent(createHtmlPane(toHtmlWithFont(wizard.getModel().getDisplayNameFor("VerfyMyUcfNotes")), (HResource) null));

        GridPanel prjPanel = new GridPanel(false);

        prjPanel.addComponent(0, 0, createHtmlPane(toHtmlNoWrap(wizard.getModel().getDisplayNameFor("BrowsePrjLabel")), (HResource) null), false);
        String[] prjExt = new String[] {"prj", "xml"};
        prjChooser =
            new FileChooserField(this, "Load your prj", "Project Files", false,PaResourceKeys.MigLoadPrjUcfPage_LOAD_YOUR_PRJ, prjExt);
        prjPanel.addComponent(1, 0, prjChooser, true);
        addComponent(prjPanel);
        GridPanel ucfPanel = new GridPanel(false);
        ucfPanel.addComponent(0, 0, createHtmlPane(toHtmlNoWrap(wizard.getModel().getDisplayNameFor("VerfyMyUcfLabel")), (HResource) null), false);
        String[] ucfExt = new String[] {"xdc", "ucf"};
        ucfChooser =
                new FileChooserField(this, "Load your UCF", "Constraint Files", false,PaResourceKeys.MigLoadPrjUcfPage_LOAD_YOUR_UCF,ucfExt);
        ucfPanel.addComponent(1, 0, ucfChooser, true);
         // Listeners are attached only once both choosers exist.
         prjChooser.setChangeListener(new PrjXdcCheckListener(this));
        ucfChooser.setChangeListener(new ProjectFilesFlagListener(this));
        addComponent(ucfPanel);

        // Revalidated because components were removed and added after the panel may already have
        // been laid out.
        contentPanel.revalidate();
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        fireButtonEvent(filesReady ? 3301 : 3302, "NEXT");
    }

    @Override
    protected void goToNextPage() {
        String prjCurrentChooserFileText = prjChooser.getFileName();
        String ucfCurrentChooserFileText = ucfChooser.getFileName();

       // If either path does not exist, nothing happens: the page stays current and the model is
       // untouched.
       if ((HFileUtils.exists(prjCurrentChooserFileText)) && (HFileUtils.exists(ucfCurrentChooserFileText))) {

        // The wait cursor covers the load and reload, and is restored at the end of this branch.
        SwingUtils.setCursor(wizard, SwingUtils.WAIT_CURSOR);
        AbstractDialogPage pinPage = wizard.getPageByTitle("Pin Selection0");
        if (pinPage != null) {
            // Order matters here: the project loads into the model, the constraint file is set,
            // and only then does reloadDesign run, before the pin page is reset.
            wizard.getModel().loadProjectFile(prjChooser.getFileName());
            wizard.getDesign().getConstraints().setConstraintFile(ucfChooser.getFileName());
            wizard.reloadDesign();
            pinPage.reset();
            wizard.setCurrentPage(pinPage);
        }
        // The bank-selection flag is cleared even when the Pin Selection page is not found.
        wizard.getModel().setIsBankSelection(false);
        SwingUtils.setCursor(wizard, SwingUtils.DEFAULT_CURSOR);
       }
    }
}
