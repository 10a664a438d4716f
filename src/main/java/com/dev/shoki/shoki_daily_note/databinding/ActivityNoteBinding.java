package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/activity_note.xml. */
public class ActivityNoteBinding extends ViewsBinding {
    public final Toolbar toolbar;
    public final TextView title;
    public final EditText editNote;
    public final Button imgvNowTime;
    public final Button imgvAddPicture;
    public final AppCompatImageView imgvPreviewPicture;
    public final Button btnAction;

    public ActivityNoteBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        title = root.findViewById(R.id.title);
        editNote = root.findViewById(R.id.editNote);
        imgvNowTime = root.findViewById(R.id.imgvNowTime);
        imgvAddPicture = root.findViewById(R.id.imgvAddPicture);
        imgvPreviewPicture = root.findViewById(R.id.imgvPreviewPicture);
        btnAction = root.findViewById(R.id.btnAction);
    }
}
