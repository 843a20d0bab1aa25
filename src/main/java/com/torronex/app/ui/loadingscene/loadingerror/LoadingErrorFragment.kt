package com.torronex.app.ui.loadingscene.loadingerror

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import com.torronex.myhue.R
import loadingerror.LoadingErrorViewModel

class LoadingErrorFragment : BaseFragment<LoadingErrorViewModel>() {
    /**
     * Keyed by view id. It is emptied in onDestroyView so it never outlives the layout it came
     * from.
     */
    private val views = mutableMapOf<Int, View>() // 뷰 캐시 맵

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so cached views are dropped here to hold no reference
        // into the destroyed layout.
        clearViewCache() // 뷰 캐시 정리
    }

    // ==================================================================================
    //      [5. 뷰 및 뷰 모델 관련 기본 설정] - 자식 클래스에서 구현 필요 :: 1
    // ==================================================================================
    override fun clearViewCache() {
        views.clear()
    }
    override fun getViewModelClass(): Class<LoadingErrorViewModel> {
        return LoadingErrorViewModel::class.java
    }
    // ==================================================================================
    //      [6. 뷰 생성(레이아웃 바인딩)] - 자식 클래스에서 구현 필요 :: 2
    // ==================================================================================
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_loadingscene_loadingerror, container, false)
    }
    // ==================================================================================
    //      [7. ViewModel 또는 데이터와 View의 바인딩] - 자식 클래스에서 구현 필요 :: 3
    // ==================================================================================
    override fun setupObservers() {

    }

    override fun setupViews() {

    }

    override fun bindData() {

    }
    override fun setupListeners() {

    }
}
