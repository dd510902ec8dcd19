/*
 * Lets an implementer report, and be told, whether it requires Tcl.
 */
package ui.actions;

public interface TclAware {

  boolean requiresTcl();


  void setRequiresTcl(boolean val);

}
