package unnamed;

import android.content.Context;

import com.appnext.ads.fullscreen.RewardedVideo;

import orca.ads.demo.myadlibrary.internal.ad.bean.AdNode;

/** A loaded rewarded video. */
public class VideoAdData {
    public final RewardedVideo video;
    public final AdNode adNode;

    public VideoAdData(Context context, RewardedVideo video, AdNode adNode) {
        this.video = video;
        this.adNode = adNode;
    }
}
