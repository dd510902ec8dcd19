/*
 * Shows a startup splash image in a bare top-level window. display loads the native library and
 * reads version strings and parameters through it. It then picks an image resource, scales the
 * image for screen DPI, and shows it as the single static instance, which hideSplash later hides.
 * The constructor blocks until the image is loaded so that the window can be sized to it, and
 * paint wakes a waiting display call after the first draw.
 */
package ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import ui.data.common.parami;
import ui.data.common.utils;
import ui.utils.SVGUtils;

class SplashScreen extends Window {

    private Image m_image;
    static SplashScreen instance;

    static void display() {
        String os = System.getProperty("os.name");
        boolean isWindows = (os != null) && os.toLowerCase().contains("windows");

        // The native library name depends on whether os.name contains "windows", ignoring case.
        if (isWindows) {
            System.loadLibrary("librdi_common");
        } else {
            System.loadLibrary("rdi_commontasks");
        }

        Toolkit tk = Toolkit.getDefaultToolkit();
        int screenResolution = tk.getScreenResolution();
        // Scale relative to 96 dpi: a 144 dpi screen gives 1.5, so an 800x500 image becomes
        // 1200x750.
        float scaleFactor = ((float) screenResolution) / 96f;

        // The native environment helper is created, queried for the major and minor version
        // strings, then deleted; those strings form the versioned image name.
        long ev = utils.new_EnvUtils();
        utils.EnvUtils_setProductName(ev, "Vivado");
        String major = utils.EnvUtils_getMajor(ev);
        String minor = utils.EnvUtils_getMinor(ev);
        utils.delete_EnvUtils(ev);

        Image tmpImage = null;

        URL url;
        long mgr = parami.ParamMgr_getParamMgr();
        boolean useLiteSplash = parami.ParamMgr_getValueAsBool(mgr, "gui.vivadoLite");
        // Images are tried in this order: the lite parameter first, then a system-view parameter
        // above 1 or a "vsi_systemview" file in the working directory. Next comes a versioned
        // name, with the lab-tools base when its environment variable is set, falling back to a
        // versionless image.
        if (useLiteSplash) {
            url = ClassLoader.getSystemResource("ui/images/graphics/LiteSplashScreen20151.png");
        } else if (parami.ParamMgr_getValueAsInt(mgr, "gui.systemView") > 1 || new File("vsi_systemview").exists()) {
            url = ClassLoader.getSystemResource("ui/images/graphics/VsiSplashScreen.png");
        } else {
            String baseName = (System.getenv("RDI_LABTOOLS_STANDALONE_MODE") != null) ? "LabtoolsSplashScreen" : "VivadoSplashScreen";
            url = ClassLoader.getSystemResource("ui/images/graphics/" + baseName + major + minor + ".png");
            if (url == null) {
                url = ClassLoader.getSystemResource("ui/images/graphics/VivadoSplashScreen_versionless.png");
            }
        }

        try {
            tmpImage = ImageIO.read(url);
        } catch (IOException e) {
        }

        BufferedImage image = SVGUtils.scaleImage(tmpImage, new Dimension((int) (tmpImage.getWidth(null) * scaleFactor), (int) (tmpImage.getHeight(null) * scaleFactor)));

        instance = new SplashScreen(image);
        instance.setVisible(true);
        instance.toFront();
        // On a single-processor machine, display waits for the first paint, looping so that
        // spurious wakeups and interruptions do not end the wait early.
        if (Runtime.getRuntime().availableProcessors() == 1) {
            synchronized (instance) {
                while (!instance.painted) {
                    try {
                        instance.wait();
                    } catch (InterruptedException expected) {
                    }
                }
            }
        }
    }

    static void hideSplash() {
        if (instance != null) {
            instance.setVisible(false);
        }
    }

    private boolean painted = false;

    private SplashScreen(Image anImage) {
        super(null);

        m_image = anImage;

        MediaTracker mt = new MediaTracker(this);
        mt.addImage(m_image, 0);
        try {
            // Waiting on ID 0 with no timeout makes the image's width and height available for
            // sizing the window.
            mt.waitForID(0, 0);
        } catch (InterruptedException e) {
        }

        setSize(new Dimension(m_image.getWidth(null), m_image.getHeight(null)));
        setLocationRelativeTo(null);
    }

    @Override
    public void update(Graphics g) {
        paint(g);
    }

    @Override
    public void paint(Graphics g) {
        g.drawImage(m_image, 0, 0, this);
        // Only the first paint notifies, waking the wait loop in display.
        if (!painted) {
            painted = true;
            synchronized (this) {
                notify();
            }
        }
    }
}
