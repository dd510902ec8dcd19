/*
 * Result of DataModel.lookup: a native match with a type code, a declaration and a reference, each
 * read again on every call.
 */
package ui.data.parse;

import ui.data.common.NativeObject;
import ui.data.srcscan.srcscani;

public class DefinitionRef extends NativeObject
{
    public DefinitionRef(long cPtr) {
        super(cPtr);
    }

    public int getType() {
        return srcscani.get_Cache_Match_m_matchType(getCPtr());
    }

    /**
     * This getter and getReference wrap whatever handle the native field holds, zero included, in
     * a new object on every call.
     */
    public Declaration getDeclaration() {
        long c_declaration = srcscani.get_Cache_Match_m_declaration(getCPtr());
        return new Declaration(c_declaration);
    }

    public UsageInfo getReference() {
        long c_reference = srcscani.get_Cache_Match_m_reference(getCPtr());
        return new UsageInfo(c_reference);
    }
}
