/*
 * Holds a close button and a QR image view, and binds an existing view of the dialog_qr_info
 * layout through ViewDataBinding.bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.torronex.myhue.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class QrInfoDialogBinding extends ViewDataBinding 
{
    public final MaterialFancyButton btnClose;
    public final ImageView qrImage;
    
    protected QrInfoDialogBinding(final Object o, final View view, final int n, final MaterialFancyButton btnClose, final ImageView qrImage) {
        super(o, view, n);
        this.btnClose = btnClose;
        this.qrImage = qrImage;
    }
    
    public static QrInfoDialogBinding bind(final View view) {
        // Uses the component that DataBindingUtil holds as its default.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static QrInfoDialogBinding bind(final View view, final Object o) {
        // The binding is resolved by the layout id, and the returned ViewDataBinding is cast to
        // QrInfoDialogBinding.
        return (QrInfoDialogBinding)ViewDataBinding.bind(o, view, R.layout.dialog_qr_info);
    }
}
