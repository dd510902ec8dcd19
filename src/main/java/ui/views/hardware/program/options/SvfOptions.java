/*
 * Mutable holder of the two SVF settings that the program dialog sets and reads; they start as
 * false and null.
 */
package ui.views.hardware.program.options;

/**
 * The SVF choices of the program dialog for one device: whether only an SVF file is written
 * instead of programming, and that file's path.
 */
public class SvfOptions {

    private boolean svfOnly;
    /**
     * Stays null until setSvfFilePath is called.
     */
    private String svfFilePath;

    public boolean isSvfOnly() {
        return svfOnly;
    }

    public void setSvfOnly(boolean svfOnly) {
        this.svfOnly = svfOnly;
    }

    public String getSvfFilePath() {
        return svfFilePath;
    }

    public void setSvfFilePath(String svfFilePath) {
        this.svfFilePath = svfFilePath;
    }
}
