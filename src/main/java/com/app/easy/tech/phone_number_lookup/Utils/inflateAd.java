/*
 * Fills a layout with the fields of a loaded Audience Network NativeAd and registers it with the
 * SDK. Callers construct the class with a Context, which is used for inflation and for the
 * AdOptionsView. They then call inflateAd for each ad. Each call adds a new view to the container
 * and leaves earlier children in place.
 */
package com.app.easy.tech.phone_number_lookup.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.easy.tech.phone_number_lookup.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class inflateAd {
    Context context;



    public inflateAd(Context ctx) {
        this.context = ctx;
    }

    public void inflateAd(NativeAd nativeAd , NativeAdLayout adContainer) {
        // Detaches the ad from any views it was bound to before, so it can be registered again at
        // the end of this method.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Add the Ad view into the ad container.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_native_fb_layout, adContainer,false);
        // The layout was inflated with attachToRoot false, which is why it is added to the
        // container explicitly here.
        adContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adContainer);
        // Clearing first keeps a single options icon at index 0 even if the layout already holds
        // children there.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        // Every id must exist in ad_native_fb_layout; a missing one makes findViewById return null
        // and the setText calls below throw.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout, and its text is still
        // set on the next line.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button receive clicks. The media and icon views are passed
        // separately so the SDK can load content into them.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

}
