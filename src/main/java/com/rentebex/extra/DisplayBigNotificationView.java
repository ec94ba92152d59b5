/*
 * Full-screen activity that shows a title and a banner image passed in its launch intent. A tap on
 * the Apply text or anywhere on the main layout opens the Play Store page for the intent's package
 * name and closes this screen.
 */
package com.rentebex.extra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentebex.R;
import com.squareup.picasso.Picasso;

public class DisplayBigNotificationView  extends Activity {

    String title,desc,logo,banner,packagename;

    LinearLayout lin_main;
    ImageView ivLogo,ivBanner;
    TextView tvTitle,tvDesc,tvApply;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_bignotification);
        // init must run after setContentView, because it looks up views in the inflated layout.
        init();
    }

    public void init()
    {
        // An extra that is absent from the intent is read as null.
        title=getIntent().getStringExtra("title");
        logo=getIntent().getStringExtra("logo");
        banner=getIntent().getStringExtra("banner");
        desc=getIntent().getStringExtra("desc");
        packagename=getIntent().getStringExtra("packagename");

        lin_main=(LinearLayout)findViewById(R.id.lin_main);
        ivLogo=(ImageView)findViewById(R.id.ivLogo);
        ivBanner=(ImageView)findViewById(R.id.ivBanner);
        tvTitle=(TextView)findViewById(R.id.tvTitle);
        tvDesc=(TextView)findViewById(R.id.tvDesc);
        tvApply=(TextView)findViewById(R.id.tvApply);

        tvTitle.setText(title);

        Log.e("banner",""+logo);
        // Picasso loads the banner URL in the background and sets the image on ivBanner when it
        // arrives, so the view stays empty until then.
        Picasso.with(DisplayBigNotificationView.this).load(banner).into(ivBanner);

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store details link is built from the package extra; if that extra is
                // missing, the link ends in "id=null".
                String url = "https://play.google.com/store/apps/details?id="+packagename;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                // finish() closes this screen once the store page is launched, so Back does not
                // return to it.
                finish();

            }
        });

        // A tap anywhere on the main layout does the same as Apply.
        lin_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://play.google.com/store/apps/details?id="+packagename;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                finish();
            }
        });
    }

}
