package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.dev.shoki.shoki_daily_note.R;
import com.dev.shoki.shoki_daily_note.ui.vo.Note;

/** Base of the note rows' bindings, whose layouts bind the `data` note's memo to txtvMemo. */
public abstract class NoteMemoBinding extends ViewsBinding {
    public final TextView txtvMemo;
    private Note mData;
    private long mDirtyFlags = -1;

    protected NoteMemoBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtvMemo = root.findViewById(R.id.txtvMemo);
        invalidateAll();
    }

    /** What `android:text="@{data.memo}"` on txtvMemo would have done. */
    public void setData(Note data) {
        mData = data;
        synchronized (this) { mDirtyFlags |= 1; }
        requestRebind();
    }

    public Note getData() { return mData; }

    @Override public void invalidateAll() { synchronized (this) { mDirtyFlags = -1; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { return mDirtyFlags != 0; } }

    @Override protected void executeBindings() {
        long dirty;
        synchronized (this) { dirty = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirty & 1) != 0) txtvMemo.setText(mData != null ? mData.getMemo() : null);
    }
}
