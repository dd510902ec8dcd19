package ui.data.rsd;

import com.google.protobuf.MessageOrBuilder;

/**
 * column, isCaseSensitive and matchType are required fields. The four bool flags after them are
 * optional and read false when unset. Use the has methods to tell an unset flag from an explicit
 * false. getMatchType returns a SearchMatchMode constant.
 */
public interface ObjectSearchOptionOrBuilder
        extends MessageOrBuilder {

    /**
     * <code>required int32 column = 1;</code>
     */
    boolean hasColumn();

    /**
     * <code>required int32 column = 1;</code>
     */
    int getColumn();

    /**
     * <code>required bool isCaseSensitive = 2;</code>
     */
    boolean hasIsCaseSensitive();

    /**
     * <code>required bool isCaseSensitive = 2;</code>
     */
    boolean getIsCaseSensitive();

    /**
     * <code>optional bool useWildCards = 3;</code>
     */
    boolean hasUseWildCards();

    /**
     * <code>optional bool useWildCards = 3;</code>
     */
    boolean getUseWildCards();

    /**
     * <code>optional bool useRegularExpression = 4;</code>
     */
    boolean hasUseRegularExpression();

    /**
     * <code>optional bool useRegularExpression = 4;</code>
     */
    boolean getUseRegularExpression();

    /**
     * <code>required .RSDObjectSearchOption.MatchType matchType = 5;</code>
     */
    boolean hasMatchType();

    /**
     * <code>required .RSDObjectSearchOption.MatchType matchType = 5;</code>
     */
    SearchMatchMode getMatchType();

    /**
     * <code>optional bool isParentRowKept = 6;</code>
     */
    boolean hasIsParentRowKept();

    /**
     * <code>optional bool isParentRowKept = 6;</code>
     */
    boolean getIsParentRowKept();

    /**
     * <code>optional bool areChildrenKept = 7;</code>
     */
    boolean hasAreChildrenKept();

    /**
     * <code>optional bool areChildrenKept = 7;</code>
     */
    boolean getAreChildrenKept();
}
