/*
 * Binds a dialog whose MaterialCardView root holds an image view for a QR code and a close button.
 * mapBindings fills a 3-slot array with the root in slot 0, the image in slot 1 and the button in
 * slot 2. The private constructor passes the button before the image to the parent. That parent is
 * QrInfoDialogBinding, so code holding this binding uses that type. With no variables or observed
 * fields, the dirty flag only marks the pending first rebind.
 */
package app.databinding;

import android.view.View;

public class QrCodeDialogBindingImpl extends QrInfoDialogBinding  {

    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.torronex.myhue.R.id.ivQRCode, 1);
        sViewIds.put(com.torronex.myhue.R.id.btnClose, 2);
    }
    // views
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public QrCodeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: two mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private QrCodeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button in slot 2 comes first and the image in slot 1 second, matching the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        return false;
    }
}
