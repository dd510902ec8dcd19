package ui.data.timing.constraint;

import ui.data.Selectable;
import ui.data.common.SourceInfo;

/**
 * A constraint as shown in the UI, with its source location, command text and an assignable id.
 */
public interface TimingConstraint extends Selectable {
    SourceInfo getFile();
    int getLineNumber();
    String getFileName();
    String getCommand();
    String getComment();
    int getColumnNumber();
    int getTypeId();
    String getKindName();
    boolean isNew();
    int getId();
    void setId(int id);
}
