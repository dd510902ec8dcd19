/*
 * Orders map entries by their keys with the alphanumeric comparator from Strings, casting each key
 * to CharSequence; the owner reference is only stored.
 */
package ui.data.coregen.businterface;

import java.util.Comparator;
import java.util.Map;

import ui.utils.Strings;

class AlphanumKeyComparator implements Comparator<Map.Entry>
{
    final GenSettingTreePanel owner;

    AlphanumKeyComparator( GenSettingTreePanel owner )
    {
        this.owner = owner;
    }

    @Override
    public int compare( Map.Entry s1, Map.Entry s2 )
    {
        return ( Strings.getAlphanumComparator( ).compare( ( CharSequence )s1.getKey(), ( CharSequence )s2.getKey() ) );
    }
}
