package com.telmeno.domultiple.components.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;

/**
 * Feedback: the text the user writes is handed to a sending app of their choice.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle(getString(R.string.text_feedback));
        EditText etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etFeedback.getText())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.text_feedback));
            intent.putExtra(Intent.EXTRA_TEXT, etFeedback.getText().toString());
            startActivity(Intent.createChooser(intent, getString(R.string.text_feedback)));
            finish();
        });
    }
}
