/*
 * Builds a loading dialog from R.layout.dialog_loading, centered on screen, that shows an optional
 * description line.
 */
package com.welrorio.videoeditor.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welrorio.videoeditor.R

class LoadingDialog(context: Context, desc: String? = null, themeResId: Int = R.style.loadingDialog) : Dialog(context, themeResId) {
    init {
        initView(context, desc)
    }

    /**
     * A call with exactly a context and a description resolves to this constructor, which applies
     * the same default theme.
     */
    constructor(context: Context, desc: String?) : this(context, desc, R.style.loadingDialog)

    private fun initView(context: Context, desc: String?) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        view.findViewById<TextView>(R.id.tv_desc).let {
            // A null desc hides the text view, while an empty string still leaves it visible.
            if (null != desc) {
                it.text = desc
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        setContentView(view)
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        super.show()
        // Gravity is applied after super.show() so the window's attributes are in place; window!!
        // throws if the dialog has no window.
        window!!.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
    }
}
