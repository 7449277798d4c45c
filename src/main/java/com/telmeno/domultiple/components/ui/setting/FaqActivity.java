package com.telmeno.domultiple.components.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.telmeno.domultiple.R;
import com.telmeno.domultiple.components.ui.base.BaseActivity;

/**
 * Frequently asked questions.
 */
public class FaqActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_text);
        setTitle(getString(R.string.text_faq));
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.text_faq_content);
    }
}
