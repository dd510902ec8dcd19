/*
 * Read-only view of a column table message, shared by the message and its builder. It holds
 * repeated column info entries and repeated property-value tables, each read as a list, a count,
 * an indexed element or an OrBuilder view, plus an optional text read as a String or as a
 * ByteString.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ColumnTableOrBuilder
        extends MessageOrBuilder {
    List<ColumnInfo> getColumnInfoList();


    ColumnInfo getColumnInfo(int index);


    int getColumnInfoCount();


    List<? extends ColumnInfoOrBuilder> getColumnInfoOrBuilderList();


    ColumnInfoOrBuilder getColumnInfoOrBuilder(int index);


    List<PropValTable> getPropValTableList();


    PropValTable getPropValTable(int index);


    int getPropValTableCount();


    List<? extends PropValTableOrBuilder> getPropValTableOrBuilderList();


    PropValTableOrBuilder getPropValTableOrBuilder(int index);


    boolean hasText();

    String getText();


    ByteString getTextBytes();
}
