/*
 * Loads images into ImageViews through Glide from a URL or path string, a resource id or a file.
 * Each method builds its own RequestOptions, then chains Glide.with, load, apply and into. One
 * shared GlideUtils is reached through instance; it holds no state, so calls can come in any
 * order. The fit-width loaders add a RequestListener that, once the drawable arrives, switches the
 * view to FIT_XY and sets its height to keep the image's aspect ratio at the view's width. Every
 * method catches only IllegalArgumentException and drops it, so such a failure ends the call
 * silently.
 */
package com.welrorio.videoeditor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File

class GlideUtils {
    companion object {
        /**
         * Kotlin creates this object on first access, so the shared GlideUtils is built when
         * instance is first read; sInstance is a var and can be reassigned.
         */
        object GlideHolder {
            var sInstance = GlideUtils()
        }

        val instance: GlideUtils
            get() = GlideHolder.sInstance
    }

    /**
     * Strings ending in .gif get centerCrop, no memory caching and no placeholder; the check is
     * case-sensitive, so .GIF takes the other branch. All other strings get placeImageId as
     * placeholder, memory caching and no animation. context and imageView must be non-null: !!
     * throws NullPointerException, which the catch does not cover.
     */
    fun loadImage(context: Context?, imageUrl: String, placeImageId: Int, imageView: ImageView?) {
        try {
            val options: RequestOptions = if (imageUrl.endsWith(".gif")) {
                RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
            } else {
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .placeholder(placeImageId)
                    .dontAnimate()
            }

            Glide.with(context!!).load(imageUrl).apply(options).into(imageView!!)

        } catch (e: IllegalArgumentException) {
        }
    }


    /**
     * Loads a drawable resource id with the same placeholder and caching as the non-GIF string
     * branch.
     */
    fun loadImage(context: Context?, imageUrl: Int?, placeImageId: Int, imageView: ImageView?) {
        try {
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .placeholder(placeImageId)
                .dontAnimate()
            Glide.with(context!!).load(imageUrl).apply(options).into(imageView!!)
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * The memory cache is skipped, so each load of the file decodes again, using the disk-cached
     * resource when one is present.
     */
    fun loadImage(context: Context, imageUrl: File, placeImageId: Int, imageView: ImageView) {
        try {
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .placeholder(placeImageId)
                .dontAnimate()
            Glide.with(context).load(imageUrl).apply(options).into(imageView)
        } catch (e: IllegalArgumentException) {
        }
    }

    fun loadImage(context: Context, imageUrl: String, imageView: ImageView) {
        try {
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .dontAnimate()
            Glide.with(context).load(imageUrl).apply(options).into(imageView)
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * centerCrop is set before apply, and options sets no transformation, so the crop stays in
     * effect.
     */
    fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        try {
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .dontAnimate()
            Glide.with(context).load(url).centerCrop().apply(options).into(imageView)
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Loads with no placeholder; the listener then resizes the view to the image's proportions.
     */
    fun loadIntoUseFitWidth(context: Context?, imageUrl: String?, imageView: ImageView?) {

        try {
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .dontAnimate()
            Glide.with(context!!).load(imageUrl).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failures are not consumed here, so Glide goes on to its normal error
                    // handling.
                    return false
                }

                // Resize the view's height so the image fills its width at the original aspect ratio
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (imageView == null) {
                        return false
                    }
                    // FIT_XY stretches the drawable to fill the view; the proportions hold only
                    // because the height is set to match below.
                    if (imageView.scaleType != ImageView.ScaleType.FIT_XY) {
                        imageView.scaleType = ImageView.ScaleType.FIT_XY
                    }
                    // A width of 0 means layout has not sized the view yet, so the same sizing is
                    // posted to run later on the view's message queue.
                    if (imageView.width != 0) {
                        val vp = imageView.layoutParams
                        // Scale maps the drawable's width onto the content width. A 1080 px view
                        // with 20 px padding on each side and a 500x250 drawable gives 1040 / 500
                        // = 2.08, so the height becomes round(250 * 2.08) = 520 plus top and
                        // bottom padding.
                        val scale = (imageView.width - imageView.paddingLeft - imageView.paddingRight) / resource.intrinsicWidth.toFloat()
                        vp.height = Math.round(resource.intrinsicHeight * scale) + imageView.paddingTop + imageView.paddingBottom
                        // Reassigning layoutParams makes the view request a new layout at the new
                        // height.
                        imageView.layoutParams = vp
                        imageView.setImageDrawable(resource)
                    } else {
                        imageView.post {
                            val vp = imageView.layoutParams
                            val scale = (imageView.width - imageView.paddingLeft - imageView.paddingRight) / resource.intrinsicWidth.toFloat()
                            vp.height = Math.round(resource.intrinsicHeight * scale) + imageView.paddingTop + imageView.paddingBottom
                            imageView.layoutParams = vp
                            imageView.setImageDrawable(resource)
                        }
                    }


                    // Returning false lets Glide still hand the drawable to the view target as
                    // normal.
                    return false
                }
            }).apply(options)
                .into(imageView!!)
        } catch (e: IllegalArgumentException) {
        }

    }


    /**
     * Keeps the view's current drawable as the placeholder while loading and shows placeImageId
     * only if the load fails; the sizing then works as in the other fit-width loader.
     */
    fun loadIntoUseFitWidth(context: Context?, imageUrl: String?, placeImageId: Int, imageView: ImageView?) {
        try {
            val options = RequestOptions().placeholder(imageView!!.drawable)
                .error(placeImageId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .dontAnimate()
            Glide.with(context!!)
                .load(imageUrl).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // Resize the view's height so the image fills its width at the original aspect ratio
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (imageView == null) {
                            return false
                        }
                        if (imageView.scaleType != ImageView.ScaleType.FIT_XY) {
                            imageView.scaleType = ImageView.ScaleType.FIT_XY
                        }
                        if (imageView.width != 0) {
                            val vp = imageView.layoutParams
                            val scale = (imageView.width - imageView.paddingLeft - imageView.paddingRight) / resource.intrinsicWidth.toFloat()
                            vp.height = Math.round(resource.intrinsicHeight * scale) + imageView.paddingTop + imageView.paddingBottom
                            imageView.layoutParams = vp
                            imageView.setImageDrawable(resource)
                        } else {
                            imageView.post {
                                val vp = imageView.layoutParams
                                val scale = (imageView.width - imageView.paddingLeft - imageView.paddingRight) / resource.intrinsicWidth.toFloat()
                                vp.height =
                                    Math.round(resource.intrinsicHeight * scale) + imageView.paddingTop + imageView.paddingBottom
                                imageView.layoutParams = vp
                                imageView.setImageDrawable(resource)
                            }
                        }
                        return false
                    }
                })
                .apply(options)
                .into(imageView)
        } catch (e: IllegalArgumentException) {
        }

    }

}
