package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dev.shoki.shoki_daily_note.R;
import com.dev.shoki.shoki_daily_note.ui.vo.Note;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/vh_note_list.xml. */
public class VhNoteListBinding extends ViewDataBinding {
    public final TextView txtvCreateDate;
    public final TextView txtvMemo;
    public final AppCompatImageView imgvNote;
    private Note mData;
    private long mDirtyFlags = -1;

    public VhNoteListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        txtvCreateDate = root.findViewById(R.id.txtvCreateDate);
        txtvMemo = root.findViewById(R.id.txtvMemo);
        imgvNote = root.findViewById(R.id.imgvNote);
        setRootTag(root);
        invalidateAll();
    }

    /** What `android:text="@{data.memo}"` on txtvMemo would have done. */
    public void setData(Note data) {
        mData = data;
        synchronized (this) { mDirtyFlags |= 1; }
        requestRebind();
    }

    public Note getData() { return mData; }

    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override protected void executeBindings() {
        long dirty;
        synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirty & 1) != 0) txtvMemo.setText(mData != null ? mData.getMemo() : null);
    }

    public static VhNoteListBinding bind(View view) {
        return new VhNoteListBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
