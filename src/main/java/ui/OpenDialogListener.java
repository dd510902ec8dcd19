package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.F.example.ExampleProjectWizard;
import ui.utils.jide.wizard.TimingWizardDialog;

/**
 * Menu listener that opens a dialog
 */
class OpenDialogListener implements ActionListener {


    /**
     * The manager is stored, but actionPerformed does not use it.
     */
    OpenDialogListener( final MainMenuMgr menuManager )
    {
        this.mainMenuMgr=menuManager;
    }

	/**
	 * Handle the menu item select action
	 */
	public void actionPerformed(ActionEvent e)
	{
        // A new dialog is built on every click, so no state carries over.
        TimingWizardDialog.show(new ExampleProjectWizard());
	}

    final MainMenuMgr mainMenuMgr;
}
