/*
 * Project-type page used by the example wizard. It always reports a template as selected, and it
 * answers device, board and part queries by delegating to the wizard's boardPage. The values
 * therefore follow whatever the board page currently has selected.
 */
package ui.dlg.F.example;

import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.dlg.newproject.ProjectTypePage;

public class ProjectSettingsPage extends ProjectTypePage {

 final ExampleProjectWizard exampleWizard;	
 ProjectSettingsPage(ExampleProjectWizard wizard) {
		super(wizard);
		this.exampleWizard = wizard;		
	}

  @Override
  protected boolean isTemplateSelected() {
  	return true;
  }

  @Override
  public DeviceInfo2 getDevice() {
  	return exampleWizard.boardPage.getSelectedDevice();
  }
  @Override
  public BoardPart getBoard() {
  	return exampleWizard.boardPage.getSelectedBoard();
  }

  @Override
  public BoardConnectionPairVector getProjectPart() {
  	return exampleWizard.boardPage.getSelectedParts();
  }

}
