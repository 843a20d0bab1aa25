/*
 * Runs a three-step wizard inside a child host container: step 0 shows AddApShowGuideFragment,
 * step 1 AddApChooseWifiFragment and step 2 AddApFragment. bindData puts step 0 in place without
 * animation. After that, the next and previous buttons move the step counter one at a time and
 * call slideToStep, which picks the fragment for the target step and the slide direction. After
 * each move the buttons are shown or hidden, so previous is invisible on step 0 and next is
 * invisible on step 2. The step field and the shown child fragment must change together, or the
 * button state and the content drift apart.
 */
package com.torronex.app.ui.adddevicescene.addap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import app.base2.BaseFragment
import addap.AddApChooseWifiFragment
import com.torronex.myhue.R
import app.exit.ExitDialogBase
import app.addap.AddApShowGuideFragment
import app.ui.addap.AddApFragment

/**
 * This class is used to display information and process information in AddAPFragment scene.
 */
class AddAPFragment : BaseFragment<ExitDialogBase>() {
    /**
     * Index of the wizard page currently in the host container, kept within 0..2 by the guards in
     * the two click handlers.
     */
    private var step = 0

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_adddevicescene_addap, container, false)
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        rootView.findViewById<ImageButton>(R.id.btnNext)
            .setOnClickListener { onNextClicked(it) }
        rootView.findViewById<ImageButton>(R.id.btnPrevious)
            .setOnClickListener { onPreviousClicked(it) }
    }

    /**
     * Does nothing on the last step; otherwise slides before incrementing, so slideToStep gets the
     * old and new index, e.g. step 1 gives slideToStep(1, 2) and then step becomes 2.
     */
    private fun onNextClicked(view: View) {
        var previousStep = step
        if(previousStep == 2) {
            return
        }
        slideToStep(previousStep,step+1)
        step += 1
        // Sets the buttons for the step just reached: step 1 shows both, step 2 hides next so the
        // last page cannot be passed.
        when(step) {
            0 -> {
                rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                rootView.findViewById<ImageButton>(R.id.btnPrevious).visibility = View.INVISIBLE
            }
            1 ->{
                rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                rootView.findViewById<ImageButton>(R.id.btnPrevious).visibility = View.VISIBLE
            }
            2 -> {
                rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.INVISIBLE
                rootView.findViewById<ImageButton>(R.id.btnPrevious).visibility = View.VISIBLE
            }
        }
    }

    /**
     * When the Back button is clicked, it proceeds to the previous step.
     */

    private fun onPreviousClicked(view: View){
        // Mirrors onNextClicked: leaving step 0 is refused, otherwise the slide uses the old index
        // before step is decremented, e.g. step 2 gives slideToStep(2, 1) and then step becomes 1.
        var previousStep = step
        if(previousStep == 0) {
            return
        }
        slideToStep(previousStep,step-1)
        step -= 1
        when(step) {
            0 -> {
                rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                rootView.findViewById<ImageButton>(R.id.btnPrevious).visibility = View.INVISIBLE
            }
            1 ->{
                rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                rootView.findViewById<ImageButton>(R.id.btnPrevious).visibility = View.VISIBLE
            }
            2 -> {
                rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.INVISIBLE
                rootView.findViewById<ImageButton>(R.id.btnPrevious).visibility = View.VISIBLE
            }
        }
    }

    private fun replaceHostFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_adddevicescene_addap_host_fragment,fragment)
            .disallowAddToBackStack()
            .commit()
    }

    /**
     * Chooses the fragment by newStep alone and the animations by direction: moving to a higher
     * step slides content in from the right and out to the left, and moving to a lower step does
     * the reverse. A pair with equal indexes, or an index outside 0..2, matches no branch and
     * leaves the container unchanged.
     */
    private fun slideToStep(currentStep: Int, newStep: Int) {
        when(currentStep){
            0 ->{
                when(newStep) {
                    1 ->{
                        replaceHostFragmentAnimated(AddApChooseWifiFragment(),R.animator.slide_in_right,R.animator.slide_out_left,R.animator.slide_in_left,R.animator.slide_out_right)
                    }
                    2 -> {
                        replaceHostFragmentAnimated(AddApFragment(),R.animator.slide_in_right,R.animator.slide_out_left,R.animator.slide_in_left,R.animator.slide_out_right)
                    }
                }

            }
            1 ->{
                when(newStep) {
                    0 ->{
                        replaceHostFragmentAnimated(AddApShowGuideFragment(),R.animator.slide_in_left,R.animator.slide_out_right,R.animator.slide_in_right,R.animator.slide_out_left)
                    }
                    2 -> {
                        replaceHostFragmentAnimated(AddApFragment(),R.animator.slide_in_right,R.animator.slide_out_left,R.animator.slide_in_left,R.animator.slide_out_right)
                    }
                }
            }
            2 -> {
                when(newStep) {
                    0 ->{
                        replaceHostFragmentAnimated(AddApShowGuideFragment(),R.animator.slide_in_left,R.animator.slide_out_right,R.animator.slide_in_right,R.animator.slide_out_left)
                    }
                    1 ->{
                        replaceHostFragmentAnimated(AddApChooseWifiFragment(),R.animator.slide_in_left,R.animator.slide_out_right,R.animator.slide_in_right,R.animator.slide_out_left)
                    }
                }
            }
        }
    }

    /**
     * The four ids go to setCustomAnimations in enter, exit, pop-enter, pop-exit order, whatever
     * the parameter names say; the transaction replaces whatever fragment is in the host
     * container.
     */
    private fun replaceHostFragmentAnimated(fragment: Fragment, slideLeftInID: Int, slideRightOutID: Int,slideLeftOutID: Int, slideRightInID: Int) {
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(slideLeftInID, slideRightOutID,slideLeftOutID, slideRightInID)
            .replace(R.id.fragment_adddevicescene_addap_host_fragment,fragment)
            .disallowAddToBackStack()
            .commit()
    }

    override fun setupObservers() {

    }

    override fun getViewModelClass(): Class<ExitDialogBase> {
        return ExitDialogBase::class.java
    }

    override fun bindData() {
        // Starts on the guide page with previous hidden, which has to agree with the initial step
        // value of 0.
        replaceHostFragment(AddApShowGuideFragment())
        rootView.findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
        rootView.findViewById<ImageButton>(R.id.btnPrevious).visibility = View.INVISIBLE
    }
}
