/*
 * Runs the music-dance screen: buttons switch between idle, record and play layouts, and the
 * DanceController view model supplies colours, recording and playback state and audio samples.
 * ColorObserver hands each colour to animateColorTo, and every frame of that animation calls
 * updateWaveform. That method reads a window of the view model's buffer, placed by the time since
 * AudioDataListener last set startTime. Device and group changes from the parent's NavViewModel
 * rebuild viewModel.group and the connected-device badge. setupObservers turns on keep-screen-on
 * and busy-message ignoring, and onPause, onColorChanged and onDestroyView undo them.
 */
package com.torronex.app.ui.groupscene.dance

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseFragment
import com.torronex.app.ui.common.visualizer.VisualizerView
import com.torronex.myhue.R
import com.telink.ble.mesh.foundation.MeshService
import app.dance.ColorChangeCallback
import app.dance.DanceController
import app.dao.DataManager
import app.databinding.FragmentGroupsceneDanceBinding
import app.nav.NavViewModel
import permission.hasPermissions
import renderer.WaveformRenderer
import app.core.ViewIds
import app.mesh.AppUtils.isLocationServiceAvailable
import util.onLocalMain
import app.mesh.AppUtils.setKeepScreenOn

/**
 * 音乐律动
 */
class DanceFragment : BaseFragment<DanceController>(), ColorChangeCallback {

    /**
     * Scoped to the parent fragment and assigned in onViewReady; DeviceListObserver and
     * GroupObserver read it and fall back to empty values while it or its lists are null.
     */
    internal var navViewModel: NavViewModel? = null
    private var binding: FragmentGroupsceneDanceBinding? = null

    private var modeIdle = 0
    private val modeRecord = 1
    private val modePlay = 2
    /**
     * Target colour of the latest animation; the next animateColorTo call replaces it with the
     * running animator's current value, so the new animation starts where the old one stands.
     */
    var gradientColor = 0
    var colorAnimator: ValueAnimator? = null

    /**
     * Length of the window copied to the visualizer each frame, distinct from
     * viewModel.bufferSize, the size of the buffer that window is read from.
     */
    private val bufferSize = 1024
    var waveBuffer = ByteArray(bufferSize)
        private set
    /**
     * Wall-clock time of the latest sample batch, written by AudioDataListener and used by
     * updateWaveform to place its read window.
     */
    var startTime = 0L

    override fun bindData() {

    }

    override fun setupListeners() {
        rootView.findViewById<ImageButton>(ViewIds.recordModeButton).setOnClickListener(this::onRecordModeClick)
        rootView.findViewById<ImageButton>(ViewIds.playModeButton).setOnClickListener(this::onPlayModeClick)
        rootView.findViewById<ImageButton>(ViewIds.stopButton).setOnClickListener(this::onStopClick)
        rootView.findViewById<ImageButton>(ViewIds.stopRecordButton).setOnClickListener(this::onRecordClick)
        rootView.findViewById<ImageButton>(ViewIds.playButton).setOnClickListener(this::onPlayClick)
        rootView.findViewById<ImageButton>(ViewIds.nextButton).setOnClickListener(this::onNextClick)
        rootView.findViewById<ImageButton>(ViewIds.prevButton).setOnClickListener(this::onPrevClick)
    }

    override fun setupObservers() {
        // Keep-screen-on is released in onPause and onColorChanged, and the busy-message flag is
        // cleared in onDestroyView.
        onLocalMain {
            // 设备保持唤醒
            setKeepScreenOn(true,requireActivity())
            //设置无响应模式
            MeshService.getInstance().setIgnoreMessageWhenBusy(true)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        onLocalMain {
            // Song name and offset are read once from the player; every player!! in this class
            // throws if the view model has no player.
            binding?.setSongName(viewModel.player!!.songName)
            binding?.setPlayOffsetPercent(viewModel.player!!.playOffsetPercent)
            binding?.setLifecycleOwner(activity)
            // 切换视图
            binding?.idleLayout?.visibility = View.VISIBLE
            binding?.recordModeLayout?.visibility = View.GONE
            binding?.playModeLayout?.visibility = View.GONE
            binding?.visualizer?.visibility = View.GONE
            binding?.colorView?.visibility = View.GONE

            //设置图形渲染
            binding?.visualizer?.apply {
                clearRenderers()
                addRenderer(
                    WaveformRenderer(Paint())
                )
            }

            //监听颜色
            viewModel.colorLiveData.observe(viewLifecycleOwner) {
                ColorObserver(this@DanceFragment).invoke(it)
            }
            //监听录音
            viewModel.recordingState.observe(viewLifecycleOwner) {
                RecordStateObserver(this@DanceFragment).invoke(it)
            }
            //监听播放
            viewModel.player!!.isPlaying.observe(viewLifecycleOwner) {
                PlayStateObserver(this@DanceFragment).invoke(it)
            }

            //监听音频采样
            viewModel.sampleListener = AudioDataListener(this@DanceFragment)

            // Toggles on the current recording state; a null value counts as not recording, so the
            // first press starts recording.
            rootView.findViewById<ImageButton>(ViewIds.recordButton).setOnClickListener {
                if (viewModel.recordingState.value == true) {
                    viewModel.stopRecording()
                } else {
                    viewModel.startRecording()
                }
            }
            rootView.findViewById<SeekBar>(ViewIds.progressSeekBar).setOnTouchListener { _, _ -> // 禁止进度条拖动
                true
            }
        }

    }

    override fun getViewModelClass(): Class<DanceController> {
        return DanceController::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groupscene_dance, container, false)
        return binding!!.root
    }
    /**
     * 请求权限
     */
    private fun requestPermissions(
        onGranted: () -> Unit,
        onRejected: () -> Unit,
        message: String,
        vararg permissions: String
    ) {
        // Held permissions call onGranted at once; otherwise a rationale dialog sends the system
        // request with code 51 on OK and calls onRejected on cancel.
        if (hasPermissions(requireContext(), *permissions)) {
            onGranted()
        } else {
            AlertDialog.Builder(requireContext()).setTitle(R.string.require_permission)
                .setMessage(message).setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(
                    android.R.string.ok
                ) { dialog, which ->
                    this.requestPermissions(
                        permissions, 51
                    )
                }.setNegativeButton(
                    android.R.string.cancel
                ) { dialog, which -> onRejected() }.show()
        }
    }
    /**
     * 请求录音权限
     */
    private fun requestRecordPermission(onGranted: () -> Unit, onRejected: () -> Unit) {
        val message = getString(R.string.request_audixo_recorder)
        requestPermissions(
            onGranted, onRejected, message, Manifest.permission.RECORD_AUDIO
        )
    }
    /**
     * 请求扫描权限
     */
    private fun requestScanPermission(onGranted: () -> Unit, onRejected: () -> Unit) {
        val message = getString(R.string.request_location_for_scanning)
        requestPermissions(
            onGranted, onRejected, message, Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * 切换模式
     */
    private fun switchMode(mode: Int) {
        // Record and play both need location services on; if they are off, a dialog offers the
        // system location settings and the method returns without changing the layout or starting
        // monitoring.
        if (mode == modeRecord || mode == modePlay) {
            if (!isLocationServiceAvailable()) {
                AlertDialog.Builder(activity).setTitle(R.string.open_location)
                    .setMessage(R.string.open_location_decription)
                    .setIcon(android.R.drawable.ic_dialog_info).setPositiveButton(
                        android.R.string.ok
                    ) { dialog, which -> this.openLocationSettings(dialog, which) }
                    .setNegativeButton(
                        android.R.string.cancel
                    ) { dialog, which -> this.onLocationDenied(dialog, which) }.show()
                return
            }
            run {
                // Monitoring starts before the permission request below, so it runs whatever the
                // user answers; a null deviceManager skips it.
                DataManager.getInstance().deviceManager?.startMonitoring()
            }
        }
        if (mode == modeIdle) {
            rootView.findViewById<ConstraintLayout>(ViewIds.idleLayout).visibility = View.VISIBLE
            rootView.findViewById<ConstraintLayout>(ViewIds.recordModeLayout).visibility = View.GONE
            rootView.findViewById<ConstraintLayout>(ViewIds.playModeLayout).visibility = View.GONE
            rootView.findViewById<VisualizerView>(ViewIds.visualizer).visibility = View.GONE
            rootView.findViewById<TextView>(ViewIds.colorView).visibility = View.GONE
        } else if (mode == modeRecord) {
            // The record layout is shown only inside the grant callback; refusal runs EmptyAction
            // and keeps the current layout.
            requestScanPermission({
                rootView.findViewById<ConstraintLayout>(ViewIds.idleLayout).visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(ViewIds.playModeLayout).visibility = View.GONE
                rootView.findViewById<ConstraintLayout>(ViewIds.recordModeLayout).visibility = View.VISIBLE
                rootView.findViewById<VisualizerView>(ViewIds.visualizer).visibility = View.VISIBLE
                rootView.findViewById<TextView>(ViewIds.colorView).visibility = View.VISIBLE
            }, EmptyAction)
        } else if (mode == modePlay) {
            requestRecordPermission({
                // The layout change is posted to the UI thread; the refusal branch posts an empty
                // block, so refusing also keeps the current layout.
                requireActivity().runOnUiThread {
                    rootView.findViewById<ConstraintLayout>(ViewIds.recordModeLayout).visibility = View.GONE
                    rootView.findViewById<ConstraintLayout>(ViewIds.idleLayout).visibility = View.GONE
                    rootView.findViewById<ConstraintLayout>(ViewIds.playModeLayout).visibility = View.VISIBLE
                    rootView.findViewById<VisualizerView>(ViewIds.visualizer).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(ViewIds.colorView).visibility = View.VISIBLE
                }
            }, {
                requireActivity().runOnUiThread {

                }
            })
        }
    }

    private fun openLocationSettings(di: DialogInterface, i: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }

    private fun onLocationDenied(di: DialogInterface, i: Int) {}
    // 切换到空闲模式
    private fun onStopClick(v: View) {
        switchMode(modeIdle)
        viewModel.player!!.clickStop()
    }
    // 停止录音并切换到空闲模式
    private fun onRecordClick(v: View) {
        switchMode(modeIdle)
        viewModel.stopRecording()
    }
    private fun onRecordModeClick(v: View) {
        switchMode(modeRecord)
    }
    private fun onPlayModeClick(v: View) {
        switchMode(modePlay)
    }
    private fun onPlayClick(v: View) {
        viewModel.player!!.clickPlay()
    }

    private fun onNextClick(v: View) {
        viewModel.player!!.clickNext()
    }

    private fun onPrevClick(v: View) {
        viewModel.player!!.clickPrev()
    }

    internal fun updateConnectionStatus() {
        onLocalMain {
            // Local devices count as connected and the devices list as the total, with a missing
            // list counted as 0; for example, 3 local of 5 gives the red badge.
            val groupDevices = navViewModel?.localDevices?.value?.size ?: 0
            val devices = navViewModel?.devices?.value?.size ?: 0
            requireView().findViewById<TextView>(ViewIds.connectedDeviceText).text = String.format(getString(R.string.connected_device), groupDevices, devices)
            setBackground(groupDevices, devices)
        }
    }

    private fun setBackground(connectedDevice: Int, deviceCount: Int) {
        // Red only while fewer devices are connected than exist; equal counts, including 0 of 0,
        // give green.
        if (connectedDevice < deviceCount) {
            requireView().findViewById<LinearLayout>(ViewIds.connectionStatusLayout).setBackgroundResource(R.drawable.default_background_rounded_rect_red)
            requireView().findViewById<ImageView>(ViewIds.connectionStatusIcon).setImageResource(R.drawable.ic_circle_red)
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.connectionStatusLayout).setBackgroundResource(R.drawable.default_background_rounded_rect_green)
            requireView().findViewById<ImageView>(ViewIds.connectionStatusIcon).setImageResource(R.drawable.ic_circle_green)
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        onLocalMain {
            // Scoping to the parent fragment shares its NavViewModel instance; this must be set
            // before the observers below fire, because they read it.
            navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            // Device-list changes refresh the badge and rebuild viewModel.group; group changes
            // rebuild it with the full device list instead of the local one.
            navViewModel?.localDevices?.observe(
                viewLifecycleOwner, DeviceListObserver(this@DanceFragment)::invoke
            )
            navViewModel?.selectedGroup?.observe(
                viewLifecycleOwner, GroupObserver(this@DanceFragment)::invoke
            )
        }
    }

    override fun onPause() {
        super.onPause()

        onLocalMain {
            // Stops the dance when the screen leaves the foreground and lets the display sleep
            // again.
            viewModel.stopDance()
            setKeepScreenOn(false,requireActivity())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MeshService.getInstance().setIgnoreMessageWhenBusy(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun animateColorTo(color: Int) {
        onLocalMain {
            // While an animation exists, its current value becomes the start colour, so a new
            // colour does not jump from the old target; the first call starts from gradientColor's
            // initial 0.
            if(colorAnimator != null) {
                gradientColor = colorAnimator!!.animatedValue as Int
            }
            // Listeners are removed before cancel, so the old animator can no longer call
            // updateWaveform.
            colorAnimator?.removeAllUpdateListeners()
            colorAnimator?.cancel()
            val startColor = gradientColor
            gradientColor = color
            colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, color)
            colorAnimator?.apply {
                // Duration in milliseconds is viewModel.bufferSize times viewModel.threshold
                // divided by 44.1; for example, a product of 4410 gives a 100 ms transition.
                duration = (viewModel.bufferSize * viewModel.threshold / 44.1).toLong()
                addUpdateListener {
                    this@DanceFragment.updateWaveform(it)
                }
                start()
            }
        }
    }

    /**
     * Runs on each animation frame: it builds a top-to-bottom gradient fading from transparent to
     * the current colour and back, copies a window of the view model's audio into waveBuffer, and
     * posts both to the UI thread.
     */
    private fun updateWaveform(valueAnimator: ValueAnimator) {
        try {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(0, valueAnimator.animatedValue as Int, 0)
            )
            //获取从声音产生到现在所需的时间
            val elapsed = System.currentTimeMillis() - startTime
            // The offset grows with time since the last sample batch, as a fraction of
            // bufferSize*threshold/44100 seconds, spread over the buffer minus twice the window;
            // for example, with a 0.5 s period, 250 ms elapsed and viewModel.bufferSize 8192,
            // start is 0.5*(8192-2048)=3072.
            var start = (elapsed / 1000f / (viewModel.bufferSize * viewModel.threshold / 44100) * (viewModel.bufferSize - bufferSize * 2)).toInt()
            // Clamping to viewModel.bufferSize minus twice the window keeps start plus the 1024
            // reads inside the buffer; with 8192 the clamp is 6144, and the last index read is
            // 7167.
            if (start > viewModel.bufferSize - bufferSize * 2) { // 触底
                start = viewModel.bufferSize - bufferSize * 2
            }
            for (sample in 0 until bufferSize) {
                // Each sample is divided by 128 before being narrowed to a byte for the
                // visualizer's waveform.
                waveBuffer[sample] = (viewModel.buffer[start + sample] / 128).toByte()
            }

            requireActivity().runOnUiThread {
                applyWaveform(drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyWaveform(gradientColor: GradientDrawable) {
        requireView().findViewById<TextView>(ViewIds.colorView).background = gradientColor
        rootView.findViewById<VisualizerView>(ViewIds.visualizer).setWaveform(waveBuffer)
    }

    /**
     * ColorChangeCallback hook that stops the dance and releases keep-screen-on in the same way as
     * onPause.
     */
    override fun onColorChanged() {
        onLocalMain {
            viewModel.stopDance()
            setKeepScreenOn(false,requireActivity())
        }
    }
}
