/*
 * Stand-in for the maker's label library, which no registry serves: a small working replacement
 * with only the members that this app calls.
 */
package com.bratatix.editprint.common.epllabel;

/**
 * A text field's data: a variable's name (type 1) or constant text (any other type).
 */
public class EPLStringDataField {
    public int m_fieldType = 0;
    public String m_fieldContent = "";
}
