package unnamed;

public interface AdLoadCallback2{
	void onAdsReady();
	void onAdsUnavailable();
}
