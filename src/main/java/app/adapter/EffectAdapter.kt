/*
 * Holds the EffectWrapper list behind an effects RecyclerView and the state that its
 * EffectViewHolder rows read at event time: the edit flag and the click listener list. setEditing,
 * which a row's long press also calls, changes the flag, tells the EffectEditModeListener the new
 * value on both entry and exit, and redraws every row. The selection queries leave out default
 * effects, while the activation query includes them. Assigning effects replaces the list and
 * rebinds all rows.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mesh.AppUtils
import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper
import com.torronex.myhue.R
import java.util.concurrent.atomic.AtomicBoolean

// 自定义适配器类，继承自RecyclerView.Adapter
class EffectAdapter : RecyclerView.Adapter<EffectViewHolder>() {
    // 存储灯效列表
    private var _effects: List<EffectWrapper>? = null

    // 存储点击监听器的列表
    val clickListeners: MutableList<EffectClickListener> = ArrayList()

    // 当前是否处于编辑模式
    val isEditing = AtomicBoolean(false)

    // 编辑模式监听器，用于通知编辑状态的改变
    private var editModeListener: EffectEditModeListener? = null

    // 获取选中特效的数量
    fun getSelectedCount(): Int {
        var count = 0
        // Default effects are never counted even when selected, e.g. one selected default effect
        // plus two selected custom ones gives 2.
        effects?.forEach { effectWrapper ->
            if (!effectWrapper.effect.isDefault && effectWrapper.effect.isSelected) {
                count++
            }
        }
        return count
    }

    // 获取选中特效的列表
    fun getSelectedEffects(): List<Effect> {
        val result = mutableListOf<Effect>()
        effects?.forEach { effectWrapper ->
            if (!effectWrapper.effect.isDefault && effectWrapper.effect.isSelected) {
                result += effectWrapper.effect
            }
        }
        return result
    }

    // 获取选中的非默认特效的列表
    fun getNonDefaultEffects(): List<EffectWrapper> {
        // Keeps the same items as getSelectedEffects, also skipping null entries, but returns the
        // wrappers instead of the bare effects.
        return AppUtils.filter(effects) {
            it != null && !it.effect.isDefault && it.effect.isSelected
        }
    }

    // 获取激活状态的特效列表
    fun getActivatedEffects(): List<EffectWrapper> {
        // Unlike the selection queries, this keeps default effects too if they are activated.
        return AppUtils.filter(
            effects
        ) { it != null && it.effect != null && it.effect.isActivated }
    }

    // 当RecyclerView创建视图持有者时调用
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_effect, parent, false)
        // The holder keeps this adapter so its listeners can read isEditing and clickListeners
        // when an event happens.
        return EffectViewHolder(itemView, this)
    }

    // 绑定数据到视图持有者时调用
    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        AppUtils.runSafely {
            val wrapper = effects!![position]
            holder.bind(wrapper)
        }
    }

    // 设置编辑模式的方法
    @SuppressLint("NotifyDataSetChanged")
    fun setEditing(isEditing: Boolean) {
        if (isEditing != this.isEditing.get()) {
            this.isEditing.set(isEditing)
            // The listener is called with the new value on both entering and leaving edit mode.
            editModeListener?.onEditModeChanged(isEditing)
            notifyDataSetChanged()
        }
    }

    // 设置编辑模式监听器
    fun setOnEditModeChangeListener(onEditModeChange: EffectEditModeListener) {
        editModeListener = onEditModeChange
    }

    // 获取数据项数量
    override fun getItemCount(): Int {
        return effects?.size ?: 0
    }

    // 添加点击监听器
    fun addClickListener(listener: EffectClickListener) {
        // Duplicates are not checked, so a listener added twice is called twice for each click.
        clickListeners.add(listener)
    }

    // 设置特效列表，并更新RecyclerView
    var effects: List<EffectWrapper>?
        get() = _effects
        /**
         * Replacing the list rebinds every row; the list itself is not copied by this setter.
         */
        @SuppressLint("NotifyDataSetChanged") set(effects) {
            _effects = effects
            notifyDataSetChanged()
        }

    // 定义点击监听器接口
    interface EffectClickListener {
        /**
         * isEditing is the adapter's mode at the moment of the click.
         */
        fun onItemClick(view: View, effectWrapper: EffectWrapper, isEditing: Boolean)
    }
}
