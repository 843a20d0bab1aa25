/*
 * Abstract binding for a screen with a list, a progress bar, five images, seven texts and three
 * LiveData<Integer> level variables. Each level has an abstract setter that subclasses implement
 * and a getter that returns the matching protected field. The base class itself never assigns the
 * variables, so each getter returns null until a subclass setter stores a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {


    // views
    public final ConstraintLayout contentLayout;
    /**
     * Views are stored exactly as the subclass passes them; the constructor checks none of them
     * for null.
     */
    public final RecyclerView listView;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ProgressBar progressBar;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    // variables
    protected LiveData<Integer> firstLevelData;
    /**
     * These fields are read back by getFirstLevel, getSecondLevel and getThirdLevel, and only
     * subclass code writes them.
     */
    protected LiveData<Integer> secondLevelData;
    protected LiveData<Integer> thirdLevelData;

    protected RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout contentLayout
            , RecyclerView listView
            , ImageView imageView1
            , ImageView imageView2
            , ImageView imageView3
            , ImageView imageView4
            , ImageView imageView5
            , ProgressBar progressBar
            , TextView textView1
            , TextView textView2
            , TextView textView3
            , TextView textView4
            , TextView textView5
            , TextView textView6
            , TextView textView7
    ) {
        // The local field count passed through sets how many observable slots a subclass may
        // register with the library.
        super(_bindingComponent, _root, _localFieldCount);

        this.contentLayout = contentLayout;
        this.listView = listView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.progressBar = progressBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    public abstract void setFirstLevel(LiveData<Integer> firstLevelData);

    public abstract void setSecondLevel(LiveData<Integer> secondLevelData);

    /**
     * The parameter is named ThirdLevelData, but an implementation must still store into
     * thirdLevelData for getThirdLevel to see it.
     */
    public abstract void setThirdLevel(LiveData<Integer> ThirdLevelData);

    public LiveData<Integer> getFirstLevel() {
        return firstLevelData;
    }

    public LiveData<Integer> getSecondLevel() {
        return secondLevelData;
    }

    public LiveData<Integer> getThirdLevel() {
        return thirdLevelData;
    }
}
