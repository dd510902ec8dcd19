/*
 * Contract for an object that hosts an SWT shell inside an AWT container. It exposes the canvas,
 * container, display, shell and embedding thread, and it receives the container, thread and shell
 * through its attach methods.
 */
package ui.utils.tableview;

import java.awt.Canvas;
import java.awt.Container;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public interface EmbedHost {

    public abstract Canvas getCanvas();

    public abstract Container getContainer();

    public abstract Thread getThread();

    public abstract Display getDisplay();

    public abstract Shell getShell();

    public abstract void attach(Container container);

    public abstract void attachThread(Thread thread, Shell shell);

    public abstract void cleanup();
}
