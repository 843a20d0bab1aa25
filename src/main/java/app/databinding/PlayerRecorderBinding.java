/*
 * Binds a player-and-recorder screen: twenty-nine views are mapped and passed to
 * FragmentGroupsceneDanceBinding, and two LiveData variables drive views. The two setters register
 * the new LiveData, mark a dirty bit and request a rebind, and later value changes reach
 * onFieldChange, which marks the same bits. executeBindings then takes and clears the bits under
 * the lock and updates only the views whose masks match: the song title text and the seek bar
 * progress.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.visualizer.VisualizerView;
import com.torronex.myhue.R;

public class PlayerRecorderBinding extends FragmentGroupsceneDanceBinding {

    /**
     * Only slots 3 to 29 are keyed by id. Slots 1 and 2 hold the two views with binding
     * expressions, which mapBindings finds by their binding tags instead.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.color_watch, 3);
        viewIds.put(R.id.dance_visualizer, 4);
        viewIds.put(R.id.layout_player, 5);
        viewIds.put(R.id.groupscene_nav_list, 6);
        viewIds.put(R.id.layout_player_back_btn, 7);
        viewIds.put(R.id.groupscene_nav_effect, 8);
        viewIds.put(R.id.group_play_music_btn, 9);
        viewIds.put(R.id.group_prev_music_btn, 10);
        viewIds.put(R.id.group_next_music_btn, 11);
        viewIds.put(R.id.group_play_repeat_btn, 12);
        viewIds.put(R.id.group_play_random_btn, 13);
        viewIds.put(R.id.textView9, 14);
        viewIds.put(R.id.layout_recorder, 15);
        viewIds.put(R.id.counter_device_recorder_text_layout, 16);
        viewIds.put(R.id.counter_device_recorder_text_check_icon, 17);
        viewIds.put(R.id.counter_device_recorder_text, 18);
        viewIds.put(R.id.layout_recorder_back_btn, 19);
        viewIds.put(R.id.record_button, 20);
        viewIds.put(R.id.layout_select, 21);
        viewIds.put(R.id.linearLayout7, 22);
        viewIds.put(R.id.play_file_btn, 23);
        viewIds.put(R.id.record_speaker_btn, 24);
        viewIds.put(R.id.same_wi_fi_text_layout, 25);
        viewIds.put(R.id.adddevicescene_addap_choosewifi_connect_wifiname_info_layout_3, 26);
        viewIds.put(R.id.location_text_layout, 27);
        viewIds.put(R.id.textView65, 28);
        viewIds.put(R.id.textView66, 29);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 title, 0x2 local field 1, 0x4 recorder level, 0x8 full rebind. The all-ones start
     * is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    public PlayerRecorderBinding(DataBindingComponent bindingComponent, View root) {
        // Thirty slots: 0 for the root, 1 and 2 for the bound views, and 3 to 29 from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null,
                viewIds));
    }

    private PlayerRecorderBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The 3 reserves local field slots 0, 1 and 2, the ids onFieldChange dispatches on. The
        // arguments follow the base constructor's order, not slot order, so slot 26 comes first
        // and slot 2, the seek bar, comes near the end.
        super(bindingComponent, root, 3
                , (TextView) bindings[26]
                , (TextView) bindings[3]
                , (TextView) bindings[18]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[16]
                , (VisualizerView) bindings[4]
                , (ImageButton) bindings[11]
                , (ImageButton) bindings[9]
                , (ImageButton) bindings[13]
                , (ImageButton) bindings[12]
                , (ImageButton) bindings[10]
                , (ImageButton) bindings[8]
                , (ImageButton) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (ImageButton) bindings[7]
                , (ConstraintLayout) bindings[15]
                , (ImageButton) bindings[19]
                , (ConstraintLayout) bindings[21]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[27]
                , (ImageButton) bindings[23]
                , (ImageButton) bindings[20]
                , (ImageButton) bindings[24]
                , (LinearLayout) bindings[25]
                , (SeekBar) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[28]
                , (TextView) bindings[29]
                , (TextView) bindings[14]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Clears the binding tags mapBindings used to find these two views.
        this.seekBar.setTag(null);
        this.dancePlayerSongTitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSongName(LiveData<String> title) {
        // Stops observing the LiveData previously in slot 0 and observes the new one, so later
        // values arrive through onFieldChange with local field 0; a null argument just drops the
        // old observer.
        updateLiveDataRegistration(0, title);
        this.playerTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 23 is the same variable id setVariable routes here, so property-change listeners on this
        // binding hear of the new value.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPlayOffsetPercent(LiveData<Integer> level) {
        // Slot 2 must match the case onFieldChange sends to onChangeIntData4, which marks the same
        // 0x4 bit.
        updateLiveDataRegistration(2, level);
        this.recorderLevel = level;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any pending bits collapse into 0x8, which both masks
            // in executeBindings include.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot marks its own bit: slot 0 marks 0x1, slot 1 marks 0x2 and slot 2 marks 0x4.
        // Ids outside 0 to 2 are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeStringData((LiveData<String>) object, fieldId);
            case 1:
                return onChangeIntData2((LiveData<Integer>) object, fieldId);
            case 2:
                return onChangeIntData4((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStringData(LiveData<String> StringData, int fieldId) {
        // Field id 0 is how a LiveData observer reports a new value; returning true makes the
        // library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIntData2(LiveData<Integer> IntData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIntData4(LiveData<Integer> IntData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // set raises fresh bits and another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<String> data = playerTitle;
        String playerTypeData = null;
        LiveData<Integer> intData4 = recorderLevel;
        int intDataUnbox2 = 0;

        // 0x9 is the title bit (0x1) or the full-rebind bit (0x8). After setSongName alone the
        // flags are 0x1, so this block runs and the 0xc blocks do not; after invalidateAll they
        // are 0x8 and both run.
        if ((dirtyFlags & 0x9L) != 0) {
            if (data != null) {
                // read playerTitle.getValue()
                playerTypeData = data.getValue();
            }
        }
        // 0xc is the recorder-level bit (0x4) or the full-rebind bit (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            // A null LiveData, or one holding null, leaves the progress at 0, since safeUnbox
            // turns a null Integer into 0.
            if (intData4 != null) {
                // read recorderLevel.getValue()
                intDataUnbox2 = ViewDataBinding.safeUnbox(intData4.getValue());
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, intDataUnbox2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dancePlayerSongTitleView, playerTypeData);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true only for the two ids this binding knows; a value for a known id that is not
        // a LiveData throws ClassCastException from the cast.
        boolean variableSet = true;
        if (23 == variableId) {
            setSongName((LiveData<String>) variable);
        }
        else if (5 == variableId) {
            setPlayOffsetPercent((LiveData<Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
