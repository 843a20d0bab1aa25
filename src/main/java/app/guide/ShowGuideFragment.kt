/*
 * Inflates the show-guide layout and fills it once the data is bound. The flowing guide text gets
 * a string, white colour, a Poppins font from FontCache and a dimension-based size, and the Lottie
 * view is pointed at light2.json. PlaceholderFragment serves only as the view model class. The
 * view cache map is emptied whenever the view is destroyed.
 */
package app.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import util.FontCache
import com.airbnb.lottie.LottieAnimationView
import com.torronex.myhue.R
import uk.co.deanwild.flowtextview.FlowTextView

/**
 * Shows the guide text together with its animation.
 */
class ShowGuideFragment :  BaseFragment<PlaceholderFragment>() {


    override fun getViewModelClass(): Class<PlaceholderFragment> {
        return PlaceholderFragment::class.java
    }

    override fun setupViews() {
    }

    override fun setupObservers() {
    }

    override fun bindData() {

        rootView.findViewById<FlowTextView>(R.id.guideText).text = resolveString(R.string.ap_show_guide_text)
        rootView.findViewById<FlowTextView>(R.id.guideText).setColor(resources.getColor(R.color.white))
        rootView.findViewById<FlowTextView>(R.id.guideText).setTypeface(FontCache.get("fonts/svn_poppins_regular.ttf", requireContext()))
        rootView.findViewById<FlowTextView>(R.id.guideText).setTextSize(resources.getDimension(R.dimen.text_18dp))

        // The image folder is set before the animation is loaded so any images the JSON refers to
        // are looked up under assets/images.
        rootView.findViewById<LottieAnimationView>(R.id.guideAnimation).imageAssetsFolder = "images";
        rootView.findViewById<LottieAnimationView>(R.id.guideAnimation).setAnimation("light2.json");
    }

    override fun setupListeners() {
    }

    var viewCache64: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown so cached views do not outlive the destroyed view.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache64.clear()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The container only supplies layout parameters; passing false leaves attaching the view
        // to the caller.
        var contentView = inflater.inflate(
            R.layout.fragment_adddevicescene_add_bluefi_showguide, container,
            false
        )

        return contentView
    }
}
