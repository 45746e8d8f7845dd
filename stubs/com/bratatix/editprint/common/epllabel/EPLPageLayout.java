/*
 * Stand-in for the maker's label library, which no registry serves: a small working replacement
 * with only the members that this app calls.
 */
package com.bratatix.editprint.common.epllabel;

/**
 * A paper and its grid of labels (templates), lengths in mm. By default one label fills the paper.
 */
public class EPLPageLayout {
    public double m_paperWidth = 60;
    public double m_paperHeight = 40;
    public double m_paperLeftPadding = 0;
    public double m_paperRightPadding = 0;
    public double m_paperTopPadding = 0;
    public double m_paperBottomPadding = 0;
    public int m_labelRowCount = 1;
    public int m_labelColumnCount = 1;
    public double m_labelRowSpacing = 0;
    public double m_labelColumnSpacing = 0;
    public double m_templateWidth = 60;
    public double m_templateHeight = 40;
    /** True: the labels follow each other along a row, then down; false: down a column, then across. */
    public boolean m_layoutSequence_horizontalToVertical = false;
    public boolean m_layoutSequence_topToBottom = true;
    public boolean m_layoutSequence_leftToRight = true;

    /**
     * Sets the template size to what the paper leaves, after paddings and spacings, to each row and
     * column of labels.
     */
    public void fixupTemplateSize() {
        m_templateWidth = (m_paperWidth - m_paperLeftPadding - m_paperRightPadding - (m_labelColumnCount - 1) * m_labelColumnSpacing) / m_labelColumnCount;
        m_templateHeight = (m_paperHeight - m_paperTopPadding - m_paperBottomPadding - (m_labelRowCount - 1) * m_labelRowSpacing) / m_labelRowCount;
    }

    public String saveToJsonString() {
        return EPLUtils.fieldsToJson(this).toString();
    }

    /**
     * Reads what saveToJsonString wrote. Returns false, and keeps the fields that were not read yet,
     * when the text is not such JSON.
     */
    public boolean loadFromJsonString(String json) {
        return EPLUtils.fieldsFromJson(this, json);
    }
}
