/*
 * Wraps a ListAdapter and adds one pending row, either after the last wrapped item or, when
 * fromTop is set, at position 0. Binding that row in getView starts a load through
 * cacheInBackground, run either by an AppendTask or at once on the calling thread. On the task
 * path, onPostExecute updates keepOnAppending, calls cleanUpAppendTask, then either
 * appendCachedData or onException, and finally onDataReady. onDataReady clears pendingView and
 * notifies the list, so the next bind of the pending row can start another load. The position
 * methods shift every index by one in upward mode so that wrapped items start at 1.
 */
package com.commonsware.cwac.endless;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.commonsware.cwac.endless.adapter.AdapterWrapper;
import com.galvofen.app.PartnerApplication;
import com.galvofen.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Endless Adapter that supports pulling the list into positive infinity as well
 * as into negative infinity
 *
 */
public abstract class LPEndlessAdapter extends AdapterWrapper {

    private static final String TAG = "LPEndlessAdapter";
    /**
     * Defaults applied by the shorter constructors.
     */
    private static boolean KEEP_ON_APPENDING_INIT_VALUE = true;
    private static int PENDING_RESOURCE_INIT_VALUE = -1;

    /**
     * While true, getCount reports one extra row for the pending view; a change made through
     * setKeepOnAppending refreshes the list.
     */
    public AtomicBoolean keepOnAppending = new AtomicBoolean(KEEP_ON_APPENDING_INIT_VALUE);

    private Context context = null;
    private int pendingResource = PENDING_RESOURCE_INIT_VALUE;
    /**
     * Doubles as a flag: null means no load has been started for the current pending row, and
     * non-null means a load is already running.
     */
    public View pendingView = null;
    private boolean runInBackground = true;
    /**
     * True puts the pending row first and shifts wrapped items down by one; false puts it after
     * the last wrapped item.
     */
    private AtomicBoolean fromTop = new AtomicBoolean();
    private boolean isSerialized;
    /**
     * Set from outside this class; getView reads these three flags to choose between the spinner
     * row, a zero-height row and a pull-triggered load.
     */
    public AtomicBoolean isFirstLoad = new AtomicBoolean(true);
    public AtomicBoolean fromPull = new AtomicBoolean(false);
    public AtomicBoolean manualUpdate = new AtomicBoolean(false);

    public LPEndlessAdapter(Context context, ListAdapter wrapped, int pendingResource,
                            boolean keepOnAppending) {
        super(wrapped);

        this.context = context;
        this.pendingResource = pendingResource;
        // Going through the setter means a value other than the default triggers
        // notifyDataSetChanged right away.
        setKeepOnAppending(keepOnAppending);
    }

    public LPEndlessAdapter(ListAdapter wrapped) {
        this(wrapped, KEEP_ON_APPENDING_INIT_VALUE);
    }

    public LPEndlessAdapter(ListAdapter wrapped, boolean keepOnAppending) {
        // Uses the application singleton as the Context for inflating the pending row.
        this(PartnerApplication.getInstance(), wrapped, PENDING_RESOURCE_INIT_VALUE,
                keepOnAppending);
    }

    public LPEndlessAdapter(Context context, ListAdapter wrapped, int pendingResource) {
        this(context, wrapped, pendingResource, KEEP_ON_APPENDING_INIT_VALUE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (keepOnAppending.get() && !fromTop.get() && fromPull.get() && manualUpdate.get()) {
            executeAsyncTask(buildTask(), new Void[0]);
            manualUpdate.set(false);
            // Marks the running load, as the pending row does, so binding that row starts no other.
            if (pendingView == null) {
                pendingView = getPendingView(parent);
            }
            return super.getView(position, convertView, parent);
        }

        // Example with 5 wrapped items: downward, getCount is 6 and the pending row is position 5;
        // upward, the pending row is position 0 and items sit at 1 to 5.
        boolean addPendingView =
                (keepOnAppending.get() && ((!fromTop.get() && position == super.getCount()) ||
                        (fromTop.get() && position == 0)));

        if (addPendingView) {
            if (pendingView == null) { // view not created yet
                if (runInBackground) {
                    executeAsyncTask(buildTask(), new Void[0]);
                } else {
                    // Synchronous path: the load runs on the calling thread, and its result
                    // decides at once whether the pending row stays.
                    try {
                        boolean keep = cacheInBackground();

                        setKeepOnAppending(keep);
                    } catch (Exception e) {
                        // pendingView is still null on this path, so onException receives null.
                        boolean keep = onException(pendingView, e);

                        setKeepOnAppending(keep);
                    }
                }
            }
        }

        if (addPendingView) {
            // After the first load, a pull-started load shows a zero-height blank row instead of
            // the spinner. Storing it in pendingView still marks the load as running.
            if (!isFirstLoad.get() && fromPull.get()) {
                View empty = new View(PartnerApplication.getInstance());
                AbsListView.LayoutParams layoutParams =
                        new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = 0;
                empty.setLayoutParams(layoutParams);
                pendingView = empty;
                return (empty);
            }

            if (pendingView == null) {
                pendingView = getPendingView(parent);
            }

            return (pendingView);
        }
        int actualPosition = position;
        // Upward example: list position 3 maps to wrapped position 2.
        if (keepOnAppending.get() && fromTop.get()) {
            actualPosition = position - 1;
        }

        return (super.getView(actualPosition, convertView, parent));
    }

    /**
     * The default logs the exception and returns false, so callers that pass the result to
     * setKeepOnAppending stop appending.
     */
    protected boolean onException(View pendingView, Exception e) {
        LogUtil.e(TAG, "" + e);

        return false;
    }

    protected AppendTask buildTask() {
        return new AppendTask(this);
    }

    private <T> void executeAsyncTask(AsyncTask<T, ?, ?> task, T... params) {
        // executeOnExecutor does not exist below HONEYCOMB (API 11). Otherwise the thread pool lets this load
        // run alongside other tasks unless serialized mode is set.
        if (isSerialized() || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            task.execute(params);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because the pending row reports itself disabled in isEnabled.
        return (false);
    }

    /**
     * Runs on a background thread when runInBackground is true. Returns whether more data remains,
     * and any exception thrown goes to onException.
     */
    protected abstract boolean cacheInBackground() throws Exception;

    /**
     * Called on the UI thread only after a successful task, just before onDataReady refreshes the
     * list.
     */
    protected abstract void appendCachedData();

    /**
     * Notifies only on a real change, because getCount adds or drops the pending row with this
     * flag.
     */
    private void setKeepOnAppending(boolean newValue) {
        boolean oldValue = keepOnAppending.get();
        keepOnAppending.set(newValue);
        if (oldValue != newValue) {
            LogUtil.e(TAG, "about to call notifyDataSetChanged");
            notifyDataSetChanged();
        }
    }

    /**
     * Inflates pendingResource with parent only for layout params, without attaching it. Throws if
     * no Context was given.
     */
    protected View getPendingView(ViewGroup parent) {
        if (context == null) {
            throw new RuntimeException(
                    "You must either override getPendingView() or " +
                            "supply a pending View resource via the constructor");
        }

        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pendingView = inflater.inflate(pendingResource, parent, false);

        return (pendingView);
    }

    protected Context getContext() {
        return (context);
    }

    public ListAdapter getAdapter() {
        return (getWrappedAdapter());
    }

    public boolean getFromTop() {
        return fromTop.get();
    }

    public void setFromTop(boolean fromTop) {
        this.fromTop.set(fromTop);
    }

    public boolean isSerialized() {
        return isSerialized;
    }

    public void setSerialized(boolean run) {
        this.isSerialized = run;
    }

    public void stopAppending() {
        setKeepOnAppending(false);
    }

    public void restartAppending() {
        // Forcing false first makes setKeepOnAppending see a change and notify even when the flag
        // was already true.
        keepOnAppending.set(false);
        setKeepOnAppending(true);
    }

    public void setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
    }

    public void onDataReady() {
        LogUtil.v("TEST", "about to call onDataReady()");
        // Clearing pendingView lets the next bind of the pending row start another load.
        pendingView = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (keepOnAppending.get()) {
            return (super.getCount() + 1);
        }

        return (super.getCount());
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list never recycles the pending row into
        // item views.
        if (fromTop.get()) {
            if (keepOnAppending.get() && position == 0) {
                return (-1);
            } else if (keepOnAppending.get()) {
                position--;
            }
        } else if (!fromTop.get() && position == getWrappedAdapter().getCount()) {
            return (-1);
        }

        return (super.getItemViewType(position));
    }

    @Override
    public int getViewTypeCount() {
        return (super.getViewTypeCount() + 1);
    }

    @Override
    public Object getItem(int position) {
        // Upward mode shifts by one for the pending row at 0. Out-of-range positions, including
        // the pending row, yield null.
        if (keepOnAppending.get() && fromTop.get()) {
            position--;
        }
        if (position < super.getCount() && position >= 0) {
            return (super.getItem(position));
        }

        return (null);
    }

    @Override
    public boolean isEnabled(int position) {
        // Uses the same upward shift as getItem: position 0 is the disabled pending row, and later
        // positions map one lower.
        if (fromTop.get()) {
            if (position == 0 && keepOnAppending.get()) {
                return false;
            } else if (keepOnAppending.get()) {
                position--;
            }

        } else if (position >= super.getCount()) {
            return (false);
        }

        return (super.isEnabled(position));
    }

    /**
     * Holds a reference to its adapter. tempKeep is written in doInBackground and read in
     * onPostExecute, which AsyncTask orders on the UI thread.
     */
    protected static class AppendTask extends AsyncTask<Void, Void, Exception> {
        LPEndlessAdapter adapter;
        boolean tempKeep;

        protected AppendTask(LPEndlessAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected Exception doInBackground(Void... params) {
            LogUtil.e(TAG, "LPEndlessAdapter.AppendTask started");
            Exception result = null;

            try {
                tempKeep = adapter.cacheInBackground();
            } catch (Exception e) {
                result = e;
            }

            return (result);
        }

        @Override
        protected void onPostExecute(Exception e) {
            // If cacheInBackground threw, tempKeep keeps its default false, and the value from
            // onException below then replaces it.
            adapter.setKeepOnAppending(tempKeep);
            adapter.cleanUpAppendTask();

            if (e == null) {
                adapter.appendCachedData();
            } else {
                boolean keep = adapter.onException(adapter.pendingView, e);

                adapter.setKeepOnAppending(keep);
                LogUtil.e(TAG, "LPEndlessAdapter.AppendTask completed " +
                        "with Exception:" + e.toString());
            }
            // Runs after appendCachedData, so the refresh shows the new rows and the cleared
            // pendingView allows the next load.
            adapter.onDataReady();

            LogUtil.e(TAG, "LPEndlessAdapter.AppendTask completed");
        }

        @Override
        protected void onCancelled(Exception e) {
            LogUtil.e(TAG, "LPEndlessAdapter.AppendTask cancelled");

            // A cancelled task calls neither appendCachedData nor onDataReady. Clearing
            // pendingView still lets a later bind retry.
            adapter.pendingView = null;
            adapter.cleanUpAppendTask();
        }
    }

    /**
     * Called by AppendTask on both completion and cancellation, before any data is appended.
     */
    protected abstract void cleanUpAppendTask();

    protected abstract void prepareAppendTask();
}
