/*
 * Describes which views of a native-ad layout show which asset. A Builder takes either a ready
 * ViewGroup or a layout resource, collects nullable view ids, and build() passes them to the
 * private constructor. The companion helpers pick a bundled layout and set an id only for assets
 * that are present. They then inflate that layout at once and hide the views of missing assets.
 * inflateLayoutView caches the inflated ViewGroup in layoutView, so later callers get the same
 * instance with those visibility changes already applied.
 */
package com.callara.displaysdk.ad.nativead

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.callara.displaysdk.R
import com.callara.displaysdk.model.NativeAdAssets

/**
 * Instances come only from Builder.build(). Exactly one of layoutId and layoutView is non-null at
 * creation, because each Builder constructor sets one and nulls the other. layoutView is a var so
 * inflateLayoutView can fill it on first use.
 */
class SASNativeAdViewBinder private constructor(
  @LayoutRes private val layoutId: Int?,
  private var layoutView: ViewGroup?,
  @IdRes private val titleTextViewId: Int?,
  @IdRes private val bodyTextViewId: Int?,
  @IdRes private val callToActionButtonId: Int?,
  @IdRes private val advertiserTextViewId: Int?,
  @IdRes private val ratingBarId: Int?,
  @IdRes private val iconContainerViewGroupId: Int?,
  @IdRes private val mainViewContainerViewGroupId: Int?,
  @IdRes private val customerFeedbackContainerViewId: Int?
) {

  class Builder {
    /**
     * Uses a caller-supplied view: inflateLayoutView returns it as is and never calls the
     * inflater.
     */
    public constructor(layoutView: ViewGroup) {
      layoutId = null
      this.layoutView = layoutView
    }

    /**
     * Defers inflation: the resource is inflated on the first inflateLayoutView call and reused
     * after that.
     */
    public constructor(@LayoutRes layoutId: Int) {
      this.layoutId = layoutId
      layoutView = null
    }

    @LayoutRes
    private val layoutId: Int?
    private val layoutView: ViewGroup?

    @IdRes
    private var titleTextViewId: Int? = null

    @IdRes
    private var bodyTextViewId: Int? = null

    @IdRes
    private var callToActionButtonId: Int? = null

    @IdRes
    private var advertiserTextViewId: Int? = null

    @IdRes
    private var ratingBarId: Int? = null

    @IdRes
    private var iconContainerViewGroupId: Int? = null

    @IdRes
    private var mainViewContainerViewGroupId: Int? = null

    @IdRes
    private var customerFeedbackContainerViewGroupId: Int? = null

    /**
     * Any id whose setter was never called stays null, and the matching getter on the binder
     * reports null for that asset.
     */
    public fun build(): SASNativeAdViewBinder {
      return SASNativeAdViewBinder(
        layoutId,
        layoutView,
        titleTextViewId,
        bodyTextViewId,
        callToActionButtonId,
        advertiserTextViewId,
        ratingBarId,
        iconContainerViewGroupId,
        mainViewContainerViewGroupId,
        customerFeedbackContainerViewGroupId
      )
    }

    public fun setAdvertiserTextViewId(@IdRes advertiserTextViewId: Int?): Builder {
      this.advertiserTextViewId = advertiserTextViewId
      return this
    }

    public fun setBodyTextViewId(@IdRes bodyTextViewId: Int?): Builder {
      this.bodyTextViewId = bodyTextViewId
      return this
    }

    public fun setCallToActionButtonId(@IdRes callToActionButtonId: Int?): Builder {
      this.callToActionButtonId = callToActionButtonId
      return this
    }

    /**
     * The value is stored in customerFeedbackContainerViewGroupId, which build() passes as the
     * binder's customerFeedbackContainerViewId.
     */
    public fun setCustomerFeedbackContainerViewId(@IdRes customerFeedbackContainerViewId: Int?): Builder {
      this.customerFeedbackContainerViewGroupId = customerFeedbackContainerViewId
      return this
    }

    public fun setIconContainerViewGroupId(@IdRes iconContainerViewGroupId: Int?): Builder {
      this.iconContainerViewGroupId = iconContainerViewGroupId
      return this
    }

    public fun setMainViewContainerViewGroupId(@IdRes mainViewContainerViewGroupId: Int?): Builder {
      this.mainViewContainerViewGroupId = mainViewContainerViewGroupId
      return this
    }

    public fun setRatingBarId(@IdRes ratingBarId: Int?): Builder {
      this.ratingBarId = ratingBarId
      return this
    }

    public fun setTitleTextViewId(@IdRes titleTextViewId: Int?): Builder {
      this.titleTextViewId = titleTextViewId
      return this
    }

    companion object DefaultBinder {

      /**
       * For example, assets with a title but no rating give titleTextViewId = R.id.titleTextView
       * and ratingBarId = null, and the ratingBar view in the inflated layout is set to GONE.
       */
      fun bindDefault(context: Context, nativeAdAssets: NativeAdAssets): SASNativeAdViewBinder {
        // Only the feedback container id is set whatever the assets hold. Every other id depends
        // on its asset being non-null.
        val binderBuilder = Builder(R.layout.native_ad_default_layout)
          .setTitleTextViewId(if (nativeAdAssets.title != null) R.id.titleTextView else null)
          .setAdvertiserTextViewId(if (nativeAdAssets.advertiser != null) R.id.advertiserTextView else null)
          .setRatingBarId(if (nativeAdAssets.rating != null) R.id.ratingBar else null)
          .setCallToActionButtonId(if (nativeAdAssets.callToAction != null) R.id.callToActionButton else null)
          .setBodyTextViewId(if (nativeAdAssets.body != null) R.id.bodyTextView else null)
          .setIconContainerViewGroupId(if (nativeAdAssets.icon != null) R.id.iconContainer else null)
          .setMainViewContainerViewGroupId(if (nativeAdAssets.mainView != null) R.id.mainViewContainer else null)
          .setCustomerFeedbackContainerViewId(R.id.customerFeedbackContainer)

        // Inflating here, before the binder is returned, means the visibility changes land on the
        // cached layoutView that later inflateLayoutView calls hand back.
        return binderBuilder.build().apply {
          val layoutView = inflateLayoutView(context)
          // Each lookup expects the id to exist in the bundled layout. If findViewById returned
          // null, the visibility assignment would throw.
          if (nativeAdAssets.title == null) layoutView.findViewById<View>(R.id.titleTextView).visibility = View.GONE
          if (nativeAdAssets.advertiser == null) layoutView.findViewById<View>(R.id.advertiserTextView).visibility = View.GONE
          if (nativeAdAssets.rating == null) layoutView.findViewById<View>(R.id.ratingBar).visibility = View.GONE
          if (nativeAdAssets.callToAction == null) layoutView.findViewById<View>(R.id.callToActionButton).visibility = View.GONE
          if (nativeAdAssets.body == null) layoutView.findViewById<View>(R.id.bodyTextView).visibility = View.GONE
          if (nativeAdAssets.icon == null) layoutView.findViewById<View>(R.id.iconContainer).visibility = View.GONE
          if (nativeAdAssets.mainView == null) layoutView.findViewById<View>(R.id.mainViewContainer).visibility = View.GONE
        }
      }

      /**
       * Works like bindDefault with the compact layout. The body and main-view ids are never set
       * here, so those getters return null whatever the assets hold, and those views are not
       * hidden.
       */
      fun bindCompact(context: Context, nativeAdAssets: NativeAdAssets): SASNativeAdViewBinder {
        val binderBuilder = Builder(R.layout.native_ad_compact_layout)
          .setTitleTextViewId(if (nativeAdAssets.title != null) R.id.titleTextView else null)
          .setAdvertiserTextViewId(if (nativeAdAssets.advertiser != null) R.id.advertiserTextView else null)
          .setRatingBarId(if (nativeAdAssets.rating != null) R.id.ratingBar else null)
          .setCallToActionButtonId(if (nativeAdAssets.callToAction != null) R.id.callToActionButton else null)
          .setIconContainerViewGroupId(if (nativeAdAssets.icon != null) R.id.iconContainer else null)
          .setCustomerFeedbackContainerViewId(R.id.customerFeedbackContainer)

        return binderBuilder.build().apply {
          val layoutView = inflateLayoutView(context)
          if (nativeAdAssets.title == null) layoutView.findViewById<View>(R.id.titleTextView).visibility = View.GONE
          if (nativeAdAssets.advertiser == null) layoutView.findViewById<View>(R.id.advertiserTextView).visibility = View.GONE
          if (nativeAdAssets.rating == null) layoutView.findViewById<View>(R.id.ratingBar).visibility = View.GONE
          if (nativeAdAssets.callToAction == null) layoutView.findViewById<View>(R.id.callToActionButton).visibility = View.GONE
          if (nativeAdAssets.icon == null) layoutView.findViewById<View>(R.id.iconContainer).visibility = View.GONE
        }
      }
    }
  }

  public fun getAdvertiserTextViewId(): Int? {
    return advertiserTextViewId
  }

  public fun getBodyTextViewId(): Int? {
    return bodyTextViewId
  }

  public fun getCallToActionButtonId(): Int? {
    return callToActionButtonId
  }

  public fun getCustomerFeedbackContainerViewId(): Int? {
    return customerFeedbackContainerViewId
  }

  public fun getIconContainerViewGroupId(): Int? {
    return iconContainerViewGroupId
  }

  public fun inflateLayoutView(context: Context): ViewGroup {
    // Inflates at most once per binder. Later calls, and binders built from a ViewGroup, return
    // the stored view.
    if (layoutView == null) {
      // layoutId is non-null here, because the Builder(layoutId) constructor is the only path that
      // leaves layoutView null. A null root with attachToRoot false leaves the view detached so
      // the caller can add it. The layout's root must be a ViewGroup, or the cast throws.
      val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      // Inflate the layout file
      layoutView = inflater.inflate(layoutId!!, null, false) as ViewGroup
    }
    // The cast cannot fail here, because layoutView was either supplied by the Builder or assigned
    // just above.
    return layoutView as ViewGroup
  }

  public fun getMainViewContainerViewGroupId(): Int? {
    return mainViewContainerViewGroupId
  }

  public fun getRatingBarId(): Int? {
    return ratingBarId
  }

  public fun getTitleTextViewId(): Int? {
    return titleTextViewId
  }
}
