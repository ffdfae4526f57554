/*
 * Provides a generic base activity that puts each screen inside a shared action-bar layout and
 * inflates the subclass's view binding into that layout's content container by reflection.
 * onCreate runs in a fixed order: base layout and status bar, subclass binding, back button, then
 * onViewDidLoad, so subclasses can use viewBinding there. It holds at most one loading dialog and
 * one titled dialog and dismisses both on destroy. It also reports page time to Umeng in onResume
 * and onPause, and listens for the app coming to the foreground to open an ad screen.
 */
package com.welrorio.videoeditor.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dortemex.foundation.base.BaseReactiveActivity
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.welrorio.videoeditor.ad.SuperAdUtils
import com.welrorio.videoeditor.databinding.ActivityBaseActionbarBinding
import com.welrorio.videoeditor.ui.home.SuccessInsAdActivity
import com.welrorio.videoeditor.utils.LocalManageUtil
import com.welrorio.videoeditor.utils.UIUtils
import com.welrorio.videoeditor.utils.UmengUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Job

abstract class BaseActivity<VB : ViewBinding> : BaseReactiveActivity(), View.OnClickListener, Utils.OnAppStatusChangedListener {

    /**
     * Each field holds at most one dialog of its kind, and showing a new one dismisses the old one
     * first.
     */
    private var loadingDialog: LoadingDialog? = null
    private var titleDialog: LoadingDialog? = null
    /**
     * Set in onCreate by reflection. If inflation throws one of the caught exceptions it stays
     * unset, and any later read throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB

    lateinit var baseViewBinding: ActivityBaseActionbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseViewBinding = ActivityBaseActionbarBinding.inflate(layoutInflater)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true).init()
        setContentView(baseViewBinding.root)
        // Inflate the subclass binding (first type argument) into the base content container
        val type = javaClass.genericSuperclass
        // Requires the concrete class to extend BaseActivity directly with a concrete binding
        // type, such as class X : BaseActivity<ActivityXBinding>; otherwise this cast fails.
        val cls = (type as ParameterizedType).actualTypeArguments[0] as Class<*>
        try {
            val m = cls.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            // Calls the binding's static inflate(inflater, parent, true), so its root is attached
            // to viewContent under the action bar. The receiver is null because the method is
            // static.
            viewBinding = m.invoke(null, layoutInflater, baseViewBinding.viewContent, true) as VB
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        baseViewBinding.rlActionbar.ivBack.setOnClickListener { finish() }
        // Runs after viewBinding is set and the back button is wired, so subclasses can rely on
        // both here.
        onViewDidLoad(savedInstanceState)

        isRegisterAppStatusChangedListener = true
        AppUtils.registerAppStatusChangedListener(this)
    }

    override fun attachBaseContext(newBase: Context) {
        // Hands the framework the context returned by LocalManageUtil.setLocal, so every resource
        // lookup in this activity goes through that context.
        super.attachBaseContext(LocalManageUtil.setLocal(newBase))
    }

    protected abstract fun onViewDidLoad(savedInstanceState: Bundle?)

    /**
     * The job argument is ignored. The dialog closes on back press but not on a touch outside it.
     */
    override fun showLoading(job: Job?) {
        dismissLoading()
        loadingDialog = LoadingDialog(this).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    fun showTitleDialog(desc: String) {
        // Clears both kinds of dialog first, so a titled dialog replaces any plain loading dialog.
        dismissLoading()
        dismissTitleDialog()
        titleDialog = LoadingDialog(this@BaseActivity, desc).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    fun dismissTitleDialog() {
        titleDialog?.takeIf { it.isShowing }?.dismiss()
        titleDialog = null
    }

    override fun showToast(msg: String) {
        // Empty or whitespace-only messages are dropped silently.
        if (msg.isNotBlank()) {
            UIUtils.toastText(this, msg)
        }
    }

    override fun finishView() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Start and end calls are keyed by the concrete subclass, so each screen is counted
        // separately.
        UmengUtils.startStatistics(this::class.java)
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        UmengUtils.endStatistics(this::class.java)
        MobclickAgent.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a still-showing dialog from leaking the destroyed activity's
        // window.
        dismissLoading()
        dismissTitleDialog()
        if (isRegisterAppStatusChangedListener) {
            AppUtils.unregisterAppStatusChangedListener(this)
        }
    }

    /**
     * Subclasses must implement onClick, because this abstract class declares View.OnClickListener
     * without it.
     */
    fun regOnClick(vararg views: View) {
        views.forEach {
            it.setOnClickListener(this)
        }
    }

    /**
     * Returns false as soon as any argument is an empty Editable or empty String. Nulls and other
     * types count as filled, so isNotNull(null) is true and isNotNull("a", "") is false.
     */
    fun isNotNull(vararg values: Any?): Boolean {
        values.forEach {
            if (it != null) {
                if (it is Editable) {
                    if (it.length == 0) {
                        return false
                    }
                } else if (it is String) {
                    if (it.isEmpty()) {
                        return false
                    }
                }
            }
        }
        return true
    }


    override fun onForeground(activity: Activity?) {
        // Only the activity coming to the front opens the ad, so it opens once.
        if (SuperAdUtils.isShow() && activity == this) {
            startActivity(Intent(this, SuccessInsAdActivity::class.java))
        }
    }

    override fun onBackground(activity: Activity?) {
    }

    /**
     * Set just before registration in onCreate, so onDestroy only unregisters a listener that was
     * added.
     */
    var isRegisterAppStatusChangedListener = false
}
