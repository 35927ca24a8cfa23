/*
 * Covers the app with a no-connection screen until the account service reports that it is online.
 * A pool task checks every 50 ms; when the device is online, it finishes the activity and clears
 * AccountService.noInternetStubAlreadyShown. The recreateHome button does the same check once.
 * Back is ignored, so going online is the only way out.
 */
package com.galvofen.ui;

import android.os.Bundle;
import android.view.View;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.AccountService;
import com.galvofen.util.LPAsyncTask;

public class NoConnectionActivity extends BaseActivity {

    private LPAsyncTask<Void, Void, Void> pollTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connection);
        pollTask = new LPAsyncTask<Void, Void, Void>(null) {
            @Override
            protected Void doInBackground(Void... voids) {
                // Cancellation is checked after each sleep, so the cancel from onDestroy ends the
                // loop within about one 50 ms pass.
                while (true) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ignored) {
                    }
                    if (isCancelled()) {
                        return null;
                    }
                    if (PartnerApplication.getInstance().getAccountService().isOnline(false)) {
                        return null;
                    }
                }
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                NoConnectionActivity.this.finish();
                AccountService.noInternetStubAlreadyShown = false;
            }
        };
        pollTask.executeInThreadPool();
    }

    @Override
    protected void onDestroy() {
        if (pollTask != null) {
            pollTask.cancel(false);
        }
        super.onDestroy();
    }

    /**
     * Button handler; while the device is still offline it does nothing.
     */
    public void recreateHome(View unused) {
        if (PartnerApplication.getInstance().getAccountService().isOnline(false)) {
            AccountService.noInternetStubAlreadyShown = false;
            NoConnectionActivity.this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // disabled back
    }
}
