package ui.dlg.F.example;

import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.dlg.newproject.ProjectTypePage;

/**
 * Project type page whose device, board and parts all come from the wizard's boardPage.
 */
public class ProjectSettingsPage extends ProjectTypePage {

 final ExampleProjectWizard wizard4;	
 ProjectSettingsPage(ExampleProjectWizard wizard) {
		super(wizard);
		this.wizard4 = wizard;		
	}

  @Override
  protected boolean isTemplateSelected() {
  	return true;
  }

  @Override
  public DeviceInfo2 getDevice() {
  	// These getters read boardPage at call time, so they follow its current selection.
  	return wizard4.boardPage.getSelectedDevice();
  }
  @Override
  public BoardPart getBoard() {
  	return wizard4.boardPage.getSelectedBoard();
  }

  @Override
  public BoardConnectionPairVector getProjectPart() {
  	return wizard4.boardPage.getSelectedParts();
  }

}
