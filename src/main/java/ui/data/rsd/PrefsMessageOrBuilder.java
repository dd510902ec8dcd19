package ui.data.rsd;

import com.google.protobuf.MessageOrBuilder;

/**
 * scopePrefs and objectPrefs are required. callStackPrefs, stackFramePrefs and localsPrefs are
 * optional, and their getters return a default value when unset, so check the matching has method
 * first. Scope-shaped prefs come back as ColumnWidthInfo and object-shaped ones as
 * ColumnPreferences.
 */
public interface PrefsMessageOrBuilder
        extends MessageOrBuilder {

    /**
     * <code>required .RSDScopePrefs scopePrefs = 1;</code>
     */
    boolean hasScopePrefs();

    /**
     * <code>required .RSDScopePrefs scopePrefs = 1;</code>
     */
    ColumnWidthInfo getScopePrefs();

    /**
     * <code>required .RSDScopePrefs scopePrefs = 1;</code>
     */
    ScopePrefsOrBuilder getScopePrefsOrBuilder();

    /**
     * <code>required .RSDObjectPrefs objectPrefs = 2;</code>
     */
    boolean hasObjectPrefs();

    /**
     * <code>required .RSDObjectPrefs objectPrefs = 2;</code>
     */
    ColumnPreferences getObjectPrefs();

    /**
     * <code>required .RSDObjectPrefs objectPrefs = 2;</code>
     */
    ObjectPrefsOrBuilder getObjectPrefsOrBuilder();

    /**
     * <code>optional .RSDScopePrefs callStackPrefs = 3;</code>
     */
    boolean hasCallStackPrefs();

    /**
     * <code>optional .RSDScopePrefs callStackPrefs = 3;</code>
     */
    ColumnWidthInfo getCallStackPrefs();

    /**
     * <code>optional .RSDScopePrefs callStackPrefs = 3;</code>
     */
    ScopePrefsOrBuilder getCallStackPrefsOrBuilder();

    /**
     * <code>optional .RSDScopePrefs stackFramePrefs = 4;</code>
     */
    boolean hasStackFramePrefs();

    /**
     * <code>optional .RSDScopePrefs stackFramePrefs = 4;</code>
     */
    ColumnWidthInfo getStackFramePrefs();

    /**
     * <code>optional .RSDScopePrefs stackFramePrefs = 4;</code>
     */
    ScopePrefsOrBuilder getStackFramePrefsOrBuilder();

    /**
     * <code>optional .RSDObjectPrefs localsPrefs = 5;</code>
     */
    boolean hasLocalsPrefs();

    /**
     * <code>optional .RSDObjectPrefs localsPrefs = 5;</code>
     */
    ColumnPreferences getLocalsPrefs();

    /**
     * <code>optional .RSDObjectPrefs localsPrefs = 5;</code>
     */
    ObjectPrefsOrBuilder getLocalsPrefsOrBuilder();
}
