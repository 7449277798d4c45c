package unnamed;

public interface AdClickListener {
    void onAdClick();
}
