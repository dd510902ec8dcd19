package com.jidesoft.swing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.prefs.Preferences;

/*
 * Stand-in for com.jidesoft.swing.AbstractLayoutPersistence of the commercial component suite, which
 * Maven Central does not serve. A subclass writes its layout to a stream and reads it back; this
 * class keeps those bytes in a file of the layout directory (or the user preferences).
 */
public abstract class AbstractLayoutPersistence implements LayoutPersistence {
    private boolean usePref;
    private String layoutDirectory = System.getProperty("user.home");
    private boolean xmlFormat;
    private boolean loadDataSuccessful;
    private String profileKey = "layout";

    public boolean isUsePref() {
        return usePref;
    }

    public void setUsePref(boolean usePref) {
        this.usePref = usePref;
    }

    public String getLayoutDirectory() {
        return layoutDirectory;
    }

    public void setLayoutDirectory(String layoutDirectory) {
        this.layoutDirectory = layoutDirectory;
    }

    public boolean isXmlFormat() {
        return xmlFormat;
    }

    public void setXmlFormat(boolean xmlFormat) {
        this.xmlFormat = xmlFormat;
    }

    public String getProfileKey() {
        return profileKey;
    }

    public void setProfileKey(String profileKey) {
        this.profileKey = profileKey;
    }

    public void beginLoadLayoutData() {
        loadDataSuccessful = false;
    }

    public boolean isLoadDataSuccessful() {
        return loadDataSuccessful;
    }

    /** Loads the layout saved under the profile key, from the preferences or the layout directory. */
    public void loadLayoutData() {
        if (usePref) {
            byte[] data = Preferences.userNodeForPackage(getClass()).getByteArray(profileKey, null);
            if (data != null) {
                setLayoutRawData(data);
            }
        } else {
            loadLayoutDataFromFile(new File(layoutDirectory, profileKey + ".layout").getPath());
        }
    }

    public void loadLayoutDataFromFile(String fileName) {
        try {
            setLayoutRawData(Files.readAllBytes(new File(fileName).toPath()));
        } catch (IOException | RuntimeException e) {
            loadDataSuccessful = false;
        }
    }

    /** Writes the layout as "<layout directory>/<name>.layout", the file loadLayoutData reads. */
    public void saveLayoutDataAs(String fileName) {
        byte[] data = getLayoutRawData();
        if (data == null) {
            return;
        }
        if (usePref) {
            Preferences.userNodeForPackage(getClass()).putByteArray(fileName, data);
            return;
        }
        try {
            File f = new File(fileName + ".layout");
            if (!f.isAbsolute() && layoutDirectory != null) {
                f = new File(layoutDirectory, fileName + ".layout");
            }
            Files.write(f.toPath(), data);
        } catch (IOException e) {
            // the layout is only a convenience; a layout that cannot be written is not kept
        }
    }

    public void resetToDefault() {
    }

    /** Reads a layout written by saveLayoutTo; returns whether it was applied. */
    public abstract boolean loadLayoutFrom(InputStream in) throws IOException;

    /** Writes the current layout. */
    public abstract void saveLayoutTo(OutputStream out) throws IOException;

    public byte[] getLayoutRawData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            saveLayoutTo(out);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public void setLayoutRawData(byte[] data) {
        if (data == null) {
            return;
        }
        try {
            loadDataSuccessful = loadLayoutFrom(new ByteArrayInputStream(data));
        } catch (IOException e) {
            loadDataSuccessful = false;
        }
    }
}
