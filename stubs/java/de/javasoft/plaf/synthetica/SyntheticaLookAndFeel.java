/*
 * Stand-in for de.javasoft.plaf.synthetica.SyntheticaLookAndFeel, a Synth-based look and feel
 * that no package on Maven Central serves. It is the JDK's Nimbus look and feel (a Synth look and
 * feel) with the static helpers the callers use: the default font, the scale factor
 * ("Synthetica.scaleFactor", percent), and lookups of UI defaults that a component's client
 * property of the same key overrides. Written from the project's callers.
 */
package de.javasoft.plaf.synthetica;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;

public class SyntheticaLookAndFeel extends NimbusLookAndFeel {

    private static SyntheticaLookAndFeel instance;
    private static Font font;
    private static boolean antiAlias;

    /** Installs the look and feel of the given class, which must be a SyntheticaLookAndFeel. */
    public static void setLookAndFeel(String className) throws UnsupportedLookAndFeelException {
        LookAndFeel laf;
        try {
            laf = (LookAndFeel) Class.forName(className, true, Thread.currentThread().getContextClassLoader() != null
                    ? Thread.currentThread().getContextClassLoader() : SyntheticaLookAndFeel.class.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new UnsupportedLookAndFeelException(className + ": " + e);
        }
        UIManager.setLookAndFeel(laf);
    }

    /** The installed instance, or null when this look and feel is not installed. */
    public static SyntheticaLookAndFeel getInstance() {
        return instance;
    }

    @Override
    public void initialize() {
        super.initialize();
        instance = this;
        if (font != null) {
            UIManager.getLookAndFeelDefaults().put("defaultFont", font);
        }
    }

    @Override
    public void uninitialize() {
        if (instance == this) {
            instance = null;
        }
        super.uninitialize();
    }

    @Override
    public String getName() {
        return "Synthetica";
    }

    @Override
    public String getID() {
        return "Synthetica";
    }

    /**
     * Loads a theme configuration. The stand-in has no theme engine: the Nimbus look stays and
     * the file is not read.
     */
    protected void loadXMLConfig(Class<?> base, String path) {
    }

    /** A font size scaled by "Synthetica.scaleFactor" (percent; 100 when unset). */
    public float scaleFontSize(float size) {
        int factor = UIManager.getInt("Synthetica.scaleFactor");
        if (factor <= 0) {
            factor = 100;
        }
        return size * factor / 100f;
    }

    /** Sets the default font, scaled by the scale factor when installed. */
    public static void setFont(String name, int size) {
        float s = instance != null ? instance.scaleFontSize(size) : size;
        font = new Font(name, Font.PLAIN, Math.round(s));
        UIManager.getLookAndFeelDefaults().put("defaultFont", font);
        UIManager.put("defaultFont", font);
    }

    /** The default font, or null while this look and feel is not installed. */
    public static Font getFont() {
        if (font != null) {
            return font;
        }
        if (instance == null) {
            return null;
        }
        return UIManager.getFont("defaultFont");
    }

    public static void setAntiAliasEnabled(boolean enabled) {
        antiAlias = enabled;
    }

    public static boolean getAntiAliasEnabled() {
        return antiAlias;
    }

    /** The value of key: the component's client property if set, else the UI default. */
    public static Object get(String key, Component c) {
        if (c instanceof JComponent) {
            Object v = ((JComponent) c).getClientProperty(key);
            if (v != null) {
                return v;
            }
        }
        return UIManager.get(key);
    }

    public static String getString(String key, Component c) {
        Object v = get(key, c);
        return v == null ? null : v.toString();
    }

    public static int getInt(String key, Component c, int def) {
        Object v = get(key, c);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                return Integer.parseInt(((String) v).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static boolean getBoolean(String key, Component c) {
        return getBoolean(key, c, false);
    }

    public static boolean getBoolean(String key, Component c, boolean def) {
        Object v = get(key, c);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof String) {
            return Boolean.parseBoolean((String) v);
        }
        return def;
    }

    public static Color getColor(String key, Component c) {
        Object v = get(key, c);
        return v instanceof Color ? (Color) v : null;
    }

    /** The component's client property key, or def when it is not set. */
    public static Object getClientProperty(String key, Component c, Object def) {
        if (c instanceof JComponent) {
            Object v = ((JComponent) c).getClientProperty(key);
            if (v != null) {
                return v;
            }
        }
        return def;
    }

    /** Whether c paints its background; the "Synthetica.opaque" client property overrides. */
    public static boolean isOpaque(Component c) {
        Object v = getClientProperty("Synthetica.opaque", c, null);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return c.isOpaque();
    }

    /** The first component of the given class in the tree below parent, or null. */
    public static Component findComponent(Class<?> type, Container parent) {
        for (Component c : parent.getComponents()) {
            if (type.isInstance(c)) {
                return c;
            }
            if (c instanceof Container) {
                Component f = findComponent(type, (Container) c);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A Synth context for painting c as the given region in the given state. */
    public static SynthContext createContext(JComponent c, Region region, int state) {
        return new SynthContext(c, region, SynthLookAndFeel.getStyle(c, region), state);
    }
}
