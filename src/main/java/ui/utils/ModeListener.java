package ui.utils;

/**
 * Listener told when an interaction mode, given as any Captioned, starts or ends.
 */
public interface ModeListener {
  /** Entered interaction mode specified by m. */
  public void enterMode(Captioned m);

  /** Exited interaction mode specified by m. */
  public void exitMode(Captioned m);
}
