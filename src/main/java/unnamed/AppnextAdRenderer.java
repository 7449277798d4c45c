/*
 * Inflates an ad layout and fills it from an Appnext NativeAd. createView stores the context and
 * ad, inflates the layout, lets bindViews look up the child views and build the clickable list,
 * then calls populateAd. populateAd relies on the context and views that those earlier steps keep
 * in fields, so it must follow bindViews on the same instance. Each createView call overwrites
 * these fields, so one renderer tracks only the most recent view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;

import java.util.ArrayList;

import mobi.android.adlibrary.R;

public class AppnextAdRenderer {
    private NativeAd nativeAd;
    private View containerView;
    private NativeAdView nativeAdView;
    private ImageView iconView;
    private TextView titleView;
    private MediaView mediaView;
    private TextView installButton;
    private TextView descriptionView;
    private Context context;
    private View adView;


    private ArrayList<View> clickableViews;

    public View createView(Context context, int layoutId, AdData adData,NativeAd ad, ViewGroup parent) {
        // A null ad gives a null view, and nothing is inflated.
        if (ad == null)
            return null;
        this.context = context;
        nativeAd = ad;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With no parent, a throwaway full-size LinearLayout is made so inflate can resolve the
        // root's layout params. Because attachToRoot is false, the ad view is not added to it.
        if (parent == null) {
            parent = new LinearLayout(context);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.setLayoutParams(layoutParams);
        }
        adView = inflater.inflate(layoutId, parent, false);
        bindViews(adView);
        populateAd(ad ,layoutId, parent ,adData);

        return adView;
    }

    public void bindViews(View view) {
        containerView = view.findViewById(R.id.rl_view_container);
        nativeAdView = (NativeAdView) view.findViewById(R.id.na_view);
        iconView = (ImageView) view.findViewById(R.id.na_icon);
        titleView = (TextView) view.findViewById(R.id.na_title);
        mediaView = (MediaView) view.findViewById(R.id.na_media);
        installButton = (TextView) view.findViewById(R.id.install);
        descriptionView = (TextView) view.findViewById(R.id.description);

        // Only the install button and the media view are registered as clickable. Taps on the
        // title, icon or description do not reach the ad.
        clickableViews = new ArrayList<>();
        clickableViews.add(installButton);
        clickableViews.add(mediaView);
    }

    public void populateAd(NativeAd nativeAd, int layoutId, ViewGroup parent, AdData adData) {
        if (nativeAd == null)
            return;
        // The background is white unless the node asks for transparency. The step is skipped when
        // the layout has no container or the ad data has no node.
        if (containerView != null && adData != null && adData.adNode != null) {
            if (adData.adNode.transparent) {
                containerView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            } else {
                containerView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }

        // The title, media and icon views are used without null checks, so the layout must contain
        // those ids. Only the description view is optional.
        mediaView.setMute(true);
        mediaView.setAutoPLay(true);
        mediaView.setClickEnabled(true);
        //Fill the views with content
        //IconURL
        nativeAd.downloadAndDisplayImage(iconView, nativeAd.getIconURL());
        //Title
        titleView.setText(nativeAd.getAdTitle());
        //MediaView
        nativeAd.setMediaView(mediaView);
        //Description
        if (descriptionView != null) {
            descriptionView.setText(nativeAd.getAdDescription());
        }
        //Bind the views to the native ad object
        nativeAd.registerClickableViews(clickableViews);
        //Set the Native AdView
        nativeAd.setNativeAdView(nativeAdView);
    }
}
