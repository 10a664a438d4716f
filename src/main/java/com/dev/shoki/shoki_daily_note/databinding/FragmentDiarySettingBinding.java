package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/fragment_diary_setting.xml. */
public class FragmentDiarySettingBinding extends ViewsBinding {
    public final TextView txtvSampleNote;
    public final LinearLayout layoutSectionFontFamily;
    public final TextView txtvSelectFontFamily;
    public final LinearLayout layoutSectionFontSize;
    public final TextView txtvSelectFontSize;
    public final LinearLayout layoutSectionSelectDateFormatter;
    public final TextView txtvSelectDateFormatter;
    public final LinearLayout layoutSectionNowTimeFormatter;
    public final TextView txtvSelectNowTimeFormatter;

    public FragmentDiarySettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtvSampleNote = root.findViewById(R.id.txtvSampleNote);
        layoutSectionFontFamily = root.findViewById(R.id.layoutSectionFontFamily);
        txtvSelectFontFamily = root.findViewById(R.id.txtvSelectFontFamily);
        layoutSectionFontSize = root.findViewById(R.id.layoutSectionFontSize);
        txtvSelectFontSize = root.findViewById(R.id.txtvSelectFontSize);
        layoutSectionSelectDateFormatter = root.findViewById(R.id.layoutSectionSelectDateFormatter);
        txtvSelectDateFormatter = root.findViewById(R.id.txtvSelectDateFormatter);
        layoutSectionNowTimeFormatter = root.findViewById(R.id.layoutSectionNowTimeFormatter);
        txtvSelectNowTimeFormatter = root.findViewById(R.id.txtvSelectNowTimeFormatter);
    }
}
