/*
 * Renders an AppLovin native ad into a layout. createView inflates the layout without attaching
 * it, and bindViews fills whichever known ad widgets that layout contains. Each filled widget
 * opens the ad's click URL when tapped, and bindViews also sends an impression postback. The
 * widget lookups and text setting are posted to the main looper, while the impression is
 * dispatched at once on the calling thread, so the postback is sent before the views are filled.
 * The view fields hold only the widgets from the most recent binding.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;

import mobi.android.adlibrary.R;

public class AppLovinAdRenderer {

    /**
     * Overwritten on every bindViews run, so a renderer reused for several ads keeps only the last
     * ad's widgets.
     */
    private TextView titleView;
    private TextView subtitleView;
    private TextView descriptionView;
    private ImageView iconView;
    private RatingBar ratingBar;
    private ImageView coverImage;
    private TextView ctaView;
    private ImageView coverImageNext;


    /**
     * Returns null for a null ad. The parent only supplies layout params for inflation, so the
     * caller must still add the returned view; its contents are filled later on the main thread.
     */
    public View createView(Context context, int layoutId, final AdData adData, final AppLovinNativeAd ad, ViewGroup parent) {
        if (ad == null)
            return null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no parent given, a throwaway LinearLayout with MATCH_PARENT params stands in so
        // inflate can resolve the root's layout params.
        if (parent == null) {
            parent = new LinearLayout(context);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.setLayoutParams(layoutParams);
        }
        final View view = inflater.inflate(layoutId, parent, false);
        bindViews(context, view, ad, adData, layoutId);
        return view;
    }

    public void bindViews(final Context context, final View view, final AppLovinNativeAd ad, final AdData adData, final int priority) {
        // Posting lets callers invoke this from any thread. Each widget is optional: a layout
        // lacking an id simply skips that part.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                iconView = (ImageView) view.findViewById(R.id.icon_image_native);
                if (iconView != null) {
                    loadImage(ad.getIconUrl(), iconView, priority, 2, context);
                    setClickListener(iconView, context, ad, adData);
                }

                titleView = (TextView) view.findViewById(R.id.ad_title_text);
                if (titleView != null) {
                    titleView.setText(ad.getTitle());
                    setClickListener(titleView, context, ad, adData);
                }
                ratingBar = (RatingBar) view.findViewById(R.id.ad_ratingbar);
                if (ratingBar != null) {
                    // The rating comes from adData rather than the ad, so a null adData fails here
                    // whenever the layout has a rating bar.
                    float rating = (float) adData.getRating();
                    ratingBar.setRating(rating);
                    setClickListener(ratingBar, context, ad, adData);
                }

                descriptionView = (TextView) view.findViewById(R.id.ad_description_Text);
                if (descriptionView != null) {
                    descriptionView.setText(ad.getCaptionText());
                    setClickListener(descriptionView, context, ad, adData);
                }
                ctaView = (TextView) view.findViewById(R.id.calltoaction_text);
                if (ctaView != null) {
                    ctaView.setText(ad.getCtaText());
                    setClickListener(ctaView, context, ad, adData);
                }
                coverImageNext = (ImageView) view.findViewById(R.id.ad_cover_image_next);
                coverImage = (ImageView) view.findViewById(R.id.ad_cover_image);
                RelativeLayout fadBack = (RelativeLayout) view.findViewById(R.id.rl_fl_imageLayout);
                // Without an image URL the cover view is left as the layout defined it and gets no
                // click listener.
                if (coverImage != null && ad.getImageUrl() != null) {
                    loadImage(ad.getImageUrl(), coverImage, priority, 1, context);
                    setClickListener(coverImage, context, ad, adData);
                }


                subtitleView = (TextView) view.findViewById(R.id.ad_subtitle_Text);
                if (subtitleView != null) {
                    subtitleView.setText(ad.getDescriptionText());
                    setClickListener(subtitleView, context, ad, adData);

                }
            }
        });
        // Runs once per bindViews call, so binding the same ad twice reports two impressions.
        trackImpression(ad, context);
    }

    /**
     * 绘制广告图片部分
     */
    private void loadImage(String url, ImageView imageView, int priority, int imageType, Context context) {
        // The placeholder shows until the loader delivers the image, and the view is made visible
        // even if the layout hid it.
        ImageLoader.with(context)
                .load(url)
                .placeholder(R.drawable.ad_cover_back_new)
                .into(imageView);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * A tap does nothing unless the ad has a click URL; otherwise it opens that URL with an
     * ACTION_VIEW intent.
     */
    public void setClickListener(View adView, final Context context, final AppLovinNativeAd ad, final AdData adData) {

        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null && ad.getClickUrl() != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // Needed because the context may not be an Activity, and starting an activity
                    // from a non-Activity context without this flag throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri content_url = Uri.parse(ad.getClickUrl());
                    intent.setData(content_url);
                    context.startActivity(intent);
                    // The click is logged and reported only when the ad has a title; the same text
                    // goes to both the log and the event tracker.
                    if (ad.getTitle() != null) {
                        AdLog.info(AdLog.CLICK_TAG, adData.getAdNode().slot_name + "_APPLOVIN_NATIVE_CLICK" + "    Ad " + "id:" + adData.getAdNode().slot_id + "Ad title:" + ad.getTitle() + "  SesseionId:" + adData.getSessionId());
                        AdEventTracker.getInstance(context).reportEvent(adData.getAdNode().slot_name + "_APPLOVIN_NATIVE_CLICK",
                                "    Ad " + "id:" + adData.getAdNode().slot_id + "Ad title:" + ad.getTitle() + "  SesseionId:" + adData.getSessionId());
                    }
                    // The app's click callback fires after the URL has been launched.
                    if (adData != null && adData.clickListener != null) {
                        adData.clickListener.onAdClick();
                    }
                }
            }
        });
    }

    /**
     * 上报曝光数据给AppLovin
     */
    private void trackImpression(AppLovinNativeAd nativeAd, Context context) {
        // The application context is used to get the SDK instance, so the caller's context is not
        // tied to it.
        AppLovinSdk sdk = AppLovinSdk.getInstance(context.getApplicationContext());
        String trackUrl = nativeAd.getImpressionTrackingUrl();
        // The result is only logged; a failed postback is not retried.
        sdk.getPostbackService().dispatchPostbackAsync(trackUrl, new AppLovinPostbackListener() {
            @Override
            public void onPostbackSuccess(String url) {
                AdLog.debug(AdLog.TAG, "applovin AD is trackImpression success");
            }

            @Override
            public void onPostbackFailure(String url, int errorCode) {
                AdLog.debug(AdLog.TAG, "applovin AD is trackImpression failed:" + errorCode);
            }
        });
    }
}
