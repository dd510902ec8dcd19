/*
 * Adapter that lets protobuf's generic enum lookup decode search-mode numbers through
 * SearchType.forNumber; unknown numbers give null.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

class SearchTypeMap
        implements EnumLiteMap {

    @Override
    public EnumLite findValueByNumber(int type) {
        return findSearchType(type);
    }

    public SearchType findSearchType(int type) {
        return SearchType.forNumber(type);
    }
}
