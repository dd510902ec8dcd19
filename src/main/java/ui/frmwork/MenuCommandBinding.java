/*
 * Binds a Swing button to a CommandHandler and a description string. setEnabled pulls the
 * command's current state into the button: whether it can be shown, whether it can run, whether it
 * needs Tcl, and its caption. fix runs the bound command directly once the command reports it can
 * run.
 */
package ui.frmwork;

import javax.swing.AbstractButton;

import ui.actions.MenuItem;
import ui.actions.TclAware;
import ui.views.flow.RunImplementationCommand;

public class MenuCommandBinding {
  private AbstractButton menuButton;

  private CommandHandler command;

  private String m_description;

  public MenuCommandBinding( AbstractButton menuButton, CommandHandler command ) {
    this.menuButton = menuButton;
    this.command = command;
    // The two-argument form stores an empty description rather than null.
    m_description = "";
  }

  public MenuCommandBinding( AbstractButton menuButton, CommandHandler command, String description ) {
    this.menuButton = menuButton;
    this.command = command;
    m_description = description;
  }

  public AbstractButton getMenuButton() {
    return menuButton;
  }

  public void setCommand( CommandHandler command ) {
    this.command = command;
  }

  public CommandHandler getCommand() {
    return command;
  }

  /**
   * The enabled state is always rewritten, but visibility only when showHide is true. For example,
   * if canShowCommand is true and canRunCommand is false, the button ends visible and disabled. A
   * null command gives a disabled button, which is also hidden when showHide is true.
   */
  public void setEnabled( boolean showHide ) {
    boolean visible = command != null && command.canShowCommand();
    boolean enabled = visible && command != null && command.canRunCommand();
    menuButton.setEnabled( enabled );
    if ( menuButton instanceof MenuItem ) {
      // MenuItem buttons lose any armed state on every refresh.
      menuButton.getModel().setArmed( false );
    }
    if ( menuButton instanceof TclAware && command != null ) {
      ((TclAware)menuButton).setRequiresTcl( command.requiresTcl() );
    }

    if ( showHide ) {
      menuButton.setVisible( visible );
    }

    //get the caption from the command, and if it's not null - use that
    //for button's label.
    if ( menuButton.isVisible() && command != null && command.getCaption() != null ) {
      menuButton.setText( command.getCaption() );
    }

    menuButton.repaint();

  }

  /**
   * Runs the command if it can run.
   */
  public void fix() {
    // Does nothing when the command is null or cannot run.
    boolean runIt = (command != null) && command.canRunCommand();
    if ( runIt ) {
      if ( command instanceof RunImplementationCommand ) {
        RunImplementationCommand c = (RunImplementationCommand)command;
        c.setSkipPrompt( false );
      }

      command.runCommand();
    }
  }

  public void setDescription(String description) {
    m_description = description;
  }

  public String getDescription() {
    return m_description;
  }
}
