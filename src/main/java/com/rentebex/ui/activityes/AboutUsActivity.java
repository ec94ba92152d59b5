package com.rentebex.ui.activityes;

import android.app.Activity;
import android.os.Bundle;

import com.rentebex.R;

public class AboutUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
