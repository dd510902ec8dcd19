package ui.data.timing.constraint;

import ui.data.Selectable;
import ui.data.common.SourceInfo;

/**
 * A constraint as shown in the UI, with its source location, command text and an assignable id.
 */
public interface TimingConstraint extends Selectable {
    SourceInfo getFile();
    int getLineNumber();
    /** The kind of source the constraint comes from (SourceInfo's source types); -1 without a source. */
    default int getSourceType() {
        SourceInfo file = getFile();
        return file != null ? file.getSrcType() : -1;
    }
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
