/*
 * Declares the views and four String data holders of the settings layout for a concrete binding to
 * fill. The constructor first hands the component, root and local field count to ViewDataBinding,
 * then stores each view in a public final field in parameter order. The holders are protected and
 * paired with four abstract setters that a subclass implements. Four public getters return each
 * field as it stands, so callers can read the holders here, unlike in DeviceSettingBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the settings screen. It holds 53 final views and four MutableLiveData data holders.
 */
public abstract class SettingsBinding extends ViewDataBinding {
  /**
   * buttonOne to buttonEight are the eight Button fields. Their numbering follows the
   * constructor's parameter order.
   */
  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonFour;

  @NonNull
  public final Button buttonFive;

  @NonNull
  public final Button buttonSix;

  @NonNull
  public final Button buttonSeven;

  @NonNull
  public final Button buttonEight;

  /**
   * There are eight ConstraintLayout panels plus panelBase, a LinearLayout. The different type of
   * panelBase means the compiler catches it if it lands in a panel's position.
   */
  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  @NonNull
  public final ConstraintLayout panelThree;

  @NonNull
  public final ConstraintLayout panelFour;

  @NonNull
  public final ConstraintLayout panelFive;

  @NonNull
  public final ConstraintLayout panelSix;

  @NonNull
  public final ConstraintLayout panelSeven;

  @NonNull
  public final ConstraintLayout panelEight;

  @NonNull
  public final LinearLayout panelBase;

  /**
   * There are twelve TextViews here and four footer TextViews further down. All sixteen share a
   * type, so only parameter position tells them apart.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  /**
   * The eighteen ImageViews form the longest same-type run in the constructor, and a slip in
   * argument order among them still compiles.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageEight;

  @NonNull
  public final ImageView imageNine;

  @NonNull
  public final ImageView imageTen;

  @NonNull
  public final ImageView imageEleven;

  @NonNull
  public final ImageView imageTwelve;

  @NonNull
  public final ImageView imageThirteen;

  @NonNull
  public final ImageView imageFourteen;

  @NonNull
  public final ImageView imageFifteen;

  @NonNull
  public final ImageView imageSixteen;

  @NonNull
  public final ImageView imageSeventeen;

  @NonNull
  public final ImageView imageEighteen;

  /**
   * The two lists are appcompat LinearLayoutCompat views, a different class from the platform
   * LinearLayout used for panelBase.
   */
  @NonNull
  public final LinearLayoutCompat firstList;

  @NonNull
  public final LinearLayoutCompat secondList;

  @NonNull
  public final TextView footerOne;

  @NonNull
  public final TextView footerTwo;

  @NonNull
  public final TextView footerThree;

  @NonNull
  public final TextView footerFour;

  /**
   * The four MutableLiveData fields stay null until set. Their setters accept null, so each read needs a null
   * check.
   */
  protected androidx.lifecycle.MutableLiveData<String> titleData;

  protected androidx.lifecycle.MutableLiveData<String> subtitleData;

  protected androidx.lifecycle.MutableLiveData<String> valueData;

  protected androidx.lifecycle.MutableLiveData<String> labelData;

  /**
   * Takes 53 views after the first three arguments, in the same order as the field declarations.
   * For example, the 9th view argument is panelOne and the 18th is textOne, so inserting a view
   * shifts every later position in the subclass call.
   */
  protected SettingsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button buttonOne, @NonNull Button buttonTwo,
      @NonNull Button buttonThree, @NonNull Button buttonFour, @NonNull Button buttonFive,
      @NonNull Button buttonSix, @NonNull Button buttonSeven, @NonNull Button buttonEight,
      @NonNull ConstraintLayout panelOne, @NonNull ConstraintLayout panelTwo,
      @NonNull ConstraintLayout panelThree, @NonNull ConstraintLayout panelFour,
      @NonNull ConstraintLayout panelFive, @NonNull ConstraintLayout panelSix,
      @NonNull ConstraintLayout panelSeven, @NonNull ConstraintLayout panelEight,
      @NonNull LinearLayout panelBase, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull TextView textTen, @NonNull TextView textEleven,
      @NonNull TextView textTwelve, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree, @NonNull ImageView imageFour, @NonNull ImageView imageFive,
      @NonNull ImageView imageSix, @NonNull ImageView imageSeven, @NonNull ImageView imageEight,
      @NonNull ImageView imageNine, @NonNull ImageView imageTen, @NonNull ImageView imageEleven,
      @NonNull ImageView imageTwelve, @NonNull ImageView imageThirteen,
      @NonNull ImageView imageFourteen, @NonNull ImageView imageFifteen,
      @NonNull ImageView imageSixteen, @NonNull ImageView imageSeventeen,
      @NonNull ImageView imageEighteen, @NonNull LinearLayoutCompat firstList,
      @NonNull LinearLayoutCompat secondList, @NonNull TextView footerOne,
      @NonNull TextView footerTwo, @NonNull TextView footerThree, @NonNull TextView footerFour) {
    // ViewDataBinding is set up before any view field. _localFieldCount fixes the observer slots
    // available for every holder a subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.buttonSix = buttonSix;
    this.buttonSeven = buttonSeven;
    this.buttonEight = buttonEight;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.panelFour = panelFour;
    this.panelFive = panelFive;
    this.panelSix = panelSix;
    this.panelSeven = panelSeven;
    this.panelEight = panelEight;
    this.panelBase = panelBase;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.imageEleven = imageEleven;
    this.imageTwelve = imageTwelve;
    this.imageThirteen = imageThirteen;
    this.imageFourteen = imageFourteen;
    this.imageFifteen = imageFifteen;
    this.imageSixteen = imageSixteen;
    this.imageSeventeen = imageSeventeen;
    this.imageEighteen = imageEighteen;
    this.firstList = firstList;
    this.secondList = secondList;
    this.footerOne = footerOne;
    this.footerTwo = footerTwo;
    this.footerThree = footerThree;
    this.footerFour = footerFour;
  }

  /**
   * Each of the four MutableLiveData fields has its own abstract setter, and subclasses must implement every
   * one.
   */
  public abstract void setTitleData(@Nullable androidx.lifecycle.MutableLiveData<String> titleData);

  public abstract void setSubtitleData(@Nullable androidx.lifecycle.MutableLiveData<String> subtitleData);

  public abstract void setValueData(@Nullable androidx.lifecycle.MutableLiveData<String> valueData);

  public abstract void setLabelData(@Nullable androidx.lifecycle.MutableLiveData<String> labelData);

  /**
   * Returns the titleData field as it stands, without creating a holder. It is null unless a
   * subclass has stored one there, for example in setTitleData.
   */
  @Nullable
  public androidx.lifecycle.MutableLiveData<String> getTitleData() {
    return titleData;
  }

  /**
   * Works like getTitleData() for subtitleData: it returns the field with no default, so the
   * result may be null.
   */
  @Nullable
  public androidx.lifecycle.MutableLiveData<String> getSubtitleData() {
    return subtitleData;
  }

  /**
   * Works like getTitleData() for valueData and may return null.
   */
  @Nullable
  public androidx.lifecycle.MutableLiveData<String> getValueData() {
    return valueData;
  }

  /**
   * Works like getTitleData() for labelData and may return null.
   */
  @Nullable
  public androidx.lifecycle.MutableLiveData<String> getLabelData() {
    return labelData;
  }
}
