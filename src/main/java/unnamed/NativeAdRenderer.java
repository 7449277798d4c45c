/*
 * Inflates a native-ad layout, finds whichever known child views that layout contains, and fills
 * them from an AdData. It also exposes lists of those views so callers can register them for
 * clicks. createView must run first, because it sets the context and adData fields that bindViews
 * and bindAd read. A view field stays null when the layout lacks its id, and every later step
 * skips null views, so one renderer works with many layouts. A Facebook MediaView in the layout
 * takes precedence over the plain cover ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import mobi.android.adlibrary.R;

public class NativeAdRenderer {
    private Context context;
    private View rootView;
    private ImageView iconImage;
    private ImageView adChoicesImage;
    private TextView titleText;
    private TextView subtitleText;
    private TextView descriptionText;
    private ImageView closeImage;
    private ImageView coverImage;
    /**
     * Held as a plain View because only a TextView call-to-action receives text and colours in
     * bindAd.
     */
    private View ctaText;
    private View ctaSmallText;
    private RatingBar ratingBar;
    private AdData adData;
    private View containerView;
    private RelativeLayout baiduFbIconLayout;
    private MediaView fbCoverMedia;
    private LinearLayout adChoicesContainer;
    private AdIconView adIcon;
    private ImageView adIconImage;
    /**
     * Created at most once per renderer, in bindViews.
     */
    private AdChoicesView adChoicesView;
    private ImageView nextCoverImage;

    /**
     * Returns null and leaves all state untouched when data is null. Inflation uses attachToRoot
     * false, so rootView is not added to the container and the caller must attach it. With a null
     * parent, a full-size LinearLayout is created only to give the inflated root its layout
     * params.
     */
    public View createView(Context context, int layoutId, AdData data, ViewGroup parent) {
        if(data == null) {
            return null;
        }

        this.context = context;
        adData = data;
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup container = parent;
        if(parent == null) {
            container = new LinearLayout(context);
            container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        rootView = inflater.inflate(layoutId, container, false);
        this.bindViews(rootView);
        this.bindAd(data, layoutId, container);
        return rootView;
    }

    /**
     * Each findViewById returns null when the layout has no such id, which is why later methods
     * test every field. This reads adData, so it must not run before adData is set.
     */
    public void bindViews(View view) {
        containerView = view.findViewById(R.id.rl_view_container);
        iconImage = (ImageView)view.findViewById(R.id.icon_image_native);
        adIconImage = (ImageView)view.findViewById(R.id.ad_icon_image);
        adChoicesImage = (ImageView)view.findViewById(R.id.native_ad_choices_image);
        coverImage = (ImageView)view.findViewById(R.id.ad_cover_image);
        fbCoverMedia = (MediaView)view.findViewById(R.id.ad_fb_cover_image);
        closeImage = (ImageView)view.findViewById(R.id.close_image);
        titleText = (TextView)view.findViewById(R.id.ad_title_text);
        subtitleText = (TextView)view.findViewById(R.id.ad_subtitle_Text);
        descriptionText = (TextView)view.findViewById(R.id.ad_description_Text);
        ctaText = view.findViewById(R.id.calltoaction_text);
        ctaSmallText = view.findViewById(R.id.calltoaction_text_small);
        ratingBar = (RatingBar)view.findViewById(R.id.ad_ratingbar);
        baiduFbIconLayout = (RelativeLayout)view.findViewById(R.id.rl_baidu_fb_icon);
        nextCoverImage = (ImageView)view.findViewById(R.id.ad_cover_image_next);
        adIcon = (AdIconView)view.findViewById(R.id.native_ad_icon);
        adChoicesContainer = (LinearLayout)view.findViewById(R.id.ad_choices_container);
        // The null check on adChoicesView keeps a repeated bindViews call from adding a second
        // AdChoicesView. It is only built for Facebook NativeAd objects, and index 0 puts it first
        // in its container.
        if(adChoicesView == null && adChoicesContainer != null && adData.getNativeAd() instanceof NativeAd) {
            adChoicesView = new AdChoicesView(context, (NativeAd)adData.getNativeAd(), true);
            adChoicesContainer.addView(adChoicesView, 0);
        }

    }

    public void bindAd(AdData data, int layoutId, ViewGroup parent) {
        if(data == null) {
            return;
        }
        // When a MediaView is present, the cover ImageView is hidden. Otherwise the cover
        // ImageView shows the image URL, or the icon URL when the image URL is empty.
        if(this.fbCoverMedia != null) {
            this.fbCoverMedia.setVisibility(View.VISIBLE);
            if(coverImage != null) {
                coverImage.setVisibility(View.GONE);
            }
        } else if(this.coverImage != null) {
            // fall back to the icon when there is no cover image
            String coverUrl;
            if(StringUtil.isEmpty(data.getImageUrl())) {
                coverUrl = data.getIconUrl();
            } else {
                coverUrl = data.getImageUrl();
            }

            coverImage.setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(coverUrl).placeholder(R.drawable.ad_cover_back_new).into(coverImage);
        }

        // The colour fields hold colour resource ids, and 0 means unset, so the layout's own text
        // colour is kept. Colours are applied only when the layout also has the container view.
        if(data.adNode!=null&&data.adNode.mTilteColor!=0&&titleText != null && containerView != null) {
            titleText.setTextColor(context.getResources().getColor(data.adNode.mTilteColor));
        }
        if(data.adNode!=null&&data.adNode.mSubTitleColor!=0&& subtitleText != null && containerView != null) {
            subtitleText.setTextColor(context.getResources().getColor(data.adNode.mSubTitleColor));
        }
        // The container background is left untouched when adNode is null.
        if(containerView != null && data.adNode != null) {
            if(data.adNode.transparent) {
                containerView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                containerView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        if(titleText != null) {
            titleText.setText(data.getTitle());
        }

        if(subtitleText != null) {
            subtitleText.setText(data.getSubtitle());
        }

        if(descriptionText != null) {
            descriptionText.setText(data.getDescription());
        }

        // A non-TextView call-to-action gets neither text nor styling. ctaBackground is a drawable
        // resource id, and 0 keeps the layout's background.
        if(ctaText != null) {
            if(ctaText instanceof TextView) {
                ((TextView)this.ctaText).setText(data.getCallToAction());
                if(containerView != null&&data!=null&&data.adNode!=null) {
                    if(data.adNode.mButtonColor!=0){
                        ((TextView)this.ctaText).setTextColor(context.getResources().getColor(data.adNode.mButtonColor));
                    }
                    if(data.adNode.ctaBackground!=0){
                        ctaText.setBackgroundResource(data.adNode.ctaBackground);
                    }
                }
            }
        }

        // The progress drawable must be a LayerDrawable with at least three layers, or the cast or
        // getDrawable(2) throws. Layer 2 is the filled progress, layer 1 the secondary progress
        // and layer 0 the background.
        if(ratingBar != null) {
            float rating = (float)data.getRating();
            ratingBar.setRating(rating);
            // tint the filled stars yellow and the background/secondary layers grey
            LayerDrawable stars = (LayerDrawable)this.ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor("#FFD738"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(Color.parseColor("#B7B7B7"), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(0).setColorFilter(Color.parseColor("#B7B7B7"), PorterDuff.Mode.SRC_ATOP);
        }

        if(closeImage != null) {
            // Wires the close button through the adData field set by createView, not through the
            // data argument.
            adData.setAdCancelListener(context, closeImage);
        }

        if(iconImage != null) {
            ImageLoader.with(context).load(data.getIconUrl()).placeholder(R.drawable.ad_cover_back_new).into(iconImage);
            iconImage.setVisibility(View.VISIBLE);
        }

        // For ad type 9, both the AdChoices setup and the icon load are skipped, and the view
        // keeps whatever the layout gave it.
        if(adChoicesImage != null && data.getType() != 9) {
            data.setupAdChoicesView(context, adChoicesImage);
            ImageLoader.with(context).load(data.getAdChoicesIconUrl()).placeholder(R.drawable.ad_cover_back_new).into(adChoicesImage);
        }

    }

    /**
     * Builds a new list on each call, in a fixed order, from the views bindViews found.
     * containerView, coverImage, nextCoverImage, closeImage and baiduFbIconLayout are never
     * included.
     */
    public List<View> getClickableViews() {
        ArrayList views = new ArrayList();
        if(this.adIcon != null) {
            views.add(adIcon);
        }

        if(this.iconImage != null) {
            views.add(iconImage);
        }

        if(this.adIconImage != null) {
            views.add(adIconImage);
        }

        if(this.adChoicesImage != null) {
            views.add(adChoicesImage);
        }

        if(this.fbCoverMedia != null) {
            views.add(fbCoverMedia);
        }

        if(this.titleText != null) {
            views.add(titleText);
        }

        if(this.subtitleText != null) {
            views.add(subtitleText);
        }

        if(this.descriptionText != null) {
            views.add(descriptionText);
        }

        if(this.ctaText != null) {
            views.add(ctaText);
        }

        if (ctaSmallText != null) {
            views.add(ctaSmallText);
        }

        if(this.ratingBar != null) {
            views.add(ratingBar);
        }

        return views;
    }

    /**
     * Same views in the same order as getClickableViews, but with containerView added first.
     */
    public List<View> getRegisterableViews() {
        ArrayList views = new ArrayList();
        if (this.containerView != null) {
            views.add(containerView);
        }
        if (this.adIcon != null) {
            views.add(adIcon);
        }

        if (this.iconImage != null) {
            views.add(iconImage);
        }

        if (this.adIconImage != null) {
            views.add(adIconImage);
        }

        if (this.adChoicesImage != null) {
            views.add(adChoicesImage);
        }

        if (this.fbCoverMedia != null) {
            views.add(fbCoverMedia);
        }

        if (this.titleText != null) {
            views.add(titleText);
        }

        if (this.subtitleText != null) {
            views.add(subtitleText);
        }

        if (this.descriptionText != null) {
            views.add(descriptionText);
        }

        if (this.ctaText != null) {
            views.add(ctaText);
        }

        if (ctaSmallText != null) {
            views.add(ctaSmallText);
        }

        if (this.ratingBar != null) {
            views.add(ratingBar);
        }
        return views;
    }

    /**
     * Holds only the two call-to-action views, and is empty when the layout has neither.
     */
    public List<View> getCtaViews() {
        ArrayList views = new ArrayList();
        if (this.ctaText != null) {
            views.add(ctaText);
        }

        if (ctaSmallText != null) {
            views.add(ctaSmallText);
        }
        return views;
    }
    /**
     * Returns null when the layout has no small call-to-action or createView has not run.
     */
    public View getCtaSmallView(){
        if (ctaSmallText != null) {
            return  ctaSmallText;
        }
        return null;
    }


    /**
     * Returns null when the layout has no MediaView, in which case bindAd used the cover ImageView
     * instead.
     */
    public MediaView getMediaView() {
        if(this.fbCoverMedia != null) {
            return this.fbCoverMedia;
        }

        return null;
    }

    /**
     * Returns null when the layout has no AdIconView or createView has not run.
     */
    public AdIconView getAdIconView() {
        if(this.adIcon != null) {
            return this.adIcon;
        }

        return null;
    }

}
