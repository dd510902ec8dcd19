/*
 * Lists the message scopes, each paired with a fixed integer id of 0, 1 or 2.
 */
package ui.views.crossprobe;

public enum MsgScope {
  RUN(0), HANDLE_LIST(1), ALL(2);

  private int m_id;

  private MsgScope(int id) {
    this.m_id = id;
  }
}
