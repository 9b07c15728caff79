package com.belnono.tunnel.activities;

import util.StringDecoder;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

public class ExceptionActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(layoutParams);
        setContentView(linearLayout);
        ScrollView scrollView = new ScrollView(this);
        TextView label = new TextView(this);
        scrollView.addView(label);
        linearLayout.addView(scrollView);
        label.setText(getIntent().getStringExtra(StringDecoder.decode("", "")));
    }
}
