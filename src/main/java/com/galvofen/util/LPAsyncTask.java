/*
 * AsyncTask base that shows a modal progress dialog with a white-tinted message while work runs.
 * It logs each task's sequence id and elapsed seconds, and dismisses the dialog on completion or
 * cancellation. If the user cancels a cancelable dialog, every HTTP request of the account service
 * is cancelled along with the task. executeInThreadPool and executeSerial choose the executor, and
 * executeTask falls back to plain execute on unexpected errors.
 */
package com.galvofen.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;

import java.util.concurrent.Executor;

public abstract class LPAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	// define CANCEL and TITLE for messages window for canceling
	private final static int DEF_CANCEL = R.string.err_interrupted;
	private final static int DEF_TITLE = R.string.str_exchange_please_wait;

	private static final String TAG = "LPAsyncTask";
	private final Context mContext;
	private boolean bCancelable = true;
	protected ProgressDialog mDialog;
	private int messageId;
	private final CharSequence loadTitle;
	/**
	 * When false, or when the context is null, onPreExecute shows no dialog and mDialog stays
	 * null.
	 */
	protected boolean showDialog = true;

	private long id;
	/**
	 * Static counter shared by all tasks; each construction pre-increments it, so ids run 1, 2, 3
	 * across the process.
	 */
	private static long idInit = 0;
	private long start;

	/**
	 * Creates async task
	 * 
	 * @param messageId
	 *            - error text if exception occur
	 * 
	 */
	public LPAsyncTask(Context context, String message, int messageId) {
		this.mContext = context;
		this.messageId = messageId;
		SpannableStringBuilder s = new SpannableStringBuilder();
		s.append(message);
		// The span covers the whole message, from index 0 to its length.
		s.setSpan(new ForegroundColorSpan(PartnerApplication.getInstance().getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		loadTitle = s;

		id = ++idInit;

		LogUtil.d(TAG, "**** new LPAsyncTask created, id " + id);
	}

	public LPAsyncTask(Context context) {
		this(context, PartnerApplication.getInstance().getString(DEF_TITLE), DEF_CANCEL);
	}

	public LPAsyncTask(Context context, int cancelTextResId) {
		this(context, PartnerApplication.getInstance().getString(DEF_TITLE), cancelTextResId);
	}

	public LPAsyncTask(Context context, String message) {
		this(context, message, DEF_CANCEL);
	}

	public void setCancelable(boolean cancelable) {
		bCancelable = cancelable;
	}

	public boolean isCancelable() {
		return bCancelable;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		// start is set before the null-context return, so the timing logs still work without a
		// dialog.
		start = System.currentTimeMillis();
		if (mContext == null) {
			return;
		}
		if (showDialog) {
			if (bCancelable)
				mDialog = ProgressDialog.show(mContext, "", loadTitle, true, true, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (dialog != null) {
							dialog.cancel();
						}

						// Posting runs lpCancel after the cancel callback returns. Handler() binds
						// to the looper of the thread running onPreExecute.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								lpCancel();
							}
						});
					}
				});
			else
				mDialog = ProgressDialog.show(mContext, "", loadTitle, true);
			mDialog.show();
		}
	}

	public void lpCancel() {
		// Cancels every request of the account service, not only those started by this task.
		PartnerApplication.getInstance().getAccountService().cancelAllHttpRequests();
		// cancel(true) may interrupt the worker thread, and onCancelled runs in place of
		// onPostExecute.
		cancel(true);
	}

	@Override
	protected void onPostExecute(Result result) {

		// Integer division truncates, so 2500 ms logs as 2 seconds.
		LogUtil.d(TAG, "**** LPAsyncTask id " + id + " completed in " + (System.currentTimeMillis() - start) / 1000 + " seconds");

		try {
			if (mDialog != null && mDialog.isShowing() && mDialog.isShowing())
				mDialog.dismiss();
		} catch (Exception e) {
			LogUtil.e(TAG, "" + e);
		}
	}

	@Override
	protected void onCancelled(Result result) {
		LogUtil.d(TAG, "**** LPAsyncTask id " + id + " cancelled in " + (System.currentTimeMillis() - start) / 1000 + " seconds");

		try {
			if (mDialog != null && mDialog.isShowing())
				mDialog.dismiss();
		} catch (Exception e) {
			LogUtil.e(TAG, "" + e);
		}
	}

	public LPAsyncTask<Params, Progress, Result> executeInThreadPool(Params... values) {
		return executeTask(THREAD_POOL_EXECUTOR, values);
	}

	public LPAsyncTask<Params, Progress, Result> executeSerial(Params... values) {
		return executeTask(SERIAL_EXECUTOR, values);
	}

	/**
	 * IllegalStateException, thrown when the task is running or already finished, is rethrown to
	 * the outer catch and only logged, with no fallback. Any other throwable falls back to
	 * execute. The method returns this in every case.
	 */
	private LPAsyncTask<Params, Progress, Result> executeTask(Executor executor, Params... values) {
		try {
			try {
				executeOnExecutor(executor, values);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				throw (e);
			} catch (Throwable t) {
				// fall back to the default executor
				execute(values);
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "" + e);
		}
		return this;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

}
