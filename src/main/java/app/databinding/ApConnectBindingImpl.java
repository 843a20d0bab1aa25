/*
 * Finds the connection form's views once and hands them to the parent binding. A static table maps
 * each view id in the layout to a slot in an array. The public constructor has mapBindings walk
 * the root view tree and fill a 12-slot array, with slot 0 for the root and slots 1 to 11 for the
 * mapped ids. The private constructor then casts each slot to the type it expects. The layout has
 * no variables or observed fields, so the dirty-flag methods only track whether the one initial
 * rebind has run.
 */
package app.databinding;

import android.view.View;

public class ApConnectBindingImpl extends ApConnectBinding  {

    /**
     * Keys are view ids and values are array slots. Every slot must be below the size passed to
     * mapBindings, so adding a view means adding an entry here and raising that size.
     */
    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_connect_btn, 1);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_tittle, 2);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_type, 3);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_wifi_description, 4);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_wifi_description4, 5);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_wifi_description3, 6);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_wifi_description2, 7);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_wifi_password_edt, 8);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_wifi_name_edt, 9);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_device_name_edt, 10);
        sViewIds.put(com.torronex.myhue.R.id.adddevicescene__addap_connect_wifi_group_spinner, 11);
    }
    // views
    private final android.widget.ScrollView mboundView0;

    public ApConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 12 covers the eleven mapped ids plus slot 0 for the root. A smaller size would
        // leave no slot for index 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewIds));
    }
    private ApConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange never reports a change. Slots
        // follow the table, not the parameter order: bindings[7] holds the view mapped to 7
        // (description2) and goes to description2Text, while bindings[5] goes to description4Text.
        super(bindingComponent, root, 0
            , (com.rilixtech.materialfancybutton.MaterialFancyButton) bindings[1]
            , (com.libizo.CustomEditText) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[9]
            , (com.libizo.CustomEditText) bindings[8]
            );
        // The root is kept as a ScrollView; the cast throws ClassCastException if the layout root
        // becomes another type.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root view's tag so that setRootTag can attach this binding to the root, where
        // later lookups of the view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass. Until it runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a rebind as pending. The value 1 replaces the all-ones
                // starting value.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it inline.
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
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This is the same lock used by invalidateAll and hasPendingBindings, so a flag change
        // made on another thread is seen consistently. Clearing the flag is the whole rebind,
        // because no variables exist to push into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }
}
