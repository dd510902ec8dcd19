/*
 * Reads a device's NoC graphics file through the native executive. The project directory and
 * device name are set first with setSource; getContent then fetches the bytes anew on every call
 * and wraps them in a stream.
 */
package ui.data.noc;

import java.io.ByteArrayInputStream;

import ui.data.nocutils.nocutilsi;

/**
 * The NoC drawing of a device: the graphics file the engine wrote for it in a project directory.
 */
public class NocGraphicsData
{
    /**
     * Both fields stay null until setSource is called, and getContent passes them to the native
     * call as they are.
     */
    private String directory;
    private String deviceName;

    /**
     * Sets the project directory and the name of the device (part) whose drawing is read.
     */
    public void setSource(String directory, String deviceName)
    {
        this.directory = directory;
        this.deviceName = deviceName;
    }

    /**
     * The graphics file's content, or null when the engine has none for the source.
     */
    public ByteArrayInputStream getContent()
    {
        byte[] content = nocutilsi.NOCExecutive_getGraphicsFileFor(directory, deviceName);
        // An empty array counts as no content, the same as null. Callers therefore never get a
        // stream with nothing in it.
        if (content == null || content.length == 0)
            return null;
        return new ByteArrayInputStream(content);
    }
}
