/*
 * Shows the guide screen for the AP step. The layout is inflated in createView, and bindData fills
 * the flowing guide text with a string, white colour, a cached font and a size, then points the
 * Lottie view at its animation file. The view model, setupViews, setupObservers, setupListeners
 * and onDestroyView add no behaviour of their own.
 */
package app.addap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import util.FontCache
import com.airbnb.lottie.LottieAnimationView
import com.torronex.myhue.R
import uk.co.deanwild.flowtextview.FlowTextView

class AddApShowGuideFragment : BaseFragment<AddApShowGuideViewModel>() {




    override fun getViewModelClass(): Class<AddApShowGuideViewModel> {
        return AddApShowGuideViewModel::class.java
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Passing false keeps the inflated view out of container, so it is only returned to the
        // caller.
        return inflater.inflate(R.layout.fragment_adddevicescene_addap_showguide, container, false)
    }

    override fun setupViews() {

    }


    override fun setupObservers() {
     
    }

    /**
     * 初始化数据
     */
    override fun bindData() {
        // Each call looks the view up again. If R.id.guideText is absent from the inflated
        // layout, the lookup returns null and the call throws.
        rootView.findViewById<FlowTextView>(R.id.guideText).setText(resolveString(R.string.ap_show_guide_text))
        rootView.findViewById<FlowTextView>(R.id.guideText).setColor(getResources().getColor(R.color.white))
        rootView.findViewById<FlowTextView>(R.id.guideText).setTypeface(
            FontCache.get("fonts/svn_poppins_regular.ttf",
            requireContext())
        )
        // getDimension gives the dimension already converted to pixels for the current display,
        // not a dp count.
        rootView.findViewById<FlowTextView>(R.id.guideText).setTextSize(getResources().getDimension(R.dimen.text_18dp))

        // Images referenced by light2.json are looked up under this assets folder.
        rootView.findViewById<LottieAnimationView>(R.id.guideAnimation).setImageAssetsFolder("images")
        rootView.findViewById<LottieAnimationView>(R.id.guideAnimation).setAnimation("light2.json")
    }

    override fun setupListeners() {

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }



}
