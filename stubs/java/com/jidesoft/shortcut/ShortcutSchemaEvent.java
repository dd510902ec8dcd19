package com.jidesoft.shortcut;

import java.util.EventObject;

/*
 * Stand-in for com.jidesoft.shortcut.ShortcutSchemaEvent of the commercial component suite, which
 * Maven Central does not serve. A schema was added, removed, renamed or made current.
 */
public class ShortcutSchemaEvent extends EventObject {
    public static final int SCHEMA_ADDED = 1;
    public static final int SCHEMA_REMOVED = 2;
    public static final int SCHEMA_RENAMED = 3;
    public static final int SCHEMA_ACTIVATED = 4;

    private final int type;
    private final String schemaName;

    public ShortcutSchemaEvent(Object source, int type, String schemaName) {
        super(source);
        this.type = type;
        this.schemaName = schemaName;
    }

    public int getType() {
        return type;
    }

    public String getSchemaName() {
        return schemaName;
    }
}
