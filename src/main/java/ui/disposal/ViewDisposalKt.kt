/*
 * Extensions that keep one DisposableList per view in a view tag. disposeAll disposes the lists of
 * this view and all its descendants; disposeChildren disposes those of direct children only.
 */
package ui.disposal

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.children
import com.torronex.myhue.R

private val disposablesTagKey = R.id.disposables_tag_key
private val flagTagKey = R.id.flag_tag_key

fun View.disposeAll() {
  for (view in allViews) {
    view.disposablesOf().dispose()
  }
}

fun ViewGroup.disposeChildren() {
  for (view in children) {
    view.disposablesOf().dispose()
  }
}

/**
 * On first access this creates an empty list and tags it on the view, so later calls on the same
 * view return that list.
 */
private fun View.disposablesOf(): DisposableList {
  return (getTag(disposablesTagKey) as DisposableList?) ?: DisposableList().also {
    setTag(disposablesTagKey, it)
  }
}

/**
 * Stores [value] under this view's flag tag.
 */
fun View.setFlag(value: Boolean) {
  setTag(flagTagKey, value)
}
