/*
 * Provides a generic base fragment that inflates the subclass's view binding by reflection in
 * onCreateView, calls onViewDidLoad, and returns the binding's root. The binding is held in
 * _binding from onCreateView until onDestroyView clears it, so viewBinding is valid only in that
 * window. It also manages one loading dialog and reports page time to Umeng in onResume and
 * onPause.
 */
package com.welrorio.videoeditor.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dortemex.foundation.base.BaseReactiveFragment
import com.welrorio.videoeditor.utils.UIUtils
import com.welrorio.videoeditor.utils.UmengUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Job

abstract class BaseFragment<VB : ViewBinding> : BaseReactiveFragment(), View.OnClickListener {

    var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView sets _binding or after onDestroyView
     * clears it.
     */
    val viewBinding get() = _binding!!

    private var loadingDialog: LoadingDialog? = null
    private var mContent: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        inflater.inflate(getContentViewLayoutID(), container, false)
        // Inflate the subclass binding (first type argument) via its static inflate method
        val type = javaClass.genericSuperclass
        // Requires a direct subclass with a concrete binding type as its first type argument.
        val cls = (type as ParameterizedType).actualTypeArguments[0] as Class<*>
        try {
            // Uses the one-argument inflate, which builds a root without a parent. The fragment
            // framework then attaches the returned view to the container.
            val m = cls.getDeclaredMethod("inflate", LayoutInflater::class.java)
            // Uses the fragment's own layoutInflater property, not the inflater parameter.
            _binding = m.invoke(null, layoutInflater) as VB
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        onViewDidLoad()
        // If reflection failed, _binding is still null and this line throws.
        return viewBinding.root
    }

    /**
     * contentView的布局ID
     */
    protected abstract fun getContentViewLayoutID(): Int

    /**
     * 数据初始化，事件绑定写这里
     */
    protected abstract fun onViewDidLoad()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    private fun onAttachToContext(context: Context) {
        this.mContent = context
    }

    fun regOnClick(vararg views: View) {
        views.forEach {
            it.setOnClickListener(this)
        }
    }

    /**
     * Does nothing by default. Subclasses that use regOnClick override it.
     */
    override fun onClick(v: View?) {
    }

    override fun finishView() {
    }

    override fun showToast(msg: String) {
        if (msg.isNotBlank()) {
            // requireContext throws if the fragment is not attached.
            UIUtils.toastText(requireContext(), msg)
        }
    }

    override fun showLoading(job: Job?) {
        dismissLoading()
        loadingDialog = LoadingDialog(requireContext()).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    override fun onDestroyView() {
        // Releases the views, because the fragment can outlive its view hierarchy.
        _binding = null
        super.onDestroyView()
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        UmengUtils.startStatistics(this::class.java)
    }

    override fun onPause() {
        super.onPause()
        UmengUtils.endStatistics(this::class.java)
    }
}
