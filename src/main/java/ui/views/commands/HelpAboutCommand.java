package ui.views.commands;

import ui.PABaseTab;

/**
 * Gives About information about the Planahead.<br>
 */
public class HelpAboutCommand extends TabCommand {
  
  /**
   * Constructor for this tab command.
   * @pre tab != null
   * @post true
   * @param tab the tab this tab command belongs to
   */
  public HelpAboutCommand(PABaseTab tab) {
		// Opens the About dialog and works without Tcl.
		super(tab);
	}
	
	/** 
	 * @pre true
	 * @post true
	 * @return true if this tab command can run. 
	 */
	public boolean canRun() {
		return true;
	}

	/**
	 * The execution of this tab command.
	 * @pre canRun() = true
	 * @post true
	 */
	public void run() {
		m_mainWindow.showAboutDialog();
	}
	
	public boolean requiresTcl() {
	  return false;
	}
	
	public String getHandlerName() {
		return "HelpAbout";
	}
}
