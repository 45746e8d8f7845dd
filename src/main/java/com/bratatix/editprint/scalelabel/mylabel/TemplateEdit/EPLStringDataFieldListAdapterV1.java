/*
 * Adapter that lists EPLStringDataField entries and tracks one selected row. Each row shows
 * whether the field is variable or constant, followed by its content. Tapping a row records its
 * position, redraws the list so that row turns green, and notifies the single registered listener;
 * -1 means nothing is selected. The adapter keeps the caller's list object itself, so changes to
 * that list appear after the next redraw.
 */
package com.bratatix.editprint.scalelabel.mylabel.TemplateEdit;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratatix.editprint.common.epllabel.EPLStringDataField;
import com.bratatix.editprint.scalelabel.mylabel.R;

import java.util.List;

public class EPLStringDataFieldListAdapterV1 extends BaseAdapter {
    private Context context = null;
    private List<EPLStringDataField> m_dataFields = null;
    private int m_selectedPosition = -1;
    private OnSelectionChangedListener m_selectionChangedListener = null;

    public EPLStringDataFieldListAdapterV1(Context context, List<EPLStringDataField> dataFields) {
        this.context = context;
        this.m_dataFields = dataFields;
    }

    @Override
    public int getCount() {
        return m_dataFields.size();
    }

    @Override
    public Object getItem(int position) {
        return m_dataFields.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no row keeps a green
        // background from an earlier selection.
        View v = LayoutInflater.from(context).inflate(R.layout.epl_string_data_field_list_item_v1, null);
        TextView textViewFieldType = v.findViewById(R.id.textViewFieldType);
        TextView textViewFieldContent = v.findViewById(R.id.textViewFieldContent);

        EPLStringDataField field = m_dataFields.get(position);
        // Only type 1 is labelled variable; every other value is labelled constant.
        if(field.m_fieldType == 1){
            textViewFieldType.setText(context.getResources().getString(R.string.editfield_variablefield) + ": ");
        }else{
            textViewFieldType.setText(context.getResources().getString(R.string.editfield_constantfield) + ": ");
        }
        textViewFieldContent.setText(field.m_fieldContent);

        //必须加如下代码，绑定position和对应控件上点击事件
        v.setTag(position);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position stored on the tapped row's view through its tag.
                int position = (Integer) v.getTag();
                setSelectedPosition(position);
            }
        });

        //如果选项被选中，设置背景颜色
        if (m_selectedPosition == position) {
            v.setBackgroundColor(Color.GREEN);
        }
        return v;
    }

    public int getSelectedPosition() {
        return m_selectedPosition;
    }

    /**
     * Setting the same position again still redraws and notifies. Any int is accepted, and a value
     * outside the list highlights no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.m_selectedPosition = selectedPosition;
        notifyDataSetChanged();
        if(m_selectionChangedListener != null){
            m_selectionChangedListener.selectionChanged();
        }
    }

    /**
     * The listener is called once straight away, so the caller can sync with the current
     * selection, which stays -1 until a row is tapped. Only one listener is kept, and a new one
     * replaces the old.
     */
    public void setSelectionChangedListener(OnSelectionChangedListener selectionChangedListener) {
        this.m_selectionChangedListener = selectionChangedListener;
        if(m_selectionChangedListener != null){
            m_selectionChangedListener.selectionChanged();
        }
    }

    public interface OnSelectionChangedListener {
        void selectionChanged();
    }
}
