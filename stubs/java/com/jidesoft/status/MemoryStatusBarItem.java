package com.jidesoft.status;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/*
 * Stand-in for com.jidesoft.status.MemoryStatusBarItem of the commercial component suite, which
 * Maven Central does not serve. Shows the heap in use against the heap size, refreshed every
 * second, with a button that runs the garbage collector.
 */
public class MemoryStatusBarItem extends StatusBarItem {
    protected JPanel _buttonPanel = new JPanel(new BorderLayout());
    private final JProgressBar bar = new JProgressBar();
    private final JButton gcButton = new JButton();
    /** Its art is a blank placeholder. */
    private ImageIcon gcIcon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    public MemoryStatusBarItem() {
        super("Memory");
        bar.setStringPainted(true);
        gcButton.setToolTipText("Run garbage collection");
        gcButton.setText("GC");
        gcButton.addActionListener(e -> {
            System.gc();
            refresh();
        });
        _buttonPanel.add(gcButton, BorderLayout.CENTER);
        add(bar, BorderLayout.CENTER);
        add(_buttonPanel, BorderLayout.EAST);
        Timer t = new Timer(1000, e -> refresh());
        t.start();
        refresh();
    }

    private void refresh() {
        Runtime r = Runtime.getRuntime();
        long total = r.totalMemory() / (1024 * 1024), used = total - r.freeMemory() / (1024 * 1024);
        bar.setMaximum((int) Math.max(1, total));
        bar.setValue((int) used);
        bar.setString(used + "M of " + total + "M");
    }

    public ImageIcon getGcIcon() {
        return gcIcon;
    }

    public void setGcIcon(ImageIcon gcIcon) {
        this.gcIcon = gcIcon;
        gcButton.setIcon(gcIcon);
        gcButton.setText(gcIcon == null ? "GC" : null);
    }
}
