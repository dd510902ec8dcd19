/*
 * Read-only view of a protobuf conditional cell rule: a column and value reference or value
 * expression to match, the styling it applies (font flags, icon, colours, format, visibility) and
 * a severity with message, tooltip and priority.
 */
package ui.utils.swing.table.generic.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface CellRule extends MessageOrBuilder {
   boolean hasColumn();

   ColumnDefinition getColumnReference();

   ColumnOrBuilder getValueReference();

   boolean hasValue();

   ValueExpression getValueExpression();

   TypedValue getTypedValue();

   boolean isBold();

   boolean isItalic();

   boolean isUnderlined();

   boolean isStrikethrough();

   boolean hasIcon();

   String getIcon();

   ByteString getIconBytes();

   boolean hasForegroundColor();

   int getForegroundColor();

   boolean hasBackgroundColor();

   int getBackgroundColor();

   boolean isEnabled();

   boolean isVisible();

   boolean hasFormat();

   String getFormat();

   ByteString getFormatBytes();

   /**
    * getSeverityValue returns an int while getSeverity returns the Severity enum; for numbers,
    * Severity.forNumber maps 300 to WARNING_TYPE and unlisted ones to null.
    */
   boolean hasSeverityValue();

   int getSeverityValue();

   boolean hasSeverity();

   Severity getSeverity();

   boolean hasMessage();

   String getMessage();

   ByteString getMessageBytes();

   boolean hasTooltip();

   String getTooltip();

   ByteString getTooltipBytes();

   boolean hasPriority();

   int getPriority();

   List getMetadataList();

   int getMetadataCount();

   String getMetadata(int index);

   ByteString getMetadataBytes(int index);
}
