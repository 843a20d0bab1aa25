/*
 * Gives the loading scene's navigation screen its layout and keeps a NavController taken from the
 * activity's loading-scene host. The NavController is looked up in setupViews, so that method must
 * run before the controller is used. getViewModelClass names NavViewModel for BaseFragment.
 */
package com.torronex.app.ui.loadingscene.nav

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.base2.BaseFragment
import com.torronex.myhue.R
import nav.NavViewModel

class NavFragment : BaseFragment<NavViewModel>() {
    private val views = mutableMapOf<Int, View>() // 뷰 캐시 맵
    /**
     * Lateinit, so reading it before setupViews has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so none outlive the destroyed view hierarchy.
        clearViewCache() // 뷰 캐시 정리
    }

    // ==================================================================================
    //      [5. 뷰 및 뷰 모델 관련 기본 설정] - 자식 클래스에서 구현 필요 :: 1
    // ==================================================================================
    override fun clearViewCache() {
        views.clear()
    }
    override fun getViewModelClass(): Class<NavViewModel> {
        return NavViewModel::class.java
    }
    // ==================================================================================
    //      [6. 뷰 생성(레이아웃 바인딩)] - 자식 클래스에서 구현 필요 :: 2
    // ==================================================================================
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing false leaves attaching the view to the container to the fragment machinery
        // rather than this call.
        return inflater.inflate(R.layout.fragment_loadingscene_nav, container, false)
    }
    // ==================================================================================
    //      [7. ViewModel 또는 데이터와 View의 바인딩] - 자식 클래스에서 구현 필요 :: 3
    // ==================================================================================
    override fun setupObservers() {

    }

    override fun setupViews() {
        // The lookup is made on the activity, so the host view must already be in the activity's
        // layout or the call throws.
        navController = requireActivity().findNavController(R.id.fragment_loadingscene_host_fragment)
    }

    override fun bindData() {

    }
    override fun setupListeners() {

    }
}
