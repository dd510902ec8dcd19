package ui.data.reports.rda;

/**
 * Read view of PB_RCUColumnInfo, holding column_name (1) and column_parent_name (2) as optional
 * strings. The has* methods separate an unset name from an empty one, and the *Bytes forms return
 * raw UTF-8.
 */
public interface ColumnInfoOrBuilder extends
        // @@protoc_insertion_point(interface_extends:PB_RCUColumnInfo)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional string column_name = 1;</code>
     * @return Whether the columnName field is set.
     */
    boolean hasColumnName();

    /**
     * <code>optional string column_name = 1;</code>
     * @return The columnName.
     */
    java.lang.String getColumnName();

    /**
     * <code>optional string column_name = 1;</code>
     * @return The bytes for columnName.
     */
    com.google.protobuf.ByteString
    getColumnNameBytes();

    /**
     * <code>optional string column_parent_name = 2;</code>
     * @return Whether the columnParentName field is set.
     */
    boolean hasColumnParentName();

    /**
     * <code>optional string column_parent_name = 2;</code>
     * @return The columnParentName.
     */
    java.lang.String getColumnParentName();

    /**
     * <code>optional string column_parent_name = 2;</code>
     * @return The bytes for columnParentName.
     */
    com.google.protobuf.ByteString
    getColumnParentNameBytes();
}
