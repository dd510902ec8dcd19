/*
 * Declares two static native calls, each taking one native address, that close a target and
 * disconnect a server.
 */
package ui.data.labtoolsRT;

/**
 * Native entry points used by the ui.data.labtoolsRT package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class ltrtdatai {

  public final static native void closeHWTarget(long jarg1);

  public final static native void disconnectHWServer(long jarg1);
}
