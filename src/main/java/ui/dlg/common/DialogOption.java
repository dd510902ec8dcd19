package ui.dlg.common;

/**
 * Chooses which reply buttons a dialog gets. DEFAULT_OPTION leaves the choice to the other
 * constructor parameters.
 */
public enum DialogOption {
  
  /**
   * Default type of dialog taking into account any passed parameters.
   */
  DEFAULT_OPTION(),
  
  /**
   * Single button type 
   */
  OK_OPTION(),
  
  /**
   * Single button type 
   */
  CANCEL_OPTION(),
  
  /**
   * APPLY button to perform current action without concluding the dialog 
   */
  APPLY_OPTION(),

  /**
   * Closes current dialog
   */
  CLOSE_OPTION(),

  /**
   * Two button type 
   */
  OK_CANCEL_OPTION(),

  /**
   * Two button type but OK button is replaced with a placeholder for custom button by the caller
   */
  OK_CANCEL_PLACEHOLDER_OPTION(),

  /**
   * Two button type 
   */
  OK_CLOSE_OPTION(),

  /**
   * APPLY button and other 
   */
  APPLY_OK_CANCEL_OPTION(),

  /**
   * APPLY button and other 
   */
  APPLY_OK_CLOSE_OPTION(),

  /**
   * APPLY button and other 
   */
  APPLY_CLOSE_OPTION(),
  
  /**
   * Ask user to select YES or NO.
   */
  YES_NO_OPTION(),
  
  /**
   * Ask user to select YES or NO or CANCEL.
   */
  YES_NO_CANCEL_OPTION(),
  
  /**
   * Ask user to select YES or NO or CLOSE.
   */
  YES_NO_CLOSE_OPTION();
}
