/*
 * Creates and registers a new main window for a project. run builds a frame, parented to the host
 * frame when the static netbeansFrame is set, and gets the window from the overridable
 * createMainWindow factory. It then shows the frame and, if other main windows already exist, adds
 * a count suffix to the name and cascades the frame from the active window's position. Finally the
 * window is appended to the shared mainWindows list and the frame is bound to the application.
 * Subclasses change only the window type, through createMainWindow.
 */
package ui;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;

import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

class OpenMainWindowTask implements Runnable {

    private MainWindow m_mainWindow;
    protected Project project;
    final PlanAhead planAhead;

    OpenMainWindowTask(PlanAhead ahead, Project aProject) {
        planAhead = ahead;
        project = aProject;
    }

    /**
     * Pixel step by which each new window is moved right and down from the active one.
     */
    private static final int CASCADE_OFFSET_X = 50;
    private static final int CASCADE_OFFSET_Y = 50;

    // Cascades the new window from curLoc, wrapping within the screen that holds curLoc.
    private Point computeLocation(Point curLoc, Dimension wSize) {
        Dimension screenSize = SwingUtils.getScreenSize();
        int screenWidth = 0;
        int screenHeight = 0;
        int startx = 0;
        // When curLoc lies beyond the primary screen's width, the devices are treated as side by
        // side in array order and their widths are summed until the total passes curLoc.x. startx
        // is then that device's left edge and the height is that device's height. Example: two
        // 1920-wide screens and curLoc.x = 2500 give startx = 1920 and screenWidth = 3840.
        if (curLoc.x > screenSize.width) {
            GraphicsDevice[] myDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            for (int i = 0; i < myDevices.length; i++) {
                GraphicsDevice gd = myDevices[i];
                DisplayMode dm = gd.getDisplayMode();
                int w = dm.getWidth();
                startx = screenWidth;
                screenWidth += w;
                screenHeight = dm.getHeight();
                if (curLoc.x < screenWidth) {
                    break;
                }
            }
        } else {
            screenWidth = screenSize.width;
            screenHeight = screenSize.height;
        }

        // An offset window that would overflow the right or bottom edge wraps to startx or to y =
        // 0. Example: curLoc (1800, 100) and a 400-wide window on a 1920x1080 screen give
        // 1800+50+400 > 1920, so x = 0 and y = 150.
        int newx = (curLoc.x + CASCADE_OFFSET_X + wSize.width > screenWidth) ? startx : (curLoc.x + CASCADE_OFFSET_X);
        int newy = (curLoc.y + CASCADE_OFFSET_Y + wSize.height > screenHeight) ? 0 : (curLoc.y + CASCADE_OFFSET_Y);
        return new Point(newx, newy);
    }

    public void run() {
        MainWindowFrame mainWindowFrame;
        if (PlanAhead.netbeansFrame != null) {
            mainWindowFrame = new MainWindowFrame(PlanAhead.netbeansFrame);
        } else {
            mainWindowFrame = new MainWindowFrame();
        }

        m_mainWindow = createMainWindow(mainWindowFrame);
        mainWindowFrame.setMainWindow(m_mainWindow);

        // The count is taken before this window is added, so the first window keeps the plain
        // application name and later ones get "_1", "_2" and so on.
        int count = planAhead.mainWindows.size();
        String windowName = HSystem.getAppName();

        if (mainWindowFrame.getFrame() != null) {
            mainWindowFrame.getFrame().setVisible(true);
            mainWindowFrame.getFrame().toFront();
        }

        if (count > 0) {
            windowName += "_" + count;
            Point curLoc = null;
            if (planAhead.activeMainWindow != null
                    && planAhead.activeMainWindow.getFrame() != null) {
                curLoc = planAhead.activeMainWindow.getFrame().getLocation();
            }
            if (curLoc != null && mainWindowFrame.getFrame() != null) {
                Point newLoc = computeLocation(curLoc, m_mainWindow.getFrame().getSize());
                mainWindowFrame.getFrame().setLocation(newLoc);
            }
        }

        m_mainWindow.setName(windowName);
        if (!HLookAndFeel.isSyntheticaLNF() && mainWindowFrame.getFrame() != null) {
            mainWindowFrame.getFrame().setName(windowName);
        }

        planAhead.mainWindows.add(m_mainWindow);

        planAhead.bindFrame(mainWindowFrame);
    }

    public MainWindow getMainWindow() {
        return m_mainWindow;
    }

    /**
     * This method allows subclasses to create different type of main window.
     *
     * @param mainWindowFrame frame to use in new main window
     * @return newly created main window
     */
    protected MainWindow createMainWindow(MainWindowFrame mainWindowFrame) {
        return new MainWindow(mainWindowFrame, this.project, null);
    }
}
