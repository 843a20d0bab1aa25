/*
 * Abstract data-binding base for the login layout. A subclass finds the views and passes them to
 * the protected constructor, which keeps each one in a public final field. The subclass also
 * implements setEvents for the single LiveData variable, which getEvents reads back from mEvents.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.libizo.CustomEditText;

/**
 * Holds the views of the login layout and its one variable, events, the view model's live state.
 */
public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnForgotPassword;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final CustomEditText edtEmail;
    @NonNull
    public final CustomEditText edtPassword;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final ImageButton registersceneLoginByFacebookBtn;
    @NonNull
    public final ImageButton registersceneLoginByGoogleBtn;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;

    /**
     * Stays null until a subclass stores the events LiveData here, and getEvents returns whatever
     * is stored.
     */
    @Nullable
    protected LiveData<Boolean> mEvents;

    /**
     * The views arrive already found and cast by the subclass. _localFieldCount tells the base
     * class how many observable fields it tracks.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnForgotPassword
        , TextView btnLogin
        , Button btnRegister
        , CustomEditText edtEmail
        , CustomEditText edtPassword
        , Guideline guideline2
        , ImageView imageView3
        , ImageView imageView4
        , LinearLayout linearLayout
        , LinearLayout linearLayout2
        , ImageButton registersceneLoginByFacebookBtn
        , ImageButton registersceneLoginByGoogleBtn
        , TextView textView4
        , TextView textView5
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgotPassword = btnForgotPassword;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.guideline2 = guideline2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.registersceneLoginByFacebookBtn = registersceneLoginByFacebookBtn;
        this.registersceneLoginByGoogleBtn = registersceneLoginByGoogleBtn;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    /**
     * Left to the subclass, which decides how the new LiveData is stored in mEvents and when the
     * layout rebinds.
     */
    public abstract void setEvents(@Nullable LiveData<Boolean> events);

    @Nullable
    public LiveData<Boolean> getEvents() {
        return mEvents;
    }
}
