package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/fragment_setting.xml. */
public class FragmentSettingBinding extends ViewsBinding {
    public final LinearLayout layoutSectionAlarmSetting;
    public final LinearLayout layoutSectionDiarySetting;
    public final LinearLayout layoutSectionAppSetting;

    public FragmentSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        layoutSectionAlarmSetting = root.findViewById(R.id.layoutSectionAlarmSetting);
        layoutSectionDiarySetting = root.findViewById(R.id.layoutSectionDiarySetting);
        layoutSectionAppSetting = root.findViewById(R.id.layoutSectionAppSetting);
    }
}
