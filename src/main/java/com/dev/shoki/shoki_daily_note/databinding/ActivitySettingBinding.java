package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/activity_setting.xml. */
public class ActivitySettingBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public ActivitySettingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }
}
