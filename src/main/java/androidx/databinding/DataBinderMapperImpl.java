package androidx.databinding;

import android.view.View;
import com.dev.shoki.shoki_daily_note.R;
import com.dev.shoki.shoki_daily_note.databinding.ActivityLoginBinding;
import com.dev.shoki.shoki_daily_note.databinding.ActivityMainBinding;
import com.dev.shoki.shoki_daily_note.databinding.ActivityNoteBinding;
import com.dev.shoki.shoki_daily_note.databinding.ActivityNoteListBinding;
import com.dev.shoki.shoki_daily_note.databinding.ActivitySearchBinding;
import com.dev.shoki.shoki_daily_note.databinding.ActivitySettingBinding;
import com.dev.shoki.shoki_daily_note.databinding.FragmentAlarmSettingBinding;
import com.dev.shoki.shoki_daily_note.databinding.FragmentDiarySettingBinding;
import com.dev.shoki.shoki_daily_note.databinding.FragmentSettingBinding;
import com.dev.shoki.shoki_daily_note.databinding.VhNoteBinding;
import com.dev.shoki.shoki_daily_note.databinding.VhNoteListBinding;
import com.dev.shoki.shoki_daily_note.databinding.VhNoteSearchBinding;

/** DataBindingUtil does `new DataBinderMapperImpl()`; the data-binding compiler normally generates this class. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new AppMapper());
    }

    /** Maps each data-binding layout to its binding; the view is the layout's root. */
    static final class AppMapper extends DataBinderMapper {
        @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == R.layout.activity_login) return new ActivityLoginBinding(component, view);
            if (layoutId == R.layout.activity_main) return new ActivityMainBinding(component, view);
            if (layoutId == R.layout.activity_note) return new ActivityNoteBinding(component, view);
            if (layoutId == R.layout.activity_note_list) return new ActivityNoteListBinding(component, view);
            if (layoutId == R.layout.activity_search) return new ActivitySearchBinding(component, view);
            if (layoutId == R.layout.activity_setting) return new ActivitySettingBinding(component, view);
            if (layoutId == R.layout.fragment_alarm_setting) return new FragmentAlarmSettingBinding(component, view);
            if (layoutId == R.layout.fragment_diary_setting) return new FragmentDiarySettingBinding(component, view);
            if (layoutId == R.layout.fragment_setting) return new FragmentSettingBinding(component, view);
            if (layoutId == R.layout.vh_note) return new VhNoteBinding(component, view);
            if (layoutId == R.layout.vh_note_list) return new VhNoteListBinding(component, view);
            if (layoutId == R.layout.vh_note_search) return new VhNoteSearchBinding(component, view);
            return null;
        }

        @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) { return null; }
        @Override public int getLayoutId(String tag) { return 0; }
        @Override public String convertBrIdToString(int id) { return null; }
    }
}
