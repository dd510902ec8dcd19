/*
 * Helpers for placing SWT widgets inside a Swing container. addToPanel wraps an AWT Canvas in a
 * BorderLayout JPanel, createShell opens an SWT Shell on that canvas through SWT_AWT, and
 * startEmbedThread starts an EmbedderThread for an EmbedHost. The last thread started is kept in a
 * static field.
 */
package ui.utils.tableview;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Container;

import javax.swing.JPanel;

import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import ui.icon.HIcon;

public class AwtSwtBridge {

    /**
     * Overwritten by each call to startEmbedThread, so it refers only to the most recent thread.
     */
    static Thread embedThread;

    static {
        // Runs once when the class loads, so the property is set before any method here creates a
        // Display or Shell.
        System.setProperty("sun.awt.xembedserver", "true");
    }

    public AwtSwtBridge() {
    }

    public static Thread startEmbedThread(EmbedHost host) {
        embedThread = new EmbedderThread(host);
        embedThread.start();
        return embedThread;
    }

    public static void addToPanel(Container container, Canvas canvas) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(canvas, "Center");
        container.add(panel);
    }

    /**
     * Each call creates a new Display; the logo is set only when the image conversion returns
     * non-null data, and FillLayout makes a single child fill the shell.
     */
    public static Shell createShell(Canvas canvas) {
        Display display = new Display();
        Shell shell = SWT_AWT.new_Shell(display, canvas);
        ImageData id = HIcon.convertAWTImageToSWTImage(HIcon.LOGO_FLAT.getImage());
        if (id != null) {
            shell.setImage(new Image(display, id));
        }
        shell.setLayout(new FillLayout());
        shell.setBackground(display.getSystemColor(1));
        return shell;
    }
}
