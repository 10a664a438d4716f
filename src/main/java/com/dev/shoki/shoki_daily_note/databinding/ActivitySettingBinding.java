package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/activity_setting.xml. */
public class ActivitySettingBinding extends ViewsBinding {
    public final Toolbar toolbar;

    public ActivitySettingBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
    }
}
