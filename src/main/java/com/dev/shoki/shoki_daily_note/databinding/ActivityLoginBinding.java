package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/activity_login.xml. */
public class ActivityLoginBinding extends ViewsBinding {
    public final ConstraintLayout layoutParent;
    public final EditText inputEmail;
    public final EditText inputPassword;
    public final EditText inputPasswordConfirm;
    public final Button btnLogin;
    public final Button btnRegister;
    public final Button btnRegisterInvitation;
    public final TextView terms;

    public ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        layoutParent = root.findViewById(R.id.layoutParent);
        inputEmail = root.findViewById(R.id.inputEmail);
        inputPassword = root.findViewById(R.id.inputPassword);
        inputPasswordConfirm = root.findViewById(R.id.inputPasswordConfirm);
        btnLogin = root.findViewById(R.id.btnLogin);
        btnRegister = root.findViewById(R.id.btnRegister);
        btnRegisterInvitation = root.findViewById(R.id.btnRegisterInvitation);
        terms = root.findViewById(R.id.terms);
    }
}
