package ui.data.license;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.data.PAEnvUtils;
import ui.dlg.license.LicenseDialog;
import ui.utils.lnf.HLookAndFeel;

/** The start's licence dialog: Retry finds no licence and keeps it open with its message; Exit ends the program. */
class LicenseMgrTest {

    @Test
    void retryKeepsTheDialogOpenAndExitEnds() throws Exception {
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        LicenseDialog[] dialog = new LicenseDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new LicenseDialog(null));
        SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        SwingUtilities.invokeLater(() -> button(dialog[0], "Retry").doClick());
        JOptionPane message = null;
        for (int i = 0; i < 100 && message == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w != dialog[0] && w.isShowing() && find(w, JOptionPane.class) != null)
                    message = find(w, JOptionPane.class);
        }
        assertTrue(message != null && "Unable to get a license".equals(message.getMessage()), String.valueOf(message));
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(message)::dispose);
        assertTrue(dialog[0].isShowing());

        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            InvocationTargetException exit = assertThrows(InvocationTargetException.class,
                    () -> SwingUtilities.invokeAndWait(() -> button(dialog[0], "Exit").doClick()));
            assertTrue(exit.getCause().getMessage().equals("exit 0"));
        } finally {
            System.setSecurityManager(null);
        }
    }

    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            AbstractButton b = child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())
                    ? (AbstractButton) child : child instanceof Container ? button((Container) child, text) : null;
            if (b != null)
                return b;
        }
        return null;
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            T t = type.isInstance(child) ? type.cast(child) : child instanceof Container ? find((Container) child, type) : null;
            if (t != null)
                return t;
        }
        return null;
    }
}
