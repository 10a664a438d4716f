package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/fragment_alarm_setting.xml. */
public class FragmentAlarmSettingBinding extends ViewsBinding {
    public final SwitchCompat switchWriteAlarmSchedule;
    public final LinearLayout layoutSectionAlarmScheduleTime;
    public final TextView txtvSectionAlarmScheduleTimeTitle;
    public final TextView txtvSelectAlarmScheduleTime;

    public FragmentAlarmSettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        switchWriteAlarmSchedule = root.findViewById(R.id.switchWriteAlarmSchedule);
        layoutSectionAlarmScheduleTime = root.findViewById(R.id.layoutSectionAlarmScheduleTime);
        txtvSectionAlarmScheduleTimeTitle = root.findViewById(R.id.txtvSectionAlarmScheduleTimeTitle);
        txtvSelectAlarmScheduleTime = root.findViewById(R.id.txtvSelectAlarmScheduleTime);
    }
}
