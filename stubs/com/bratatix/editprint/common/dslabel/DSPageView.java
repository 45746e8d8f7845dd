/*
 * Stand-in for the maker's label library, which no registry serves: a small working replacement
 * with only the members that this app calls.
 */
package com.bratatix.editprint.common.dslabel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.bratatix.editprint.common.epllabel.EPLPageLayout;

/**
 * One label of m_mmw x m_mmh mm at m_dpi: a white label with an outline. The paper and its grid
 * travel in m_pageLayout.
 */
public class DSPageView extends View {
    public Object m_pageData = null;
    public EPLPageLayout m_pageLayout = null;
    public int m_dpi = 0;
    public double m_mmw = 0;
    public double m_mmh = 0;

    public DSPageView(Context context) {
        super(context);
    }

    public int mmToPixels(double mm) {
        return (int) Math.round(mm * m_dpi / 25.4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mmToPixels(m_mmw), mmToPixels(m_mmh));
    }

    /**
     * Draws from the label's size, not the view's, so that it also draws onto a paper bitmap while
     * it is not laid out.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = mmToPixels(m_mmw);
        int height = mmToPixels(m_mmh);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(1, 1, width - 1, height - 1, paint);
    }
}
