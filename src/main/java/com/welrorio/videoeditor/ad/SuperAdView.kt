/*
 * An empty RelativeLayout subclass; @JvmOverloads gives it the constructors that XML inflation
 * needs.
 */
package com.welrorio.videoeditor.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SuperAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs)
