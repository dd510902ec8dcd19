/*
 * Adapts ChannelType.forNumber to protobuf's EnumLiteMap, so a number lookup yields the matching
 * constant, or null for a number no constant carries.
 */
package ui.data.me.protobuf;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

class ChannelTypeValueMap implements EnumLiteMap
{
    public ChannelType lookupType(int number)
    {
        return ChannelType.forNumber(number);
    }

    @Override
    public EnumLite findValueByNumber(int number)
    {
        return lookupType(number);
    }
}
