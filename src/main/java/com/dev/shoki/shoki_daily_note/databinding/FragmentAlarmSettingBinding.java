package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/fragment_alarm_setting.xml. */
public class FragmentAlarmSettingBinding extends ViewDataBinding {
    public final SwitchCompat switchWriteAlarmSchedule;
    public final LinearLayout layoutSectionAlarmScheduleTime;
    public final TextView txtvSectionAlarmScheduleTimeTitle;
    public final TextView txtvSelectAlarmScheduleTime;

    public FragmentAlarmSettingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        switchWriteAlarmSchedule = root.findViewById(R.id.switchWriteAlarmSchedule);
        layoutSectionAlarmScheduleTime = root.findViewById(R.id.layoutSectionAlarmScheduleTime);
        txtvSectionAlarmScheduleTimeTitle = root.findViewById(R.id.txtvSectionAlarmScheduleTimeTitle);
        txtvSelectAlarmScheduleTime = root.findViewById(R.id.txtvSelectAlarmScheduleTime);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }
}
