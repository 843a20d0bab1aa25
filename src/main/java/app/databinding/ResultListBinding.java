/*
 * Abstract holder for a searchable result list: a button, a text view, a CustomEditText search
 * input, a RecyclerView and a summary text. Its constructor passes the component, root and local
 * field count to ViewDataBinding and then assigns each view to a public final field. It adds no
 * state or methods.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ResultListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialFancyButton btnChooseOtherWifi;

  /**
   * btnConnect is declared as a TextView, so a caller gets only the methods TextView offers unless
   * it casts.
   */
  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final CustomEditText searchInput;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView summaryText;

  /**
   * Two TextView parameters, btnConnect and summaryText, sit apart. Keep their positions when
   * adding a view.
   */
  protected ResultListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull MaterialFancyButton btnChooseOtherWifi, @NonNull TextView btnConnect,
      @NonNull CustomEditText searchInput, @NonNull RecyclerView resultList,
      @NonNull TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChooseOtherWifi = btnChooseOtherWifi;
    this.btnConnect = btnConnect;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.summaryText = summaryText;
  }
}
