/*
 * Shows a guide prompt as a full-screen activity whose card is filled from the data held by
 * GuideRepository, and whose install button hands the stored URL to InstallLauncher. start packs
 * the dialog type and the dismiss flag into the intent. onCreate reads them into static fields,
 * inflates one of two card layouts into the card container, and routes the card's buttons and both
 * blank areas to a single click handler. onResume fills the text and starts the image loads each
 * time the activity comes to the front, and closes the dialog at once when no guide with an id is
 * available. Every close path clears the card container and then finishes.
 */
package orca.guide.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import orca.guide.library.R;

import unnamed.DebugLog;
import unnamed.GuideData;
import unnamed.GuideRepository;
import unnamed.ImageLoader;
import unnamed.InstallLauncher;

public class GuideDialogActivity extends Activity implements View.OnClickListener {
    private RelativeLayout bottomBlank;
    private RelativeLayout topBlank;
    private View cardView;
    private ImageView iconView;
    private ImageView coverView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView installView;
    private TextView cancelView;
    private String coverUrl;
    private String iconUrl;
    private String installUrl;
    private RelativeLayout cardLayout;
    /**
     * Static, so the value read by the most recent onCreate is shared by every instance of this
     * activity; initCardView depends on it already being set when it runs.
     */
    private static int dialogType;
    /**
     * When false, taps on the top and bottom blank areas are ignored; it is read from the intent
     * with a default of true.
     */
    private static boolean dismissOnBlankTap;

    public static void start(Context context, int type, boolean dismiss) {
        Intent intent = new Intent(context, GuideDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_type", type);
        bundle.putBoolean("dialog_dismiss", dismiss);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK lets this be called with a non-activity context such as an
        // application context, where startActivity would otherwise throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_dialog);

        Intent intent = getIntent();
        // Missing extras fall back to type 1, which takes the card layout without a cancel button,
        // and to dismissing on blank taps.
        dialogType = intent.getIntExtra("dialog_type", 1);
        dismissOnBlankTap = intent.getBooleanExtra("dialog_dismiss", true);

        DebugLog.debug("GuideDialogActivity---- onCreate type: " + dialogType);

        // initCardView must run first, because bindViews looks up children of cardView and
        // attaches listeners to the blank areas that initCardView finds.
        initCardView();
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the content is re-read from the repository and both images are
        // requested again each time the activity returns to the front.
        fillContent();
        loadImages();
    }

    private void bindViews() {
        iconView = (ImageView) cardView.findViewById(R.id.guide_icon);
        coverView = (ImageView) cardView.findViewById(R.id.guide_cover_img);
        titleView = (TextView) cardView.findViewById(R.id.guide_title);
        subtitleView = (TextView) cardView.findViewById(R.id.guide_subtitle);
        installView = (TextView) cardView.findViewById(R.id.guide_install);
        cancelView = (TextView) cardView.findViewById(R.id.guide_cancle);

        installView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        topBlank.setOnClickListener(this);
        bottomBlank.setOnClickListener(this);
    }

    private void initCardView() {
        cardLayout = (RelativeLayout) findViewById(R.id.dialog_cardLayout);
        bottomBlank = (RelativeLayout) findViewById(R.id.dialog_bottom_blank);
        topBlank = (RelativeLayout) findViewById(R.id.dialog_top_blank);

        // type 2 uses the card layout with a cancel button
        if (dialogType == 2) {
            cardView = getLayoutInflater().inflate(R.layout.guide_dialog_card, null);
        } else {
            // Any type other than 2, including the default of 1, uses this layout without the
            // cancel button.
            cardView = getLayoutInflater().inflate(R.layout.guide_dialog_no_cancle_card, null);
        }

        cardLayout.addView(cardView);
    }

    private void fillContent() {
        GuideRepository repository = GuideRepository.getInstance(this);
        GuideData.GuideInfo data = repository.getGuideInfo();
        // A null record, or one with an empty id, closes the dialog before any text is set;
        // onResume still calls loadImages afterwards with whatever URLs the fields already hold.
        if (data == null || TextUtils.isEmpty(data.id)) {
            closeDialog();
            return;
        }

        // The URLs are kept in fields because loadImages and the install click read them after
        // this method returns.
        installUrl = data.installUrl;
        coverUrl = data.coverUrl;
        iconUrl = data.iconUrl;

        titleView.setText(data.title);
        subtitleView.setText(data.subtitle);
        installView.setText(data.installText);
        cancelView.setText(data.cancelText);
    }

    private void loadImages() {
        ImageLoader.with(this).load(iconUrl).dontAnimate().into(iconView);
        ImageLoader.with(this).load(coverUrl).dontAnimate().into(coverView);
    }

    @Override
    public void onClick(View v) {
        // One handler serves four views, told apart by id: cancel closes, install launches the
        // stored URL and then closes, and the blank areas close only when dismissOnBlankTap is
        // set.
        int id = v.getId();
        if (id == R.id.guide_cancle) {
            closeDialog();
        } else if (id == R.id.guide_install) {
            InstallLauncher.launch(this, installUrl);
            closeDialog();
        } else if (id == R.id.dialog_top_blank || id == R.id.dialog_bottom_blank) {
            if (!dismissOnBlankTap)
                return;
            closeDialog();
        }
    }

    private void closeDialog() {
        // Detaches the inflated card from its container before the activity finishes.
        cardLayout.removeAllViews();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default onBackPressed already finishes the activity; closeDialog then also clears
        // the card container.
        super.onBackPressed();
        closeDialog();
    }
}
