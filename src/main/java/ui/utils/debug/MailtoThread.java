/*
 * Thread that holds the jstack, pstack and output file names given at construction. When run, it
 * passes them to HDebugUtils.openMailClient, so the mail client opens off the caller's thread.
 */
package ui.utils.debug;

class MailtoThread
    extends Thread
{
        final String jstackFileName;
        final String pstackFileName;
        final String outputFileName;

  MailtoThread(String name, String jstackFileName, String pstackFileName, String outputFileName)
  {
    super(name);
    this.jstackFileName = jstackFileName;
    this.pstackFileName = pstackFileName;
    this.outputFileName = outputFileName;
  }

  public void run()
  {
    HDebugUtils.openMailClient(jstackFileName, pstackFileName, outputFileName);
  }
}
