package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/vh_note.xml. */
public class VhNoteBinding extends NoteMemoBinding {
    public final AppCompatImageView imgvNote;

    public VhNoteBinding(DataBindingComponent component, View root) {
        super(component, root);
        imgvNote = root.findViewById(R.id.imgvNote);
    }

    public static VhNoteBinding bind(View view) {
        return new VhNoteBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
