/*
 * Java handle for a native preset. It does not extend CustomizerBase, so it carries its own
 * pointer and ownership flag. The public constructor creates and owns a native preset built from a
 * generated file, names, an id, auxiliary files, a type and a default flag. The getters read these
 * back through native calls.
 */
package ui.customizerjni;

import ui.data.coregen.GeneratedFile;

public class Preset {
    private transient long swigCPtr;
    /**
     * True while delete must still free the native preset; it is cleared once the preset has been
     * freed.
     */
    protected transient boolean swigCMemOwn;

    public Preset(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(Preset obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                HACGCJModelJNI.delete_HACGCPreset(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public Preset(GeneratedFile file, String name, String displayName, String presetId, String auxFiles, PresetType presetType, boolean isDefault) {
        // The preset type crosses to native code as its int value from getSwigValue.
        this(HACGCJModelJNI.new_HACGCPreset(GeneratedFile.getCPtr(file), file, name, displayName, presetId, auxFiles, presetType.getSwigValue(), isDefault), true);
    }

    public String getName() {
        return HACGCJModelJNI.HACGCPreset_getName(this.swigCPtr, this);
    }

    public String getDisplayName() {
        return HACGCJModelJNI.HACGCPreset_getDisplayName(this.swigCPtr, this);
    }

    public GeneratedFile getFile() {
        // Builds a new GeneratedFile wrapper on each call, passing false as its second argument.
        return new GeneratedFile(HACGCJModelJNI.HACGCPreset_getFile(this.swigCPtr, this), false);
    }

    public PresetType getPresetType() {
        // Throws IllegalArgumentException if the native int matches no PresetType.
        return PresetType.fromSwigValue(HACGCJModelJNI.HACGCPreset_getPresetType(this.swigCPtr, this));
    }

    public boolean isValid() {
        return HACGCJModelJNI.HACGCPreset_isValid(this.swigCPtr, this);
    }

    public boolean isSubPreset() {
        return HACGCJModelJNI.HACGCPreset_isSubPreset(this.swigCPtr, this);
    }

    public String getInfoMsg() {
        return HACGCJModelJNI.HACGCPreset_getInfoMsg(this.swigCPtr, this);
    }
}
