/*
 * Builds the example-project wizard as a modal dialog. initPages creates each page, stores most of
 * them in fields inherited from ModalDialog so the pages' Next actions can reach one another, and
 * appends them to the page list. The Next actions, not list order, set the path users walk: intro,
 * template, project name, then board.
 */
package ui.dlg.F.example;

import com.jidesoft.dialog.PageList;

import ui.dlg.newproject.ConfigureProjectPage;
import ui.dlg.newproject.DefaultPartPage;
import ui.dlg.newproject.ModalDialog;
import ui.dlg.newproject.ProjectCreationTasks;
import ui.frmwork.Preferences;

public class ExampleProjectWizard extends ModalDialog {

	private Preferences appContext;
	protected static final String EXAMPLE_TITLE = "Open Example Project";
	
	
	public ExampleProjectWizard() {
		super(EXAMPLE_TITLE);
		appContext = Preferences.getInstance();
	}
	
	@Override
	protected void initPages(PageList pages) {
		IntroPage introPage = new IntroPage(this);
		flowPage = new ProjectNamePage(this, this);
		// Created and stored but never appended; ProjectSettingsPage answers its device, board and
		// part queries from boardPage.
		projectNamePage = new ProjectSettingsPage(this);
		templatePage = new TemplatePage(this);
		boardPage = new DefaultPartPage(this);
		
		blockDesignPage = new ConfigureProjectPage(this);
		summaryPage = new ProjectCreationTasks(this);

		pages.append(introPage);
		
		
		pages.append(flowPage);
		pages.append(templatePage);
		pages.append(boardPage);
		pages.append(blockDesignPage);
		pages.append(summaryPage);

	}

}
