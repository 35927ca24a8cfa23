package com.galvofen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.util.LogUtil;

/**
 * Screen that takes the place of normal content. Its button restarts the app flow from
 * LoadActivity.
 */
public class WorksOnServerStub extends BaseActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_on_server);
        LogUtil.v("TEST", "Start WorksOnServerStub");
    }

    /**
     * Takes a View so it can act as a click handler. It resets the application status to
     * APP_STATUS_UNKNOWN before starting LoadActivity, and finish() removes this screen from the
     * back stack.
     */
    public void recreateHome(View view) {
        PartnerApplication.getInstance().setApplicationStatus(PartnerApplication.APP_STATUS_UNKNOWN);
        Intent intent = new Intent(this, LoadActivity.class);
        startActivity(intent);
        finish();
    }
}
