/*
 * An empty FrameLayout subclass whose @JvmOverloads constructors let layouts inflate it from XML.
 */
package com.welrorio.videoeditor.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SuperBannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
