package ui.utils;

/** notify user that no project is currently open. */
public class NoOpenProjectException extends RuntimeException {
  /**
   * Message shown when an operation needs an open project.
   */
  private static final String ERROR_MSG = "No open project. " +
      "Please use Save Project As to save your work and re-do this operation.";

  private String caption = null;
  private Runnable action = null;

  public NoOpenProjectException() {
    super(ERROR_MSG);
  }

  public NoOpenProjectException(String caption) {
    // Chaining keeps the fixed message; the caption is set separately.
    this();
    this.caption = caption;
  }

  /** set user action caption. */
  public void setCaption(String c) {
    caption = c;
  }

  /** set custom action. */
  public void setAction(Runnable r) {
    action = r;
  }

  public String getCaption() {
    return caption;
  }

  /** get custom action; null by default. */
  public Runnable getAction() {
    // Callers should check for null before running it.
    return action;
  }
}
