package ui.data.reports.rda;

/**
 * Read view of PB_RCUPropValData: a column, its string value, an object type and object pointers.
 * When object_type is unset, hasObjectType is false and the declared default NOTYPE applies.
 */
public interface PropValDataOrBuilder extends
        // @@protoc_insertion_point(interface_extends:PB_RCUPropValData)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .PB_RCUColumnInfo column_info = 1;</code>
     * @return Whether the columnInfo field is set.
     */
    boolean hasColumnInfo();

    /**
     * <code>optional .PB_RCUColumnInfo column_info = 1;</code>
     * @return The columnInfo.
     */
    ColumnInfo getColumnInfo();

    /**
     * <code>optional .PB_RCUColumnInfo column_info = 1;</code>
     */
    ColumnInfoOrBuilder getColumnInfoOrBuilder();

    /**
     * <code>optional string column_value = 2;</code>
     * @return Whether the columnValue field is set.
     */
    boolean hasColumnValue();

    /**
     * <code>optional string column_value = 2;</code>
     * @return The columnValue.
     */
    java.lang.String getColumnValue();

    /**
     * <code>optional string column_value = 2;</code>
     * @return The bytes for columnValue.
     */
    com.google.protobuf.ByteString
    getColumnValueBytes();

    /**
     * <code>optional .RCUObjectType object_type = 3 [default = NOTYPE];</code>
     * @return Whether the objectType field is set.
     */
    boolean hasObjectType();

    /**
     * <code>optional .RCUObjectType object_type = 3 [default = NOTYPE];</code>
     * @return The objectType.
     */
    ObjectType getObjectType();

    /**
     * <code>repeated uint64 object_ptrs = 4;</code>
     * @return A list containing the objectPtrs.
     */
    java.util.List<java.lang.Long> getObjectPtrsList();

    /**
     * <code>repeated uint64 object_ptrs = 4;</code>
     * @return The count of objectPtrs.
     */
    int getObjectPtrsCount();

    /**
     * <code>repeated uint64 object_ptrs = 4;</code>
     * @param index The index of the element to return.
     * @return The objectPtrs at the given index.
     */
    long getObjectPtrs(int index);
}
