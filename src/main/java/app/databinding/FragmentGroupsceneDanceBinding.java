/*
 * Abstract holder for twenty-nine view references of a dance screen plus two LiveData variables. A
 * concrete subclass maps the layout and passes every view to the protected constructor, which
 * stores them in public final fields. The two variables are set through abstract setters that a
 * subclass implements. They are read back through getters over protected fields, whose names
 * differ from the accessor names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.visualizer.VisualizerView;

/**
 * Holds the views of the group dance layout: the idle, play and record panels, the visualizer and
 * colour view, and the player controls. Its variables are the playing song's name and the play
 * offset in percent, which drive the title view and the seek bar.
 */
public abstract class FragmentGroupsceneDanceBinding extends ViewDataBinding {
    @NonNull
    public final TextView adddevicesceneAddapChoosewifiConnectWifinameInfoLayout3;
    @NonNull
    public final TextView colorView;
    @NonNull
    public final TextView counterDeviceRecorderText;
    @NonNull
    public final ImageView counterDeviceRecorderTextCheckIcon;
    @NonNull
    public final LinearLayout counterDeviceRecorderTextLayout;
    @NonNull
    public final VisualizerView visualizer;
    @NonNull
    public final ImageButton groupNextMusicBtn;
    @NonNull
    public final ImageButton groupPlayMusicBtn;
    @NonNull
    public final ImageButton groupPlayRandomBtn;
    @NonNull
    public final ImageButton groupPlayRepeatBtn;
    @NonNull
    public final ImageButton groupPrevMusicBtn;
    @NonNull
    public final ImageButton groupsceneNavEffect;
    @NonNull
    public final ImageButton groupsceneNavList;
    @NonNull
    public final ConstraintLayout playModeLayout;
    @NonNull
    public final ImageButton layoutPlayerBackBtn;
    @NonNull
    public final ConstraintLayout recordModeLayout;
    @NonNull
    public final ImageButton layoutRecorderBackBtn;
    @NonNull
    public final ConstraintLayout idleLayout;
    @NonNull
    public final LinearLayout linearLayout7;
    @NonNull
    public final LinearLayout locationTextLayout;
    @NonNull
    public final ImageButton playFileBtn;
    @NonNull
    public final ImageButton recordButton;
    @NonNull
    public final ImageButton recordSpeakerBtn;
    @NonNull
    public final LinearLayout sameWiFiTextLayout;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView dancePlayerSongTitleView;
    @NonNull
    public final TextView textView65;
    @NonNull
    public final TextView textView66;
    @NonNull
    public final TextView textView9;

    /**
     * Read by getSongName, so the field name and the accessor name differ. Nothing in this class
     * assigns it, so it stays null until subclass code writes it.
     */
    @Nullable
    protected LiveData<String> playerTitle;
    @Nullable
    protected LiveData<Integer> recorderLevel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, where it sizes the per-field observer
     * array for the subclass's observed fields. The view arguments must follow this exact order.
     * Neighbours often share a type, such as five ImageButtons in a row and three TextViews at the
     * end, so a swapped argument still compiles.
     */
    protected FragmentGroupsceneDanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView adddevicesceneAddapChoosewifiConnectWifinameInfoLayout3
        , TextView colorView
        , TextView counterDeviceRecorderText
        , ImageView counterDeviceRecorderTextCheckIcon
        , LinearLayout counterDeviceRecorderTextLayout
        , VisualizerView visualizer
        , ImageButton groupNextMusicBtn
        , ImageButton groupPlayMusicBtn
        , ImageButton groupPlayRandomBtn
        , ImageButton groupPlayRepeatBtn
        , ImageButton groupPrevMusicBtn
        , ImageButton groupsceneNavEffect
        , ImageButton groupsceneNavList
        , ConstraintLayout playModeLayout
        , ImageButton layoutPlayerBackBtn
        , ConstraintLayout recordModeLayout
        , ImageButton layoutRecorderBackBtn
        , ConstraintLayout idleLayout
        , LinearLayout linearLayout7
        , LinearLayout locationTextLayout
        , ImageButton playFileBtn
        , ImageButton recordButton
        , ImageButton recordSpeakerBtn
        , LinearLayout sameWiFiTextLayout
        , SeekBar seekBar
        , TextView dancePlayerSongTitleView
        , TextView textView65
        , TextView textView66
        , TextView textView9
        ) {
        // The super call must come first, so the views are stored only after the base binding has
        // taken the component, root and field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.adddevicesceneAddapChoosewifiConnectWifinameInfoLayout3 = adddevicesceneAddapChoosewifiConnectWifinameInfoLayout3;
        this.colorView = colorView;
        this.counterDeviceRecorderText = counterDeviceRecorderText;
        this.counterDeviceRecorderTextCheckIcon = counterDeviceRecorderTextCheckIcon;
        this.counterDeviceRecorderTextLayout = counterDeviceRecorderTextLayout;
        this.visualizer = visualizer;
        this.groupNextMusicBtn = groupNextMusicBtn;
        this.groupPlayMusicBtn = groupPlayMusicBtn;
        this.groupPlayRandomBtn = groupPlayRandomBtn;
        this.groupPlayRepeatBtn = groupPlayRepeatBtn;
        this.groupPrevMusicBtn = groupPrevMusicBtn;
        this.groupsceneNavEffect = groupsceneNavEffect;
        this.groupsceneNavList = groupsceneNavList;
        this.playModeLayout = playModeLayout;
        this.layoutPlayerBackBtn = layoutPlayerBackBtn;
        this.recordModeLayout = recordModeLayout;
        this.layoutRecorderBackBtn = layoutRecorderBackBtn;
        this.idleLayout = idleLayout;
        this.linearLayout7 = linearLayout7;
        this.locationTextLayout = locationTextLayout;
        this.playFileBtn = playFileBtn;
        this.recordButton = recordButton;
        this.recordSpeakerBtn = recordSpeakerBtn;
        this.sameWiFiTextLayout = sameWiFiTextLayout;
        this.seekBar = seekBar;
        this.dancePlayerSongTitleView = dancePlayerSongTitleView;
        this.textView65 = textView65;
        this.textView66 = textView66;
        this.textView9 = textView9;
    }

    public abstract void setSongName(@Nullable LiveData<String> songName);

    /**
     * Returns playerTitle, which is null before any subclass assignment.
     */
    @Nullable
    public LiveData<String> getSongName() {
        return playerTitle;
    }

    /**
     * The setter whose value getPlayOffsetPercent reads back through recorderLevel. Null is
     * allowed.
     */
    public abstract void setPlayOffsetPercent(@Nullable LiveData<Integer> playOffsetPercent);

    /**
     * Returns recorderLevel. Callers should expect both the LiveData and, before it is first set,
     * its value to be null.
     */
    @Nullable
    public LiveData<Integer> getPlayOffsetPercent() {
        return recorderLevel;
    }
}
