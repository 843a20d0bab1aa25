package app.addap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import app.core.ViewIds
import app.mesh.FontLoader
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
        // attachToRoot is false, so the caller attaches the returned view.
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
        // Each call looks the view up again. If ViewIds.guideText is absent from the inflated
        // layout, the lookup returns null and the call throws.
        root.findViewById<FlowTextView>(ViewIds.guideText).setText(resolveString(R.string.ap_show_guide_text))
        root.findViewById<FlowTextView>(ViewIds.guideText).setColor(getResources().getColor(R.color.white))
        root.findViewById<FlowTextView>(ViewIds.guideText).setTypeface(
            FontLoader.load("fonts/svn_poppins_regular.ttf",
            requireContext())
        )
        // getDimension returns pixels already scaled for the display density.
        root.findViewById<FlowTextView>(ViewIds.guideText).setTextSize(getResources().getDimension(R.dimen.text_18dp))

        // Images referenced by light2.json are resolved from the images folder in assets.
        root.findViewById<LottieAnimationView>(ViewIds.guideAnimation).setImageAssetsFolder("images")
        root.findViewById<LottieAnimationView>(ViewIds.guideAnimation).setAnimation("light2.json")
    }

    override fun setupListeners() {

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }



}
