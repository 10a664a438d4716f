package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/fragment_setting.xml. */
public class FragmentSettingBinding extends ViewDataBinding {
    public final LinearLayout layoutSectionAlarmSetting;
    public final LinearLayout layoutSectionDiarySetting;
    public final LinearLayout layoutSectionAppSetting;

    public FragmentSettingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        layoutSectionAlarmSetting = root.findViewById(R.id.layoutSectionAlarmSetting);
        layoutSectionDiarySetting = root.findViewById(R.id.layoutSectionDiarySetting);
        layoutSectionAppSetting = root.findViewById(R.id.layoutSectionAppSetting);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }
}
