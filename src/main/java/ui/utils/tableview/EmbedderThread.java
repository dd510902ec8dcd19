/*
 * Runs the SWT side of an embedded view on its own daemon thread, which becomes the shell's UI
 * thread. The host must already have its canvas, and it receives the thread and shell before the
 * shell opens. When the shell is disposed, the thread disposes the display and ends.
 */
package ui.utils.tableview;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The thread that owns the SWT display of an embedded view: it creates the shell in the host's
 * canvas, hands it to the host, and runs the event loop until the shell is disposed.
 */
class EmbedderThread extends Thread {

    final EmbedHost host;

    EmbedderThread(EmbedHost host) {
        super("SWT embedder");
        this.host = host;
        // As a daemon, the thread does not keep the JVM running once the other threads have
        // finished.
        setDaemon(true);
    }

    @Override
    public void run() {
        Shell shell = AwtSwtBridge.createShell(host.getCanvas());
        host.attachThread(this, shell);
        shell.open();
        Display display = shell.getDisplay();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
    }
}
