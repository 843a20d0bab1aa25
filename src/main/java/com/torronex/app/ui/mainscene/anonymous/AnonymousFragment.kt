package com.torronex.app.ui.mainscene.anonymous

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import fragment.sample.DemoFragment as AnonymousViewModel
import app.base2.BaseFragment
import com.torronex.myhue.R
import scene.manager.AnonymousManagerFragment
import app.anonymous.AnonymousRequestFragment

class AnonymousFragment : BaseFragment<AnonymousViewModel>() {


    private val views = mutableMapOf<Int, View>() // 뷰 캐시 맵

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so cached views are dropped here to keep no reference
        // into the destroyed layout.
        clearViewCache() // 뷰 캐시 정리
    }

    // ==================================================================================
    //      [5. 뷰 및 뷰 모델 관련 기본 설정] - 자식 클래스에서 구현 필요 :: 1
    // ==================================================================================
    override fun clearViewCache() {
        views.clear()
    }
    override fun getViewModelClass(): Class<AnonymousViewModel> {
        return AnonymousViewModel::class.java
    }
    // ==================================================================================
    //      [6. 뷰 생성(레이아웃 바인딩)] - 자식 클래스에서 구현 필요 :: 2
    // ==================================================================================
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mainscene_anonymous, container, false)
    }
    // ==================================================================================
    //      [7. ViewModel 또는 데이터와 View의 바인딩] - 자식 클래스에서 구현 필요 :: 3
    // ==================================================================================
    override fun setupObservers() {

    }


    override fun setupViews() {

    }
    /**
     * 다른 프래그먼트 및 레이아웃 등 설정
     */
    override fun bindData() {
        // 첫 번째 프래그먼트를 기본으로 설정
        replaceFragment(AnonymousManagerFragment(), R.id.fragment_anonymous_host_fragment, null)
    }
    /**
     * 리스너 설정
     */
    override fun setupListeners() {
        // 1. 첫 번째 라디오 버튼 클릭 리스너: AnonymousManagerFragment로 교체
        rootView.findViewById<RadioButton>(R.id.fragment_anonymous_requestfragment_radiobtn).setOnCheckedChangeListener { _, isChecked ->
            navigateToFirstFragment(isChecked)
        }
        // 2. 두 번째 라디오 버튼 클릭 리스너: AnonymousRequestFragment로 교체
        rootView.findViewById<RadioButton>(R.id.fragment_anonymous_managerfragment_radiobtn).setOnCheckedChangeListener { _, isChecked ->
            navigateToSecondFragment(isChecked)
        }
    }

    /**
     * AnonymousManagerFragment로 이동하는 함수
     */
    private fun navigateToFirstFragment(isChecked: Boolean) {
        // The change listener also fires with false for the button being unchecked. Only the newly
        // checked side replaces, so one switch does exactly one replace.
        if (isChecked) {
            // 슬라이딩 애니메이션을 주기 위해 애니메이션 리소스 사용
            replaceFragmentWithAnimation(
                AnonymousManagerFragment(), R.id.fragment_anonymous_host_fragment, null,
                enter = R.animator.slide_in_left,
                exit = R.animator.slide_out_right,
                popEnter = R.animator.slide_in_right,
                popExit = R.animator.slide_out_left
            )
        }
    }

    /**
     * AnonymousRequestFragment로 이동하는 함수
     */
    private fun navigateToSecondFragment(isChecked: Boolean) {
        // This mirrors the other handler: this page enters from the right and the old one leaves
        // to the left. The pop animations run the opposite way on back.
        if (isChecked) {
            // 슬라이딩 애니메이션을 주기 위해 애니메이션 리소스 사용
            replaceFragmentWithAnimation(
                AnonymousRequestFragment(), R.id.fragment_anonymous_host_fragment, null,
                enter = R.animator.slide_in_right,
                exit = R.animator.slide_out_left,
                popEnter = R.animator.slide_in_left,
                popExit = R.animator.slide_out_right
            )
        }
    }
}
